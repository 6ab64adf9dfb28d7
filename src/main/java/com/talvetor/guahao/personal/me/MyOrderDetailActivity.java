/*
 * Shows the details of one order, identified by the "orderNo" intent extra, and lets the user act
 * on it. loadOrder either restores an OrderMerge from saved state or starts an OrderDetailTask for
 * it. showOrder then fills every row and hides any row whose value is empty. The "type" extra (1
 * by default, or 2 or 3) sets the title, the source label and which rows appear. Button taps go
 * through onClick, which reads the shared orderMerge field. Screens opened for a result lead to
 * onActivityResult, which reloads the order.
 */
package com.talvetor.guahao.personal.me;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.google.inject.Inject;
import com.talvetor.guahao.appointment.department.Department;
import com.talvetor.guahao.appointment.doctor.DoctorBriefEntity;
import com.talvetor.guahao.appointment.doctor.GuahaoDoctorListActivity;
import com.talvetor.guahao.appointment.hospital.HospitalBriefEntity;
import com.talvetor.guahao.appointment.order.AppointmentPayChannelActivity;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.common.utils.DateFormatUtils;
import com.talvetor.guahao.common.utils.MessageTimeUtils;
import com.talvetor.guahao.common.utils.StringListUtils;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.ImageGridView;
import com.talvetor.guahao.common.view.ListDialog;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.common.view.helper.DialogHelper;
import com.talvetor.guahao.common.view.ViewUtils;
import com.talvetor.guahao.doctor.home.DoctorHomeActivity;
import com.talvetor.guahao.hospital.home.HospitalHomeActivity;
import com.talvetor.guahao.message.TextFormatUtils;
import com.talvetor.guahao.patientcase.DiseaseSituationSubmitActivity;
import com.talvetor.guahao.patientcase.DiseaseSituationSubmitEntity;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * Activity for one order. RoboGuice injects the layout views and the server stub, so the views can
 * be used once super.onCreate has returned.
 */
