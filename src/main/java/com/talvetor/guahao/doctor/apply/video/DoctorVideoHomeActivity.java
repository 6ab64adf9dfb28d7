/*
 * Hosts a doctor's video-consultation home page. A DoctorVideoHomeFragment shows the doctor and
 * comments, a rules panel slides down over a blurred background, and a consult button starts the
 * booking flow. Each onStart launches a ScheduleLoadTask for the doctor. startConsult reads
 * status, selectedSchedule and consultId, which are package-visible; apart from the initial status
 * this class never assigns them, so other code in the package must set them. The consult button
 * checks SDK level, login and profile completion in that order before a permission prompt or
 * startConsult.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.account.auth.CompletePersonActivity;
import com.talvetor.guahao.account.login.LoginActivity;
import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.application.UserData;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.BlurUtils;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.PermissionPromptDialog;
import com.talvetor.guahao.common.view.helper.DialogHelper;
import com.talvetor.guahao.consult.before.expert.video.VideoOrderDetailActivity;
import com.talvetor.guahao.consult.before.expert.video.VideoScheduleEntity;
import com.talvetor.guahao.doctor.home.DoctorHomePageEntity;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.doctor_video_home_activity)
public class DoctorVideoHomeActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.consult_doctor_btn)
    TextView consultDoctorBtn;
    @InjectView(R.id.action_back)
    private View backBtn;
    @InjectView(R.id.action_video_rule)
    private View videoRuleBtn;

    @InjectView(R.id.video_rule_close)
    private View ruleCloseBtn;

    @InjectView(R.id.video_home_rule_linearlayout)
    private View ruleContentView;

    @InjectView(R.id.video_home_rule_bg)
    View ruleBg;

    @Inject
    ServerStub mStub;

    @Inject
    private Application app;

    public static final String DOCTOR_ENTITY = "doctorEntity";

    @InjectExtra(DOCTOR_ENTITY)
    private DoctorHomePageEntity doctorEntity;

    DoctorVideoHomeFragment fragment;

    VideoScheduleEntity schedule;

    VideoScheduleEntity.ScheduleEntity selectedSchedule;

    @InjectView(R.id.doctor_video_home_father)
    RelativeLayout mHost;

    @InjectView(R.id.video_home_rule)
    LinearLayout ruleLayout;

    /**
     * Picks the startConsult branch: 1 or 2 checks order status, 4 submits the schedule, and 5
     * opens an existing order. Any other value does nothing.
     */
    public int status = 1;

    /**
     * Order id opened by the status 5 branch of startConsult.
     */
    Long consultId;

    /**
     * When true, the permission prompt is skipped whatever the stored "not_again" preference says.
     */
    boolean skipPermissionCheck = false;

    @InjectView(R.id.phone_consult_real_fee)
    TextView realFeeTv;

    @InjectView(R.id.phone_consult_original_fee)
    TextView originalFeeTv;


    public static Intent newIntent(Context context, DoctorHomePageEntity doctorHomePageEntity) {
        Intent intent = new Intent(context, DoctorVideoHomeActivity.class);
        intent.putExtra(DOCTOR_ENTITY, doctorHomePageEntity);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    private void initViews() {
        consultDoctorBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        videoRuleBtn.setOnClickListener(this);
        ruleCloseBtn.setOnClickListener(this);
        ruleBg.setOnClickListener(this);

        // The fragment receives the same doctor entity and replaces whatever is in the container.
        fragment = DoctorVideoHomeFragment.newInstance(doctorEntity);
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, fragment);
        ft.commit();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, not only on creation, so the schedule is reloaded each time the
        // page becomes visible again, for example after returning from login.
        new ScheduleLoadTask(this, this, doctorEntity.getDoctorId(), 1, 1).execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_back:
                finish();
                break;

            case R.id.action_video_rule:
                showRule();
                break;

            case R.id.video_home_rule_bg:
            case R.id.video_rule_close:
                // Closing reverses showRule: the panel slides from 0 to minus its measured height
                // over 500 ms. The layout is made visible so the animation can run, and
                // HomeAnimationListener receives its callbacks.
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -ruleContentView.getMeasuredHeight());
                translateAnimation.setDuration(500);
                translateAnimation.setAnimationListener(new HomeAnimationListener(this));
                ruleLayout.setVisibility(View.VISIBLE);
                ruleContentView.startAnimation(translateAnimation);
                break;

            case R.id.consult_doctor_btn:
                // Below API level 14 the flow stops with an error dialog before login or profile
                // are checked.
                if (Build.VERSION.SDK_INT < 14) {
                    showLowSdkError();
                    return;
                }

                if (mStub.isLoggedIn()) {
                    int photo;
                    GuahaoApplication application = (GuahaoApplication) app;
                    UserData userData = application.getUserData();
                    // Missing user data counts the same as a completion status of 0 and leads to
                    // the profile-completion screen.
                    if (userData != null) {
                        photo = userData.getProfile().getCompleteStatus();
                    } else {
                        photo = 0;
                    }
                    if (photo != 0) {
                        // The permission prompt comes before startConsult unless it was
                        // suppressed; see shouldShowPermissionDialog.
                        if (shouldShowPermissionDialog()) {
                            showPermissionDialog();
                        } else {
                            startConsult();
                        }
                    } else {
                        CompletePersonActivity.start(this, false, false);
                    }
                } else {
                    startActivity(LoginActivity.createIntent());
                }
                break;
        }
    }

    private void showRule() {

        // Starts the background blur task before the panel slides in.
        new DrawingCacheBlurTask(this).execute(1);

        // The panel starts shifted up by its own measured height and slides to its resting place
        // over 500 ms. If the panel has not been measured yet, its height is 0 and no slide is
        // visible.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -ruleContentView.getMeasuredHeight(), Animation.ABSOLUTE, 0);
        translateAnimation.setDuration(500);
        ruleLayout.setVisibility(View.VISIBLE);
        ruleContentView.startAnimation(translateAnimation);

    }

    /**
     * Returns a half-size blurred copy of the part of bitmap covered by view. The translate and
     * the 1/2 scale together map a source point (x, y) to ((x - left) / 2, (y - top) / 2), so the
     * view's top-left corner lands at the origin. For example, a 1080×1920 view yields a 540×960
     * result. The filter flag smooths the downscale, and the radius cast (int) 1.5f is 1.
     */
    Bitmap blurBitmap(Bitmap bitmap, View view) {
        // 缩小1/2之后再进行模糊处理
        //Create an empty bitmap with half the size of the view
        Bitmap outBitmap = Bitmap.createBitmap((int) (view.getMeasuredWidth() / 2f), (int) (view.getMeasuredHeight() / 2f), Bitmap.Config.ARGB_8888);

        //Instantiate a new Canvas
        Canvas canvas = new Canvas(outBitmap);

        canvas.translate(-view.getLeft()/2f, -view.getTop()/2f);
        canvas.scale(1 / 2f, 1 / 2f);

        Paint paint = new Paint();

        paint.setFlags(Paint.FILTER_BITMAP_FLAG);

        //Draw the source bitmap scaled down
        canvas.drawBitmap(bitmap, 0, 0, paint);

        // 进行模糊处理
        return BlurUtils.blur(outBitmap, (int) 1.5f, true);
    }


    /**
     * Acts on the current status and selectedSchedule. Statuses 1, 2 and 4 need both a doctor id
     * and a selected schedule, and otherwise show a toast.
     */
    final void startConsult() {
        DoctorHomePageEntity doctor = doctorEntity;
        VideoScheduleEntity.ScheduleEntity schedule = selectedSchedule;

        switch (status) {
            case 1:
            case 2:
                if (doctor.getDoctorId() == null || schedule == null) {
                    ToastUtils.show(this, "该医生未开通视频排班");
                    return;
                }
                if (mStub.isLoggedIn()) {
                    // Guarded by login again because this method can also be reached from the
                    // permission dialog callback, not only from the button.
                    new OrderStatusLoadTask(this, this, doctor.getDoctorId(), schedule.getStartTimestamp(), true).execute();
                }
                break;

            case 4:
                if (doctor.getDoctorId() == null || schedule == null) {
                    ToastUtils.show(this, "该医生未开通视频排班");
                    return;
                }
                new ScheduleSubmitTask(this, doctor.getDoctorId(), schedule.getStartTimestamp()).execute();
                break;

            case 5:
                if (consultId != 0) {
                    startActivity(VideoOrderDetailActivity.intentForOrderId(this, consultId));
                }
                break;
        }
    }

    /**
     * Reads the "not_again" flag from the private "video_consult_permission" preferences. The
     * prompt shows only when that flag is false and skipPermissionCheck is off.
     */
    private boolean shouldShowPermissionDialog() {
        return !skipPermissionCheck && !getSharedPreferences("video_consult_permission",
                Context.MODE_PRIVATE).getBoolean("not_again", false);
    }

    /**
     * Writes the flag read by shouldShowPermissionDialog; commit writes it synchronously before
     * returning.
     */
    void setNotAgainPermission(boolean notAgain) {
        getSharedPreferences("video_consult_permission",
                Context.MODE_PRIVATE).edit().putBoolean("not_again", notAgain).commit();
    }

    private void showPermissionDialog() {
        PermissionPromptDialog authorizationDialog = new PermissionPromptDialog(this);
        authorizationDialog
                .setCallback(new HomeRefreshListener(this));
        authorizationDialog.show();
    }

    /**
     * Two-button dialog: "关闭" goes to HomeCancelListener and "查看详情" to OpenOrderDetailListener.
     */
    final void showErrorDetailDialog(String msg) {
        DialogHelper.show(this, null, msg, "关闭", new HomeCancelListener(this), "查看详情", new OpenOrderDetailListener(this));
    }

    final void showErrorDialog(String msg) {
        DialogHelper.show(this, null, msg, "关闭", new HomeDismissListener(this));
    }

    public void showCancelDialog(String msg) {
        // "确定" hands off to OpenApplyVideoListener, and "取消" to HomeCloseListener.
        DialogHelper.show(this, null, msg, "取消", new HomeCloseListener(this), "确定", new OpenApplyVideoListener(this));
    }

    final void showLowSdkError() {
        DialogHelper.show(this, null, getString(R.string.video_consult_sdk_low_error_msg), getString(R.string.video_consult_sdk_low_error_btn), new HomeDialogDismissListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases any drawing cache held by the root layout once the activity is gone.
        mHost.destroyDrawingCache();
    }
}
