package com.talvetor.guahao.appointment.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.appointment.doctor.DoctorBriefEntity;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.IntentBuilder;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.doctor.home.ShiftTable;
import com.talvetor.guahao.personal.me.MyOrdersActivity;

import org.json.JSONException;

/**
 * 提交挂号订单前的验证：就诊人手机收到的短信验证码和图片验证码
 */
public class VerifyPhoneActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Only compared in onActivityResult. Whatever the pay page returns for this request, paid or
     * not, sends the user on to the order list.
     */
    private static final int REQUEST_CODE_PAY = 65025;

    /**
     * Package-private, like orderSubmit, because VerifyPhoneSubmitOrderTask reads these fields
     * straight from the activity.
     */
    @Inject
    ServerStub mStub;

    ShiftTable shiftTable;
    DoctorBriefEntity doctorBrief;
    OrderInfo orderInfo;
    OrderSubmitEntity orderSubmit;
    private String mobile;

    ImageView imageCodeView;
    private EditText checkCodeEdit;
    private EditText imageCodeEdit;

    /**
     * Builds the launch intent. onCreate reads each value back under a fixed extra key, so the
     * IntentBuilder put methods and those keys must stay in step.
     */
    public static Intent createIntent(Context context, ShiftTable shiftTable, DoctorBriefEntity doctor,
            OrderInfo orderInfo, OrderSubmitEntity orderSubmit, String mobile) {
        return new IntentBuilder(context, VerifyPhoneActivity.class).putShiftTable(shiftTable).putDoctor(doctor)
                .putOrderInfo(orderInfo).putOrderSubmit(orderSubmit).putMobile(mobile).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gh_activity_verify_phone);
        // All five extras are needed. The send-code task, submit and the result handler use
        // shiftTable, doctorBrief, orderInfo and orderSubmit without a null check.
        Intent intent = getIntent();
        shiftTable = (ShiftTable) intent.getSerializableExtra("com.lanberio.finddoctor.activity.extra.SHIFT_TABLE");
        doctorBrief = (DoctorBriefEntity) intent
                .getSerializableExtra("com.lanberio.finddoctor.activity.extra.DOCT_BRIEF_ENTITY");
        orderInfo = (OrderInfo) intent.getSerializableExtra("com.lanberio.finddoctor.activity.extra.ORDER_INFO");
        orderSubmit = (OrderSubmitEntity) intent
                .getSerializableExtra("com.lanberio.finddoctor.activity.extra.ORDER_SUBMIT_ENTITY");
        mobile = intent.getStringExtra("com.lanberio.finddoctor.activity.extra.MOBILE");

        ActionBarHelper.setup(this, getSupportActionBar(),
                getResources().getDrawable(R.drawable.icon_back_gray), "手机验证", "提交", null);

        ((TextView) findViewById(R.id.verify_phone_mobile)).setText(mobile);
        checkCodeEdit = (EditText) findViewById(R.id.verify_phone_check_code);
        imageCodeEdit = (EditText) findViewById(R.id.verify_phone_image_code);
        imageCodeView = (ImageView) findViewById(R.id.verify_phone_image);
        imageCodeView.setOnClickListener(this);
        findViewById(R.id.verify_phone_send_code).setOnClickListener(this);

        // An image code is requested as soon as the page opens. A tap on the image requests a
        // fresh one.
        new ImageCodeTask(this, this).execute();
    }

    /**
     * Asks the server to text a check code for this contact, doctor and shift. Nothing limits
     * repeat taps, so each tap sends another request.
     */
    private class SendCheckCodeTask extends BaseAsyncTask<Void> {

        SendCheckCodeTask() {
            super(VerifyPhoneActivity.this);
        }

        @Override
        public Void call() throws OperationFailedException, JSONException {
            mStub.sendOrderCheckCode(orderSubmit.getContact().getId(), doctorBrief.getDoctorId(),
                    shiftTable.getShiftCaseId());
            return null;
        }

        @Override
        protected void onSuccess(Void result) throws android.content.pm.PackageManager.NameNotFoundException {
            super.onSuccess(result);
            // The text shows the mobile passed in the intent, not a number returned by the server.
            ToastUtils.show(VerifyPhoneActivity.this, "验证码已发送到" + mobile);
        }
    }

    /**
     * Sends the order once at least one code is entered. If both are filled in, the SMS code wins
     * and the image code is dropped.
     */
    private void submit() {
        String checkCode = checkCodeEdit.getText().toString().trim();
        String imageCode = imageCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(checkCode) && TextUtils.isEmpty(imageCode)) {
            ToastUtils.show(this, "请输入验证码");
            return;
        }
        // For example, "123456" and "ab12" give "123456", while an empty SMS code with "ab12"
        // gives "ab12". Either way the single value travels in the source tag.
        orderSubmit.setSourceTag(TextUtils.isEmpty(checkCode) ? imageCode : checkCode);
        new VerifyPhoneSubmitOrderTask(this, this).execute();
    }

    /**
     * 订单提交成功：需在线付款时去收银台，否则去我的订单
     */
    void handleSubmitResult(SubmitOrderResult result) {
        // The branch depends only on orderSubmit.isAgreedToTerms(). From the result, only the
        // order number is used.
        if (orderSubmit.isAgreedToTerms()) {
            startActivityForResult(AppointmentPayChannelActivity.newIntent(this, orderSubmit.getHospitalId(),
                    result.getOrderNo(), orderInfo.getClinicFee(), doctorBrief.getDoctorName(),
                    doctorBrief.getDoctorPhoto()), REQUEST_CODE_PAY);
        } else {
            ToastUtils.show(this, "预约成功");
            goMyOrders();
        }
    }

    /**
     * Finishing here keeps Back from returning to a form whose order was already submitted.
     */
    private void goMyOrders() {
        startActivity(MyOrdersActivity.createIntent(this, 1));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Not passed to super, and resultCode is ignored, so a cancelled payment also lands on the
        // order list.
        if (requestCode == REQUEST_CODE_PAY) {
            goMyOrders();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Action bar buttons and the page's own views share this listener. Each tap starts a new
        // task, so quick repeated taps run requests side by side.
        switch (v.getId()) {
        case R.id.actionbar_home_btn:
            finish();
            break;
        case R.id.actionbar_next_step:
            submit();
            break;
        case R.id.verify_phone_send_code:
            new SendCheckCodeTask().execute();
            break;
        case R.id.verify_phone_image:
            new ImageCodeTask(this, this).execute();
            break;
        default:
            break;
        }
    }
}
