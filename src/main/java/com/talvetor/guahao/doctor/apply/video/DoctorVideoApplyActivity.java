/*
 * Shows a doctor's video consultation page: a ListView whose non-selectable header holds doctor
 * details, price, schedule and a submit button, with paged user comments below. onCreate builds
 * the header and loads the first comment page. Each onStart reloads the schedule and binds
 * ScrollStickyListener to the header's submit row, its activity-level copy and the list. Tapping
 * submit requires login and a complete profile, then acts on orderStatus, with schedule, orderId
 * and pageCount deciding what follows; this class reads those fields but never assigns them beyond
 * their defaults. Pull-up loads the next comment page until currentPage reaches pageCount.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.google.inject.Inject;
import com.talvetor.guahao.account.auth.CompletePersonActivity;
import com.talvetor.guahao.account.login.LoginActivity;
import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.application.UserData;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.PullUpListener;
import com.talvetor.guahao.common.view.PullToRefreshView;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.common.view.helper.DialogHelper;
import com.talvetor.guahao.consult.before.expert.video.VideoConsultScheduleActivity;
import com.talvetor.guahao.consult.before.expert.video.VideoOrderDetailActivity;
import com.talvetor.guahao.consult.before.expert.video.VideoScheduleEntity;
import com.talvetor.guahao.doctor.home.ScrollStickyListener;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.doctor_apply_video)
public class DoctorVideoApplyActivity extends BaseActivity implements View.OnClickListener,
        PullUpListener {
    /**
     * Read from the "doctor_id" extra that createIntent sets, and passed as text to every task
     * here.
     */
    @InjectExtra("doctor_id")
    private String doctorId;

    /**
     * View references filled in initHeaderView. The names containing hand come from the activity
     * layout; the rest come from the inflated header.
     */
    TextView submitButton;
    private LinearLayout submitLayout;
    TextView handSubmitButton;
    private RelativeLayout handSubmitLayout;
    TextView playingTip;
    TextView handPlayingTip;
    ImageView freePayIcon;
    TextView onlineStatus;
    TextView expertName;
    TextView expertTitle;
    TextView expertHospital;
    TextView expertDept;
    TextView consultTimeTip;
    ImageView expertHead;
    TextView priceTitle;
    TextView priceValue;
    TextView remainingPlaces;
    TextView timeArrangement;
    ImageView cancelLine;
    LinearLayout evaluationLayout;
    /**
     * Current schedule slot. When it is null, handleStatusAction shows a no-schedule toast instead
     * of starting a task.
     */
    public VideoScheduleEntity.ScheduleEntity schedule;
    /**
     * Read only by the time-arrangement click, for the doctor name, so it must be set before that
     * click.
     */
    VideoScheduleEntity scheduleEntity;
    RelativeLayout timeArrangementLayout;
    /**
     * Order id used by status 5; a value of 0 opens nothing.
     */
    Long orderId;

    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.refreshView)
    PullToRefreshView refreshView;
    @Inject
    ServerStub mStub;

    CommentAdapter adapter;
    ImageLoader imageLoader;
    /**
     * 1-based index of the last comment page requested. onPullUp increments it while it is below
     * pageCount.
     */
    int currentPage;
    public int pageCount;
    /**
     * Defaults to 1. handleStatusAction treats 1 and 2 alike, 4 as a reminder request and 5 as an
     * existing order, and ignores any other value.
     */
    public int orderStatus = 1;

    private GuahaoApplication app;
    private String scopeName = "guice_guahao_video";

    public static Intent createIntent(Context context, String doctorId) {
        return new Intent(context, DoctorVideoApplyActivity.class).putExtra("doctor_id", doctorId);
    }

    /**
     * currentPage is set to 1 before the first comment task runs. The empty strings next to
     * doctorId are the same here and in onPullUp.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (GuahaoApplication) getApplication();
        setupActionBar();
        imageLoader = ImageLoader.getInstance(this);
        initHeaderView();
        refreshView.setOnFooterRefreshListener(this);
        currentPage = 1;
        new LoadCommentsTask(this, this, "", doctorId, "", "").execute();
    }

    /**
     * Runs on every start, so coming back from login, profile or schedule screens reloads the
     * schedule. The sticky listener is rebound each time with the header row and the
     * activity-level row.
     */
    @Override
    protected void onStart() {
        super.onStart();
        new LoadScheduleTask(this, this, doctorId, 1, 1).execute();
        new ScrollStickyListener().bind(handSubmitLayout, submitLayout, listView);
    }

    /**
     * The header is inflated without a parent and added with isSelectable false before setAdapter,
     * the order that older ListView versions require. Both submit buttons, the one in the header
     * and the one in the activity layout, share this activity as their click listener.
     */
    private void initHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.doctor_apply_video_head, null);
        freePayIcon = (ImageView) headerView.findViewById(R.id.free_pay);
        evaluationLayout = (LinearLayout) headerView.findViewById(R.id.user_evaluation_ll);
        onlineStatus = (TextView) headerView.findViewById(R.id.doctor_status_online_iv);
        remainingPlaces = (TextView) headerView.findViewById(R.id.remaining_places2);
        timeArrangement = (TextView) headerView.findViewById(R.id.video_time_arrangement2);
        timeArrangementLayout = (RelativeLayout) headerView.findViewById(R.id.video_time_arrangement_rl);
        priceValue = (TextView) headerView.findViewById(R.id.video_price_time_value);
        priceTitle = (TextView) headerView.findViewById(R.id.video_price_time_title);
        submitButton = (TextView) headerView.findViewById(R.id.submit_btn);
        submitLayout = (LinearLayout) headerView.findViewById(R.id.submit_rl);
        handSubmitButton = (TextView) findViewById(R.id.submit_btn_hand);
        handSubmitLayout = (RelativeLayout) findViewById(R.id.submit_rl_hand);
        submitButton.setOnClickListener(this);
        handSubmitButton.setOnClickListener(this);
        cancelLine = (ImageView) headerView.findViewById(R.id.cancel_line);
        expertHead = (ImageView) headerView.findViewById(R.id.iv_expert_head);
        expertDept = (TextView) headerView.findViewById(R.id.tv_expert_dept);
        expertName = (TextView) headerView.findViewById(R.id.tv_expert_name);
        expertTitle = (TextView) headerView.findViewById(R.id.tv_expert_tech);
        expertHospital = (TextView) headerView.findViewById(R.id.tv_expert_hospital);
        playingTip = (TextView) headerView.findViewById(R.id.video_playing_tip);
        handPlayingTip = (TextView) findViewById(R.id.video_playing_tip_hand);
        consultTimeTip = (TextView) headerView.findViewById(R.id.video_consult_time_tip);
        listView.addHeaderView(headerView, null, false);
        listView.setDividerHeight(0);
        // The adapter starts with an empty list.
        adapter = new CommentAdapter(this, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setDivider(null);
    }

    protected void setupActionBar() {
        Drawable homeicon = getResources().getDrawable(R.drawable.icon_back_gray);
        ActionBarHelper.setup(this, getSupportActionBar(), homeicon, "视频咨询", null, null);
    }

    /**
     * Both submit buttons take the same path. A logged-out user is sent to login. A logged-in user
     * with no user data or with isComplete 0 is sent to profile completion. Otherwise
     * handleStatusAction runs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_video_back:
                finish();
                break;
            case R.id.submit_btn:
            case R.id.submit_btn_hand:
                if (mStub.isLoggedIn()) {
                    UserData userData = app.getUserData();
                    int isComplete = (userData != null) ? userData.getUserInfo().getIsComplete() : 0;
                    if (isComplete == 0) {
                        CompletePersonActivity.start(this, false,
                                false);
                    } else {
                        handleStatusAction();
                    }
                } else {
                    startActivity(LoginActivity.createIntent());
                }
                break;
            case R.id.video_time_arrangement_rl:
                // scheduleEntity must be set before this click, because its doctor name is read
                // directly.
                startActivity(VideoConsultScheduleActivity.createIntent(this, doctorId, scheduleEntity.getDoctorName()));
                break;
        }
    }

    /**
     * Dispatches on orderStatus. For 1 and 2 it checks order status for the schedule's start time,
     * and only while still logged in. For 4 it sends a reminder for that start time. Both branches
     * first require doctorId and schedule. For 5 it opens the order detail when orderId is
     * non-zero.
     */
    private void handleStatusAction() {
        switch (orderStatus) {
            case 1:
            case 2:
                if (doctorId == null || schedule == null) {
                    ToastUtils.show(this,
                            "该医生未开通视频排班");
                } else {
                    if (mStub.isLoggedIn()) {
                        new LoadOrderStatusTask(this, this, doctorId, schedule.getStartTimestamp(), true).execute();
                    }
                }
                break;
            case 4:
                if (doctorId == null || schedule == null) {
                    ToastUtils.show(this,
                            "该医生未开通视频排班");
                } else {
                    new SubmitRemindTask(this, doctorId, schedule.getStartTimestamp()).execute();
                }
                break;
            case 5:
                if (!(orderId == 0)) {
                    startActivity(VideoOrderDetailActivity.intentForOrderId(this, orderId));
                }
                break;
        }
    }

    /**
     * Closes this screen when request code 10 returns RESULT_OK; other results are ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Two-button dialog: 取消 dismisses through ApplyDialogDismissListener, and 确定 goes to
     * ApplyRestartDialogListener.
     */
    public void showCancelDialog(String message) {
        DialogHelper.show(this, null, message,
                "取消", new ApplyDialogDismissListener(this),
                "确定", new ApplyRestartDialogListener(this));
    }


    /**
     * Lets the user either close the dialog or open the order detail through
     * OrderDetailOpenListener.
     */
    final void showDetailDialog(String message) {
        DialogHelper.show(this, null, message,
                "关闭", new ApplyAlertDismissListener(this),
                "查看详情", new OrderDetailOpenListener(this));

    }

    /**
     * One-button variant offering only 关闭.
     */
    final void showCloseDialog(String message) {
        DialogHelper.show(this, null, message, "关闭", new ApplyConfirmDismissListener(this));
    }

    /**
     * Loads the next page while currentPage < pageCount. For example, currentPage 2 with pageCount
     * 3 moves to 3 and loads, while at 3 the footer refresh is just stopped. With pageCount 0 or
     * 1, no further page is ever requested.
     */
    @Override
    public void onPullUp(PullToRefreshView refreshView) {
        if (currentPage < pageCount) {
            currentPage++;
            new LoadCommentsTask(this, this, "", doctorId, "", "").execute();
        } else {
            // no more pages: stop the footer refresh
            this.refreshView.onFooterRefreshComplete();
        }
    }
}
