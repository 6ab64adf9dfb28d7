/*
 * Lists experts for consultation under a bottom bar of four filter buttons (area, department,
 * sort, screening). Each button toggles its own popup inside one shared container. panelState
 * records which popup is showing, so a second tap on the same button or the back key closes it
 * instead. Popups report choices through listener objects that hold this activity. refreshSearch
 * closes the popup and pushes the current keyword, region, sort key, area id, selected ids and
 * sort type to the list fragment. Filter options loaded by the list fragment arrive in
 * onFilterSelected and are passed to the department and screening popups.
 */
package com.talvetor.guahao.consult.home.expert;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.consult_expert_activity_guahao)
public class ConsultExpertListActivity extends BaseActivity implements View.OnClickListener, FilterResultListener {

    /**
     * Filled from the intent extra when present and otherwise left false. The key must match the
     * one newIntent writes.
     */
    @InjectExtra(optional = true, value = ConsultExpertListActivity.EXTRA_IS_FREE)
    private boolean isFree = false;

    public static final String EXTRA_IS_FREE = "ConsultExpertListActivity.isFree";

    @Inject
    private ServerStub mStub;

    @InjectView(R.id.consult_expert_bottom_area)
    private View bottomArea;

    @InjectView(R.id.consult_expert_bottom_area_text)
    TextView bottomAreaText;

    @InjectView(R.id.consult_expert_bottom_department)
    private View bottomDepartment;

    @InjectView(R.id.consult_expert_bottom_department_text)
    TextView bottomDepartmentText;

    @InjectView(R.id.consult_expert_bottom_screening)
    private View bottomScreening;

    @InjectView(R.id.consult_expert_bottom_screening_text)
    TextView bottomScreeningText;

    @InjectView(R.id.consult_expert_bottom_sort)
    private View bottomSort;

    @InjectView(R.id.consult_expert_bottom_sort_text)
    TextView bottomSortText;

    @InjectView(R.id.consult_expert_actionbar_title)
    private TextView titleView;

    @InjectView(R.id.consult_expert_bottom_popup)
    private LinearLayout popupContainer;
    private AreaPopupView doctorView;
    private DepartmentFilterPopup generalDeptView;

    private ScreeningFilterPopup screeningView;
    private SortFilterPopup sortView;

    private ConsultExpertListFragment listFragment;


    /**
     * Search conditions sent by refreshSearch. They are package-private, so other classes in this
     * package can change them before calling it.
     */
    String keyword = null;
    String subKeyword = null;
    String sortKey = "default";
    String regionName = null;
    int areaId = -1;
    int sortType = -1;
    ArrayList<Integer> selectedIds = new ArrayList<Integer>();

    private int panelState = 0;  // 0 hidden, 1 area, 2 department, 3 sort, 4 screening
    private CityEntity city = null;

    // Lets the popup listeners restyle a filter button
    static void updateFilterButton(ConsultExpertListActivity activity, TextView view, String text) {
        activity.styleFilterButton(view, text);
    }

    public static Intent newIntent(Context context, boolean isFree) {

        Intent intent = new Intent(context, ConsultExpertListActivity.class);
        intent.putExtra(ConsultExpertListActivity.EXTRA_IS_FREE, isFree);
        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initTitle and initViews read injected views and isFree, so they run only after
        // super.onCreate.
        super.onCreate(savedInstanceState);
        initTitle();
        initViews();
    }

    private void initTitle() {
        getSupportActionBar().hide();
        // isFree chooses between the two title texts.
        if (isFree) {
            titleView.setText("今日义诊");
        } else {
            titleView.setText("向专家咨询");
        }
    }

    private void initViews() {
        // init bottomBar
        popupContainer.removeAllViews();
        popupContainer.setVisibility(View.GONE);
        popupContainer.setOnClickListener(this);
        bottomArea.setOnClickListener(this);
        bottomDepartment.setOnClickListener(this);
        bottomSort.setOnClickListener(this);
        bottomScreening.setOnClickListener(this);


        // The department and screening popups are built eagerly here because onFilterSelected uses
        // them without null checks and may be called before either popup is ever opened.
        listFragment = ConsultExpertListFragment.newInstance(isFree);

        initDoctorView();
        initDepartmentView();
        initScreeningView();
        // The listener is registered before the fragment is committed, so filter data reported
        // once the fragment loads reaches onFilterSelected.
        listFragment.addConsultExpertDynamicFilterListener(this);

        getSupportFragmentManager().beginTransaction().replace(R.id.consult_expert_layout, listFragment,
                "ConsultExpertActivity.fragment_tag").commit();
    }

    /**
     * The popup closes first, so panelState is back to 0 when the list fragment receives the new
     * conditions.
     */
    final void refreshSearch() {
        hidePopup();
        listFragment.updateSearchCondition(keyword, regionName, sortKey, areaId, selectedIds, sortType);
    }

