/*
 * Binds consult alerts to rows of a shared message list layout, reusing inflated rows through a
 * holder kept in each view's tag. getView uses the alert's consult type to pick the icon, title,
 * action label and status text. A switch on that type then decides which detail section is visible
 * and what it shows: the department/doctor/date lines or the phone footer. The alerts list is held
 * by reference. loadingFlags is a parallel list of booleans that must be at least as long as
 * alerts because getView indexes it by row position, and notifyDataSetChanged rebuilds it to keep
 * that true.
 */
package com.talvetor.guahao.message;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.MessageTimeUtils;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.talvetor.guahao.dao.ConsultAlert;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

public class MessageConsultAdapter extends BaseAdapter {
	Activity activity;
	StorageManager appManager;
	List<ConsultAlert> alerts;
	/**
	 * One flag per alert, read by row position in getView; if it is shorter than alerts, that
	 * lookup throws.
	 */
	List<Boolean> loadingFlags;
	ServerStub stub;
	private Resources resources;

	public MessageConsultAdapter(Activity activity, List<ConsultAlert> alerts,
			ServerStub stub) {
		resources = activity.getResources();
		this.activity = activity;
		this.stub = stub;
		this.alerts = alerts;
		appManager = StorageManager.getInstance(activity);
		loadingFlags = new ArrayList<Boolean>();
		// Every row starts as not loading; notifyDataSetChanged repeats this whenever the data
		// changes.
		for(int i = 0;i < alerts.size(); i++){
			loadingFlags.add(false);
		}
	}

	@Override
	public int getCount() {
		return alerts.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConsultAdapterViewHolder holder;
		// Child views are inflated and looked up only for a fresh row; recycled rows reuse the
		// holder stored as the tag, so every field set below must be reassigned on each bind or an
		// older alert's values show through.
		if(convertView == null){
			holder = new ConsultAdapterViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.guohao_message_list_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_msg_time);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_status_msg);
			holder.hospitalView = (TextView) convertView.findViewById(R.id.tv_hospital);
			holder.actionView = (TextView) convertView.findViewById(R.id.tv_action);

