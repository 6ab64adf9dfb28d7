package com.talvetor.guahao.hospital.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.talvetor.guahao.account.login.LoginActivity;
import com.talvetor.guahao.appointment.city.CurrentAreaChooseActivity;
import com.talvetor.guahao.appointment.hospital.HospitalListActivity;
import com.talvetor.guahao.appointment.hospital.HospitalSearchActivity;
import com.talvetor.guahao.common.base.PagedItemListFragment;
import com.talvetor.guahao.hospital.navigation.HospitalFloorsNavigationActivity;
import com.talvetor.guahao.search.SearchHospEntity;
import com.talvetor.guahao.hospital.prescription.PrescriptionDetailActivity;
import com.talvetor.guahao.hospital.reports.ChoseMedical;
import com.talvetor.guahao.hospital.wait.AddMedicalCardActivity;

import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/** The hospital pages: the hospital home and the screens its modules open (departments, brief, waiting list and adding a medical card, reports, prescriptions saved to a case, navigation); the hospital list's search and city choice. */
@RunWith(RobolectricTestRunner.class)
public class HospitalPagesTest {

    /**
     * The backend server is stopped before the servers start again. Most screens here show 张明's
     * own records, so he logs in first.
     */
    @Before
    public void setUp() throws Exception {
        BackendServer.stop();
        AppTestSupport.servers();
        AppTestSupport.login("13800000001", "test1234");
    }

    /**
     * LocationClient.city is static and two tests change it. Resetting it keeps the other tests'
     * hospital lists located in 北京市.
     */
    @After
    public void tearDown() {
        LocationClient.city = "北京市"; // the location stand-in's city
    }

