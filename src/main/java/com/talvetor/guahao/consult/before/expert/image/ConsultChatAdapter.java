/*
 * Binds consultation chat messages to list rows. Each row shows the message through the chat view
 * and a time label. Doctor messages also show the doctor photo, and tapping it opens the doctor's
 * home page. Time labels come from dateLabels, which updateDateLabels rebuilds from the current
 * items, and rows beyond that list fall back to the raw message date. The photo URL can be
 * replaced after construction through setPhotoUrl, which the history loader does after each
 * fetched page.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.utils.DateUtils;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.talvetor.guahao.dao.BeforeConsultHistoryMessage;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ConsultChatAdapter extends BaseListAdapter<OtherConsultHistory>  {
    /**
     * One label per item, indexed like items; an empty label hides the row's time. It stays stale
     * until updateDateLabels runs after items change.
     */
    private List<String> dateLabels = new ArrayList<String>();
	private com.image.loader.ImageLoader imageLoader;
	private String photoUrl;
	String doctorId;

	public ConsultChatAdapter(Activity activity,List<OtherConsultHistory> items,String photoUrl, String doctorId) {
		super(activity, items);
		this.doctorId = doctorId;
		this.photoUrl = photoUrl;
		this.imageLoader = com.image.loader.ImageLoader.getInstance(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatItemViewHolder holder = null;
		// New rows are inflated and their views cached in a holder; recycled rows take the holder
		// back from the tag.
		if (convertView == null) {
			holder = new ChatItemViewHolder(this);
			convertView = inflater.inflate(R.layout.item_consult_detail, null);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.item_consulting_time_tv);
			holder.chatView = (DetailChatItemView) convertView
					.findViewById(R.id.history_item_consulting_chat_view);
			holder.photoView = (ImageView) convertView
					.findViewById(R.id.item_consulting_photo_iv);
			holder.detailContainer = convertView.findViewById(R.id.doct_brief_photo_layout);

			convertView.setTag(holder);
		} else {
			holder = (ChatItemViewHolder) convertView.getTag();
		}

		OtherConsultHistory history = items.get(position);
		holder.chatView.setVisibility(View.VISIBLE);
		// A null or empty image or audio string means the message has no attachment of that kind.
		boolean showImage = (history.get_image() != null && !history
				.get_image().equals(""));
		boolean showAudio = (history.get_audio() != null && !history
				.get_audio().equals(""));
		// User type 0 marks a patient message; any other value is shown as the doctor's, with the
		// photo.
		boolean isPatient = history.get_userType() == 0;
		holder.chatView.bindChatItem(history.get_text(), showImage, showAudio,isPatient, position,
				history.get_sex(), history.get_age());

		if (dateLabels.size() > position) {
			if (dateLabels.get(position).equals("")) {
				holder.timeView.setVisibility(View.GONE);
			} else {
				holder.timeView.setVisibility(View.VISIBLE);
				// Cuts the label at its last colon, so "10:30:15" shows as "10:30"; a non-empty
				// label must contain a colon.
				int index = dateLabels.get(position).lastIndexOf(":");
				holder.timeView.setText(dateLabels.get(position).substring(0, index));
			}
		} else {
			holder.timeView.setVisibility(View.VISIBLE);
			holder.timeView.setText(history.get_date());
		}
		if(history.get_userType() == 0) {
			holder.detailContainer.setVisibility(View.GONE);
		} else {
			holder.detailContainer.setVisibility(View.VISIBLE);
			imageLoader.displayImage(ImageUrlUtils.getImageUrl(photoUrl), holder.photoView);
		}
		
		// The listener is set on each bind, so a recycled row always opens this adapter's doctor.
		holder.photoView.setOnClickListener(new OpenDoctorHomeClickListener(this));
		return convertView;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	/**
	 * 更新日期标签
	 */
	public void updateDateLabels() {
		dateLabels.clear();
		// The last item's date sets the reference date for formatting. The loop prepends
		// formatChatTime of items size-2 down to 0, then formatFirstChatTime of item 0 goes first.
		// For three items the result is [first(item 0), chat(item 0), chat(item 1)], so position k
		// ≥ 1 shows item k−1's date. An empty list leaves no labels, and getView falls back to raw
		// dates.
		if (items.size() > 0) {
			DateUtils.initReferenceDate(items.get(items.size() - 1).get_date());
			for (int i = items.size() - 1; i > 0; i--) {
				BeforeConsultHistoryMessage message = items.get(i - 1);
				String date = message.get_date();
				dateLabels.add(0, DateUtils.formatChatTime(date));
			}
			BeforeConsultHistoryMessage message = items.get(0);
			dateLabels.add(0, DateUtils.formatFirstChatTime(message.get_date()));
		}
	}
}