			holder.deptView = (TextView) convertView.findViewById(R.id.tv_dept);
			holder.doctorView = (TextView) convertView.findViewById(R.id.tv_doct);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.iconView = (ImageView) convertView.findViewById(R.id.item_guahao_message_icon);
            holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.ll_parent);
            holder.extraTextView = (TextView)convertView.findViewById(R.id.tv_other);

            holder.extraLayout = (LinearLayout)convertView.findViewById(R.id.consult_parent);
            holder.footerLayout = (LinearLayout)convertView.findViewById(R.id.consult_parent_phone);
            holder.footerLabel = (TextView)convertView.findViewById(R.id.info_doctor_phone);
            holder.footerNote = (TextView)convertView.findViewById(R.id.info_name_phone);
            holder.footerValue = (TextView)convertView.findViewById(R.id.info_time_phone);
            holder.footerAction = (TextView) convertView.findViewById(R.id.info_price_phone);

			convertView.setTag(holder);
		}else{
			holder = (ConsultAdapterViewHolder) convertView.getTag();
		}

		holder.parentLayout.setBackgroundResource(R.drawable.consult_message_item_bg);

		ConsultAlert alert = alerts.get(position);
        // 默认头像
        holder.iconView.setImageResource(R.drawable.doctor_photo);
        //类型为 5 时显示固定图片
        if(alert.get_consultType() == 5) {
            holder.iconView.setImageResource(R.drawable.icon_message_doctor_apply);
        } else {
            // The header URL goes through ImageUrlUtils before loading; the default picture set
            // just above stays in the view until the loader replaces it.
            ImageLoader.with(activity).load(ImageUrlUtils.getImageUrl(alert.get_headImageUrl()),
                    holder.iconView);
        }
		// Only alerts not yet downloaded whose position flag is still false get a detail task
		// here.
		if(alert.get_isDowloaded() == false && loadingFlags.get(position) == false) {
			// 只创建任务，不执行
			new LoadConsultDetailTask(this, activity, false, position, alert.get_orderId());
		}
		// Both labels come from the code tables below; a type with no entry gets an empty string,
		// so type 9 shows no title and no action text.
		holder.titleView.setText(Title.textForCode(alert.get_consultType()));
        holder.actionView.setText(Action.textForCode(alert.get_consultType()));
		// The empty branch matters for recycled rows: without it the previous alert's status text
		// would remain.
		if(TextFormatUtils.isEmpty(alert.get_context()) == false) {
			holder.statusView.setText(alert.get_context());
		} else {
			holder.statusView.setText("");
		}
        //显示退款提示
        if (alert.get_consultType() == 5) {
            // This runs after the context text was set, so for type 5 the fixed refund notice
            // replaces it.
            holder.statusView.setText("专家可能太忙而未能及时答复您，支付相关费用会在1-7个工作日退还到您账户。");
        }

        // A new listener on each bind ties the row to the alert it now shows, not the one it
        // showed before reuse.
        convertView.setOnClickListener(new ConsultAlertItemClickListener(this,
                alert));

		// The hospital line is hidden for every consult row, whatever the type.
		holder.hospitalView.setVisibility(View.GONE);
        switch (alert.get_consultType()) {
//            视频咨询
            case 0:
            // Each case sets both the extra section and the phone footer, so moving a recycled row
            // between a video type and a phone type leaves only one of them visible.
            holder.extraLayout.setVisibility(View.VISIBLE);
            holder.footerLayout.setVisibility(View.GONE);
            holder.deptView.setVisibility(View.VISIBLE);
            holder.doctorView.setVisibility(View.VISIBLE);
            holder.dateView.setVisibility(View.VISIBLE);
            holder.extraTextView.setVisibility(View.GONE);
            // A null department, doctor or date becomes an empty string so the labels never read
            // null.
            String dept = alert.get_depertment()==null?"":alert.get_depertment();
            holder.deptView.setText("科室            "+dept);
            String doctor = alert.get_doctor()==null?"":alert.get_doctor();
            holder.doctorView.setText("医生            "+doctor);
            String orderDate = alert.get_consultDate()==null?"":alert.get_consultDate();
            // At most the first 10 characters are kept: a 19-character value such as a date
            // followed by a time is cut to 10, and a shorter one is shown whole.
            if (orderDate.length() > 10) {
                orderDate = orderDate.substring(0, 10);
            }
            holder.dateView.setText("订单日期    " + orderDate);
            break;
        case 1:
        case 3:
        case 4:
            holder.extraLayout.setVisibility(View.VISIBLE);
            holder.footerLayout.setVisibility(View.GONE);
            holder.deptView.setVisibility(View.GONE);
            holder.doctorView.setVisibility(View.GONE);
            holder.dateView.setVisibility(View.GONE);
            holder.extraTextView.setVisibility(View.VISIBLE);
            // Types 1, 3 and 4 show only the department text, in the single extra line.
            holder.extraTextView.setText(alert.get_depertment());
            break;
        case 2:
            holder.extraLayout.setVisibility(View.VISIBLE);
            holder.footerLayout.setVisibility(View.GONE);
            holder.deptView.setVisibility(View.VISIBLE);
            holder.doctorView.setVisibility(View.VISIBLE);
            holder.dateView.setVisibility(View.GONE);
            holder.extraTextView.setVisibility(View.GONE);
            String edept = alert.get_depertment()==null?"":alert.get_depertment();
            holder.deptView.setText("科室            "+edept);
            String edoctor = alert.get_doctor()==null?"":alert.get_doctor();
            holder.doctorView.setText("医生            "+edoctor);
            break;
//        退款通知
        case 5:
            holder.extraLayout.setVisibility(View.VISIBLE);
            holder.footerLayout.setVisibility(View.GONE);
            holder.deptView.setVisibility(View.VISIBLE);
            holder.doctorView.setVisibility(View.GONE);
            holder.dateView.setVisibility(View.GONE);
            holder.extraTextView.setVisibility(View.GONE);
            // Type 5 uses the department line for a fixed prompt, with the doctor and date lines
            // hidden.
            holder.deptView.setText("您还可以进行免费咨询，快速得到专业的解答");
            break;
//        电话咨询订单
        case 6:
        case 7:
            holder.extraLayout.setVisibility(View.GONE);
            holder.footerLayout.setVisibility(View.VISIBLE);
            // Each footer text comes from a format string resource with one alert value as its
            // argument: doctor, consult name, price and consult date, in that order.
            holder.footerLabel.setText(resources.getString(R.string.weiyi_info_doctor, alert.get_doctor()));
            holder.footerNote.setText(resources.getString(R.string.weiyi_info_name, alert.get_consultName()));
            holder.footerAction.setText(resources.getString(R.string.weiyi_info_price, alert.get_consultPrice()));
            holder.footerValue.setText(resources.getString(R.string.weiyi_info_time, alert.get_consultDate()));
            break;
		}
		// The time is shown only when the context text is non-empty, the same test used for the
		// status line.
		if(TextFormatUtils.isEmpty(alert.get_context()) == false) {
			holder.timeView.setVisibility(View.VISIBLE);
			holder.timeView.setText(MessageTimeUtils.formatTime(alert.get_time()));
		}else{
			holder.timeView.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// 防止 Adapter 异常
		loadingFlags.clear();
		int size = alerts.size();
		for (int i = 0; i < size; ++i) {
			loadingFlags.add(false);
		}

		super.notifyDataSetChanged();
	}

    /**
     * Maps a consult type code to the row title. textForCode scans all constants and returns the
     * text of the first whose code matches, or an empty string. Codes 3, 4 and 5 share one title,
     * as do 1 and 7.
     */
    enum Title {
		video("视频咨询", 0),
        commit("医生咨询评价", 1),
        videoOnline("视频咨询提醒", 2),
        videoTimeout("专家咨询通知", 3),
        expertTimeout("专家咨询通知", 4),
        consultRefund("专家咨询通知", 5),
        phoneRefund("电话咨询", 6),
        phoneAppraise("医生咨询评价", 7);

		private String text;
        private int code;

        private Title(String text, int code) {
            this.text = text;
            this.code = code;
        }

        public static String textForCode(int code) {
            for (Title value : values()) {
                if (value.getCode() == code) {
                    return value.text;
                }
            }
            return "";
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Action label per consult type; all eight codes map to the same text, and unknown codes give
     * an empty string.
     */
    enum Action {
        video("查看详情", 0),
        commit("查看详情", 1),
        videoOnline("查看详情", 2),
        videoTimeout("查看详情", 3),
        expertTimeout("查看详情", 4),
        consultRefund("查看详情", 5),
        phoneRefund("查看详情", 6),
        phoneAppraise("查看详情", 7);

        private String text;
        private int code;

        private Action(String text, int code) {
            this.text = text;
            this.code = code;
        }

        public static String textForCode(int code) {
            for (Action value : values()) {
                if (value.getCode() == code) {
                    return value.text;
                }
            }
            return "";
        }

        public int getCode() {
            return code;
        }
    }
}
