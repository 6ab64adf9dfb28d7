/*
 * Renders case alerts as list rows whose icon, title and action label depend on the alert type,
 * and attaches a per-alert click listener to each row. getView reuses rows through a holder stored
 * as the row tag, then rebinds each field so a recycled row shows the current alert. The two
 * nested enums map type codes 1 to 3 to label strings, and a code with no match gives empty text.
 */
package com.talvetor.guahao.message;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.MessageTimeUtils;
import com.talvetor.guahao.dao.CaseAlert;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class MessageCaseAdapter extends BaseAdapter {

	Activity context;
	/**
	 * The caller's list, stored without copying, so the activity's clear and add calls change what
	 * getCount reports.
	 */
	private List<CaseAlert> alerts;
	private ServerStub stub;

	public MessageCaseAdapter(Activity context, List<CaseAlert> alerts,
			ServerStub stub) {
		this.context = context;
		this.alerts = alerts;
		this.stub = stub;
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
		CaseAdapterViewHolder holder;
		if (convertView == null) {
			// Views are looked up once per inflated row and kept in the holder, so later binds of
			// a recycled row skip findViewById.
			holder = new CaseAdapterViewHolder(this);

			convertView = LayoutInflater.from(context).inflate(
					R.layout.guohao_message_list_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(com.lanberio.finddoctor.activity.R.id.tv_title);
			holder.timeView = (TextView) convertView
					.findViewById(com.lanberio.finddoctor.activity.R.id.tv_msg_time);
			holder.statusView = (TextView) convertView
					.findViewById(com.lanberio.finddoctor.activity.R.id.tv_status_msg);
			holder.hospitalView = (TextView) convertView
					.findViewById(com.lanberio.finddoctor.activity.R.id.tv_hospital);
			holder.actionView = (TextView) convertView
					.findViewById(com.lanberio.finddoctor.activity.R.id.tv_action);
			holder.deptView = (TextView) convertView
					.findViewById(com.lanberio.finddoctor.activity.R.id.tv_dept);
			holder.doctorView = (TextView) convertView
					.findViewById(com.lanberio.finddoctor.activity.R.id.tv_doct);
			holder.dateView = (TextView) convertView
					.findViewById(com.lanberio.finddoctor.activity.R.id.tv_date);
			holder.iconView = (ImageView) convertView
					.findViewById(com.lanberio.finddoctor.activity.R.id.item_guahao_message_icon);
			holder.parentLayout = (LinearLayout) convertView
					.findViewById(com.lanberio.finddoctor.activity.R.id.ll_parent);

			holder.dividerView = (ImageView) convertView
					.findViewById(com.lanberio.finddoctor.activity.R.id.iv_line);
			convertView.setTag(holder);
		} else {
			holder = (CaseAdapterViewHolder) convertView.getTag();
		}
		// Divider, background and the four hidden detail views are set on every bind, since a
		// recycled row may come from any position.
		holder.dividerView.setVisibility(View.GONE);
		holder.parentLayout.setBackgroundResource(R.drawable.case_message_item_bg);
		CaseAlert alert = alerts.get(position);
		setStatusIcon(holder.iconView, alert.get_type());
		holder.titleView.setText(MessageCaseAdapter.Title.textForType(alert.get_type()));
		holder.actionView.setText(MessageCaseAdapter.Action.textForType(alert.get_type()));
		// Falls back to empty text so a recycled row does not keep the previous alert's status.
		if (!TextFormatUtils.isEmpty(alert.get_context()))
			holder.statusView.setText(alert.get_context());
		else
			holder.statusView.setText("");
		holder.hospitalView.setVisibility(View.GONE);
		holder.deptView.setVisibility(View.GONE);
		holder.doctorView.setVisibility(View.GONE);
		holder.dateView.setVisibility(View.GONE);

		// A fresh listener is attached on every bind so that a click on a recycled row acts on the
		// alert now shown, not the one it first displayed.
		convertView.setOnClickListener(new CaseAlertItemClickListener(this,
				alert));
		// The time is filled only when the alert's context text is non-empty, and cleared
		// otherwise.
		if (!TextFormatUtils.isEmpty(alert.get_context()))
			holder.timeView.setText(MessageTimeUtils.formatTime(alert.get_time()));
		else
			holder.timeView.setText("");
		return convertView;
	}

	/**
	 * Picks the row icon from the alert type: 2 and 3 each have their own drawable, and any other
	 * type, such as 1, leaves the ImageView's current image in place.
	 */
	private void setStatusIcon(ImageView iconView, int type) {
		Log.d("TAG", "" + type);
		switch (type) {
		case 2:
			iconView.setImageResource(R.drawable.message_perfect_case);
			break;
		case 3:
			iconView.setImageResource(R.drawable.message_feedback_ill);
			break;
		default:
			break;
		}
	}

	/**
	 * Action label for each alert type, looked up through textForType.
	 */
	enum Action
	{
	  write("\u586B\u5199\u75C5\u60C5\u4E3B\u8BC9", 1), 
	  perfect("\u53BB\u5B8C\u5584\u75C5\u5386", 2), 
	  feedback("\u53BB\u53CD\u9988\u75C5\u60C5", 3);
	  private String text;
	  private int type;

	  private Action(String text, int type) { this.text = text;
	    this.type = type; }

	  public int getType()
	  {
	    return this.type;
	  }

	  /**
	   * Scans the three constants in order: type 2 returns the perfect constant's text, while a
	   * code with no constant, such as 4, returns an empty string.
	   */
	  public static String textForType(int type) {
	    for (MessageCaseAdapter.Action e : values()) {
	      if (e.getType() == type)
	        return e.text;
	    }
	    return "";
	  }
	}

	/**
	 * Title for each alert type, with the same lookup and the same empty-string fallback as
	 * Action.
	 */
	enum Title
	{
	  write("\u75C5\u60C5\u4E3B\u8BC9", 1), 
	  perfect("\u5B8C\u5584\u75C5\u5386", 2), 
	  feedback("\u75C5\u60C5\u53CD\u9988", 3);
	  private String text;
	  private int type;

	  private Title(String text, int type) { this.text = text;
	    this.type = type; }

	  public int getType()
	  {
	    return this.type;
	  }

	  public static String textForType(int type) {
	    for (MessageCaseAdapter.Title e : values()) {
	      if (e.getType() == type)
	        return e.text;
	    }
	    return "";
	  }
	}
}
