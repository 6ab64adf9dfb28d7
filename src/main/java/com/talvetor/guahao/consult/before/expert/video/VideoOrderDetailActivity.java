/*
 * Displays one video consultation order and switches its header, footer and buttons by order
 * status, letting the user enter the video screen, add a comment or expand tip text. It starts in
 * one of two ways chosen by parseIntent: with an order id alone, which runs OrderFlagTask, or with
 * a serialized order detail, which opens LockActivity for the video right away. Every onStart
 * calls loadOrderDetail, which hands the order id to OrderDetailLoader with an
 * OrderEntityCallback. fillOrderDetail renders orderDetail and calls showStatus, which may start
 * WaitNumberTask or CommentLoadTask. Video results return through onActivityResult, and the
 * keyguard stays disabled from onCreate until onDestroy.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.enums.Gender;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.DateFormatUtils;
import com.talvetor.guahao.common.utils.StringListUtils;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.talvetor.guahao.common.utils.NetworkUtils;
import com.talvetor.guahao.common.view.ImageGridView;
import com.talvetor.guahao.common.view.ListDialog;
import com.talvetor.guahao.common.view.helper.DialogHelper;
import com.talvetor.guahao.doctor.home.ConsultCommentAddActivity;
import com.lanberio.finddoctor.activity.R;
import com.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@SuppressWarnings("deprecation")
@ContentView(R.layout.video_order_detail_activity)
public class VideoOrderDetailActivity extends BaseActivity2 implements
        View.OnClickListener {
    public static final String ORDER_ID = "VideoConsultOrderDetailActivity.orderid";
    public static final String ORDER_DETAIL = "VideoConsultOrderDetailActivity.orderDetail";
    public static final String IS_AUTO_TOVIDEO = "VideoConsultOrderDetailActivity.isAutoToVideo";
    public static final String IS_AUTO_START_VIDEO = "VideoConsultOrderDetailActivity.isAutoStartVideo";
    /**
     * Read from the intent returned by the video screen; when the extra is absent,
     * onActivityResult uses 6, which handleVideoBackResult ignores.
     */
    public static final String VIDEO_BACK_RESULT = "videoBackResult"; // 视频页返回的结果码
    /**
     * Ties the startActivityForResult calls for LockActivity to the check in onActivityResult.
     */
    private static final int VIDEO_REQUEST_CODE = 11;

    /**
     * Both flags are overwritten by parseIntent from the launching intent and decide whether the
     * video screen opens without a tap.
     */
    private boolean autoToVideo = false;
    private boolean autoStartVideo = false;

    @InjectView(R.id.ratingBar1)
    RatingBar appriseRatingBar1;
    @InjectView(R.id.ratingBar2)
    RatingBar appriseRatingBar2;
    @InjectView(R.id.video_apprise_time)
    TextView appriseTime;
    @InjectView(R.id.video_apprise_descrption)
    TextView appriseDescription;
    @InjectView(R.id.video_apprise_btn)
    private View appriseButton;
    @InjectView(R.id.video_expert_head)
    private ImageView expertHead;
    @InjectView(R.id.video_expert_name)
    private TextView expertName;
    @InjectView(R.id.video_expert_dept)
    private TextView expertDept;
    @InjectView(R.id.video_expert_hospital)
    private TextView expertHospital;
    @InjectView(R.id.order_header_enter_btn_layout)
    private LinearLayout enterButtonLayout;
    @InjectView(R.id.enter_video_btn_hand_layout)
    private LinearLayout enterVideoHandLayout;
    @InjectView(R.id.enter_video_btn_hand)
    private TextView enterVideoHand;
    @InjectView(R.id.order_detail_sv)
    private HoldScrollView detailScrollView;
    @InjectView(R.id.enter_video_btn_hand_out_layout)
    private View enterVideoHandOutLayout;

    /**
     * Becomes 0 when the launching intent carries no ORDER_ID extra.
     */
    long orderId;
    /**
     * Assigned in parseIntent when the intent carries a serialized detail. fillOrderDetail,
     * showStatus, openCommentAdd and enterVideo dereference or pass it, so it must be set before
     * they run.
     */
    VideoOrderDetailEntity orderDetail;

    private ImageLoader imageLoader;

    /**
     * Created and disabled in onCreate and re-enabled in onDestroy, so the lock screen stays off
     * for the activity's whole life.
     */
    KeyguardManager.KeyguardLock keyguardLock;

    @InjectView(R.id.order_status)
    private ImageView orderStatusIcon;
    @InjectView(R.id.order_header)
    private FrameLayout orderHeader;
    @InjectView(R.id.order_header_wait)
    private View orderHeaderWait;
    @InjectView(R.id.wait_number)
    TextView waitNumber;
    @InjectView(R.id.btn_open)
    private ImageView openButton;
    @InjectView(R.id.video_disease_name)
    private TextView diseaseName;
    @InjectView(R.id.video_patient_info)
    private TextView patientInfo;
    @InjectView(R.id.video_fee)
    private TextView fee;
    @InjectView(R.id.video_fee_state)
    private TextView feeState;
    @InjectView(R.id.video_fee_style)
    private TextView feeStyle;
    @InjectView(R.id.video_disease_descrption)
    private TextView diseaseDescription;
    @InjectView(R.id.case_pic_fl)
    private FrameLayout casePicContainer;
    @Inject
    ServerStub mStub;
    @InjectView(R.id.video_orderDate_tv)
    private TextView orderDate;
    @InjectView(R.id.video_orderNo)
    private TextView orderNo;
    @InjectView(R.id.video_wait_tip)
    private TextView waitTip;
    @InjectView(R.id.order_header_playing)
    private View playingLayout;
    @InjectView(R.id.order_header_auto_back_fee)
    private View autoBackFeeLayout;
    @InjectView(R.id.order_header_apply_back_fee)
    private View applyBackFeeLayout;
    @InjectView(R.id.enter_video_btn)
    private View enterVideoBtnView;
    @InjectView(R.id.video_back_fee_tip)
    private TextView backFeeTip;
    @InjectView(R.id.btn_back_fee_open)
    private ImageView backFeeOpenButton;
    @InjectView(R.id.video_apply_back_fee_tip)
    private TextView applyBackFeeTip;
    @InjectView(R.id.video_apprise_layout)
    private View appriseLayout;
    @InjectView(R.id.video_footer_layout)
    private View footerLayout;
    @InjectView(R.id.video_footer_state)
    private ImageView footerState;

    /**
     * Shared by both expand buttons. When false, the wait and refund tips are limited to two
     * lines.
     */
    private boolean expanded = false;
    private boolean backFeeReady = false;

    /**
     * Builds an explicit intent with IS_AUTO_TOVIDEO false, so onCreate runs OrderFlagTask instead
     * of opening the video screen.
     */
    public static Intent intentForOrderId(Context context, long orderId) {
        Intent intent = new Intent(context, VideoOrderDetailActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(IS_AUTO_TOVIDEO, false);
        return intent;
    }

    /**
     * Builds an implicit intent from an action string, so which activity opens depends on the
     * manifest's intent filters. The consult id is added as a separate long extra, which
     * parseIntent falls back to if the serialized detail cannot be read. detail must be non-null
     * because getConsultId is called on it.
     */
    public static Intent intentForDetail(VideoOrderDetailEntity detail,
            boolean autoStartVideo) {
        Intent intent = new Intent(
                "com.lanberio.finddoctor.activity.video.ORDERDETAIL");
        intent.putExtra(ORDER_DETAIL, detail);
        intent.putExtra(ORDER_ID, detail.getConsultId());
        intent.putExtra(IS_AUTO_TOVIDEO, true);
        intent.putExtra(IS_AUTO_START_VIDEO, autoStartVideo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyguard is disabled before anything else so this screen, and the video screen it
        // may open, show over the lock screen.
        KeyguardManager keyguard = (KeyguardManager) this.getSystemService(KEYGUARD_SERVICE);
        keyguardLock = keyguard.newKeyguardLock("");
        keyguardLock.disableKeyguard();

        imageLoader = ImageLoader.getInstance(this);

        // Must run before the branch below, because it sets autoToVideo, autoStartVideo, orderId
        // and possibly orderDetail.
        parseIntent(getIntent());

        initActionBar();
        bindClickListeners();

        // In the auto path, LockActivity receives the order detail and the autoStartVideo flag,
        // and its result comes back under VIDEO_REQUEST_CODE.
        if (autoToVideo)
            this.startActivityForResult(
                    LockActivity.createIntent(this, orderDetail, autoStartVideo, true),
                    VIDEO_REQUEST_CODE);
        else
            new OrderFlagTask(this, orderId).execute();

        detailScrollView.setHoldViews(enterVideoHandLayout, enterButtonLayout);
    }

    /**
     * Handles a new intent delivered to an existing instance by repeating onCreate's parse and
     * branch. getIntent() is not replaced, but nothing here reads it afterwards.
     */
    @Override
    protected void onNewIntent(Intent i) {
        super.onNewIntent(i);
        parseIntent(i);
        if (autoToVideo)
            this.startActivityForResult(
                    LockActivity.createIntent(this, orderDetail, autoStartVideo, true),
                    VIDEO_REQUEST_CODE);
        else
            new OrderFlagTask(this, orderId).execute();

    }

    @Override
    protected void onStart() {
        // Reloads the order every time the screen becomes visible, for example after returning
        // from the video or comment screens, so the status shown is refreshed.
        super.onStart();
        loadOrderDetail();
    }

    /**
     * In the auto path, a missing extra makes getConsultId throw NullPointerException and a wrong
     * type throws ClassCastException. Either case falls back to the ORDER_ID long, defaulting to
     * 0, and orderDetail may then be null. The non-auto path leaves orderDetail as it was.
     */
    private void parseIntent(Intent i) {
        autoToVideo = i.getBooleanExtra(IS_AUTO_TOVIDEO, false);
        autoStartVideo = i.getBooleanExtra(IS_AUTO_START_VIDEO, false);
        if (!autoToVideo) {
            orderId = i.getLongExtra(ORDER_ID, 0);
        } else {
            try {
                orderDetail = (VideoOrderDetailEntity) i
                        .getSerializableExtra(ORDER_DETAIL);
                orderId = orderDetail.getConsultId();
            } catch (Exception e) {
                orderId = i.getLongExtra(ORDER_ID, 0);
            }
        }
    }

    private void initActionBar() {
        getSupportActionBar().hide();
    }

    private void bindClickListeners() {
        // Each of these five views routes to onClick, which dispatches on the view id.
        openButton.setOnClickListener(this);
        backFeeOpenButton.setOnClickListener(this);
        enterVideoBtnView.setOnClickListener(this);
        enterVideoHand.setOnClickListener(this);
        appriseButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both expand buttons share one toggle, and both enter buttons share enterVideo. Unmatched
        // ids do nothing.
        switch (v.getId()) {
        case R.id.actionbar_home_btn:
            setResult(RESULT_OK);
            finish();
            break;
        case R.id.actionbar_next_step:
            showContactDialog();
            break;
        case R.id.btn_open:
        case R.id.btn_back_fee_open:
            toggleDetailExpand();
            break;
        case R.id.enter_video_btn:
        case R.id.enter_video_btn_hand:
            enterVideo();
            break;
        case R.id.video_apprise_btn:
            openCommentAdd();
            break;
        default:
            break;
        }
    }

    private void openCommentAdd() {
        // The consult id is turned into a String by concatenating it with an empty string.
        startActivity(ConsultCommentAddActivity.createIntent(this, ""
                + orderDetail.getConsultId(), 10));
    }

    // 展开/折叠详情
    private void toggleDetailExpand() {
        // A single flag drives both buttons and both tips, so they always switch together.
        // Integer.MAX_VALUE removes the line limit, and 2 collapses the text back.
        expanded = !expanded;
        if (expanded) {
            openButton.setImageDrawable(getResources().getDrawable(
                    R.drawable.btn_close_selector));
            backFeeOpenButton.setImageDrawable(getResources().getDrawable(
                    R.drawable.btn_close_selector));
            waitTip.setMaxLines(Integer.MAX_VALUE);
            backFeeTip.setMaxLines(Integer.MAX_VALUE);
        } else {
            openButton.setImageDrawable(getResources().getDrawable(
                    R.drawable.btn_open_selector));
            backFeeOpenButton.setImageDrawable(getResources().getDrawable(
                    R.drawable.btn_open_selector));
            waitTip.setMaxLines(2);
            backFeeTip.setMaxLines(2);
        }
    }

    private void showContactDialog() {
        // Builds a dialog with one entry, the customer contact option. Item clicks go to
        // ContactItemClickListener, which is given the dialog itself.
        ArrayList<String> list = new ArrayList<String>();
        list.add(getString(R.string.video_detail_dialog_btn_contact_customer));
        StringListAdapter adapter = new StringListAdapter(this, this, list);
        ListDialog dialog = new ListDialog(this, adapter);
        dialog.setTopText(getString(R.string.video_detail_dialog_title_contact_customer));

        dialog.getListView().setOnItemClickListener(
                new ContactItemClickListener(this, dialog));

    }

    private void enterVideo() {
        // Network is checked first. With no connection, only the error dialog appears and
        // LockActivity is not started. Otherwise the video starts without a further tap (true),
        // and the last flag is false, unlike the auto paths in onCreate and onNewIntent.
        if (!checkNetwork()) {
            showErrorDialog(R.string.video_detail_dialog_msg_net_error);
        } else {
            this.startActivityForResult(
                    LockActivity.createIntent(this, orderDetail, true, false),
                    VIDEO_REQUEST_CODE);
        }
    }

    private boolean checkNetwork() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with disableKeyguard in onCreate, so the lock screen is restored when this
        // activity goes away.
        keyguardLock.reenableKeyguard();
    }

    private void showErrorDialog(int resid) {
        // Shows a one-button prompt whose button is handled by DismissDialogListener.
        DialogHelper
                .show(this,
                        getString(R.string.video_detail_dialog_title_prompt),
                        getString(resid),
                        getString(R.string.video_detail_dialog_btn_ok),
                        new DismissDialogListener(this));
    }

    /**
     * 填充订单详情数据
     */
    final void fillOrderDetail() {
        // showStatus runs first, so the header, footer and buttons match the status before the
        // text fields are filled. It may also start a background task.
        showStatus(orderDetail.getOrderStatus());

        // 填充专家信息栏
        expertName.setText(orderDetail.getDoctorName());
        expertHospital.setText(orderDetail.getHospitalName());
        expertDept.setText(orderDetail.getDepartmentName());
        imageLoader.displayImage(
                ImageUrlUtils.getImageUrl(orderDetail.getDoctorHeadPhoto()),
                expertHead);

        // 填充患者信息栏
        String patientInfoString = "<font color=#333333>"
                + orderDetail.getPatientName()
                + "  "
                + Gender.fromValue(orderDetail.getPatientSex()).getLabel() + "  "
                + orderDetail.getPatientAge() + "岁" + "</font>";
        patientInfo.setText(Html.fromHtml(getResources().getString(
                R.string.video_patient_info, patientInfoString)));

        // An isPay of 0 marks a free consultation, so only the fee line is shown and the
        // paid-state and payment-method rows are hidden.
        if (orderDetail.getIsPay() == 0) {
            // 免费视频咨询，不显示支付信息
            fee.setText(Html.fromHtml(getResources().getString(
                    R.string.video_fee, "<font color=#333333>免费义诊</font>")));
            feeState.setVisibility(View.GONE);
            feeStyle.setVisibility(View.GONE);
        } else {
            // 视频咨询费用
            String feeString = "<font color=#333333>"
                    + orderDetail.getFee() / 100.0 + "元/最长"
                    + orderDetail.getConsultTotalTime() + "分钟" + "</font>";
            fee.setText(Html.fromHtml(getResources().getString(
                    R.string.video_fee, feeString)));
            feeState.setText(Html.fromHtml(getResources().getString(
                    R.string.video_fee_state, "<font color=#333333>已支付</font>")));
            // 支付方式
            feeStyle.setText(Html.fromHtml(getResources().getString(
                    R.string.video_fee_style,
                    "<font color=#333333>" + orderDetail.getPayName()
                            + "</font>")));

            // Both rows are made visible again, because an earlier fill of a free order may have
            // hidden them.
            feeState.setVisibility(View.VISIBLE);
            feeStyle.setVisibility(View.VISIBLE);
        }

        // 病情描述栏
        diseaseName
                .setText(Html.fromHtml(getResources().getString(
                        R.string.video_disease,
                        "<font color=#333333>" + orderDetail.getDisease()
                                + "</font>")));
        diseaseDescription.setText(orderDetail.getContent());
        // 订单时间和编号
        orderDate.setText(DateFormatUtils.formatDateTime(orderDetail.getOrderTime()));
        orderNo.setText(orderDetail.getOrderNo());

        // 退款说明
        applyBackFeeTip.setText("退款说明：" + orderDetail.getWithdrawReason());

        // 病例图片
        ArrayList<String> imageList = (ArrayList<String>) StringListUtils.split(orderDetail.getImages());
        // An empty image list just clears the container. Otherwise each fill replaces the old
        // grid, because onStart can reload the order many times. The grid is sized from the
        // container's current pixel width, with the 60dip and 3dip dimensions as padding and
        // spacing.
        if (imageList.size() > 0) {
            casePicContainer.removeAllViews();
            int imageSize = casePicContainer.getWidth();
            int padding = (int) getResources().getDimension(
                    R.dimen.common_padding_60dip);
            int horizontalSpacing = (int) getResources().getDimension(
                    R.dimen.common_padding_3dip);
            ImageGridView view = new ImageGridView(this, imageList, imageSize,
                    padding, horizontalSpacing);

            casePicContainer.addView(view);
        } else {
            casePicContainer.removeAllViews();
        }

    }

    /**
     * 根据订单状态显示/隐藏信息
     * 
     * @param status 订单状态
     */
    final void showStatus(int status) {
        // Status codes 0 to 5 each choose one layout. Any other value leaves the views unchanged.
        // For status 4, a withdrawType of 0 shows the automatic-refund header, and any other value
        // shows the applied-refund header.
        switch (status) {
        case 0:// 排队等待
            showWaitingState();
            new WaitNumberTask(this).execute();
            break;
        case 1:// 视频中
            showPlayingState();
            break;
        case 2:// 待评价
            showAppriseState();
            break;
        case 3:// 已评价
            showApprisePendingState();
            new CommentLoadTask(this).execute();
            break;
        case 4: // 退款
            if (orderDetail.getWithdrawType() == 0) {
                showAutoBackFeeState();
                break;
            }
            showApplyBackFeeState();
            break;
        case 5: // 已取消
            showCancelledState();
            break;
        default:
            break;
        }
    }

    // 显示待接诊状态
    private void showWaitingState() {
        // Every header state follows the same pattern: show the header, hide all its children,
        // then show the one child for this state.
        orderHeader.setVisibility(View.VISIBLE);
        for (int i = 0; i < orderHeader.getChildCount(); i++) {
            orderHeader.getChildAt(i).setVisibility(View.GONE);
        }
        // 隐藏退款等footer
        footerLayout.setVisibility(View.GONE);
        // 显示带排队状态header
        orderHeaderWait.setVisibility(View.VISIBLE);
        // 设定显示等待状态header图片
        orderStatusIcon.setImageResource(R.drawable.video_consult_top_dsp);
        // 隐藏评价按钮
        appriseButton.setVisibility(View.GONE);
        // 隐藏右下角开始就诊按钮
        enterVideoHandOutLayout.setVisibility(View.INVISIBLE);
    }

    // 显示开诊状态
    private void showPlayingState() {
        // This is the only state that makes the bottom-right enter-video button visible. All other
        // states set it to INVISIBLE, which keeps its layout space.
        orderHeader.setVisibility(View.VISIBLE);
        for (int i = 0; i < orderHeader.getChildCount(); i++) {
            orderHeader.getChildAt(i).setVisibility(View.GONE);
        }
        // 隐藏footer
        footerLayout.setVisibility(View.GONE);
        // 显示开始就诊按钮
        playingLayout.setVisibility(View.VISIBLE);
        enterVideoHandOutLayout.setVisibility(View.VISIBLE);
        // 设定Header图片
        orderStatusIcon.setImageResource(R.drawable.video_consult_top_spz);
        // 隐藏评价按钮
        appriseButton.setVisibility(View.GONE);
    }

    // 显示待评价状态
    private void showAppriseState() {
        // 隐藏header
        orderHeader.setVisibility(View.GONE);
        // 隐藏footer
        footerLayout.setVisibility(View.GONE);
        // 设定Header图片
        orderStatusIcon.setImageResource(R.drawable.video_consult_top_dpj);
        // 显示待评价图标
        footerState.setImageResource(R.drawable.video_consult_bottom_wpj);
        footerState.setVisibility(View.VISIBLE);
        // 隐藏评价栏目
        appriseLayout.setVisibility(View.GONE);
        // 显示评价按钮
        appriseButton.setVisibility(View.VISIBLE);
        // 隐藏右下角的开始就诊
        enterVideoHandOutLayout.setVisibility(View.INVISIBLE);
    }

    // 显示已评价状态
    private void showApprisePendingState() {
        // Unlike the other states, this one also hides enterVideoHandLayout.
        orderHeader.setVisibility(View.GONE);
        // 已评价
        orderStatusIcon.setImageResource(R.drawable.video_consult_top_ypj);
        footerState.setVisibility(View.VISIBLE);
        footerState.setImageResource(R.drawable.video_consult_bottom_ypj);
        footerLayout.setVisibility(View.VISIBLE);
        appriseLayout.setVisibility(View.GONE);
        appriseButton.setVisibility(View.GONE);
        // 隐藏下方开始就诊按钮
        enterVideoHandLayout.setVisibility(View.INVISIBLE);
        // 屏幕右下角也隐藏开始就诊按钮
        enterVideoHandOutLayout.setVisibility(View.INVISIBLE);
    }

    // 显示自动退款状态
    private void showAutoBackFeeState() {
        // Hides all header children before showing the header and its auto-refund child. The order
        // has no effect, because all of it happens in one UI pass.
        for (int i = 0; i < orderHeader.getChildCount(); i++) {
            orderHeader.getChildAt(i).setVisibility(View.GONE);
        }
        orderHeader.setVisibility(View.VISIBLE);
        footerLayout.setVisibility(View.GONE);
        autoBackFeeLayout.setVisibility(View.VISIBLE);
        orderStatusIcon.setImageResource(R.drawable.video_consult_top_ytk);
        // 隐藏评价按钮
        appriseButton.setVisibility(View.GONE);
        // 屏幕右下角也隐藏开始就诊按钮
        enterVideoHandOutLayout.setVisibility(View.INVISIBLE);
    }

    // 显示申请退款状态
    private void showApplyBackFeeState() {
        orderHeader.setVisibility(View.VISIBLE);
        for (int i = 0; i < orderHeader.getChildCount(); i++) {
            orderHeader.getChildAt(i).setVisibility(View.GONE);
        }
        footerLayout.setVisibility(View.GONE);
        applyBackFeeLayout.setVisibility(View.VISIBLE);
        // 设定退款图标
        orderStatusIcon.setImageResource(R.drawable.video_consult_top_ytk);
        // 隐藏评价按钮
        appriseButton.setVisibility(View.GONE);
        // 屏幕右下角也隐藏开始就诊按钮
        enterVideoHandOutLayout.setVisibility(View.INVISIBLE);
    }

    // 显示订单已取消状态
    private void showCancelledState() {
        orderHeader.setVisibility(View.GONE);
        footerLayout.setVisibility(View.VISIBLE);
        footerState.setImageResource(R.drawable.video_consult_bottom_ysx);
        footerState.setVisibility(View.VISIBLE);
        // 隐藏评价栏目
        appriseLayout.setVisibility(View.GONE);
        // 图标设定为取消
        orderStatusIcon.setImageResource(R.drawable.video_consult_top_ysx);
        // 隐藏评价按钮
        appriseButton.setVisibility(View.GONE);
        // 屏幕右下角也隐藏开始就诊按钮
        enterVideoHandOutLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles the video request when it returned RESULT_OK with data. Other results, such
        // as a cancel, are ignored.
        if (requestCode == VIDEO_REQUEST_CODE && resultCode == RESULT_OK
                && data != null) {
            int result = data.getIntExtra(VIDEO_BACK_RESULT, 6);
            handleVideoBackResult(result);
        }
    }

    private void handleVideoBackResult(int result) {
        // Codes 3 and 8 show the same meeting-over message, but 8 also reloads the order through
        // reloadOrder. Code 7 closes this screen, and codes 6, 0 and any other value do nothing.
        switch (result) {
        case 1:
            showErrorDialog(R.string.video_detail_dialog_msg_net_error);
            break;
        case 2:
        case 4:
            showErrorDialog(R.string.video_detail_dialog_playing_error);
            break;
        case 3:
            showErrorDialog(R.string.video_detail_dialog_meeting_over);
            break;
        case 5:
            showErrorDialog(R.string.video_detail_dialog_meeting_other_over);
            break;
        case 7:
            finish();
            break;
        case 8:
            showErrorDialog(R.string.video_detail_dialog_meeting_over);
            reloadOrder();
            break;
        default:
            break;
        }
    }

    private void reloadOrder() {
        // Runs OrderActionTask for the current orderId with action argument 0, and passes the
        // result to OrderDetailCallback.
        new OrderActionTask(this, orderId, 0, new OrderDetailCallback(this))
                .execute();
    }

    final void loadOrderDetail() {
        // Called from onStart. It hands the current orderId to OrderDetailLoader, with
        // OrderEntityCallback receiving the result.
        new OrderDetailLoader(this, orderId, new OrderEntityCallback(this))
                .execute();
    }
}
