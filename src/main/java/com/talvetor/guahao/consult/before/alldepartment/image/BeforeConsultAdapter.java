/*
 * Binds locally stored pre-consult chat messages to list rows and reuses row views through a
 * holder. Each row gets the message's text, its comma-separated images and its audio. It also gets
 * a patient-info block on the first consultation and a time label. Doctor messages also show the
 * doctor photo. Time labels come from dateLabels, which refreshDateLabels rebuilds from items;
 * until it is called, rows fall back to the raw message date.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.enums.Gender;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.common.utils.DateUtils;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.talvetor.guahao.consult.base.ChatItemView;
import com.talvetor.guahao.consult.base.OpenableListener;
import com.talvetor.guahao.consult.base.ResendListener;
import com.talvetor.guahao.dao.BeforeConsultHistoryMessage;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 全科咨询的聊天列表
 */
public class BeforeConsultAdapter extends BaseListAdapter<BeforeConsultHistoryMessage> {

	/**
	 * Holds one label per item position. An empty string hides the time view for that row.
	 */
	private List<String> dateLabels = new ArrayList<String>();
	private String doctorPhoto;
	private ResendListener resendListener;
	private com.image.loader.ImageLoader imageLoader;

	public BeforeConsultAdapter(Activity activity, List<BeforeConsultHistoryMessage> items,
			String doctorPhoto, ResendListener listener) {
		super(activity, items);
		this.doctorPhoto = doctorPhoto;
		this.resendListener = listener;
		this.imageLoader = com.image.loader.ImageLoader.getInstance(activity);
	}

	/**
	 * Caches the row's child views in the row's tag, so recycled rows skip the findViewById
	 * lookups.
	 */
	static class Holder {
		ChatItemView chatView;
		TextView timeView;
		ImageView photoView;
		View photoLayout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_consulting_list, null);
			holder = new Holder();
			holder.chatView = (ChatItemView) convertView.findViewById(R.id.item_consulting_chat_view);
			holder.timeView = (TextView) convertView.findViewById(R.id.item_consulting_time_tv);
			holder.photoView = (ImageView) convertView.findViewById(R.id.item_consulting_photo_iv);
			holder.photoLayout = convertView.findViewById(R.id.doct_brief_photo_layout);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		final BeforeConsultHistoryMessage message = items.get(position);
		ArrayList<String> images = null;
		// A null or empty image string leaves images null; otherwise "a,b" becomes the list [a,
		// b].
		if (message.get_image() != null && !message.get_image().equals("")) {
			images = new ArrayList<String>();
			images.addAll(Arrays.asList(message.get_image().split(",")));
		}
		// Opening an audio message sets its audio state to 1 and saves it locally. setRead checks
		// that same value on the next bind.
		message.setListener(new OpenableListener() {
			@Override
			public void onOpenChanged() {
				message.set_audioState(1);
				StorageManager.getInstance(activity).saveBeforeConsultHistoryMessageIfPresent(message);
			}
		});
		message.setRead(message.get_audioState() != null && message.get_audioState().intValue() == 1);
		// A missing user type counts as the user's own message, the same as type 0. Own messages
		// hide the doctor photo.
		boolean mine = message.get_userType() == null || message.get_userType().intValue() == 0;
		holder.chatView.setMessage(message.get_text(), images, message.get_audio(), mine, message, resendListener);

		// 首条咨询显示患者信息
		if (message.get_firstConsult() != null && message.get_firstConsult().intValue() == 1) {
			// A missing sex value is passed to Gender.fromValue as 3.
			holder.chatView.setPatientInfo("",
					Gender.fromValue(message.get_sex() == null ? 3 : message.get_sex().intValue()),
					message.get_age());
		} else {
			holder.chatView.hidePatientInfo();
		}
		holder.chatView.hideHealthCard();

		// Rows past the end of the label list show the raw message date instead. This happens when
		// items grew without a call to refreshDateLabels.
		if (dateLabels.size() > position) {
			if (dateLabels.get(position).equals("")) {
				holder.timeView.setVisibility(View.GONE);
			} else {
				holder.timeView.setVisibility(View.VISIBLE);
				holder.timeView.setText(dateLabels.get(position));
			}
		} else {
			holder.timeView.setVisibility(View.VISIBLE);
			holder.timeView.setText(message.get_date());
		}

		if (mine) {
			holder.photoLayout.setVisibility(View.GONE);
		} else {
			holder.photoLayout.setVisibility(View.VISIBLE);
			imageLoader.displayImage(ImageUrlUtils.getImageUrl(doctorPhoto), holder.photoView);
		}
		return convertView;
	}

	/**
	 * 每条消息上方的时间标签取自前一条消息的时间
	 */
	public void refreshDateLabels() {
		dateLabels.clear();
		// An empty item list leaves the label list empty.
		if (items.size() > 0) {
			// The last message's date is the reference date for formatting every label.
			DateUtils.initReferenceDate(items.get(items.size() - 1).get_date());
			// Walks backwards and inserts at the front. For items A, B, C the list becomes
			// [first(A), chat(A), chat(B)], so row 2 shows B's date.
			for (int i = items.size() - 1; i > 0; i--) {
				dateLabels.add(0, DateUtils.formatChatTime(items.get(i - 1).get_date()));
			}
			dateLabels.add(0, DateUtils.formatFirstChatTime(items.get(0).get_date()));
		}
	}
}
