/*
 * Shows one phone consultation order and the actions its state allows: cancel, complete the case
 * description, delete, complain and evaluate. onCreate hides the action bar, wires listeners and
 * loads the order status names in initViews, then starts LoadOrderDetailTask and
 * ConsultDetailTask. showOrder fills the screen from a ConsultOrderDetail, and updateButtons
 * decides which actions are visible. Two timers hold state: refreshTimer runs a CountdownTask
 * every second while consultTime is positive, and hintTimer fires HideHintTask once after three
 * seconds. onDestroy cancels both. When consultTime is positive, back and home return the id and
 * time as the activity result. Requests 11 and 12 reload the order when they succeed.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.image.loader.ImageLoader;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.enums.Gender;
import com.talvetor.guahao.common.utils.ImageOptions;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.talvetor.guahao.common.utils.DateFormatUtils;
import com.talvetor.guahao.common.utils.StringListUtils;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.ImageGridView;
import com.talvetor.guahao.common.view.ListDialog;
import com.talvetor.guahao.common.view.helper.DialogHelper;
import com.talvetor.guahao.doctor.apply.phone.DoctorPhoneCompleteOrderActivity;
import com.talvetor.guahao.doctor.home.ConsultCommentAddActivity;
import com.talvetor.guahao.message.TextFormatUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.phone_consult_detail_activity_guahao)
public class PhoneConsultOrderDetailActivity extends BaseActivity2 implements View.OnClickListener {
    /**
     * Required extra; its key must match the one written by both createIntent overloads.
     */
    @InjectExtra("PhoneConsultDetailActivity.consultid")
    long consultId;
    /**
     * Optional extra that defaults to 0. A positive value opens the screen in the waiting state
     * with the entry button disabled and the refresh timer running.
     */
    @InjectExtra(value = "PhoneConsultDetailActivity.consult.time", optional = true)
    long consultTime = 0;

    @InjectView(R.id.phone_consult_detail_order_no)
    private TextView orderNoTextView;
    @InjectView(R.id.phone_consult_detail_order_time)
    private TextView orderTimeTextView;
    @InjectView(R.id.phone_consult_detail_order_state_tv)
    private TextView stateTextView;
    @InjectView(R.id.phone_consult_detail_order_refund_tv)
    private TextView refundTextView;
    @InjectView(R.id.phone_consult_entry_ll)
    private View entryLayout;
    @InjectView(R.id.phone_consult_entry_btn_tv)
    TextView entryButton;
    @InjectView(R.id.phone_consult_hite_ll)
    View hintLayout;
    @InjectView(R.id.phone_consult_hite_arrow)
    ImageView hintArrow;
    @InjectView(R.id.phone_consult_detail_order_hite_icon_iv)
    private View hintIconView;
    @InjectView(R.id.phone_consult_hite_text_tv)
    private TextView hintTextView;
    @InjectView(R.id.phone_consult_operate_cancel_tv)
    private TextView cancelTextView;
    @InjectView(R.id.phone_consult_operate_perfect_tv)
    private TextView perfectTextView;
    @InjectView(R.id.phone_consult_operate_delete_tv)
    private TextView deleteTextView;
    @InjectView(R.id.phone_consult_operate_complaint_tv)
    private TextView complaintTextView;
    @InjectView(R.id.phone_consult_operate_evaluate_tv)
    private TextView evaluateTextView;
    @InjectView(R.id.phone_consult_detail_doctor_photo_iv)
    private ImageView doctorPhotoView;
    @InjectView(R.id.phone_consult_detail_doctor_name_tv)
    private TextView doctorNameTextView;
    @InjectView(R.id.phone_consult_detail_consult_time_tv)
    private TextView consultTimeTextView;
    @InjectView(R.id.phone_consult_detail_consult_phone_tv)
    private TextView consultPhoneTextView;
    @InjectView(R.id.phone_consult_detail_pay_type_ll)
    private View payTypeLayout;
    @InjectView(R.id.phone_consult_detail_pay_type_tv)
    private TextView payTypeTextView;
    @InjectView(R.id.phone_consult_detail_pay_fee_tv)
    private TextView payFeeTextView;
    @InjectView(R.id.phone_consult_detail_patient_name_tv)
    private TextView patientNameTextView;
    @InjectView(R.id.phone_consult_detail_patient_sex_tv)
    private TextView patientSexTextView;
    @InjectView(R.id.phone_consult_detail_patient_age_tv)
    private TextView patientAgeTextView;
    @InjectView(R.id.phone_consult_detail_disease_tv)
    private TextView diseaseTextView;
    @InjectView(R.id.phone_consult_detail_disease_desc_layout)
    private LinearLayout diseaseDescLayout;
    @InjectView(R.id.phone_consult_detail_disease_perfect_layout)
    private LinearLayout diseasePerfectLayout;
    @InjectView(R.id.phone_consult_detail_disease_desc_tv)
    private TextView diseaseDescTextView;
    @InjectView(R.id.phone_consult_detail_disease_perfect_icon_iv)
    private ImageView diseasePerfectIconView;
    @InjectView(R.id.phone_consult_detail_disease_perfect_text_tv)
    private TextView diseasePerfectTextView;
    @InjectView(R.id.phone_consult_detail_disease_desc_pic_fl)
    private FrameLayout diseaseDescPicLayout;
    /**
     * Indexed directly by order status 0 to 3 in updateButtons, so the string array needs at least
     * four entries.
     */
    private String[] statusNames;
    Timer refreshTimer;
    private CountdownTask refreshTask;

    Timer hintTimer;
    private HideHintTask hintTask;

    /**
     * completeOrder reads patient fields from this, so it must be assigned before the
     * complete-information action is used.
     */
    ConsultOrderDetail order;

    /**
     * Leaves the time extra out, so consultTime keeps its default of 0 and no countdown starts.
     */
    public static Intent createIntent(Context context, long consutId) {
        Intent intent = new Intent(context, PhoneConsultOrderDetailActivity.class);
        intent.putExtra("PhoneConsultDetailActivity.consultid", consutId);

        return intent;
    }

    public static Intent createIntent(Context context, long consultId, long consultTime) {
        Intent intent = new Intent(context, PhoneConsultOrderDetailActivity.class);
        intent.putExtra("PhoneConsultDetailActivity.consultid", consultId);
        intent.putExtra("PhoneConsultDetailActivity.consult.time", consultTime);

        return intent;
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initViews must run before any order is shown, because it loads statusNames, which
		// updateButtons indexes.
		initActionBar();
		initViews();
		reloadOrder();
		loadConsultDetail();
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Each Timer runs its own thread; cancelling stops further ticks from reaching a destroyed
        // activity, and nulling marks the timer as stopped.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        
        if (hintTimer != null) {
            hintTimer.cancel();
            hintTimer = null;
        }
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
    }

    private void initViews() {        
        // state
        statusNames = getResources().getStringArray(R.array.phone_consult_status_array);
        
        entryButton.setOnClickListener(this);
        // Arriving with a time puts the header straight into the status-0 look and starts polling,
        // before any order data has loaded.
        if (consultTime > 0) {
            stateTextView.setText(statusNames[0]);
            stateTextView.setTextColor(getResources().getColor(R.color.common_blue_guahao));
            refundTextView.setVisibility(View.GONE);
            entryLayout.setVisibility(View.VISIBLE);
            setHintVisible(false);
            
            entryButton.setEnabled(false);
            
            startRefresh();
        }
        
        hintIconView.setOnClickListener(this);
        
        cancelTextView.setOnClickListener(this);
        perfectTextView.setOnClickListener(this);
        deleteTextView.setOnClickListener(this);
        complaintTextView.setOnClickListener(this);
        evaluateTextView.setOnClickListener(this);
    }
    
    /**
     * Fills every section from order, starting with the state-dependent buttons. Each branch sets
     * visibility both ways, so calling it again after a reload leaves no stale rows.
     */
    void showOrder(ConsultOrderDetail order) {
        // state
        updateButtons(order);
        
        // photo
        ImageLoader.getInstance(this).displayImage(ImageUrlUtils.getImageUrl(order.getDoctorHeadPhoto()), doctorPhotoView, ImageOptions.getDisplayOptions(this));
        
        // name
        doctorNameTextView.setText(order.getDoctorName());
        
        // consult time
        String[] weekArray = getResources().getStringArray(R.array.weekday_array);
        int week = order.getWeekDay();
        // Weekdays outside 1..7, such as 0 from a missing field, fall back to 1. The array index
        // is then week - 1, e.g. weekDay 3 reads weekArray[2]; the array must hold seven names.
        if (week > 7 || week < 1) {
            week = 1;
        }
        String time = DateFormatUtils.formatDate(order.getStartDate()) + " " + weekArray[week - 1] + " " + order.getStartTime();
        consultTimeTextView.setText(time);
        
        // consult phone
        consultPhoneTextView.setText(order.getPatientPhone());
        
        // payment
        if (order.getPayStatus() == 2) {
            payTypeLayout.setVisibility(View.GONE);
        } else {
            payTypeLayout.setVisibility(View.VISIBLE);
            payTypeTextView.setText(order.getPayName());
        }
        
        // The stored fee is divided by 100 before formatting, e.g. 2500 is displayed as 25.0.
        payFeeTextView.setText(getString(R.string.common_money_guahao, (float) order.getFee() / 100d));
        
        // patient
        patientNameTextView.setText(order.getPatientName());
        patientSexTextView.setText(Gender.fromValue(order.getPatientSex()).getLabel());
        
        patientAgeTextView.setText(getString(R.string.common_age_num_guahao, order.getPatientAge()));
        
        // disease
        if (TextFormatUtils.isEmpty(order.getDiseaseName())) {
            diseaseTextView.setText(getString(R.string.phone_consult_order_detail_undiagnosed));
        } else {
            diseaseTextView.setText(order.getDiseaseName());
        }
        
        // Without a description, the placeholder row is shown. Only order status 1 gets the prompt
        // to complete the description; other states get the empty icon and text.
        if (TextFormatUtils.isEmpty(order.getContent())) {
            diseaseDescLayout.setVisibility(View.GONE);
            diseasePerfectLayout.setVisibility(View.VISIBLE);
    
            if (order.getOrderStatus() == 1) {
                diseasePerfectIconView.setImageResource(R.drawable.phone_order_perfect_icon);
                diseasePerfectTextView.setText(R.string.phone_consult_order_detail_disease_perfect);
            } else {
                diseasePerfectIconView.setImageResource(R.drawable.icon_list_empty);
                diseasePerfectTextView.setText(R.string.phone_consult_order_detail_disease_perfect_no);
            }
        } else {
            diseaseDescLayout.setVisibility(View.VISIBLE);
            diseasePerfectLayout.setVisibility(View.GONE);
            diseaseDescTextView.setText(order.getContent());
            
            // The cast requires StringListUtils.split to return an ArrayList.
            ArrayList<String> picArray = (ArrayList<String>) StringListUtils.split(order.getImages());
            if (picArray.size() > 0) {
                // Old grids are removed first so repeated loads do not stack pictures.
                diseaseDescPicLayout.removeAllViews();                
                // getWidth returns 0 if the frame has not been laid out yet, so the grid gets the
                // width as of this call.
                int parentWidth = diseaseDescPicLayout.getWidth();
                int pictureWidth = (int) getResources().getDimension(R.dimen.common_padding_60dip);
                int pictureGap = (int) getResources().getDimension(R.dimen.common_padding_3dip);
                
                
                ImageGridView picGrid = new ImageGridView(this, picArray, parentWidth, pictureWidth, pictureGap);
                diseaseDescPicLayout.addView(picGrid);
            } else {
                diseaseDescPicLayout.removeAllViews();
            }
        }
        
        // order no
        orderNoTextView.setText(getString(R.string.phone_consult_order_detail_orderno, order.getOrderNo()));
        // order time
        orderTimeTextView.setText(getString(R.string.phone_consult_order_detail_order_time, order.getOrderTime()));
    }
    
    /**
     * Maps order status to the header text and colour, the refund label, the hint and the five
     * action links. Status 0 shows only the entry row. Status 1 offers cancel, plus complete when
     * the description is empty. Statuses 2 and 3 show refund text for pay status 3 or 4 and the
     * close-reason hint, and default to delete.
     */
    private void updateButtons(ConsultOrderDetail order) {
        int state = order.getOrderStatus();
        int payState = order.getPayStatus();
        
        switch (state) {
        case 0:
            stateTextView.setText(statusNames[0]);
            stateTextView.setTextColor(getResources().getColor(R.color.common_blue_guahao));
            refundTextView.setVisibility(View.GONE);
            entryLayout.setVisibility(View.VISIBLE);
            setHintVisible(false);
            
            cancelTextView.setVisibility(View.GONE);
            perfectTextView.setVisibility(View.GONE);
            deleteTextView.setVisibility(View.GONE);
            complaintTextView.setVisibility(View.GONE);
            evaluateTextView.setVisibility(View.GONE);
            break;
        case 1:
            stateTextView.setText(statusNames[1]);
            stateTextView.setTextColor(getResources().getColor(R.color.common_blue_guahao));
            refundTextView.setVisibility(View.GONE);
            entryLayout.setVisibility(View.GONE);
            setHintVisible(false);
            
            cancelTextView.setVisibility(View.VISIBLE);
            if (TextFormatUtils.isEmpty(order.getContent())) {
                perfectTextView.setVisibility(View.VISIBLE);
            } else {
                perfectTextView.setVisibility(View.GONE);
            }
            deleteTextView.setVisibility(View.GONE);
            complaintTextView.setVisibility(View.GONE);
            evaluateTextView.setVisibility(View.GONE);
            break;
        case 2:
            stateTextView.setText(statusNames[2]);
            if (payState == 4) {
                // 退款成功
                stateTextView.setTextColor(getResources().getColor(R.color.common_text_color_1_guahao));
                refundTextView.setVisibility(View.VISIBLE);
                refundTextView.setText(R.string.phone_consult_order_detail_refund);
            } else if (payState == 3) {
                // 退款中
                stateTextView.setTextColor(getResources().getColor(R.color.common_text_color_1_guahao));
                refundTextView.setVisibility(View.VISIBLE);
                refundTextView.setText(R.string.phone_consult_order_detail_refunding);
            } else {
                stateTextView.setTextColor(getResources().getColor(R.color.common_blue_guahao));
                refundTextView.setVisibility(View.GONE);
            }
            entryLayout.setVisibility(View.GONE);
            if (TextFormatUtils.isEmpty(order.getCloseReason())) {
                setHintVisible(false);
            } else {
                setHintVisible(true);
                hintTextView.setText(order.getCloseReason());
    
                // A close reason is shown as a hint that the timer hides again after three
                // seconds.
                startHintTimer();
            }
            
            cancelTextView.setVisibility(View.GONE);
            perfectTextView.setVisibility(View.GONE);
            
            // Complain status 3 adds the complaint link. If comment status is also 1, evaluate
            // replaces delete; otherwise delete stays.
            if (order.getComplainStatus() == 3) {
                complaintTextView.setVisibility(View.VISIBLE);
                if (order.getCommentStatus() == 1) {
                    evaluateTextView.setVisibility(View.VISIBLE);
                    deleteTextView.setVisibility(View.GONE);
                } else {
                    evaluateTextView.setVisibility(View.GONE);
                    deleteTextView.setVisibility(View.VISIBLE);
                }
            } else {
                complaintTextView.setVisibility(View.GONE);
                evaluateTextView.setVisibility(View.GONE);
                deleteTextView.setVisibility(View.VISIBLE);
            }
            break;
        case 3:
            stateTextView.setText(statusNames[3]);
            if (payState == 4) {
                // 退款成功
                stateTextView.setTextColor(getResources().getColor(R.color.common_text_color_1_guahao));
                refundTextView.setVisibility(View.VISIBLE);
                refundTextView.setText(R.string.phone_consult_order_detail_refund);
            } else if (payState == 3) {
                // 退款中
                stateTextView.setTextColor(getResources().getColor(R.color.common_text_color_1_guahao));
                refundTextView.setVisibility(View.VISIBLE);
                refundTextView.setText(R.string.phone_consult_order_detail_refunding);
            } else {
                stateTextView.setTextColor(getResources().getColor(R.color.common_blue_guahao));
                refundTextView.setVisibility(View.GONE);
            }
            entryLayout.setVisibility(View.GONE);
            if (TextFormatUtils.isEmpty(order.getCloseReason())) {
                setHintVisible(false);
            } else {
                setHintVisible(true);
                hintTextView.setText(order.getCloseReason());
    
                startHintTimer();
            }
            
            cancelTextView.setVisibility(View.GONE);
            perfectTextView.setVisibility(View.GONE);
            deleteTextView.setVisibility(View.VISIBLE);
            complaintTextView.setVisibility(View.GONE);
            evaluateTextView.setVisibility(View.GONE);
            break;
        // Any other status leaves all views as they were.
        default:
            break;
        }
    }
    
    /**
     * Switches the layout, icon and arrow together, whereas toggleHint flips only the layout and
     * arrow and leaves the icon visible so the user can reopen the hint.
     */
    private void setHintVisible(boolean visible) {  
        if (visible) {
            hintLayout.setVisibility(View.VISIBLE);
            hintIconView.setVisibility(View.VISIBLE);
            hintArrow.setVisibility(View.VISIBLE);
        } else {
            hintLayout.setVisibility(View.GONE);
            hintIconView.setVisibility(View.GONE);
            hintArrow.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.actionbar_home_btn:
            // A result is set only while a countdown time exists, so the caller receives the id
            // and time only in that case.
            if (consultTime > 0) {
                Intent data = new Intent();
                data.putExtra("PhoneConsultDetailActivity.data.consultid", consultId);
                data.putExtra("PhoneConsultDetailActivity.data.time", consultTime);
                setResult(Activity.RESULT_OK , data);
            }
            finish();
            break;
        case R.id.actionbar_next_step:
            showContactDialog();
            break;
        case R.id.phone_consult_detail_order_hite_icon_iv:
            toggleHint();
            break;
        case R.id.phone_consult_entry_btn_tv:
            // Disables the button so it cannot be pressed again. Setting consultTime to 30 also
            // makes back and home return a result from now on.
            entryButton.setEnabled(false);
            
            consultTime = 30;
        
            startRefresh();
            break;
        case R.id.phone_consult_operate_cancel_tv:
            confirmCancel();
            break;
        case R.id.phone_consult_operate_perfect_tv:
            completeOrder();
            break;
        case R.id.phone_consult_operate_delete_tv:
            confirmDelete();
            break;
        case R.id.phone_consult_operate_complaint_tv:
            callService();
            break;
        case R.id.phone_consult_operate_evaluate_tv:
            startActivityForResult(ConsultCommentAddActivity.createIntent(this, consultId + "", 3), 12);
            break;
        }
    }

    @Override
    public void onBackPressed() {
        Log.d("phoneConsultDetail", "onBackPressed");
        if (consultTime > 0) {
            Intent data = new Intent();
            data.putExtra("PhoneConsultDetailActivity.data.consultid", consultId);
            data.putExtra("PhoneConsultDetailActivity.data.time", consultTime);
            setResult(Activity.RESULT_OK , data);
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request 11 comes from completeOrder and 12 from the evaluation screen. On success each
        // marks this activity's own result OK, so its caller also learns of the change, and
        // reloads the order.
        switch(requestCode) {
        case 11:
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                reloadOrder();
            }
            break;
        case 12:
        	if (resultCode ==Activity.RESULT_OK) {
        		setResult(Activity.RESULT_OK);
        		reloadOrder();
        	}
        	break;
        default:
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }

    private void toggleHint() {
        if (hintLayout.getVisibility() == View.VISIBLE) {
            hintLayout.setVisibility(View.GONE);
            hintArrow.setVisibility(View.GONE);
        } else {
            hintLayout.setVisibility(View.VISIBLE);
            hintArrow.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Passes the patient's name, sex label, age and disease from the loaded order together with
     * the consult id, and expects request code 11 back.
     */
    private void completeOrder() {
        Intent intent = DoctorPhoneCompleteOrderActivity.createIntent(this, order.getPatientName(),
                Gender.fromValue(order.getPatientSex()).getLabel(),
                order.getPatientAge(),
                consultId,
                order.getDiseaseName(),
                2);
        startActivityForResult(intent, 11);
    }
    
    /**
     * Builds a list dialog with one contact-support entry and gives the dialog itself to the item
     * listener.
     */
    private void showContactDialog() {
        ArrayList<String> list = new ArrayList<String>();
        list.add(getString(R.string.phone_detail_dialog_btn_contact_customer));
        OrderStepAdapter adapter = new OrderStepAdapter(this, this, list);
        ListDialog dialog = new ListDialog(this, adapter);
        
        dialog.getListView().setOnItemClickListener(new ContactItemClickListener(this, dialog));
    }

    private void confirmCancel() {
        String title = getString(R.string.phone_consult_order_cancel_hite_title);
        String message = getString(R.string.phone_consult_order_cancel_hite_msg);
        String sure = getString(R.string.common_sure_guahao);
        String cancel = getString(R.string.common_cancle_guahao);
        
        DialogHelper.show(this, title, message, sure,
        		new ConfirmClickListener(this), cancel,
        		new DismissDialogListener(this));
    }
    
    /**
     * Sends the cancellation with a null reason; FinishOnSubmitCallback receives this activity.
     */
    void submitCancel(long id) {
        new SubmitReasonTask(this, id, null,
                new FinishOnSubmitCallback(this)).execute();
    }

    /**
     * The dialog shows the service number as its message; OrderActionClickListener handles the
     * call button.
     */
    final void callService() {
        String title = getString(R.string.phone_detail_dialog_title);
        String button1 = getString(R.string.phone_consult_dialog_btn_call);
        String button2 = getString(R.string.common_cancle_guahao);

        String phoneNumber = "55501234";
        
        DialogHelper.show(this, title, phoneNumber, button1,
        		new OrderActionClickListener(this), button2,
        		new CancelDialogListener(this));
    }

    private void confirmDelete() {
        String message = getString(R.string.phone_consult_order_delete_hite_msg);
        String sure = getString(R.string.common_sure_guahao);
        String cancel = getString(R.string.common_cancle_guahao);

        DialogHelper.show(this, null, message, sure,
        		new SecondaryActionClickListener(this), cancel,
        		new CloseDialogListener(this));
    }
    
    final void deleteOrder() {
        new ConfirmOrderTask(this, consultId + "",
                new FinishOnConfirmCallback(this)).execute();
    }

    final void callHotline() {
        try {
            // ACTION_CALL can throw, for example when no app handles it or the call permission is
            // missing, so any exception becomes a toast.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "55501234"));
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show(this, R.string.video_detail_toast_call_fail);
        }
    }

    /**
     * Cancelling any existing timer first keeps a single CountdownTask ticking. The new task
     * starts with no delay and repeats every 1000 ms, and one status query is sent per call.
     */
    private void startRefresh() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        
        refreshTimer = new Timer();
        refreshTask = new CountdownTask(this);
        refreshTimer.schedule(refreshTask, 0, 1 * 1000);
        
        // query status
        new ConsultStatusTask(this, consultId, new SilentBooleanCallback(this)).execute();
    }

    /**
     * Restarting replaces a pending hide, so only the latest close-reason hint gets the
     * three-second delay.
     */
    private void startHintTimer() {
        if (hintTimer != null) {
            hintTimer.cancel();
            hintTimer = null;
        }
        
        hintTimer = new Timer();
        hintTask = new HideHintTask(this);
        hintTimer.schedule(hintTask, 3000);
    }

    final void hideHint() {
        // 将hintlayout进行缩小动画
        AnimationSet animationSet = new AnimationSet(true);
        // Over 300 ms the hint fades out and its height scales to zero around the default top-left
        // pivot; HideAnimationListener gets this activity for the end of the animation.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f); 
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setDuration(300);
        animationSet.setAnimationListener(new HideAnimationListener(this));
        hintLayout.startAnimation(animationSet);
    }

    private void loadConsultDetail() {
        new ConsultDetailTask(this, consultId + "").execute();
    }

    private void reloadOrder() {
        new LoadOrderDetailTask(this, consultId, new OrderDetailLoadCallback(this)).execute();
    }
}
