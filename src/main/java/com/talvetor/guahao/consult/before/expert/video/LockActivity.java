/*
 * Shows an incoming video-consultation screen for an order, with doctor and patient details and
 * agree, refuse and cancel buttons, and turns the screen on. Agreeing, or arriving with auto-enter
 * while no video is active, switches to a waiting view and starts a meeting-load task.
 * joinConference then builds connection info from meetingEntity and joins the conference with its
 * countdown and total time. The static videoActive flag marks a running video and survives
 * recreation through saved state. A three-minute handler message is scheduled at creation and
 * removed on button presses, on joining and on destroy; exits pass a code back through
 * finishWithResult.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.enums.Gender;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.common.utils.DisplayUtils;
import com.talvetor.guahao.common.utils.StringListUtils;
import com.talvetor.guahao.common.utils.NetworkUtils;
import com.talvetor.guahao.common.view.ImageGridView;
import com.talvetor.guahao.common.view.helper.DialogHelper;
import com.lanberio.finddoctor.activity.R;
import com.tb.base.enumeration.EnumConfType;
import com.dorraria.conf.export.ConfExportEvent;
import com.dorraria.conf.struct.TbJoinConfInfo;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectExtra;

public class LockActivity extends BaseActivity2 implements View.OnClickListener {
    /**
     * Static, so every instance shares it; set when joining a conference, cleared in onDestroy,
     * and restored from saved state in onCreate.
     */
    public static boolean videoActive = false;

    private TextView videoTitle;

    private ImageView arrowLeft;
    private ImageView arrowRight;

    private ImageView doctorPhoto;
    private TextView doctorName;
    private TextView doctorTech;
    private TextView doctorDetail;

    private ImageView patientPhoto;
    private TextView patientName;
    private TextView patientSexAge;
    private TextView patientDisease;

    private View enterLayout;
    private View btnRefuse;
    private View btnAgree;

    // 用户是否取消了等待
    boolean cancelled = false;
    private AnimationDrawable arrowLeftAnim, arrowRightAnim;
    /**
     * Read from the extra put by createIntent; fillData, startWaiting, onClick and the dialogs all
     * dereference it.
     */
    @InjectExtra("videoOrderEntity")
    VideoOrderDetailEntity orderEntity;
    /**
     * When true and no video is active, onCreate skips the ring sound and goes straight to waiting
     * if the network check passes.
     */
    @InjectExtra("isAutoEnter")
    // 自动查询服务器
    private boolean autoEnter;

    @Inject
    ServerStub mStub;
    /**
     * Read only by the refuse button, which then finishes with result code 7 instead of a plain
     * finish.
     */
    @InjectExtra("isNeedCloseDetail")
    boolean needCloseDetail = false;// 是否需要关闭order

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 点亮屏幕
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        setContentView(R.layout.lock_video_screen);

        // Restoring the static flag here, before the auto-enter check below, keeps a recreated
        // screen from entering a running video again.
        if (savedInstanceState != null) {
            videoActive = savedInstanceState.getBoolean("isVideoActive", false);
        }

        bindViews();
        fillData();
        // If the network check fails on the auto-enter path, only a dialog is shown and neither
        // waiting nor the ring starts.
        if (autoEnter && !videoActive) {
            if (checkNetwork()) {
                startWaiting();
            }
        } else {
            initSound();
        }

        // Scheduled on every path, auto-enter included.
        scheduleTimeout();
    }

    /**
     * Receives message 11 once the timeout elapses; what it does with it is defined in
     * ConfHandler.
     */
    private ConfHandler timeoutHandler = new ConfHandler(this);

    private void scheduleTimeout() {
        Message msg = timeoutHandler
                .obtainMessage(11);
        // 180 * 1000 ms is three minutes; cancelTimeout removes messages with the same what code
        // 11.
        timeoutHandler.sendMessageDelayed(msg, 180 * 1000L);
    }

    private void cancelTimeout() {
        timeoutHandler.removeMessages(11);
    }

    @Override
    protected void onStop() {
        // Stopping here silences the ring as soon as the screen is no longer visible, not only on
        // destroy.
        stopSound();
        super.onStop();
    }

    /**
     * soundPool is null when initSound never ran, as on the auto-enter path; exceptions from stop
     * are ignored so the caller's teardown goes on.
     */
    final void stopSound() {
        try {
            if (soundPool != null) {
                soundPool.stop(soundStreamId);
            }
        } catch (Exception ex) {
        }
    }

    private SoundPool soundPool;
    /**
     * Set from load in initSound and passed to stop in stopSound.
     */
    int soundStreamId;

    private void bindViews() {
        videoTitle = (TextView) findViewById(R.id.video_title);

        arrowLeft = (ImageView) findViewById(R.id.arrow_left);
        arrowRight = (ImageView) findViewById(R.id.arrow_right);

        doctorPhoto = (ImageView) findViewById(R.id.doctor_photo);
        doctorName = (TextView) findViewById(R.id.doctor_name);
        doctorTech = (TextView) findViewById(R.id.doctor_tec);
        doctorDetail = (TextView) findViewById(R.id.doctor_det);

        patientPhoto = (ImageView) findViewById(R.id.patient_photo);
        patientName = (TextView) findViewById(R.id.patient_name);
        patientSexAge = (TextView) findViewById(R.id.patient_sex_age);
        patientDisease = (TextView) findViewById(R.id.patient_disease);

        // The cancel button field is declared further down; startWaiting makes it visible.
        btnCancel = findViewById(R.id.btn_cancel);
        enterLayout = findViewById(R.id.enter_layout);
        btnRefuse = findViewById(R.id.btn_refuse);
        btnAgree = findViewById(R.id.btn_agree);

        // 事件绑定
        btnCancel.setOnClickListener(this);
        btnRefuse.setOnClickListener(this);
        btnAgree.setOnClickListener(this);

        // Arrow animations start while binding, and both arrow drawables must be AnimationDrawable
        // instances or the casts throw.
        startArrowAnimations();
    }

    private void initSound() {
        // One stream at most, on the system audio stream; load is asynchronous, so
        // SoundLoadListener gets the activity to act once loading finishes.
        soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);
        soundStreamId = soundPool.load(this, R.raw.audio, 1);
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
    }

    private void startArrowAnimations() {
        arrowLeftAnim = (AnimationDrawable) arrowLeft.getDrawable();
        arrowLeftAnim.start();

        arrowRightAnim = (AnimationDrawable) arrowRight.getDrawable();
        arrowRightAnim.start();
    }

    /**
     * Returns true only on Wi-Fi. With no network it shows an error dialog; when connected but not
     * on Wi-Fi it shows a choice dialog. Both cases return false, so the caller starts nothing
     * itself.
     */
    private boolean checkNetwork() {
        boolean result = true;
        if (!NetworkUtils.isNetworkAvailable(this)) {
            result = false;
            showNetError();
        } else if (!NetworkUtils.isWifiConnected(this)) {
            result = false;
            showMobileNetDialog();
        }
        return result;
    }

    private void showNetError() {
        DialogHelper.show(this, null,
                getString(R.string.video_detail_dialog_msg_net_error),
                getString(R.string.video_detail_dialog_btn_ok),
                new ExitConfirmClickListener(this));
    }

    private void showMobileNetDialog() {
        String msg = getString(R.string.video_detail_dialog_msg_net_mobile);
        String txtNext = getString(R.string.video_detail_dialog_btn_next);
        DialogHelper.show(
                this,
                null,
                msg,
                getString(R.string.video_detail_dialog_btn_cancel),
                new ExitCancelClickListener(this),
                txtNext,
                new FinishClickListener(this)
                );
    }

    // 播放出错提示
    final void showPlayingError() {
        DialogHelper.show(
                this,
                null,
                getString(R.string.video_detail_dialog_playing_error),
                getString(R.string.video_detail_dialog_btn_ok),
                new ExitRetryClickListener(this));
    }

    /**
     * Guards the agree button: startWaiting clears it, so further taps do not start a second
     * meeting load.
     */
    boolean agreePending = true;
    /**
     * Created anew in each joinConference call.
     */
    ConfExportEvent confExport = null;
    View btnCancel;

    /**
     * Each branch stops the ring and the timeout after choosing how to leave; finish only
     * schedules teardown, so these calls still run.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                cancelled = true;
                finish();
                stopSound();
                cancelTimeout();
                break;
            case R.id.btn_refuse:
                // Code 7 is passed back only when the caller asked for its detail screen to be
                // closed.
                if (needCloseDetail)//拒绝时需要关闭上一个页面
                    finishWithResult(7);
                else
                    finish();
                stopSound();
                cancelTimeout();
                break;
            case R.id.btn_agree:
                // When checkNetwork fails, the ring and timeout are still stopped below although
                // the screen stays on the agree step.
                if (agreePending && checkNetwork()) {
                    startWaiting();
                    // Runs alongside the meeting load started by startWaiting, for the same
                    // consult ID.
                    new OrderFlagTask(this, orderEntity.getConsultId())
                            .execute();
                    try {
                        // The message count is reset for type 10001 keyed by the consult ID as a
                        // string; a failure is only logged so agreeing still proceeds.
                        StorageManager.getInstance(this).resetBaseMessageNum(10001,
                                orderEntity.getConsultId() + "");// 重置消息条数
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                stopSound();
                cancelTimeout();
                break;
        }
    }

    /*
     * 切换到等待界面并获取会议信息
     */
    final void startWaiting() {
        // Cleared first so the agree branch cannot start another load while this one runs.
        agreePending = false;
        videoTitle.setText(getResources().getString(R.string.video_waiting));
        enterLayout.setVisibility(View.GONE);
        btnCancel.setVisibility(View.VISIBLE);
        cancelled = false;
        // Loads the meeting data for this consult asynchronously; joinConference reads
        // meetingEntity, so it must be set before that call.
        new MeetingLoadTask(this, this, orderEntity.getConsultId()).execute();

        // 清除视频邀请标记
        SharedPreferences preferences = getSharedPreferences("com.lanberio.finddoctor.activity.receiver",Context.MODE_PRIVATE);
        preferences.edit().remove("video_invite_flag").commit();

    }

    private void fillData() {
        ImageLoader loader = ImageLoader.getInstance(this);
        loader.displayImage(orderEntity.getPatientHeadPhoto(), patientPhoto);
        patientName.setText(orderEntity.getPatientName());
        // Shows the sex text, two spaces, then the age formatted by the age string resource.
        patientSexAge.setText(getSexText(orderEntity.getPatientSex()) + "  "
                + getString(R.string.age, orderEntity.getPatientAge()));
        patientDisease.setText(orderEntity.getDisease());

        loader.displayImage(orderEntity.getDoctorHeadPhoto(), doctorPhoto);
        doctorName.setText(orderEntity.getDoctorName());
        doctorTech.setText(orderEntity.getTechnicalTitle());
        doctorDetail.setText(orderEntity.getDepartmentName());
    }

    private String getSexText(int sex) {
        // Only 2 maps to female; 0, 1 or any other value shows male.
        return sex == 2 ? getString(R.string.sex_female)
                : getString(R.string.sex_male);
    }

    /**
     * 传递回 关闭该视频维护的 订单详情界面
     * 
     * @param result
     */
    void finishWithResult(int result) {
        // Always sets RESULT_OK; the outcome is the int in the videoBackResult extra, for example
        // 7 on refuse or 6 for most conference errors.
        Intent mIntent = new Intent();
        mIntent.putExtra("videoBackResult", result);
        // 设置结果，并进行传送
        this.setResult(RESULT_OK, mIntent);
        this.finish();
    }

    public static Intent createIntent(Context context,
            VideoOrderDetailEntity detailEntity, boolean autoEnter,
            boolean needCloseDetail) {
        Intent intent = new Intent(context, LockActivity.class);
        intent.putExtra("videoOrderEntity", detailEntity);
        intent.putExtra("isAutoEnter", autoEnter);
        intent.putExtra("isNeedCloseDetail", needCloseDetail);
        return intent;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the static flag so onCreate can restore it after recreation.
        outState.putBoolean("isVideoActive", videoActive);
        super.onSaveInstanceState(outState);
    }

    /**
     * Set by joinConference when the meeting carries a countdown; handleConfError uses it to
     * choose between codes 3 and 6 for error 403.
     */
    boolean hasCountdown = false;
    MeetingEntity meetingEntity;
    boolean meetingLoadFailed = false;

    /**
     * Needs meetingEntity set; the timeout is removed first so it cannot fire during the call.
     */
    final void joinConference() {
        cancelTimeout();
        videoActive = true;
        // 创建视频对象
        confExport = new ConfExportEvent();
        buildConfInfo();
        confExport.tb_confInit();// 开始初始化
        // countDown is in seconds and is -1 when absent from the JSON; 30 becomes 30000 ms, while
        // -1 becomes -1000 and fails the check below.
        long waitingTime = meetingEntity.getCountDown() * 1000L;
        // 以毫秒传入
        long totalTime = meetingEntity.getConsultTotalTime() * 60 * 1000;
        confExport.tb_joinConf(this, confInfo, EnumConfType.CONF_GHW,
                new ConfNotificationListener(this), totalTime);
        // A countdown of zero still counts; only a missing or negative value skips setting the
        // conference time.
        if (waitingTime >= 0) {
            hasCountdown = true;
            confExport.tb_setConfTime(waitingTime, totalTime);// 设置会议时间
        }
    }

    private TbJoinConfInfo confInfo;

    /**
     * Copies the connection fields from meetingEntity; userName and regId both carry the numeric
     * user ID as a string, while the display name comes from the user name.
     */
    private void buildConfInfo() {
        confInfo = new TbJoinConfInfo();
        confInfo.serverIp = meetingEntity.getServerIp();
        confInfo.meetingId = meetingEntity.getMeetingId();
        confInfo.userSequenceId = meetingEntity.getUserSequenceId();
        confInfo.serverPort = meetingEntity.getServerPort();
        confInfo.siteId = meetingEntity.getSiteId();
        confInfo.siteName = meetingEntity.getSiteName();
        confInfo.meetingKey = meetingEntity.getMeetingKey();
        confInfo.cmdLineJson = meetingEntity.getMeetingConfig();
        confInfo.userDisplayName = meetingEntity.getUserName();
        confInfo.meetingPassord = meetingEntity.getMeetingPassword();
        confInfo.userName = meetingEntity.getUserId() + "";
        confInfo.regId = meetingEntity.getUserId() + "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoActive = false;
        stopSound();
        cancelTimeout();
    }

    /**
     * Starts a video order action task for the consult with the given action and 0 as the fourth
     * argument.
     */
    void sendVideoAction(long consultId, int action) {
        new VideoOrderActionTask(this, consultId, action, 0,
                new NoopCallback(this)).execute();
    }

    /**
     * Sends the conference users for the consult; ConfTimeCallback handles the reply.
     */
    void reportVideoUsers(long consultId, List<VideoUserInfo> users) {
        new ConsultTimeTask(this, consultId, users, new ConfTimeCallback(this))
                .execute();
    }

    /**
     * Builds a full-screen dialog with the patient's case: name, sex label, age with the 岁 suffix,
     * disease, photo, description and case images.
     */
    void showCaseDialog(Context context) {
        View currentAnyoLayout = LayoutInflater.from(context).inflate(
                R.layout.pop_windows_case_layout, null);
        final Dialog caseDialog = new Dialog(context, R.style.DialogFullStyle);
        caseDialog.setContentView(currentAnyoLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = caseDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams p = window.getAttributes();
        p.x = 0;
        p.y = 0;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.CENTER;
        View videOCancle = currentAnyoLayout.findViewById(R.id.video_pop_cancle);
        videOCancle.setOnClickListener(new DialogCancelClickListener(this,
                caseDialog));
        TextView tvName = (TextView) currentAnyoLayout
                .findViewById(R.id.video_user_name);
        tvName.setText(orderEntity.getPatientName());

        TextView tvSex = (TextView) currentAnyoLayout
                .findViewById(R.id.video_sex);
        tvSex.setText(Gender.fromValue(orderEntity.getPatientSex()).getLabel());

        TextView tvAge = (TextView) currentAnyoLayout
                .findViewById(R.id.video_age);
        tvAge.setText(orderEntity.getPatientAge() + "岁");

        TextView tvDisN = (TextView) currentAnyoLayout
                .findViewById(R.id.video_disease_name);
        tvDisN.setText(orderEntity.getDisease());

        ImageView tvuserPhoto = (ImageView) currentAnyoLayout
                .findViewById(R.id.video_user_photo);
        ImageLoader loader = ImageLoader.getInstance(this);
        loader.displayImage(orderEntity.getPatientHeadPhoto(), tvuserPhoto);

        TextView tvDiP = (TextView) currentAnyoLayout
                .findViewById(R.id.video_disease_descrption);
        tvDiP.setText(orderEntity.getContent());

        FrameLayout case_pic_fl = (FrameLayout) currentAnyoLayout
                .findViewById(R.id.case_pic_fl);
        // The images arrive as one string split into a list; the cast needs split to return an
        // ArrayList.
        ArrayList<String> imgUrlList = (ArrayList<String>) StringListUtils.split(orderEntity
                .getImages());
        // With at least one URL a fresh image grid replaces the frame's content; with none the
        // frame is just emptied.
        if (imgUrlList.size() > 0) {
            case_pic_fl.removeAllViews();
            case_pic_fl.measure(0, 0);
            int columMarin = (int) context.getResources().getDimension(
                    R.dimen.padding_medium);
            // Screen width minus four medium paddings, for example 1080 - 4 * 16 = 1016 px.
            int everyImageWidth = (DisplayUtils.getScreenWidth(context) - (columMarin * 4));
            int everyImageHeight = (int) getResources().getDimension(
                    R.dimen.common_padding_60dip);
            int ImageGridViewVerticalSpacing = (int) getResources()
                    .getDimension(R.dimen.common_padding_3dip);
            ImageGridView mImageGridView = new ImageGridView(this,
                    imgUrlList, everyImageWidth, everyImageHeight,
                    ImageGridViewVerticalSpacing);
            case_pic_fl.addView(mImageGridView);
        } else {
            case_pic_fl.removeAllViews();
        }

        // Window attributes are applied once the content is built; a tap outside then cancels the
        // dialog.
        caseDialog.onWindowAttributesChanged(p);
        caseDialog.setCanceledOnTouchOutside(true);
        caseDialog.show();
    }

    // 显示结束视频的确认框
    void showEndConfirmDialog(Context context) {
        // The confirm button (确定) is wired to ResumeClickListener and the cancel button (取消) to
        // DismissClickListener.
        DialogHelper.show(
                context,
                null,
                "确定结束本次视频？\n 一旦确定则视频结束",
                "确定",
                new ResumeClickListener(this),
                "取消",
                new DismissClickListener(this));

    }

    /**
     * Sends order action 0 for this consult; LeaveConfCallback handles the reply.
     */
    final void requestVideoStatus() {
        new OrderActionTask(this, orderEntity.getConsultId(),
                0,
                new LeaveConfCallback(this)).execute();
    }

    /**
     * Maps a conference action and error code to the code passed back. Action 1 maps errors 5, 6
     * and 7 to 6, 8 and 1, and any other to 3. Action 2 gives 6, 3 gives 2, 4 gives 3. Action 5
     * maps 40024 to 5, 403 to 3 with a countdown or 6 without, and others to 4. Any other action
     * gives 6.
     */
    void handleConfError(int action, int errorCode) {
        switch (action) {
            case 1:
                if (errorCode == 5) {
                    finishWithResult(6);
                } else if (errorCode == 6) {
                    finishWithResult(8);
                } else if (errorCode == 7) {
                    finishWithResult(1);
                } else {
                    finishWithResult(3);
                }
                break;
            case 2:
                finishWithResult(6);
                break;
            case 3:
                finishWithResult(2);
                break;
            case 4:
                finishWithResult(3);
                break;
            case 5:
                if (errorCode == 40024) {
                    finishWithResult(5);
                } else if (errorCode == 403) {
                    if (hasCountdown)
                        finishWithResult(3);
                    else
                        finishWithResult(6);
                } else {
                    finishWithResult(4);
                }
                break;
            default:
                finishWithResult(6);
                break;
        }
    }
}
