/*
 * Binds appointment reminder alerts to rows of the same list item layout, caching child views in a
 * holder kept in each row's tag. The first time an undownloaded alert is shown, getView starts a
 * detail load for it. It then sets the icon, title and action from the type tables and fills the
 * detail lines from the alert. loadingFlags runs parallel to alerts, marking the positions whose
 * detail load has started, and is rebuilt whenever the data set changes.
 */
package com.talvetor.guahao.message;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.MessageTimeUtils;
import com.talvetor.guahao.dao.GuahaoAlert;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

public class MessageGuahaoAdapter extends BaseAdapter {
	Activity activity;
	StorageManager appManager;
	List<GuahaoAlert> alerts;
	/**
	 * Per-position flag, set to true once a detail task is started for that row, so binding the
	 * row again does not start a second one.
	 */
	List<Boolean> loadingFlags;
	ServerStub stub;

	public MessageGuahaoAdapter(Activity activity, List<GuahaoAlert> alerts, ServerStub stub) {
		this.activity = activity;
		this.alerts = alerts;
		this.stub = stub;
		appManager = StorageManager.getInstance(activity);
		loadingFlags = new ArrayList<Boolean>();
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

		MessageViewHolder holder;
		// Child view lookups happen once per inflated row; reused rows take the holder from the
		// tag.
		if(convertView == null){
			holder = new MessageViewHolder(this);
			convertView =  LayoutInflater.from(activity).inflate(R.layout.guohao_message_list_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.item_guahao_message_icon);
			holder.firstText = (TextView) convertView.findViewById(R.id.tv_title);
			holder.secondText = (TextView) convertView.findViewById(R.id.tv_msg_time);
			holder.thirdText = (TextView) convertView.findViewById(R.id.tv_status_msg);
			holder.fourthText = (TextView) convertView.findViewById(R.id.tv_hospital);
			holder.fifthText = (TextView) convertView.findViewById(R.id.tv_action);
			holder.sixthText = (TextView) convertView.findViewById(R.id.tv_dept);
			holder.seventhText = (TextView) convertView.findViewById(R.id.tv_doct);
			holder.eighthText = (TextView) convertView.findViewById(R.id.tv_date);
			holder.container=(LinearLayout )convertView.findViewById(R.id.ll_parent);

			convertView.setTag(holder);
		}else{
			holder = (MessageViewHolder) convertView.getTag();
		}
		holder.container.setBackgroundResource(R.drawable.guahao_message_item_bg);

		GuahaoAlert alert = alerts.get(position);

		// Setting the flag before execute means further binds of this position skip the task.
		// After notifyDataSetChanged resets the flags, an alert that is still not downloaded gets
		// a new task.
		if(alert.get_isDowloaded() == false && loadingFlags.get(position) == false) {
			loadingFlags.set(position, true);
			new LoadGuahaoDetailTask(this, activity, false, position, alert.get_orderNo()).execute();
		}

		holder.firstText.setText(Title.textForCode(alert.get_type()));
		holder.fifthText.setText(Action.textForCode(alert.get_type()));
		// Unknown types fall back to the appointment icon, while their title and action become
		// empty.
		holder.imageView.setImageResource(Title.iconForCode(alert.get_type()));

        // A new listener on each bind ties the row to the alert it now shows.
        convertView.setOnClickListener(new OrderClickListener(this,
                alert));

		// Every text is cleared first, so when a condition below is false a recycled row does not
		// keep values from the alert it showed before.
		holder.thirdText.setText("");
		holder.fourthText.setText("");
		holder.sixthText.setText("");
		holder.seventhText.setText("");
		holder.eighthText.setText("");
		holder.secondText.setText("");

        // Each detail line below is filled only when the alert's context text is non-empty;
        // otherwise it stays blank from the reset above.
        if(TextFormatUtils.isEmpty(alert.get_context()) == false) {
			holder.thirdText.setText(alert.get_context());
		}
		if(TextFormatUtils.isEmpty(alert.get_context()) == false) {
			holder.fourthText.setText("医院：" + alert.get_hospital());
		}
		if(TextFormatUtils.isEmpty(alert.get_context()) == false) {
			holder.sixthText.setText("科室："+ alert.get_depertment());
		}
		if(TextFormatUtils.isEmpty(alert.get_context()) == false) {
			holder.seventhText.setText("医生：" + alert.get_doctor());
		}
		if(TextFormatUtils.isEmpty(alert.get_context()) == false) {
			holder.eighthText.setText("就医日期：" + alert.get_doctorDate());
		}
		if(TextFormatUtils.isEmpty(alert.get_context()) == false) {
			holder.secondText.setText(MessageTimeUtils.formatTime(alert.get_time()));
		}
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// 防止 Adapter 异常
		loadingFlags.clear();
		// One false flag per alert keeps loadingFlags.get(position) in range when the list grows,
		// for example from 20 to 40 items.
		int size = alerts.size();
		for (int i = 0; i < size; ++i) {
			loadingFlags.add(false);
		}

		super.notifyDataSetChanged();
	}

    /**
     * Lookups match on the code field, so declaration order does not matter. Types 3 and 4 share
     * one icon, which is also the fallback in iconForCode.
     */
    enum Title {
        pay("支付提醒", 3, R.drawable.icon_message_appointment),
        details("就医提醒", 1, R.drawable.icon_message_appointment_alert),
        share("分享就医经验", 2, R.drawable.icon_message_appointment_share),
        guahao("预约挂号", 4, R.drawable.icon_message_appointment);

        private String text;
        private int code;
        private int iconRes;

        private Title(String text, int code, int iconRes) {
            this.text = text;
            this.code = code;
            this.iconRes = iconRes;
        }

        public static String textForCode(int code) {
            for (Title value : values()) {
                if (value.getCode() == code) {
                    return value.text;
                }
            }
            return "";
        }

        public static int iconForCode(int code) {
            for (Title value : values()) {
                if (value.getCode() == code) {
                    return value.iconRes;
                }
            }
            return R.drawable.icon_message_appointment;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Codes 1 and 4 both map to the details label, and codes outside 1 to 4 give an empty string.
     */
    enum Action {
        pay("立即支付", 3),
        details("查看详情", 1),
        result("查看详情", 4),
		share("去分享就医经验", 2);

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
