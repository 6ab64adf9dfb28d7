/*
 * Binds each stored consult message to a chat row and decides which extras that row shows: patient
 * info and health card, a time label, the doctor's avatar, and on the last row a doctor tip, a
 * message tip or the change prompt. Helper listeners in this package call back into it. Clicks on
 * the doctor link or avatar reach openDoctorHome, and the change link goes through
 * onChangeQuankeClick to a dialog whose confirm runs ConsultTransferTask. refreshDateLabels should
 * run after the item list changes, since getView uses a message's raw date only for positions that
 * have no label.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.enums.Gender;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.DateUtils;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.talvetor.guahao.common.view.helper.DialogHelper;
import com.talvetor.guahao.consult.base.ChatItemView;
import com.talvetor.guahao.consult.base.ResendListener;
import com.talvetor.guahao.consult.before.alldepartment.image.ConsultState;
import com.talvetor.guahao.dao.BeforeConsultHistoryMessage;
import com.talvetor.guahao.doctor.home.DoctorHomeActivity;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExpertConsultingListAdapter extends BaseListAdapter<BeforeConsultHistoryMessage> {
	private int consultType;
	/**
	 * Read with consultState by canChangeToQuanke; a flag of 0 is one of the two conditions for
	 * the change prompt.
	 */
	private int consultFlag;

	/**
	 * One label per item position, built by refreshDateLabels; an empty label hides that row's
	 * time.
	 */
	private List<String> dateLabels = new ArrayList<String>();
	private ResendListener resendListener;
	Activity activity;
	private com.image.loader.ImageLoader imageLoader;
	// 首次进入聊天页面时需要填充的数据
	private String patientName;

	private String doctorId;
	private String doctorPhotoUrl;
	/**
	 * Read by canChangeToQuanke and passed by ConsultTransferTask to the next screen, so it is
	 * package-visible.
	 */
	int consultState;

	/**
	 * Used with service by ConsultTransferTask to send the transfer request.
	 */
	String consultId;
	ServerStub service;

	public ExpertConsultingListAdapter(Activity activity,
				List<BeforeConsultHistoryMessage> list, String doctorPhotoUrl,
				String doctorId, String consultId, ServerStub service,
				ResendListener listener) {
		super(activity, list);
		this.activity = activity;
		this.doctorPhotoUrl = doctorPhotoUrl;
		this.doctorId = doctorId;
		this.consultId = consultId;
		this.service = service;
		imageLoader = com.image.loader.ImageLoader.getInstance(activity);
		this.resendListener = listener;
	}

	/**
	 * Rows flagged as the first consult show this name, so the list is redrawn.
	 */
	public void setPatientName(String name) {
		this.patientName = name;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated once and its views are cached in a ViewHolder on the tag; the link
		// listeners set here stay with the recycled row.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.expert_item_consulting_list,
					null);
			holder.chatView = (ChatItemView) convertView
					.findViewById(R.id.item_consulting_chat_view);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.item_consulting_time_tv);
			holder.photoView = (ImageView) convertView
					.findViewById(R.id.item_consulting_photo_iv);
			holder.messageTip = (TextView) convertView
					.findViewById(R.id.message_tip);
			holder.doctBriefPhotoLayout = convertView
					.findViewById(R.id.doct_brief_photo_layout);
			holder.doctorTip = convertView.findViewById(R.id.doctor_tip);
			convertView.findViewById(R.id.expert_consult_detail_next)
					.setOnClickListener(new DoctorHomeClickListener(this));
			holder.changeQuankeTip = convertView
					.findViewById(R.id.change_quanke_tip);
			holder.changeQuankeDetailNext = convertView
					.findViewById(R.id.change_quanke_detail_next);
			holder.changeQuankeDetailNext
					.setOnClickListener(new ChangeQuankeClickListener(this));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BeforeConsultHistoryMessage message = items.get(position);
		bindMessage(holder, message);
		// Only a message whose firstConsult is 1 shows patient info and health card; other rows
		// hide them, because a recycled view may still show the previous row's data.
		if (message.get_firstConsult().intValue() == 1) {
			holder.chatView.setPatientInfo(patientName,
					Gender.fromValue(message.get_sex().intValue()),
					message.get_age());
			holder.chatView.setHealthCard(activity, message.get_patientId());
		} else {
			holder.chatView.hidePatientInfo();
			holder.chatView.hideHealthCard();
		}

		// Labels can be fewer than items when refreshDateLabels has not run since items were
		// added; such rows show the message's raw date instead.
		if (dateLabels.size() > position) {
			if (dateLabels.get(position).equals("")) {
				holder.timeView.setVisibility(View.GONE);
			} else {
				holder.timeView.setVisibility(View.VISIBLE);
				// Cuts the label at its last colon, e.g. "10:30:15" becomes "10:30"; a non-empty
				// label needs at least one colon for substring to get a valid end index.
				int endIndex = dateLabels.get(position).lastIndexOf(":");
				holder.timeView.setText(dateLabels.get(position)
						.substring(0, endIndex));
			}
		} else {
			holder.timeView.setVisibility(View.VISIBLE);
			holder.timeView.setText(message.get_date());
		}
		// 处理头像显示
		if (message.get_userType().intValue() == 0) {
			// A user type of 0 shows no avatar block; any other type loads the doctor's photo.
			holder.doctBriefPhotoLayout.setVisibility(View.GONE);
		} else {
			holder.doctBriefPhotoLayout.setVisibility(View.VISIBLE);
			imageLoader.displayImage(ImageUrlUtils.getImageUrl(doctorPhotoUrl),
					holder.photoView);
		}

		// Set on every bind, so each bind gives the avatar a new listener.
		holder.photoView.setOnClickListener(new DoctorPhotoClickListener(this));
		// Hidden by default; it is turned on below only for the last row.
		holder.changeQuankeTip.setVisibility(View.GONE);
		// Tips appear only on the last row; every earlier row hides both tips.
		if (items == null || position != items.size() - 1) {
			holder.doctorTip.setVisibility(View.GONE);
			holder.messageTip.setVisibility(View.GONE);
		} else {
			// When the last message has user type 0, the change prompt replaces the message tip if
			// canChangeToQuanke allows it; a last message of any other type shows the doctor tip
			// instead.
			if (items.get(position).get_userType().intValue() == 0) {
				if (canChangeToQuanke(position)) {
					holder.messageTip.setVisibility(View.GONE);
					holder.changeQuankeTip.setVisibility(View.VISIBLE);
				} else {
					holder.messageTip.setVisibility(View.VISIBLE);
				}
				holder.doctorTip.setVisibility(View.GONE);
			} else {
				holder.doctorTip.setVisibility(View.VISIBLE);
				holder.messageTip.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	protected void onChangeQuankeClick() {
		showChangeQuankeDialog();
	}

	private void showChangeQuankeDialog() {
		String message = activity.getString(R.string.change_consult_toquanke);
		String positiveText = activity.getString(R.string.common_sure_guahao);
		String negativeText = activity.getString(R.string.common_cancle_guahao);
		DialogHelper.show(activity, null, message, positiveText,
					new ChangeQuankeConfirmListener(this),
					negativeText,
					new CancelDialogListener(this));
	}

	/**
	 * The result comes from consultState and consultFlag alone: true only when the state equals
	 * ConsultState.closed and the flag is 0.
	 */
	private boolean canChangeToQuanke(int position) {
		if (consultState == ConsultState.closed.getValue()
					&& consultFlag == 0) {
			return true;
		}
		return false;
	}

	final void openDoctorHome() {
		// A null or empty doctor id leaves no page to open, so the click is ignored.
		if (doctorId == null || doctorId.equals("")) {
			return;
		}
		Intent intent = DoctorHomeActivity.createIntent(activity, doctorId);
		// CLEAR_TOP clears the activities above an existing DoctorHomeActivity in the task instead
		// of stacking another copy on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

	private void bindMessage(ViewHolder holder,
				final BeforeConsultHistoryMessage message) {
		String text = message.get_text();
		ArrayList<String> photoPathList = null;
		// The image field holds comma-separated paths, e.g. "a.jpg,b.jpg" gives two entries; a
		// null or empty field leaves the list null.
		if (message.get_image() != null && !message.get_image().equals("")) {
			photoPathList = new ArrayList<String>();
			photoPathList.addAll(Arrays.asList(message.get_image().split(",")));
		}
		String audioPath = message.get_audio();
		// A new listener on every bind ties the played callback to this exact message object.
		message.setListener(new AudioPlayedListener(this, message));
		// An audio state of 1 counts as played; it is the same value AudioPlayedListener writes.
		message.setRead(message.get_audioState().intValue() == 1);
		holder.chatView.setMessage(text, photoPathList, audioPath,
					message.get_userType().intValue() == 0, message,
					resendListener);
	}

	/**
	 * Builds one label per item; an empty list leaves the labels empty. The newest item's date
	 * sets the reference date. The loop formats items size-2 down to 0 with formatChatTime, each
	 * inserted at the front. Item 0 is then formatted again with formatFirstChatTime and put
	 * first. So position 0 holds the first-chat label of item 0, and each later position p holds
	 * the chat label of item p-1. For example, three items give [first(0), chat(0), chat(1)].
	 */
	public void refreshDateLabels() {
		dateLabels.clear();
		if (items.size() > 0) {
			DateUtils.initReferenceDate(items.get(items.size() - 1).get_date());
			for (int i = items.size() - 1; i > 0; i--) {
				BeforeConsultHistoryMessage curMessage = items.get(i - 1);
				dateLabels.add(0, DateUtils.formatChatTime(
							curMessage.get_date()));
			}
			BeforeConsultHistoryMessage curMessage = items.get(0);
			dateLabels.add(0, DateUtils.formatFirstChatTime(
						curMessage.get_date()));
		}

	}

	public void setDoctorPhotoUrl(String doctorPhotoUrl) {
		this.doctorPhotoUrl = doctorPhotoUrl;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	/**
	 * Stores the consult's state, type and flag and redraws the list, since the last row's tip
	 * depends on the state and the flag.
	 */
	public void setConsultState(int consultState, int type, int consultFlag) {
		this.consultState = consultState;
		this.consultType = type;
		this.consultFlag = consultFlag;
		notifyDataSetChanged();
	}
}
