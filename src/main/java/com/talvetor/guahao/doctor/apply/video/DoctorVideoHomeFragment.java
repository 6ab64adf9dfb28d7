/*
 * Shows a doctor's comments as a paged list under a header with the doctor's details, next video
 * schedule and consult count. A second, compact hold header is handed to setHoldView together with
 * the scroll layout; isHold then swaps between the two. createAdapter builds both headers before
 * returning a CommentAdapter, AppraiseListLoader supplies pages of comments, and ConsultCountTask
 * reports the count back through VideoConsultCountCallback. setListShown is overridden so the
 * header stays visible when there are no comments, with an empty-state block inside the header
 * instead of the usual empty view.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.google.inject.Inject;
import com.talvetor.guahao.common.base.PagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.DateFormatUtils;
import com.talvetor.guahao.common.utils.ImageOptions;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.talvetor.guahao.common.view.HoldStateListener;
import com.talvetor.guahao.common.view.RawAnimationDrawable;
import com.talvetor.guahao.consult.base.ConsultCountInfo;
import com.talvetor.guahao.consult.base.ConsultCountTask;
import com.talvetor.guahao.consult.before.expert.video.VideoConsultScheduleActivity;
import com.talvetor.guahao.consult.before.expert.video.VideoScheduleEntity;
import com.talvetor.guahao.doctor.home.Comment;
import com.talvetor.guahao.doctor.home.DoctorHomePageEntity;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

import roboguice.inject.InjectExtra;

public class DoctorVideoHomeFragment extends PagedItemListFragment<Comment> implements View.OnClickListener,
        HoldStateListener {

    /**
     * Key under which newInstance stores the entity; doctorEntity is injected from the same key.
     */
    private static final String DOCTOR_ENTITY = "doctorEntity";
    private ImageView doctorPhotoIv;
    private TextView doctorNameTv;
    private TextView doctorTechicalTv;
    private TextView doctorAcademicTv;
    private TextView hospNameTv;
    private TextView deptNameTv;
    private TextView scheduleDateTv;
    private TextView scheduleDayTv;
    private TextView scheduleTimeTv;
    private TextView holdScheduleTimeTv;
    private TextView consultNumberTv;
    private TextView holdScheduleNumberTv;
    private TextView scheduleNumberTv;
    private LinearLayout holdLayout;
    TextView appraiseNum;
    private LinearLayout scrollLayout;
    private LinearLayout emptyLayout;

    private TextView holdDoctorNameTv;
    private ImageView holdDoctorPhotoIv;

    private ImageLoader imageLoader;

    private LinearLayout doctorInfoLayout;

    private ImageView doctorRemindIv;

    // 分页常量
    private final int pageSize = 10;

    @InjectExtra(DOCTOR_ENTITY)
    DoctorHomePageEntity doctorEntity;

    @Inject
    ServerStub mStub;


    /**
     * The entity goes in through putSerializable, so DoctorHomePageEntity has to be Serializable.
     */
    public static DoctorVideoHomeFragment newInstance(DoctorHomePageEntity entity) {
        DoctorVideoHomeFragment fragment = new DoctorVideoHomeFragment();

        Bundle args = new Bundle();
        args.putSerializable(DOCTOR_ENTITY, entity);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A transparent selector means tapped comment rows show no highlight.
        getListView().setSelector(getResources().getDrawable(android.R.color.transparent));

        initTask();
    }

    /**
     * Any exception while building or running the count task is caught and printed, and the
     * consult count text is then left untouched.
     */
    private void initTask() {
        VideoConsultCountCallback consultCountCallback = new VideoConsultCountCallback(this);
        try {
            new ConsultCountTask(getActivity(), new Long(doctorEntity.getDoctorUserId()), consultCountCallback).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void updateConsultCount(ConsultCountInfo consultCountInfo) {
        // Only the video count is shown, formatted through the consult_number string.
        consultNumberTv.setText(getString(R.string.consult_number, consultCountInfo.getVideoCount()));
    }

    @Override
    public Loader<List<Comment>> onCreateLoader(int id, Bundle args) {
        // The loader receives this fragment and the current items list.
        return new AppraiseListLoader(this, getActivity(), items);
    }

    /**
     * Fills both headers from one schedule. The time line joins end time text and period name, so
     * "10:00" and "AM" give "10:00 - AM". The booked count is shown raw in the main header and
     * through video_remain_number in the hold header.
     */
    public void updateSchedule(VideoScheduleEntity.ScheduleEntity schedule) {
        scheduleDateTv.setText(schedule.getStartTimeText());
        scheduleDayTv.setText(DateFormatUtils.getWeekDayName(schedule.getStatus()));
        String timeText = schedule.getEndTimeText() + " - " + schedule.getPeriodName();
        scheduleTimeTv.setText(timeText);
        scheduleNumberTv.setText("" + schedule.getBookedCount());

        holdScheduleTimeTv.setText(timeText);
        holdScheduleNumberTv.setText(getString(R.string.video_remain_number, schedule.getBookedCount()));
    }

    @Override
    protected void configureList(Activity activity, ListView listView) {
        // Divider and scroll bar are turned off before the base configuration runs.
        listView.setDivider(null);
        listView.setVerticalScrollBarEnabled(false);
        super.configureList(activity, listView);
    }

    @Override
    protected BaseListAdapter<Comment> createAdapter(List<Comment> items) {
        // initHeadView has to run first, because setHoldView needs holdLayout and scrollLayout,
        // which only exist once it has inflated them.
        initHeadView();
        setHoldView(holdLayout, scrollLayout, this);

        return new CommentAdapter(getActivity(), items);
    }

    private void initHeadView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View view = layoutInflater.inflate(R.layout.doctor_video_home_headview, null);
        doctorInfoLayout = (LinearLayout) view.findViewById(R.id.doctor_info_layout);
        doctorPhotoIv = (ImageView) view.findViewById(R.id.doctor_photo);
        doctorNameTv = (TextView) view.findViewById(R.id.doctor_name);
        doctorTechicalTv = (TextView) view.findViewById(R.id.doctor_techical);
        doctorAcademicTv = (TextView) view.findViewById(R.id.doctor_academic);
        hospNameTv = (TextView) view.findViewById(R.id.hosp_name);
        deptNameTv = (TextView) view.findViewById(R.id.dept_name);
        consultNumberTv = (TextView) view.findViewById(R.id.consult_number);
        scheduleNumberTv = (TextView) view.findViewById(R.id.schedule_number);
        doctorRemindIv = (ImageView) view.findViewById(R.id.doctor_remind);
        appraiseNum = (TextView) view.findViewById(R.id.video_patient_comment_number);
        view.findViewById(R.id.schedule_layout).setOnClickListener(this);
        scheduleDateTv = (TextView) view.findViewById(R.id.schedule_date);
        scheduleDayTv = (TextView) view.findViewById(R.id.schedule_day);
        scheduleTimeTv = (TextView) view.findViewById(R.id.schedule_time);
        scrollLayout = (LinearLayout) view.findViewById(R.id.scroll_layout);
        emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);

        // The hold header is inflated separately and never added to the list; it only reaches
        // setHoldView.
        holdLayout = (LinearLayout) layoutInflater.inflate(R.layout.doctor_video_home_hold_headview, null);
        holdLayout.setOnClickListener(this);
        holdScheduleNumberTv = (TextView) holdLayout.findViewById(R.id.hold_schedule_number);
        holdScheduleTimeTv = (TextView) holdLayout.findViewById(R.id.hold_schedule_time);
        holdDoctorPhotoIv = (ImageView) holdLayout.findViewById(R.id.hold_doctor_photo);
        holdDoctorNameTv = (TextView) holdLayout.findViewById(R.id.hold_doctor_name);

        // The same asset typeface is loaded for both schedule time views.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DS-DIGI.TTF");
        holdScheduleTimeTv.setTypeface(tf);
        scheduleTimeTv.setTypeface(tf);

        // The animation background loops, because setOneShot(false) is set before start.
        RawAnimationDrawable animationDrawable = new RawAnimationDrawable();
        animationDrawable.loadFromRaw(getActivity(), R.raw.consult_video_anim_bg);
        consultNumberTv.setBackgroundDrawable(animationDrawable);
        animationDrawable.setOneShot(false);
        animationDrawable.start();

        imageLoader = ImageLoader.getInstance(getActivity());
        // The same photo URL is loaded into both the main and the hold header.
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(doctorEntity.getDoctorPhoto()), doctorPhotoIv, ImageOptions.getDisplayOptions(getActivity()));
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(doctorEntity.getDoctorPhoto()), holdDoctorPhotoIv, ImageOptions.getDisplayOptions(getActivity()));

        holdDoctorNameTv.setText(doctorEntity.getDoctorName());

        doctorNameTv.setText(doctorEntity.getDoctorName());
        // This line joins technical and academic titles with two spaces, while the next line also
        // shows the academic title alone.
        doctorTechicalTv.setText(doctorEntity.getDoctorTechnicalTitle() + "  " + doctorEntity.getDoctorAcademicTitle());
        doctorAcademicTv.setText(doctorEntity.getDoctorAcademicTitle());
        hospNameTv.setText(doctorEntity.getHospitalName());
        deptNameTv.setText(doctorEntity.getDeptName());

        // The header carries no data and cannot be selected, so it is also counted by
        // getHeaderViewsCount in setListShown.
        getListView().addHeaderView(view, null, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.schedule_layout:
            // Clicks on the header's schedule row and on the hold layout both open the schedule
            // chooser.
            case R.id.hold_layout:
                chooseSchedule();
                break;
        }
    }

    private void chooseSchedule() {
        startActivity(VideoConsultScheduleActivity.createIntent(getActivity(), doctorEntity.getDoctorId(), doctorEntity.getDoctorName()));
    }


    /**
     * Control whether the list is being displayed.
     *
     * @param shown list 布局是否被显示
     * @param animate 是否显示动画
     */
    @Override
    public PagedItemListFragment<Comment> setListShown(boolean shown, boolean animate) {
        // Returns early while the fragment is unusable. Otherwise three outcomes are possible:
        // with no items and no header, only the empty view shows; with no items but a header, the
        // list stays up with emptyLayout visible inside the header; with items, emptyLayout is
        // hidden and the list shows.
        if (!isUsable()) {
            return this;
        }
        // When the state is unchanged, views are switched without fades and the progress bar is
        // left alone. An empty list with a header only calls onLoadComplete.
        if (shown == listShown) {
            // 目标状态和当前状态相同，直接调用显示或者隐藏
            if (shown) {
                if (items.isEmpty() && getListView().getHeaderViewsCount() == 0) {
                    hide(listView);
                    show(emptyView);
                } else {
                    if (items.isEmpty()) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        listView.onLoadComplete();
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        hide(emptyView);
                        show(listView);
                    }
                }
            }
        } else {
            // The new state is recorded before the views change, so a repeat call with the same
            // value takes the branch above.
            listShown = shown;
            if (shown) {
                if (items.isEmpty() && getListView().getHeaderViewsCount() == 0) {
                    // 如果当前数据列表为空，且无headerview，直接显示 emptyview
                    hide(progressBar);
                    hide(listView);
                    fadeIn(emptyView, animate);
                    show(emptyView);
                } else {
                    if (items.isEmpty()) {
                        // 如果head中有内容，但查询得到的结果为空，显示 emptyLayout
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }
                    // turn it off
                    hide(progressBar);
                    hide(emptyView);
                    // turn the list on
                    fadeIn(listView, animate);
                    show(listView);
                }
            } else {
                // turn the list off
                hide(listView);
                hide(emptyView);
                // turn on the progress bar
                show(progressBar);
            }
        }
        return this;
    }

    @Override
    protected String getNoDataIndication() {
        // Returns an empty string as the no-data text.
        return "";
    }

    @Override
    public void isHold(boolean isHold) {
        // INVISIBLE rather than GONE keeps the doctor info's space, so the header height does not
        // change while the hold bar is showing.
        if (isHold) {
            holdLayout.setVisibility(View.VISIBLE);
            doctorInfoLayout.setVisibility(View.INVISIBLE);
        } else {
            holdLayout.setVisibility(View.GONE);
            doctorInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    public void updateOnlineStatus(int status) {
        // Only status 1 counts as online; every other value shows the offline icon.
        if (status == 1) {
            doctorRemindIv.setImageResource(R.drawable.online_icon);
        } else {
            doctorRemindIv.setImageResource(R.drawable.offline_icon);
        }
    }
}