    /**
     * Resetting panelState to 0 makes the next tap on any button open its popup and lets back
     * leave the screen.
     */
    final void hidePopup() {
        panelState = 0;
        popupContainer.removeAllViews();
        popupContainer.setVisibility(View.GONE);
    }

    /**
     * Each show method clears the container before adding its view, so the container holds at most
     * one popup at a time.
     */
    private void showAreaPopup() {
        panelState = 1;
        popupContainer.removeAllViews();
        popupContainer.setVisibility(View.VISIBLE);
        popupContainer.addView(getDoctorPopupView());
    }

    private void showSortPopup() {
        panelState = 3;
        popupContainer.removeAllViews();
        popupContainer.setVisibility(View.VISIBLE);
        popupContainer.addView(this.getSortPopupView());
    }

    private void showDepartmentPopup() {
        panelState = 2;
        popupContainer.removeAllViews();
        popupContainer.setVisibility(View.VISIBLE);
        popupContainer.addView(this.getDepartmentPopupView());
    }


    /**
     * The popup is given the current areaId, selectedIds and sortType every time it opens, so it
     * reflects conditions changed elsewhere.
     */
    private void showScreeningPopup() {
        panelState = 4;
        popupContainer.removeAllViews();
        popupContainer.setVisibility(View.VISIBLE);
        ScreeningFilterPopup scrString = this.getScreeningPopupView();
        scrString.setCurrentFilter(areaId, selectedIds, sortType);
        popupContainer.addView(scrString);
    }

    /**
     * The doctor view is already created in initViews, so normally the else branch runs and the
     * city data is refreshed on every open.
     */
    private View getDoctorPopupView() {
        if (doctorView == null) {
            initDoctorView();
        } else {
            // 刷新页面
            doctorView.refreshCity();
        }
        return this.doctorView;
    }

    private void initDoctorView() {
        doctorView = new AreaPopupView(this, mStub, city);
        doctorView.setListener(new CityChangeListener(this));
    }

    private View getDepartmentPopupView() {
        if (generalDeptView == null) {
            initDepartmentView();
        }
        return this.generalDeptView;
    }

    private void initDepartmentView() {
        generalDeptView = new DepartmentFilterPopup(this, mStub);
        generalDeptView.setListener(new DepartmentChangeListener(this));
    }

    /**
     * The sort popup is created on first open and re-synced to sortKey on every open.
     */
    private View getSortPopupView() {
        if (sortView == null) {
            sortView = new SortFilterPopup(this);
            sortView.setItemChangeListener(new SortChangeListener(this));
        }
        sortView.setCurrentSort(sortKey);
        return this.sortView;
    }


    private ScreeningFilterPopup getScreeningPopupView() {
        if (screeningView == null) {
            initScreeningView();
        }
        return this.screeningView;
    }

    private View initScreeningView() {
        screeningView = new ScreeningFilterPopup(this);
        screeningView.setListener(new FilterChangeListener(this));
        return screeningView;
    }

    /**
     * Marks a filter button as active. Null text keeps the current label. setCompoundDrawables
     * draws with the drawable's own bounds, so setBounds must run first or the arrow is drawn with
     * empty bounds.
     */
    void styleFilterButton(TextView view, String text) {
        if (null != text) view.setText(text);
        view.setTextColor(getResources().getColor(R.color.he_green_color));
        Drawable drawable = getResources().getDrawable(R.drawable.arrow_btn_blue_open);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onBackPressed() {
        // An open popup takes the back key. Only with no popup showing does back leave the screen.
        if (panelState != 0) {
            this.hidePopup();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on the popup container match no case and do nothing.
        switch (v.getId()) {
            case R.id.consult_expert_actionbar_back:
                finish();
                break;
            case R.id.consult_expert_bottom_area:
                if (panelState == 1) {
                    hidePopup();
                } else {
                    showAreaPopup();
                }
                break;
            case R.id.consult_expert_bottom_department:
                if (panelState == 2) {
                    hidePopup();
                } else {
                    showDepartmentPopup();
                }
                break;
            case R.id.consult_expert_bottom_sort:
                if (panelState == 3) {
                    hidePopup();
                } else {
                    showSortPopup();
                }
                break;
            case R.id.consult_expert_bottom_screening:
                if (panelState == 4) {
                    hidePopup();
                } else {
                    showScreeningPopup();
                }
                break;

        }
    }


    @Override
    public void onFilterSelected(ConsultExpertDynamicFilterEntity filter) {
        // A null filter is ignored. Otherwise the consult types and academic titles go to the
        // screening popup and the departments to the department popup.
        if (filter != null) {
            screeningView.setFilterData(filter.getConsultTypes(), filter.getAcademicTitles());
            generalDeptView.setDepartments(filter.getDepartments());
        }
    }
}
