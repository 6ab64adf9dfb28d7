/*
 * Binds a list of orders to ListView rows and turns taps on each row's buttons into follow-up
 * actions. Which buttons appear and what a tap does depend on listType: when it is 1 the order's
 * action code decides, and otherwise its status code decides through bindStatusButtons. Each
 * button is tagged with its row position, so the click handlers look the order up again in
 * orderList when tapped. The handlers start an SMS resend task, payment, the doctor's home screen
 * or the condition submission screen, or build the visit-status dialog, whose helper classes read
 * this adapter's fields.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.talvetor.guahao.appointment.department.Department;
import com.talvetor.guahao.appointment.doctor.DoctorBriefEntity;
import com.talvetor.guahao.appointment.order.AppointmentPayChannelActivity;
import com.talvetor.guahao.common.base.BaseFragment;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.DateFormatUtils;
import com.talvetor.guahao.common.view.ListDialog;
import com.talvetor.guahao.doctor.home.DoctorHomeActivity;
import com.talvetor.guahao.message.TextFormatUtils;
import com.talvetor.guahao.patientcase.DiseaseSituationSubmitActivity;
import com.lanberio.finddoctor.activity.R;

public class OrderListAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Both getView and the click handlers branch on this value, so it should match the data being
	 * shown; only 1 is special, and any other value uses status codes.
	 */
	public void setListType(int listType) {
		this.listType = listType;
	}

	/**
	 * Read again on every call, so changes made to its orders list show up after
	 * notifyDataSetChanged.
	 */
	private OrderListEntity orderList;
	/**
	 * Inflated the first time it is needed and reused for the trailing placeholder row after that.
	 */
	private View moreView; // "点击加载更多"
	/**
	 * Left package-private so OrderListResendSmsTask, VisitStatusItemAdapter and
	 * VisitStatusItemClickListener can reach it.
	 */
	Activity activity;
	BaseFragment fragment;
	/**
	 * Server stub that OrderListResendSmsTask uses to send its resend request.
	 */
	ServerStub service;
	int listType;

	public OrderListAdapter(Activity activity, OrderListEntity orderList,
			BaseFragment fragment, ServerStub service) {
		this.activity = activity;
		this.orderList = orderList;
		this.fragment = fragment;
		this.service = service;
	}

	/**
	 * A null orders list counts as zero rows.
	 */
	public int getCount() {
		return orderList.getOrders() == null ? 0 : orderList.getOrders().size();
	}

	public Object getItem(int index) {
		return orderList.getOrders().get(index);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view;

		// A null entry in the last slot is a placeholder that is drawn as the "load more" cell
		// instead of an order.
		if (position == orderList.getOrders().size() - 1 && getItem(position) == null) {
			// 到了最后一项
			if (moreView == null) {
				moreView = LayoutInflater.from(activity).inflate(
						R.layout.more_cell, parent, false);
			}
			view = moreView;
		} else {
			// 初始化视图
			OrderViewHolder viewHolder = null;

			// A newly inflated row has its child views looked up once and stored in a holder on
			// its tag, and a recycled row takes that holder back from the tag.
			if (convertView == null) {
				viewHolder = new OrderViewHolder(this);
				view = LayoutInflater.from(activity).inflate(
						R.layout.order_list_item, null);
				viewHolder.hospitalName = (TextView) view
						.findViewById(R.id.hospitalName);
				viewHolder.hospitalDepart = (TextView) view
						.findViewById(R.id.hospitalDepart);
				viewHolder.expertName = (TextView) view
						.findViewById(R.id.expertName);
				viewHolder.clinicFee = (TextView) view
						.findViewById(R.id.clinicFee);
				viewHolder.patientName = (TextView) view
						.findViewById(R.id.name);
				viewHolder.clinicDate = (TextView) view
						.findViewById(R.id.clinicDate);
				viewHolder.clinicFeeUnit = (TextView) view
						.findViewById(R.id.clinicFeeUnit);
				viewHolder.firstButton = (Button) view
						.findViewById(R.id.button1);
				viewHolder.secondButton = (Button) view
						.findViewById(R.id.button2);
				viewHolder.orangeButton = (Button) view
						.findViewById(R.id.button_orange);
				viewHolder.statusText = (TextView) view
						.findViewById(R.id.button_null);
				viewHolder.topLine = view.findViewById(R.id.line_top);

				view.setTag(viewHolder);
			} else {
				view = convertView;
				viewHolder = (OrderViewHolder) view.getTag();
			}

			// 设置每行数据
			if (position != 0) {
				viewHolder.topLine.setVisibility(View.VISIBLE);
			} else {
				viewHolder.topLine.setVisibility(View.GONE);
			}

			viewHolder.hospitalName.setText(orderList.getOrders().get(position).getHospitalName());
			viewHolder.hospitalDepart
					.setText(orderList.getOrders().get(position).getDepartmentName());

			// 有无专家信息
			viewHolder.expertName.setText(orderList.getOrders().get(position).getDoctorName());
			viewHolder.expertName.setVisibility(View.VISIBLE);

			// 有无门诊费
			if ("0".equals(orderList.getOrders().get(position).getClinicFee())
					|| TextFormatUtils.isEmpty(orderList.getOrders().get(position).getClinicFee())) {
				viewHolder.clinicFee.setText("");
				viewHolder.clinicFeeUnit.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.clinicFeeUnit.setVisibility(View.VISIBLE);
				viewHolder.clinicFee
						.setText(DateFormatUtils.formatFee(Integer
								.parseInt(orderList.getOrders().get(position).getClinicFee())));
			}

			viewHolder.patientName
					.setText(orderList.getOrders().get(position).getPatientName());

			viewHolder.clinicDate.setText(DateFormatUtils
					.formatDate(orderList.getOrders().get(position)
							.getAppointmentDate())
					+ "  "
					+ orderList.getOrders().get(position).getAppointmentTime());

			// All four controls are hidden first because a recycled row may still show another
			// order's buttons; each branch below reveals only the ones it needs.
			viewHolder.firstButton.setVisibility(View.GONE);
			viewHolder.secondButton.setVisibility(View.GONE);
			viewHolder.orangeButton.setVisibility(View.GONE);
			viewHolder.statusText.setVisibility(View.GONE);
			// For listType 1 the action code decides: "2" shows resend SMS and the condition
			// button when resendSms is nonzero, "1" shows the orange pay button, "3" shows share,
			// and "4" or "10" shows follow-up booking.
			if (listType == 1) {
				if ("2".equals(orderList.getOrders().get(position).getAction())) {
					if (orderList == null
							|| orderList.getOrders() == null
							|| orderList.getOrders().get(position) == null
							|| orderList.getOrders().get(position).getResendSms() != 0) {
						viewHolder.firstButton.setVisibility(View.VISIBLE);
						viewHolder.firstButton.setText("补发短信");
						viewHolder.secondButton.setVisibility(View.VISIBLE);
						viewHolder.secondButton.setText("病情主诉");
					} else {
						viewHolder.firstButton.setVisibility(View.GONE);
						viewHolder.secondButton.setVisibility(View.GONE);
					}
				} else if ("1".equals(orderList.getOrders().get(position).getAction())) {
					viewHolder.orangeButton.setVisibility(View.VISIBLE);
					viewHolder.orangeButton.setText("去支付");
				} else if ("3"
						.equals(orderList.getOrders().get(position).getAction())) {
					viewHolder.firstButton.setVisibility(View.VISIBLE);
					viewHolder.firstButton.setText("分享就医经验");
				} else if ("4"
						.equals(orderList.getOrders().get(position).getAction())
						|| "10"
								.equals(orderList.getOrders().get(position).getAction())) {
					viewHolder.firstButton.setVisibility(View.VISIBLE);
					viewHolder.firstButton.setText("复诊预约");
				} else {
					// Any other action shows only status text: "3" reads 已取消, "5" reads 未就诊, and
					// any other value, e.g. "7", is shown as it is.
					String status = orderList.getOrders().get(position).getStatus();
					viewHolder.statusText.setVisibility(View.VISIBLE);
					viewHolder.statusText.setText("3".equals(status) ? "已取消" : "5".equals(status) ? "未就诊" : status);
				}
			} else {
				bindStatusButtons(viewHolder,
						orderList.getOrders().get(position), position);
			}

			// Tags are set on every bind because a recycled button can move to another position;
			// the handlers cast them back to Integer to find the order.
			viewHolder.firstButton.setTag(position);
			viewHolder.secondButton.setTag(position);
			viewHolder.orangeButton.setTag(position);
			viewHolder.firstButton.setOnClickListener(this);
			viewHolder.secondButton.setOnClickListener(this);
			viewHolder.orangeButton.setOnClickListener(this);
		}

		return view;
	}

	/**
	 * 设置订单按钮
	 * 
	 * @param viewHolder
	 * @param item
	 * @param position
	 */
	private void bindStatusButtons(OrderViewHolder viewHolder,
			OrderEntity item, int position) {
		// Status 1 shows the resend SMS and condition buttons, 2 shows share, 4 shows follow-up
		// booking, and 3 and 5 show only text; any other number leaves every control hidden as
		// getView set it.
		int status = Integer.parseInt(item.getStatus());
		/**
		 * 我的挂号的按钮状态 */
		switch (status) {
		case 1:
			viewHolder.firstButton.setVisibility(View.VISIBLE);
			viewHolder.firstButton.setText("补发短信");
			viewHolder.secondButton.setVisibility(View.VISIBLE);
			viewHolder.secondButton.setText("病情主诉");
			break;
		case 2:
			viewHolder.firstButton.setVisibility(View.VISIBLE);
			viewHolder.firstButton.setText("分享就医经验");
			break;
		case 3:
			viewHolder.statusText.setVisibility(View.VISIBLE);
			viewHolder.statusText.setText("已取消");
			break;
		case 4:
			viewHolder.firstButton.setVisibility(View.VISIBLE);
			viewHolder.firstButton.setText("复诊预约");
			break;
		case 5:
			viewHolder.statusText.setVisibility(View.VISIBLE);
			viewHolder.statusText.setText("未就诊");
			break;
		default:
			/** 其余的状态都不显示 按钮 */
			break;
		}
	}

	public void onClick(View v) {
		// The orange button always goes to the action-code handler. button1 goes there only for
		// listType 1 and otherwise to the status-code handler, and button2 always opens condition
		// submission.
		switch (v.getId()) {
		case R.id.button_orange:
			onItemBtnClick(v);
			break;
		case R.id.button1:
			if (listType == 1) {
				onItemBtnClick(v);
			} else {
				onSecondaryBtnClick(v);
			}
			break;
		case R.id.button2:
			onSubmitConditionClick(v);
			break;
		}
	}

	/**
	 * 处理第一个按钮的事件（按订单状态）
	 * 
	 */
	private void onSecondaryBtnClick(View v) {
		// The row position comes from the tag set in getView. Status "1" resends the SMS, "2"
		// builds the visit dialog, "4" or "10" opens the doctor's home screen, and any other
		// status does nothing.
		int idx = (Integer) ((Button) v).getTag();
		String status = orderList.getOrders().get(idx).getStatus();

		if ("1".equals(status)) {
			// 补发短信
			String orderId = orderList.getOrders().get(idx).getOrderId();
			// The resend runs in the background and shows a toast once it succeeds.
			OrderListResendSmsTask resendSmsTask = new OrderListResendSmsTask(this, activity,
					orderId);

			resendSmsTask.execute();
		} else if ("2".equals(status)) {
			// 就诊了
			showVisitStatusDialog(orderList.getOrders()
					.get(idx).getOrderId());
		} else if ("4".equals(status) || "10".equals(status)) {
			// 复诊预约，跳转到医生首页
			openDoctorHome(orderList.getOrders().get(idx));
		}
	}

	/**
	 * 处理item中按钮事件
	 * 
	 * @param v
	 */
	public void onItemBtnClick(View v) {
		// Despite its name, status holds the action code: "1" pays, "2" resends the SMS, "3"
		// builds the visit dialog, "4" or "10" opens the doctor's home screen, and other codes do
		// nothing.
		int idx = (Integer) ((Button) v).getTag();
		String status = orderList.getOrders().get(idx).getAction();

		if ("1".equals(status)) {
			// 去支付
			startPayment(orderList.getOrders().get(idx));
		} else if ("2".equals(status)) {
			// 补发短信
			String orderId = orderList.getOrders().get(idx).getOrderId();
			OrderListResendSmsTask resendSmsTask = new OrderListResendSmsTask(this, activity,
					orderId);

			resendSmsTask.execute();
		} else if ("3".equals(status)) {
			// 就诊
			showVisitStatusDialog(orderList.getOrders()
					.get(idx).getOrderId());
		} else if ("4".equals(status) || "10".equals(status)) {
			// 复诊预约，跳转到医生首页
			openDoctorHome(orderList.getOrders().get(idx));
		}
	}
	
	public void onSubmitConditionClick(View v) {
		// The submission screen opens only for orders whose second button getView labels as a
		// condition report: action "2" when listType is 1, otherwise status "1".
		int idx = (Integer) ((Button) v).getTag();
		String status = orderList.getOrders().get(idx).getAction();
		String status2 = orderList.getOrders().get(idx).getStatus();

		if ((listType==1 && "2".equals(status)) || (listType != 1 && "1".equals(status2))) {
			// Passes the order id, the patient id, the current listType and the fixed value 2.
			activity.startActivity(DiseaseSituationSubmitActivity.newOrderIntent(activity, orderList.getOrders().get(idx).getOrderId(), 
					orderList.getOrders().get(idx).getPatientId(), listType, 2));
		}
	}

	/**
	 * 调起支付
	 * 
	 * @param order
	 */
	private void startPayment(OrderEntity order) {
		// The clinic fee text is turned into an int for the payment screen, and the result comes
		// back to the fragment under request code 65025.
		Intent intent = AppointmentPayChannelActivity.newIntent(activity,
				order.getHospitalId(), order.getOrderId(), Integer.valueOf(order.getClinicFee()).intValue(),
				order.getDoctorName(), order.getExpertPhoto());
		fragment.startActivityForResult(intent, 65025);
	}

	/**
	 * 打开医生信息首页
	 * 
	 * @param order
	 */
	private void openDoctorHome(OrderEntity order) {
		DoctorBriefEntity doctor;
		doctor = new DoctorBriefEntity();
		doctor.setDoctorId(order.getExpertId());
		doctor.setDoctorName(order.getDoctorName());
		doctor.setDoctorPhoto(order.getExpertPhoto());
		doctor.setTechnicalTitle(order.getExpertTechnicalTitle());
		doctor.setDoctorId(order.getExpertId());
		doctor.setDepartmentId(order.getHospDeptId());
		doctor.setDepartmentName(order.getDepartmentName());
		doctor.setHospitalId(order.getHospitalId());
		doctor.setHospitalName(order.getHospitalName());

		Department dept = new Department();
		dept.setDeptId(order.getHospDeptId());
		dept.setDeptName(order.getDepartmentName());

		// Opens the doctor's home screen through the fragment, using the order's expert id as the
		// doctor id.
		fragment.startActivity(DoctorHomeActivity.createIntent(activity,
				doctor.getDoctorId()));
	}

	/**
	 *  显示医生就诊情况
	 * 
	 * @param orderId
	 */
	private void showVisitStatusDialog(final String orderId) {
		// The order of items matters: VisitStatusItemAdapter styles the last one as cancel, and
		// VisitStatusItemClickListener maps positions 0 and 1 to the two comment screens.
		final String[] itemText = new String[] { "是，我已就诊", "否，我未就诊", "取消" };
		ListDialog dialog = new ListDialog(activity, new VisitStatusItemAdapter(
				this, itemText));

		dialog.getTopText().setVisibility(View.VISIBLE);
		// The listener holds the order id and the dialog, so it can open the right screen and then
		// close the dialog.
		dialog.getListView().setOnItemClickListener(
				new VisitStatusItemClickListener(this, orderId, dialog));
	}

}
