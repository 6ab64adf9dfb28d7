package com.talvetor.guahao.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Family contacts: the list of one's patients, adding one through UpdateContactActivity, its address from the ChooseAddressActivity wheels, deleting one by a long press. */
@RunWith(RobolectricTestRunner.class)
public class MyContactActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.stop();
        AppTestSupport.servers();
        // The contacts belong to the logged-in account, so every test logs in before opening the
        // list.
        AppTestSupport.login("13800000001", "test1234");
    }

    private static MyContactActivity openList() throws Exception {
        final MyContactActivity list = Robolectric.buildActivity(MyContactActivity.class).setup().get();
        AppTestSupport.await(() -> list.adapter.getCount() > 0);
        return list;
    }

    @Test
    public void addedContactIsSavedAndListed() throws Exception {
        MyContactActivity list = openList();
        // Two contacts plus four free places makes a limit of six.
        assertEquals("已添加2人，还能添加4人", list.headerTitle.getText().toString());
        // The list count includes the header row, so two contacts give three.
        assertEquals(3, list.listView.getCount());

        AppTestSupport.tap(list.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_next_step));
        ShadowActivity.IntentForResult started = Shadows.shadowOf(list).getNextStartedActivityForResult();
        // Request code 3 is the one the list uses when it starts the add screen.
        assertEquals(3, started.requestCode);
        final UpdateContactActivity add = Robolectric.buildActivity(UpdateContactActivity.class, started.intent).setup().get();
        ((EditText) add.findViewById(R.id.contact_name)).setText("张小军");
        ((EditText) add.findViewById(R.id.contact_card_no)).setText("110101201001010019");
        ((EditText) add.findViewById(R.id.contact_mobile)).setText("13800000009");
        add.findViewById(R.id.contact_sex).performClick();
        ListView sexes = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        sexes.performItemClick(null, 0, 0);
        add.findViewById(R.id.contact_save).performClick();
        // Saving finishes the screen only after the request returns, so the test waits for
        // isFinishing.
        AppTestSupport.await(add::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(add).getResultCode());
        ContactEntity saved = (ContactEntity) Shadows.shadowOf(add).getResultIntent().getSerializableExtra("contact");
        assertNotNull(saved.getId());

        // A newly opened list reads the contacts again, so its header shows the saved contact: 3
        // added, 3 left, still a total of 6.
        MyContactActivity again = openList();
        assertEquals("已添加3人，还能添加3人", again.headerTitle.getText().toString());
    }

    @Test
    public void longPressedContactIsDeleted() throws Exception {
        final MyContactActivity list = openList();
        String second = list.contacts.get(1).getId();
        // Child positions count the header rows first, so headers + 1 is the second contact, the
        // same one read from contacts.get(1). getChildAt only reaches rows that are laid out, and
        // that holds here only because all three rows fit on screen.
        list.listView.getChildAt(list.listView.getHeaderViewsCount() + 1).performLongClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确认删除就诊人？", Shadows.shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.await(() -> list.contacts.size() == 1);
        assertEquals("删除就诊人成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已添加1人，还能添加5人", list.headerTitle.getText().toString());
        // The contact that is left is not the one that was long-pressed.
        assertTrue(!second.equals(list.contacts.get(0).getId()));
    }

    @Test
    public void contactWithoutSexIsNotSaved() throws Exception {
        UpdateContactActivity add = Robolectric.buildActivity(UpdateContactActivity.class,
                UpdateContactActivity.createIntent(openList(), 0, null)).setup().get();
        ((EditText) add.findViewById(R.id.contact_name)).setText("张小军");
        ((EditText) add.findViewById(R.id.contact_card_no)).setText("110101201001010019");
        ((EditText) add.findViewById(R.id.contact_mobile)).setText("13800000009");
        add.findViewById(R.id.contact_save).performClick();
        // The missing sex is refused at once, with no wait, and the form stays open.
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void addressChosenOnTheWheelsIsShown() throws Exception {
        UpdateContactActivity add = Robolectric.buildActivity(UpdateContactActivity.class,
                UpdateContactActivity.createIntent(openList(), 0, null)).setup().get();
        add.findViewById(R.id.contact_address).performClick();
        ShadowActivity.IntentForResult started = Shadows.shadowOf(add).getNextStartedActivityForResult();
        final ChooseAddressActivity choose = Robolectric.buildActivity(ChooseAddressActivity.class, started.intent).setup().get();
        // The wheel is moved to index 1, so at least two provinces must be loaded first.
        AppTestSupport.await(() -> choose.provinces != null && choose.provinces.size() > 1);
        choose.provinceWheel.setCurrentItem(1);
        String province = choose.provinces.get(1).getName();
        // After the province wheel moves to index 1, the expected city is that province's first
        // one.
        String city = choose.provinces.get(1).getCities().get(0).getName();
        AppTestSupport.tap(choose.findViewById(R.id.tv_save));
        // The address screen answers with result code 1, not Activity.RESULT_OK.
        assertEquals(1, Shadows.shadowOf(choose).getResultCode());

        // The result is handed back by hand with result code 1, the same code
        // ChooseAddressActivity set, because the test starts no activity chain of its own.
        Shadows.shadowOf(add).receiveResult(started.intent, 1, Shadows.shadowOf(choose).getResultIntent());
        // The province and city are joined by two spaces.
        assertEquals(province + "  " + city, ((android.widget.TextView) add.findViewById(R.id.contact_address)).getText().toString());
    }
}