@ContentView(R.layout.gh_activity_order_detail)
public class MyOrderDetailActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * The order currently held by the activity. It is restored in loadOrder and written out in
	 * onSaveInstanceState. While it is null, most branches in onClick do nothing.
	 */
	OrderMerge orderMerge;
	/**
	 * Order number from the intent, replaced in onNewIntent. Reload tasks use it, and showOrder
	 * shows it when the hospital appointment code is empty.
	 */
	String orderNo;

	@InjectView(R.id.final_order_visit_type)
	private TextView visitTypeText;
	@InjectView(R.id.final_order_get_order_destination)
	private TextView destinationText;
	@InjectView(R.id.final_order_take_people_name)
	private TextView takePeopleNameText;
	@InjectView(R.id.final_order_take_time)
	private TextView takeTimeText;
	@InjectView(R.id.final_order_take_destination)
	private TextView takeDestinationText;
	@InjectView(R.id.final_order_phone)
	private TextView phoneText;
	@InjectView(R.id.final_order_people_id)
	private TextView peopleIdText;
	@InjectView(R.id.final_order_status)
	private TextView statusText;
	@InjectView(R.id.final_order_status_days)
	private TextView statusDaysText;
	@InjectView(R.id.resource)
	private TextView resourceText;

	@InjectView(R.id.final_order_number)
	private TextView orderNumberText;
	@InjectView(R.id.final_order_hosp_name)
	private TextView hospNameText;
	@InjectView(R.id.final_order_clinic_type)
	private TextView clinicTypeText;
	@InjectView(R.id.final_order_clinic_type_layout)
	private View clinicTypeLayout;
	@InjectView(R.id.final_order_dept_name)
	private TextView deptNameText;
	@InjectView(R.id.final_order_doct_name)
	private TextView doctNameText;
	@InjectView(R.id.final_order_reg_time)
	private TextView regTimeText;
	@InjectView(R.id.final_order_fee)
	private TextView feeText;
	@InjectView(R.id.final_order_fee_layout)
	private View feeLayout;

	@InjectView(R.id.final_order_pay_type)
	private TextView payTypeText;
	@InjectView(R.id.final_order_fee_type_layout)
	private View feeTypeLayout;
	@InjectView(R.id.final_order_paytype_layout)
	private LinearLayout payTypeLayout;
	@InjectView(R.id.hospOrderNo)
	private TextView hospOrderNoText;
	@InjectView(R.id.visit_card_no)
	private TextView visitCardNoText;
	@InjectView(R.id.topay_num)
	private TextView toPayText;
	@InjectView(R.id.tv_zhushu)
	private TextView zhushuText;
	@InjectView(R.id.ll_zhushu_values)
	private LinearLayout zhushuValuesLayout;
	@InjectView(R.id.ll_empty_zhushu)
	private LinearLayout emptyZhushuLayout;

	/**
	 * Underlined "resend SMS" link. showOrder and the replacement_SMS click branch switch its
	 * visibility.
	 */
	@InjectView(R.id.replacement_SMS)
	TextView replacementSmsText;
	/**
	 * Custom "next step" view in the action bar, looked up in initActionBar.
	 */
	View nextStepView;

	@InjectView(R.id.disease)
	private TextView diseaseText;
	@InjectView(R.id.zhengzhuang)
	private TextView symptomText;
	@InjectView(R.id.pic_container)
	private FrameLayout picContainer;

	@InjectView(R.id.ll_zhushu)
	private LinearLayout zhushuLayout;
	@InjectView(R.id.ll_patientInfo)
	private LinearLayout patientInfoLayout;

	/**
	 * Cancelled in onDestroy when it is not null.
	 */
	private Timer timer;

	@Inject
	ServerStub mStub;

	@InjectView(R.id.order_detail_reg_again)
	private Button regAgainButton;
	@InjectView(R.id.order_detail_pay)
	private Button payButton;
	@InjectView(R.id.order_detail_pay_ll)
	private View payLayout;
	@InjectView(R.id.order_detail_comment)
	private Button commentButton;
	@InjectView(R.id.cancel_order)
	private Button cancelButton;

	/**
	 * Indexed directly by the order status number, so status 1 shows the second label (awaiting
	 * visit). showOrder uses the status as the index, so the status has to be between 0 and 5.
	 */
	private final String[] statusLabels = { "待支付",// 0
			"待就诊",// 1
			"待评价",// 2
			"已取消",// 3
			"已评价",// 4
			"未就诊",// 5
	};

	/**
	 * Builds the launch intent. "isTimeOut" is always false here, so the back key and the home
	 * button close the screen without the back-home dialog.
	 */
	public static Intent createIntent(final Context context,
			final String orderNo, int type) {
		Intent intent = new Intent(context, MyOrderDetailActivity.class);
		intent.putExtra("orderNo", orderNo);
		intent.putExtra("isTimeOut", false);
		intent.putExtra("type", type);
		return intent;
	}

	/**
	 * Click listeners are attached after super.onCreate because the views are injected there.
	 * orderType must be read before initActionBar, because the title depends on it.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		regAgainButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		zhushuText.setOnClickListener(this);
		// Html.fromHtml renders the link text underlined.
		replacementSmsText.setText(Html.fromHtml("<u>补发短信</u>"));
		replacementSmsText.setOnClickListener(this);
		orderNo = getIntent().getStringExtra("orderNo");
		// A missing "type" extra counts as an appointment order (type 1).
		orderType = getIntent().getIntExtra("type", 1);
		initActionBar();
		loadOrder(savedInstanceState);
		loadDoctorInfo();
	}

	/**
	 * setIntent makes later getIntent calls, such as the isTimeOut checks, see the new extras.
	 * Passing null to loadOrder always triggers a fresh fetch. The action bar title is not
	 * rebuilt.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		orderNo = getIntent().getStringExtra("orderNo");
		orderType = getIntent().getIntExtra("type", 1);
		loadOrder(null);
	}

	/**
	 * Picks the title from orderType. Type 2 gives the add-on order title, type 3 the referral
	 * title, and any other value the appointment title.
	 */
	private void initActionBar() {

		Drawable actionbarLeftDrawable = getResources().getDrawable(
				R.drawable.icon_back_gray);
		Drawable actionbarRightDrawable = getResources().getDrawable(
				R.drawable.top_right_more);
		String title = "预约单详情";
		if (orderType == 2) {
			title = "加号单详情";
		} else if (orderType == 3) {
			title = "转诊单详情";
		}

		final View v = ActionBarHelper.setup(this, getSupportActionBar(),
				actionbarLeftDrawable, title, "更多", actionbarRightDrawable)
				.getCustomView();
		nextStepView = v.findViewById(R.id.actionbar_next_step);
	}

	/**
	 * Without a bundle, or without a saved "mDetailOrder" entry, the order is fetched. Otherwise
	 * the saved object is cast back and shown at once, with no network call.
	 */
	private void loadOrder(Bundle savedInstanceState) {
		if (savedInstanceState == null
				|| savedInstanceState.getSerializable("mDetailOrder") == null) {
			new OrderDetailTask(
					this, this, orderNo).execute();
		} else {
			orderMerge = (OrderMerge) savedInstanceState
					.getSerializable("mDetailOrder");
			showOrder(orderMerge);
		}
	}

	/**
	 * Each field is set and then its parent row is hidden when the value is null or "". Every
	 * TextView's parent must therefore be a View row.
	 */
	void showOrder(OrderMerge currentOrder) {

		int orderState = currentOrder.getOrderStatus();
		// The resend link is hidden only when orderMerge is already set and the status is not 1.
		// In every other case it is shown.
		if ((null != orderMerge)
				&& (1 != orderState)) {
			replacementSmsText.setVisibility(View.GONE);
		} else {
			replacementSmsText.setVisibility(View.VISIBLE);
		}
		orderNumberText.setText(currentOrder.getOrderNo());
		setParentVisibility(orderNumberText.getParent(), currentOrder.getOrderNo());

		hospNameText.setText(currentOrder.getHospitalName());
		setParentVisibility(hospNameText.getParent(), currentOrder.getHospitalName());

		String regTime = DateFormatUtils.formatDateTime(currentOrder.getCreatedTime());
		regTimeText.setText(regTime);
		setParentVisibility(regTimeText.getParent(), currentOrder.getCreatedTime());

		String deptName = currentOrder.getDepartmentName();
		deptNameText.setText(deptName);
		setParentVisibility(deptNameText.getParent(), currentOrder.getDepartmentName());

		String doctName = currentOrder.getDoctorName();
		doctNameText.setText(doctName);
		setParentVisibility(doctNameText.getParent(), currentOrder.getDoctorName());

		String clinicType = currentOrder.getClinicType();
		clinicTypeText.setText(clinicType);
		setParentVisibility(clinicTypeText.getParent(), currentOrder.getClinicType());
		// Types 2 and 3 always hide the clinic-type row. This runs after setParentVisibility, so
		// it overrides the value check.
		if (orderType != 1) {
			clinicTypeLayout.setVisibility(View.GONE);
		}

		// A fee of 0 hides the fee row, and for types 2 and 3 also the fee-type row. A fee of 0
		// also aligns the pay-type layout left.
		if (currentOrder.getClinicFee() == 0) {
			feeLayout.setVisibility(View.GONE);

			if (orderType != 1) {
				feeTypeLayout.setVisibility(View.GONE);
			}

			payTypeLayout.setGravity(Gravity.LEFT);
		} else {
			feeLayout.setVisibility(View.VISIBLE);

			payTypeLayout.setGravity(Gravity.RIGHT);

			// The shown fee is "￥" plus formatFee. The amount to pay adds "元" as well.
			String clinicFeeStr = "￥"
					+ DateFormatUtils.formatFee(currentOrder.getClinicFee());

			feeText.setText(clinicFeeStr);

			toPayText.setText("￥"
					+ DateFormatUtils.formatFee(currentOrder.getClinicFee())
					+ "元");

			setParentVisibility(feeText.getParent(),
					DateFormatUtils.formatFee(currentOrder.getClinicFee()));

			// Pay type 1 shows the offline payment string. Any other value shows the online one.
			if (currentOrder.getPayType() != 1) {
				payTypeText
						.setText(R.string.appointment_info_choose_paytype_online);
			} else {
				payTypeText
						.setText(R.string.appointment_info_choose_paytype_underline);
			}
		}

		String clinicDateStr = DateFormatUtils.formatDate(currentOrder
				.getAppointmentDate());
		takeTimeText.setText(clinicDateStr);
		// Visibility is tested on the clinic_date_fmt text rather than on clinicDateStr alone.
		setParentVisibility(takeTimeText.getParent(),
				getString(R.string.clinic_date_fmt, clinicDateStr));

		destinationText.setText(currentOrder.getVisitAddress());
		setParentVisibility(destinationText.getParent(), currentOrder.getVisitAddress());

		// Only appointment orders show the fetch address. Other types pass "" so the row is
		// hidden.
		if (orderType == 1) {

			takeDestinationText.setText(currentOrder.getFetchAddress());
			setParentVisibility(takeDestinationText.getParent(),
					currentOrder.getFetchAddress());
		} else {
			setParentVisibility(takeDestinationText.getParent(), "");
		}

		takePeopleNameText.setText(currentOrder.getPatientName());

		setParentVisibility(takePeopleNameText.getParent(),
				currentOrder.getPatientName());

		// Phone and card number go through DateFormatUtils.mask with the arguments 3,3 and 4,4.
		// Visibility is tested on the same masked string.
		phoneText
				.setText(DateFormatUtils.mask(currentOrder
						.getPatientPhone(), 3, 3));

		setParentVisibility(phoneText.getParent(),
				DateFormatUtils.mask(currentOrder.getPatientPhone(), 3,
						3));

		peopleIdText.setText(DateFormatUtils.mask(
				currentOrder.getPatientCardNo(), 4, 4));

		setParentVisibility(peopleIdText.getParent(),
				DateFormatUtils.mask(currentOrder.getPatientCardNo(), 4,
						4));

		// visit type: 1 = revisit, 0 = first visit
		if (1 == currentOrder.getVisitType()
				&& orderType == 1) {
			visitTypeText.setText("复诊");
		} else if (currentOrder.getVisitType() == 0
				&& orderType == 1) {
			visitTypeText.setText("初诊");
		} else {
			visitTypeText.setText("");
		}

		// The check uses the text just set. Types 2 and 3, and visit types other than 0 or 1,
		// leave it empty and so hide the row.
		setParentVisibility(visitTypeText.getParent(),
				visitTypeText.getText().toString());

		statusText.setText(statusLabels[orderState]);

		setParentVisibility(statusText.getParent(), statusLabels[orderState]);

		hospOrderNoText
				.setText(currentOrder.getAppointmentCode());
		// When the appointment code is empty by TextFormatUtils.isEmpty, orderNo is shown instead.
		// Visibility is then tested on whatever text is displayed.
		if (TextFormatUtils.isEmpty(currentOrder.getAppointmentCode())) {
			hospOrderNoText.setText(orderNo);
		}

		setParentVisibility(hospOrderNoText.getParent(),
				hospOrderNoText.getText().toString());

		visitCardNoText.setText(currentOrder.getQueueNumber());

		setParentVisibility(visitCardNoText.getParent(),
				currentOrder.getQueueNumber());

		// The buttons are updated before the whole container is made visible.
		updateButtons(currentOrder);
		ViewUtils.setGone(findViewById(R.id.container), false);

		// The countdown appears only for status 1 with a positive day count. For example,
		// daysBetween returning 3 gives "(3天后就诊)". Any other case clears it.
		Date nowDate = new Date(System.currentTimeMillis());
		Date clinicDate = currentOrder.getAppointmentDate();
		int day = MessageTimeUtils.daysBetween(nowDate, clinicDate);
		if (day > 0 && currentOrder.getOrderStatus() == 1) {

			statusDaysText.setText("(" + day + "天后就诊)");
		} else {
			statusDaysText.setText("");
		}
		// Source label by type. Types other than 1 to 3 leave the label unchanged.
		if (orderType == 1) {
			resourceText.setText("预约挂号");
		} else if (orderType == 2) {
			resourceText.setText("加号申请");
		} else if (orderType == 3) {
			resourceText.setText("转诊");
		}
	}

	/**
	 * The order is stored under the key that loadOrder reads back. If no order is held, null is
	 * stored, and loadOrder then fetches.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("mDetailOrder", orderMerge);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Starts an OrderActionTask with the shared StorageManager instance.
	 */
	private void loadDoctorInfo() {

		final StorageManager storage = StorageManager
				.getInstance(this);

		new OrderActionTask(
				this, this, storage).execute();
	}

	/**
	 * The home item closes the screen. Every item is reported as handled, because true is always
	 * returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home: {
			finish();
		}
			break;
		}
		return true;
	}

	/**
	 * The hospital entity and orderState are filled first. orderState stays -1 with no order, so
	 * every state check below fails.
	 */
	@Override
	public void onClick(View v) {
		HospitalBriefEntity briefEntity = new HospitalBriefEntity();
		int orderState = -1;
		if (null != orderMerge) {
			briefEntity.setHospName(orderMerge.getHospitalName());
			briefEntity.setHospId(orderMerge.getHospitalId());
			orderState = orderMerge.getOrderStatus();
		}
		switch (v.getId()) {
		case R.id.actionbar_home_btn:
			// When opened with isTimeOut, the back-home dialog appears only once an order is
			// loaded. Otherwise the screen just closes.
			if (getIntent().getBooleanExtra("isTimeOut", false)) {
				if (null != orderMerge) {
					showBackHomeDialog();
				}
			} else {
				finish();
			}
			break;
		// Status 0 or 1 opens the popup menu built in payWithQq.
		case R.id.actionbar_next_step:
			if (null != orderMerge
					&& (0 == orderState || 1 == orderState)) {
				payWithQq();
			}
			break;
		case R.id.final_order_hosp_name_layout:
			if (null != orderMerge) {
				HospitalHomeActivity
						.launch(this, briefEntity.getHospId());
			}
			break;
		case R.id.final_order_doct_name_layout:
			if (null != orderMerge) {
				DoctorBriefEntity doctorBriefEntity = new DoctorBriefEntity();
				doctorBriefEntity.setHospitalId(orderMerge.getHospitalId());
				doctorBriefEntity.setDoctorId(orderMerge.getExpertId());
				doctorBriefEntity.setDoctorName(orderMerge.getDoctorName());
				Intent intent2 = DoctorHomeActivity.createIntent(this,
						doctorBriefEntity.getDoctorId());
				startActivity(intent2);
			}
			break;
		case R.id.final_order_dept_name_layout:
			if (null != orderMerge) {
				Department department = new Department();
				department.setDeptId(orderMerge.getDepartmentId());
				department.setDeptName(orderMerge.getDepartmentName());
				startActivity(GuahaoDoctorListActivity.createIntent(this, department));
			}
			break;
		// This branch shows the cancel dialog without checking the status. The order_detail_cancel
		// branch below allows only status 0.
		case R.id.cancel_order:
			showCancelDialog();
			break;
		// Booking again is allowed only for status 4. Any other status shows a toast.
		case R.id.order_detail_reg_again:
			if (null != orderMerge) {
				if (4 == orderState) {
					startDoctorHome();
				} else {
					ToastUtils.show(this, "当前订单状态不允许复诊预约");
				}
			}
			break;
		// Opens the disease-situation form for this order with request code 10001. A RESULT_OK
		// reply reloads the order.
		case R.id.tv_zhushu:
			if (null != orderMerge) {
				Intent diseaseIntent = DiseaseSituationSubmitActivity
						.newOrderIntent(this, orderNo, orderMerge.getPatientId(),
								orderType, 2);
				startActivityForResult(diseaseIntent,
						10001);
			}

			break;
		case R.id.order_detail_pay:
			if (null != orderMerge) {
				startPay();
			}
			break;
		case R.id.order_detail_comment:
			if (null != orderMerge) {
				startComment();
			}
			break;
		case R.id.order_detail_cancel:
			if (null != orderMerge) {
				if (0 == orderState) {
					showCancelDialog();
				} else {
					ToastUtils.show(this, "当前订单状态不允许取消操作");
				}
			}
			break;
		// Starts resending the SMS. It then hides the link when the status is not 1, or greys it
		// out and disables it so repeated taps do nothing.
		case R.id.replacement_SMS:
			if (null != orderMerge) {
				new ResendSmsTask(
						this, this, orderMerge.getOrderNo())
						.execute();
				if (null != orderMerge
						&& 1 != orderMerge
								.getOrderStatus()) {
					replacementSmsText.setVisibility(View.GONE);
				} else {
					replacementSmsText.setVisibility(View.VISIBLE);
					replacementSmsText.setTextColor(getResources().getColor(
							R.color.light_gray));
					replacementSmsText.setEnabled(false);
				}
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Asks the user to confirm cancelling. The message warns that after too many cancellations no
	 * more bookings can be made that month. Both buttons get their own listener objects.
	 */
	public void showCancelDialog() {
		final String certailStr = getString(R.string.common_sure_guahao);
		final String cancelStr = getString(R.string.common_cancle_guahao);

		DialogHelper.show(this, "确定取消订单？", "订单取消次数超过上限，当月无法继续预约",
				certailStr, new CancelOrderDialogListener(this),
				cancelStr, new DismissOrderDialogListener(this));
	}

	/**
	 * Opens DoctorHomeActivity for the order's expert id.
	 */
	private void startDoctorHome() {
		DoctorBriefEntity doctorBriefEntity = new DoctorBriefEntity();
		doctorBriefEntity.setDoctorId(orderMerge.getExpertId());
		doctorBriefEntity.setDoctorName(orderMerge.getDoctorName());
		doctorBriefEntity.setDoctorPhoto(orderMerge.getExpertPhoto());
		doctorBriefEntity.setTechnicalTitle(orderMerge.getDoctorTitle());
		doctorBriefEntity.setDoctorAcademicTitle(orderMerge.getExpertAcademicTitle());
		doctorBriefEntity.setDepartmentId(orderMerge.getDepartmentId());
		doctorBriefEntity.setDepartmentName(orderMerge.getDepartmentName());
		doctorBriefEntity.setHospitalId(orderMerge.getHospitalId());
		doctorBriefEntity.setHospitalName(orderMerge.getHospitalName());

		Department department = new Department();
		department.setDeptId(orderMerge.getDepartmentId());
		department.setDeptName(orderMerge.getDepartmentName());

		Intent intent = DoctorHomeActivity.createIntent(this,
				doctorBriefEntity.getDoctorId());
		startActivity(intent);
	}

	/**
	 * Status 0 shows Cancel and Pay. Status 1 shows Cancel but hides Pay. Statuses 2 to 4 hide all
	 * four buttons. Any other status leaves the buttons as they were. Re-book and Comment are
	 * hidden in every listed case.
	 */
	private void updateButtons(OrderMerge currentOrder) {
		switch (currentOrder.getOrderStatus()) {
		case 0:
		case 1:
			ViewUtils.setGone(cancelButton, false);
			ViewUtils.setGone(payLayout, 0 != currentOrder.getOrderStatus());
			ViewUtils.setGone(regAgainButton, true);
			ViewUtils.setGone(commentButton, true);
			break;

		case 2:
		case 3:
		case 4:
			ViewUtils.setGone(cancelButton, true);
			ViewUtils.setGone(payLayout, true);
			ViewUtils.setGone(regAgainButton, true);
			ViewUtils.setGone(commentButton, true);
			break;
		}
	}

	/**
	 * Opens the payment-channel screen with request code 65025. A RESULT_OK reply goes to
	 * finishWithResult(true).
	 */
	private void startPay() {
		final Intent intent = AppointmentPayChannelActivity
				.newIntent(this, orderMerge.getHospitalId(),
						orderMerge.getOrderNo(),
						orderMerge.getClinicFee(), orderMerge.getDoctorName(),
						orderMerge.getExpertPhoto());
		startActivityForResult(intent, 65025);
	}

	/**
	 * With true, it sets RESULT_OK with the order number under the ORDER_ID extra and reloads the
	 * order. The activity stays open. With false, it does nothing.
	 */
	private void finishWithResult(boolean refresh) {
		if (refresh) {
			setResult(RESULT_OK, new Intent().putExtra(
					"com.lanberio.finddoctor.activity.extra.ORDER_ID", orderNo));
			new OrderDetailTask(
					this, this, orderNo).execute();
		}
	}

	/**
	 * 1 is an appointment order, 2 an add-on order, 3 a referral. It is set from the "type" extra
	 * in onCreate and in onNewIntent.
	 */
	int orderType = 1;

	/**
	 * Request 1 comes from startComment, 65025 from startPay and 10001 from the disease form. On
	 * RESULT_OK each one reloads the order. Request 1 also returns the order number, taken from
	 * orderMerge.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				String orderNum = orderMerge.getOrderNo();
				setResult(RESULT_OK, new Intent().putExtra(
						"com.lanberio.finddoctor.activity.extra.ORDER_ID", orderNum));
				new OrderDetailTask(
						this, this, orderNum).execute();
			}
			break;

		case 65025:
			if (resultCode == RESULT_OK) {
				finishWithResult(true);
			}
			break;

		case 10001:
			if (resultCode == RESULT_OK) {
				new OrderDetailTask(
						this, this, orderNo).execute();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Casts the parent to View. A null or "" value hides the row. A value of only spaces still
	 * counts as present.
	 */
	private void setParentVisibility(ViewParent parent, String value) {
		if (value == null || "".equals(value)) {
			((View) parent).setVisibility(View.GONE);
		} else {
			((View) parent).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Works in three states and reads orderMerge, so an order must already be loaded. Status 1
	 * with an entity shows the disease, the symptom and the pictures. Status 1 without one shows
	 * the empty placeholder. Any other status hides the section.
	 */
	public void showDiseaseSituation(DiseaseSituationSubmitEntity entity) {

		if (null != entity
				&& 1 == orderMerge.getOrderStatus()) {
			zhushuLayout.setVisibility(View.VISIBLE);
			patientInfoLayout
					.setBackgroundResource(R.drawable.bg_order_two);
			emptyZhushuLayout.setVisibility(View.GONE);
			zhushuValuesLayout.setVisibility(View.VISIBLE);
			diseaseText.setText("疾病：" + entity.getDisease());
			symptomText.setText("症状：" + entity.getSymptom());

			// The cast requires StringListUtils.split to return an ArrayList.
			ArrayList<String> urlList = (ArrayList<String>) StringListUtils.split(entity
					.getPicUrls());
			picContainer.removeAllViews();
			// getWidth returns 0 before the first layout pass. That 0 would then be passed to
			// ImageGridView.
			int picContainerWidth = picContainer.getWidth();
			int maxPicSize = (int) this.getResources().getDimension(
					R.dimen.common_padding_60dip);
			int picPadding = (int) this.getResources().getDimension(
					R.dimen.common_padding_3dip);
			ImageGridView imageGridView = new ImageGridView(this, urlList,
					picContainerWidth, maxPicSize, picPadding);
			picContainer.addView(imageGridView);
		} else if (null == entity
				&& 1 == orderMerge.getOrderStatus()) {
			zhushuLayout.setVisibility(View.VISIBLE);
			emptyZhushuLayout.setVisibility(View.VISIBLE);
			zhushuValuesLayout.setVisibility(View.GONE);
		} else {
			zhushuLayout.setVisibility(View.GONE);

			patientInfoLayout
					.setBackgroundResource(R.drawable.bg_order_thre);
			emptyZhushuLayout.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Stops the timer so it does not outlive the activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * Builds a ListDialog with "cancel order" and "cancel" items. Item clicks are handled by
	 * PopupItemClickListener.
	 */
	private void payWithQq() {
		final String[] items = { "取消订单", "取消" };
		final ListDialog dialog = new ListDialog(this, new PopupMenuAdapter(
				this, items));
		dialog.getListView().setOnItemClickListener(new PopupItemClickListener(
				this, dialog));
	}

	/**
	 * Opens the comment screen with request code 1. The no-history flag keeps it off the back
	 * stack once the user leaves it.
	 */
	private void startComment() {
		Intent intent = AddOrderCommentConfirmActivity
				.createIntent(this, this.orderMerge)
				.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivityForResult(intent, 1);
	}

	/**
	 * Back pressed on an isTimeOut screen shows the back-home dialog and returns false. Every
	 * other key goes to the default handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		final boolean returnFlg = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& getIntent().getBooleanExtra("isTimeOut", false)) {
			showBackHomeDialog();
		} else {
			return super.onKeyUp(keyCode, event);
		}
		return returnFlg;
	}

	/**
	 * Asks whether to return to the home screen. Confirming goes to GoHomeDialogListener, and
	 * cancelling goes to DismissDialogListener.
	 */
	private void showBackHomeDialog() {
		AlertDialog.Builder confirmDialog = new AlertDialog.Builder(this);
		confirmDialog.setMessage("确定要返回首页吗?");
		confirmDialog.setTitle("提示");
		confirmDialog.setPositiveButton("确认",
				new GoHomeDialogListener(this));
		confirmDialog.setNegativeButton("取消",
				new DismissDialogListener(this));
		confirmDialog.create().show();
	}
}
