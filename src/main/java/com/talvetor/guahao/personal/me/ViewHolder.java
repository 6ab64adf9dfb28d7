package com.talvetor.guahao.personal.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one list row. All fields start null and must be filled before use.
 */
class ViewHolder {

	/**
	 * Kept so row helpers can reach the adapter.
	 */
	final ConsultListAdapter parent; // 外部类的引用

	public ImageView statusIcon; // 状态图片
	public ImageView typeIcon; // 图文、电话类型
	public ImageView moreIcon; // 下拉加载更多

	public TextView replyButton; // 回复时间
	public TextView deleteButton; // 删除按钮
	public TextView cancelButton; // 取消按钮
	public TextView confirmButton; // 确认按钮
	/**
	 * ActionClickListener hands this view to startCountdown.
	 */
	public TextView countdownText; // 倒计时按钮

	public TextView patientNameText; // 患者姓名
	public TextView orderStatusText; // 预约状态
	public TextView doctorNameText; // 医生名称
	public TextView timeText; // 预约时间
	public TextView dateText; // 预约日期

	public RelativeLayout actionLayout; // 按钮布局
	public ImageView doctorPhotoView; // 医生头像
	public TextView deptView; // 科室
	public TextView contentView; // 咨询内容
	public TextView wanshanButton; // 完善资料按钮
	public TextView recommendButton; // 评价按钮
	/**
	 * The row's root view.
	 */
	public View rootView;

	ViewHolder(ConsultListAdapter parent) {
		this.parent = parent;
	}
}