    /** The hospital home as the app's URL router opens it for a hospital id. */
    private static HospitalHomeActivity home(String hospitalId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HospitalHomeActivity.class)
                .putExtra("com.talvetor.guahao.hospital.HospitalHomeActivity.key_brief", hospitalId);
        HospitalHomeActivity home = Robolectric.buildActivity(HospitalHomeActivity.class, intent).setup().get();
        // Waits for the module list to fill, since module() scans it row by row.
        AppTestSupport.await(() -> ((AdapterView<?>) home.findViewById(R.id.hospital_modules_scroll)).getCount() > 0);
        return home;
    }

    /** Clicks the module with the given title and opens the screen it starts; waits until it shows the text. */
    private static Activity module(HospitalHomeActivity home, String title, String shows) throws Exception {
        AdapterView<?> modules = (AdapterView<?>) home.findViewById(R.id.hospital_modules_scroll);
        for (int p = 0; p < modules.getCount(); p++) {
            // getView with no recycled view builds each row from the adapter, so rows off screen
            // are matched too.
            View item = modules.getAdapter().getView(p, null, modules);
            // The title must be the row's first visible text. The '|' stops a prefix from
            // matching, so "报告单" would not match "报告单查询|".
            if (texts(item).startsWith(title + "|")) {
                modules.performItemClick(item, p, p);
                Intent next = shadowOf(home).getNextStartedActivity();
                assertNotNull(title + " opened nothing", next);
                // With shows null, this only checks that the module starts something and does not
                // build the screen.
                if (shows == null) {
                    return null;
                }
                // The screen's class comes from the intent, so any module's screen can be built
                // here.
                Activity screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                AppTestSupport.await(() -> texts(screen.getWindow().getDecorView()).contains(shows));
                return screen;
            }
        }
        throw new AssertionError("no module " + title);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theHospitalHomeOpensItsDepartmentsAndBrief() throws Exception {
        HospitalHomeActivity home = home("101");
        String shown = texts(home.getWindow().getDecorView());
        // The name and the grade are adjacent visible texts in the header.
        assertTrue(shown, shown.contains("北京协和医院|三级甲等|"));

        module(home, "预约挂号", "消化内科");
        Activity brief = module(home, "医院简介", "等级：三级甲等");
        assertTrue(texts(brief.getWindow().getDecorView()).contains("中国最早的现代医院之一"));
        AppTestSupport.tap(brief.findViewById(R.id.hospital_brief_back)); // below both appraisal charts
        assertTrue(brief.isFinishing());
    }

    @Test
    public void myWaitingListReportsAndPrescriptionsAtTheHospital() throws Exception {
        HospitalHomeActivity home = home("101");
        module(home, "排队叫号", "门诊楼3层心内科候诊区");
        module(home, "报告单查询", "血常规");
        module(home, "处方查询", "王建国");
    }

    @Test
    public void aPrescriptionIsSavedToThePatientsCase() throws Exception {
        Activity list = module(home("101"), "处方查询", "王建国");
        AdapterView<?> recipes = (AdapterView<?>) ((AdapterView<?>) list.findViewById(R.id.listView)).getChildAt(0)
                .findViewById(R.id.noScrollListView); // 张明's prescriptions
        recipes.performItemClick(recipes.getAdapter().getView(0, null, recipes), 0, 0);
        Activity detail = Robolectric.buildActivity(PrescriptionDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        AppTestSupport.await(() -> texts(detail.getWindow().getDecorView()).contains("阿托伐他汀钙片"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("姓名：张明|主治医生：王建国|"));

        detail.findViewById(R.id.save).performClick();
        Intent chose = shadowOf(detail).getNextStartedActivity();
        // Saving carries the prescription's patient, 601, on to the case chooser.
        assertEquals("601", chose.getStringExtra("patientId"));
        Activity cases = Robolectric.buildActivity(ChoseMedical.class, chose).setup().get();
        AdapterView<?> caseList = (AdapterView<?>) cases.findViewById(R.id.listview);
        AppTestSupport.await(() -> caseList.getCount() > 0);
        caseList.performItemClick(caseList.getChildAt(0), 0, 0);
        AppTestSupport.await(cases::isFinishing);
        assertEquals("保存成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theWaitingListAddsAMedicalCard() throws Exception {
        SherlockFragmentActivity waiting = (SherlockFragmentActivity) module(home("101"), "排队叫号", "门诊楼3层心内科候诊区");
        String queue = texts(waiting.findViewById(R.id.listView));
        // 8 is the number now called and 12 is mine, so 12 − 8 = 4 are still ahead.
        assertTrue(queue, queue.startsWith("张明|心内科|8|12|4|")); // now called, my number, still waiting before me
        AppTestSupport.tap(waiting.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_next_step)); // 添加就诊卡
        SherlockFragmentActivity card = (SherlockFragmentActivity) Robolectric.buildActivity(AddMedicalCardActivity.class,
                shadowOf(waiting).getNextStartedActivity()).setup().get();
        AppTestSupport.await(() -> "张明".equals(((TextView) card.findViewById(R.id.medicalName)).getText().toString()));
        AppTestSupport.tap(card.findViewById(R.id.addMedicalCardlayout2)); // the 就诊卡类型 row
        ((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 0, 0); // 自费卡
        View done = card.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_next_step);
        AppTestSupport.tap(done);
        // Even with a card type chosen, an empty card number is refused before anything is added.
        assertEquals("就诊卡号不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((TextView) card.findViewById(R.id.medicalCardNumEdit)).setText("HC20250101");
        AppTestSupport.tap(done);
        AppTestSupport.await(card::isFinishing);
        assertEquals("添加成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aHospitalCanBeFollowedAndUnfollowed() throws Exception {
        HospitalHomeActivity home = home("102"); // 张明 doesn't follow 华山 yet
        HospitalHomeFragment page = (HospitalHomeFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.hospital_home_father);
        // An empty faverId stands for not followed, and a non-empty one for followed.
        AppTestSupport.await(() -> "".equals(page.faverId));

        AppTestSupport.tap(home.findViewById(R.id.hospital_home_collect));
        AppTestSupport.await(() -> page.faverId != null && page.faverId.length() > 0);
        assertEquals("关注成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        AppTestSupport.tap(home.findViewById(R.id.hospital_home_collect)); // asks first: 取消关注 / 取消
        AdapterView<?> choices = (AdapterView<?>) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Row 0 of that dialog is 取消关注.
        choices.performItemClick(null, 0, 0);
        AppTestSupport.await(() -> "".equals(page.faverId));
        assertEquals("取消关注", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myRecordsAskAnAnonymousUserToLogIn() throws Exception {
        // Logs out after setUp's login, so the record modules meet an anonymous user.
        AppTestSupport.stub().logout();
        HospitalHomeActivity home = home("101");
        AdapterView<?> modules = (AdapterView<?>) home.findViewById(R.id.hospital_modules_scroll);
        // This is clicked by position, unlike module(), so reordering the modules changes which
        // one it opens.
        modules.performItemClick(null, 3, 3); // 报告单查询
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next.getAction());
        // The login screen is recognised by its intent action, not by a class.
        assertEquals(LoginActivity.createIntent().getAction(), next.getAction());
    }

    /** The hospital list as the booking tab's hospital entry opens it, once it lists the located city's hospitals. */
    private static HospitalListActivity hospitalList(String shows) throws Exception {
        HospitalListActivity hospitals = Robolectric.buildActivity(HospitalListActivity.class).setup().get();
        // Compares the whole comma-joined name list, so the wait ends only on exactly these
        // hospitals in this order.
        AppTestSupport.await(() -> shows.equals(names(listOf(hospitals))));
        return hospitals;
    }

    private static PagedItemListFragment<SearchHospEntity> listOf(HospitalListActivity hospitals) {
        return (PagedItemListFragment<SearchHospEntity>) hospitals.getSupportFragmentManager().findFragmentByTag("HospitalListActivity.fragment_tag");
    }

    private static String names(PagedItemListFragment<SearchHospEntity> list) {
        // Names are joined by ',' without spaces, for example "北京协和医院,复旦大学附属华山医院".
        return list.items.stream().map(SearchHospEntity::getHospitalName).collect(Collectors.joining(","));
    }

    @Test
    public void hospitalSearchKeepsItsWordsAndAHistoryRowSearchesAgain() throws Exception {
        LocationClient.city = null; // not located: the list and its search cover every city
        HospitalListActivity hospitals = hospitalList("北京协和医院,复旦大学附属华山医院,浙江大学医学院附属第一医院");
        hospitals.findViewById(R.id.hospital_list_headview_layout).performClick();
        HospitalSearchActivity search = Robolectric.buildActivity(HospitalSearchActivity.class,
                shadowOf(hospitals).getNextStartedActivity()).setup().get();
        PagedItemListFragment<SearchHospEntity> results = (PagedItemListFragment<SearchHospEntity>) search
                .getSupportFragmentManager().findFragmentById(R.id.hospital_search_result_layout);
        EditText word = (EditText) search.findViewById(R.id.hospital_search_title_input);
        ListView history = (ListView) search.findViewById(R.id.hospital_search_history_layout);
        AppTestSupport.await(() -> results.items.size() == 3); // the screen's first list (a search while it loads is not started)

        word.setText("协和");
        // Sends the keyboard's search action, the way a user starts a search.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.await(() -> "北京协和医院".equals(names(results)));
        word.setText("华山");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.await(() -> "复旦大学附属华山医院".equals(names(results)));

        word.setText(""); // the history: the latest word first, then 清除搜索历史
        assertEquals(View.VISIBLE, history.getVisibility());
        // Two words have been searched, so there are three rows: 华山 (the latest), 协和, then the
        // clear row.
        assertEquals("华山|协和|清除搜索历史|", texts(history.getAdapter().getView(0, null, history))
                + texts(history.getAdapter().getView(1, null, history)) + texts(history.getAdapter().getView(2, null, history)));
        // Row 1 is the older word, and tapping it searches 协和 again and hides the history.
        history.performItemClick(null, 1, 1);
        AppTestSupport.await(() -> "北京协和医院".equals(names(results)));
        assertEquals(View.GONE, history.getVisibility());

        // A blank word starts no search and adds nothing, so the history stays shown with its 3
        // rows.
        word.setText(" ");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // an empty word searches nothing
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(3, history.getCount());
    }

    @Test
    public void anotherCityChosenOnTheHospitalListListsThatCitysHospitals() throws Exception {
        HospitalListActivity hospitals = hospitalList("北京协和医院"); // located in 北京市
        // Row 2 of the open cities. The chooser waits for all three before the tap.
        chooseCity(hospitals, 2); // 杭州市 from the open cities
        AppTestSupport.await(() -> "浙江大学医学院附属第一医院".equals(names(listOf(hospitals))));

        LocationClient.city = "上海市"; // the located city, an open one: chosen as that open city
        chooseCity(hospitals, -1);
        AppTestSupport.await(() -> "复旦大学附属华山医院".equals(names(listOf(hospitals))));
    }

    /** Opens the city chooser from the hospital list's area entry, taps a city (-1: the located one) and hands its result back. */
    private static void chooseCity(HospitalListActivity hospitals, int row) throws Exception {
        hospitals.findViewById(R.id.hospital_list_bottom_area).performClick();
        Intent toChooser = shadowOf(hospitals).getNextStartedActivity();
        CurrentAreaChooseActivity chooser = Robolectric.buildActivity(CurrentAreaChooseActivity.class, toChooser).setup().get();
        ListView cities = (ListView) chooser.findViewById(R.id.area_choose_city_list);
        TextView located = (TextView) chooser.findViewById(R.id.area_choose_location_city);
        // The located city counts as shown once its name, ending in 市, is filled in.
        AppTestSupport.await(() -> cities.getCount() == 3 && located.getText().toString().endsWith("市"));
        if (row < 0) {
            located.performClick();
        } else {
            cities.performItemClick(null, row, row);
        }
        // The chooser is built by hand, so its result is handed back to the list here.
        shadowOf(hospitals).receiveResult(toChooser, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    @Test
    public void navigationShowsTheGuidePageTheFloorsAndAFloorsPlan() throws Exception {
        HospitalHomeActivity home = home("101");
        // An empty text to wait for matches at once, and this screen's content is checked below
        // instead.
        Activity navigation = module(home, "院内导航", "");
        RadioGroup tabs = (RadioGroup) navigation.findViewById(R.id.hospital_navigation_container);
        String guide = shadowOf((WebView) navigation.findViewById(R.id.webView)).getLastLoadedUrl();
        // The guide page's URL ends with the hospital id.
        assertTrue(guide, guide.endsWith("/hospital/guide/101"));

        AppTestSupport.await(() -> { // the tabs answer once the hospital's navigation info has loaded: 院内 tapped until then
            if (navigation.findViewById(R.id.inner_navigation_floor) != null) {
                return true;
            }
            // RadioGroup.check on the button already checked fires no change, so the map tab is
            // checked first and then the inner tab again.
            tabs.check(R.id.hospital_navigation_map);
            tabs.check(R.id.hospital_navigation_inner);
            return false;
        });
        navigation.findViewById(R.id.inner_navigation_floor).performClick();
        AppTestSupport.await(() -> navigation.findViewById(R.id.floorsList) != null
                && ((ListView) navigation.findViewById(R.id.floorsList)).getCount() == 3);
        ListView floors = (ListView) navigation.findViewById(R.id.floorsList);
        // A floor row shows its departments first, then the floor's name.
        assertEquals("挂号收费、药房、服务台|门诊楼1层|", texts(floors.getAdapter().getView(0, null, floors)));

        floors.performItemClick(null, 0, 0);
        Intent plan = shadowOf(navigation).getNextStartedActivity();
        assertEquals(HospitalFloorsNavigationActivity.class.getName(), plan.getComponent().getClassName());
        assertTrue(plan.getStringExtra("gragh_url").endsWith("/files/nav102.png"));
        Activity floor = Robolectric.buildActivity(HospitalFloorsNavigationActivity.class, plan).setup().get();
        AppTestSupport.await(() -> ((android.support.v4.view.ViewPager) floor.findViewById(R.id.viewer)).getAdapter() != null);
        // There is one plan image, so there is one page.
        assertEquals(1, ((android.support.v4.view.ViewPager) floor.findViewById(R.id.viewer)).getAdapter().getCount());
    }

    /**
     * Collects the texts of visible TextViews depth-first, each followed by '|'. A group that
     * isn't VISIBLE hides all its children.
     */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
