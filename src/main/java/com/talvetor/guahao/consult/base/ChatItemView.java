package com.talvetor.guahao.consult.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetor.guahao.common.enums.Gender;
import com.talvetor.guahao.contact.ContactListTask;
import com.talvetor.guahao.dao.BeforeConsultHistoryMessage;
import com.talvetor.guahao.dao.ConsultHistoryMessage;
import com.talvetor.guahao.message.TextFormatUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

/**
 * One chat row that can hold text, images and voice, with optional patient info and health card
 * sections.
 */
public class ChatItemView extends RelativeLayout{

	/*
	 * common layout
	 */
	private LinearLayout rootLayout;
	private LayoutInflater inflater;
	private Resources resources;

	/*
	 * text and image layout
	 */
	private TextChatView textChatView;
	private ImageChatView imageChatView;
	
	private LinearLayout imgTextLayout;
	
	/*
	 * audio layout
	 */
	private AudioChatView audioChatView;
	private LinearLayout audioLayout;
	
	/*
	 * wait loading layout
	 */
	private ProgressBar waitLoading;
	private ProgressBar waitLoadingAudio;
	
	/*
	 * send fail layout
	 */
	private ImageView sendFail;
	private ImageView sendFailAudio;
	
	/*
	 * patient info layout
	 */
	private LinearLayout patientInfoLayout;
	private TextView patientArea;
	private ImageView patientSex;
	private TextView patientAge;
	
	/*
	 * healthcards layout
	 */
	private LinearLayout healthCardsLayout;
	
	ImageView audioReadMark;
	
	
	/**
	 * The constructors do not inflate anything. Views are created lazily on the first setMessage.
	 */
	public ChatItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		resources = context.getResources();
	}
	
	public ChatItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflater = LayoutInflater.from(context);
		resources = context.getResources();
	}
	
	public ChatItemView(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
		resources = context.getResources();
	}
	
	/**
	 * Runs its body only once per instance, guarded by rootLayout. The setPatientInfo,
	 * setHealthCard and hide methods use these fields, so setMessage must be called before them.
	 */
	private void initViews() {
		if (rootLayout == null) {
			rootLayout = (LinearLayout) inflater.inflate(R.layout.item_chat_view, null);
			imgTextLayout = (LinearLayout) rootLayout.findViewById(R.id.item_chat_img_text_layout);
			textChatView = (TextChatView) rootLayout.findViewById(R.id.item_chat_text_view);
			imageChatView = (ImageChatView) rootLayout.findViewById(R.id.item_chat_image_view);
			audioLayout = (LinearLayout) rootLayout.findViewById(R.id.item_chat_audio_layout);
			audioChatView = (AudioChatView) rootLayout.findViewById(R.id.item_chat_audio_view);
			audioReadMark = (ImageView) rootLayout.findViewById(R.id.audio_read_mark_iv);
			waitLoading = (ProgressBar) rootLayout.findViewById(R.id.wait_loading);
			waitLoadingAudio = (ProgressBar) rootLayout.findViewById(R.id.wait_loading_audio);
            sendFail = (ImageView) rootLayout.findViewById(R.id.send_fail);
            sendFailAudio = (ImageView) rootLayout.findViewById(R.id.send_fail_audio);
			patientInfoLayout = (LinearLayout) rootLayout.findViewById(R.id.item_chat_patient_info_layout);
			patientArea = (TextView) rootLayout.findViewById(R.id.item_chat_patient_area);
			patientSex = (ImageView) rootLayout.findViewById(R.id.item_chat_patient_sex);
			patientAge = (TextView) rootLayout.findViewById(R.id.item_chat_patient_age);
			healthCardsLayout = (LinearLayout) rootLayout.findViewById(R.id.item_chat_healthcards_info);
		}
	}
	
	public void setPatientInfo(String userName, Gender gender, Integer age) {
		patientInfoLayout.setVisibility(View.VISIBLE);
		// An empty or null user name hides the area text instead of showing it blank.
		if(TextFormatUtils.isEmpty(userName)) {
			patientArea.setVisibility(View.GONE);
		} else {
			patientArea.setVisibility(View.VISIBLE);
			patientArea.setText(userName);
		}
		
		// Any gender other than MALE, null included, shows the female icon.
		if(gender == Gender.MALE) {
			patientSex.setImageResource(R.drawable.icon_center_male);
		} else {
			patientSex.setImageResource(R.drawable.icon_center_female);
		}
		// The age is formatted through the item_chat_patient_info string resource.
		patientAge.setText(resources.getString(R.string.item_chat_patient_info, age));
	}
	
	public void setHealthCard(Activity activity, String healthCardId) {
		healthCardsLayout.setVisibility(View.VISIBLE);
		// The click listener keeps the card id and activity for later use.
		healthCardsLayout.setOnClickListener(new HealthCardClickListener(this, healthCardId, activity));
	}
	
    /**
     * Runs ContactListTask and hands its result to ContactCheckCallback along with the card id.
     */
    final void loadContacts(Activity activity, String cardId) {
        (new ContactListTask(activity, new ContactCheckCallback(this, cardId))).execute();
    }
	
	public void hidePatientInfo() {
		patientInfoLayout.setVisibility(View.GONE);
	}
	
	public void hideHealthCard() {
		healthCardsLayout.setVisibility(View.GONE);
	}
	
	public void setMessage(String text, ArrayList<String> fileIds, String voiceId, boolean mine, ConsultHistoryMessage message, ConsultHistoryListener listener) {
		// initViews must run first, because setBubbleLayout uses rootLayout, imgTextLayout and
		// audioChatView.
		initViews();
		setBubbleLayout(mine);
		boolean hasText = false;
		boolean hasImage = false;
		boolean hasVoice = false;
		
		// An empty string counts as no text. An empty list counts as no images.
		if (text != null && !text.equals("")) {
			hasText = true;
		}
		if (fileIds != null && fileIds.size() > 0) {
			hasImage = true;
		}
		if (voiceId != null && !voiceId.equals("")) {
			hasVoice = true;
		}
		
		if (hasText) {
		    textChatView.setVisibility(View.VISIBLE);
			textChatView.setEntity(text, mine);
		} else {
		    textChatView.setVisibility(View.GONE);
		}
		
		if (hasImage) {
		    imageChatView.setVisibility(View.VISIBLE);
			imageChatView.setEntity(fileIds, mine);
		} else {
		    imageChatView.setVisibility(View.GONE);
		}
		
		// The text and image container is hidden when both parts are absent.
		if(!hasText && !hasImage) {
			imgTextLayout.setVisibility(View.GONE);
		} else {
			imgTextLayout.setVisibility(View.VISIBLE);
		}
		
		if (hasVoice) {
			audioLayout.setVisibility(View.VISIBLE);
			// The openable entity is set before showPlaying, which binds it to the shared playback
			// listener.
			audioChatView.setOpenableEntity(message);
			audioChatView.setEntity(voiceId, mine);
			audioChatView.setReadListener(new HideViewCallback(this));
			
			
			
			if (message.isOpen()) {
				audioChatView.showPlaying();
			}
		} else {
			audioLayout.setVisibility(View.GONE);
		}
		
		// The 40 px top padding separates the voice bubble from the text or image above it.
		// Without a part above, the padding is zero.
		if((hasText || hasImage) && hasVoice) {
			audioLayout.setPadding(0, 40, 0, 0);
		} else {
			audioLayout.setPadding(0, 0, 0, 0);
		}
		
		// The unread mark depends only on the message being received and unread, not on whether it
		// has voice. So message must be non-null here and in updateSendState.
		if (!mine && !message.isRead()) {
			audioReadMark.setVisibility(View.VISIBLE);
		} else {
			audioReadMark.setVisibility(View.GONE);
		}
		
		// The text and image failure mark and the voice failure mark get separate click listeners.
		sendFail.setOnClickListener(new ConsultHistoryClickListener(this, listener, message));
		sendFailAudio.setOnClickListener(new ConsultHistoryItemClickListener(this, listener, message));
		
		updateSendState(mine, message, hasVoice, hasText, hasImage);
	}
	
	/**
	 * Same layout rules as the ConsultHistoryMessage overload, but for a message sent before the
	 * consultation, with a ResendListener.
	 */
	public void setMessage(String text, ArrayList<String> fileIds, String voiceId, boolean mine, BeforeConsultHistoryMessage message, ResendListener listener) {
		initViews();
		setBubbleLayout(mine);
		boolean hasText = false;
		boolean hasImage = false;
		boolean hasVoice = false;
		
		if (text != null && !text.equals("")) {
			hasText = true;
		}
		if (fileIds != null && fileIds.size() > 0) {
			hasImage = true;
		}
		if (voiceId != null && !voiceId.equals("")) {
			hasVoice = true;
		}
		
		if (hasText) {
		    textChatView.setVisibility(View.VISIBLE);
			textChatView.setEntity(text, mine);
		} else {
		    textChatView.setVisibility(View.GONE);
		}
		
		if (hasImage) {
		    imageChatView.setVisibility(View.VISIBLE);
			imageChatView.setEntity(fileIds, mine);
		} else {
		    imageChatView.setVisibility(View.GONE);
		}
		
		if(!hasText && !hasImage) {
			imgTextLayout.setVisibility(View.GONE);
		} else {
			imgTextLayout.setVisibility(View.VISIBLE);
		}
		
		if (hasVoice) {
			audioLayout.setVisibility(View.VISIBLE);
			audioChatView.setOpenableEntity(message);
			audioChatView.setEntity(voiceId, mine);
			audioChatView.setReadListener(new HideViewCallback(this));
			
			
			
			if (message.isOpen()) {
				audioChatView.showPlaying();
			}
		} else {
			audioLayout.setVisibility(View.GONE);
		}
		
		if((hasText || hasImage) && hasVoice) {
			audioLayout.setPadding(0, 40, 0, 0);
		} else {
			audioLayout.setPadding(0, 0, 0, 0);
		}
		
		if (!mine && !message.isRead()) {
			audioReadMark.setVisibility(View.VISIBLE);
		} else {
			audioReadMark.setVisibility(View.GONE);
		}
		
		sendFail.setOnClickListener(new BeforeConsultResendClickListener(this, listener, message));
		sendFailAudio.setOnClickListener(new BeforeConsultRetryClickListener(this, listener, message));
		
		updateSendState(mine, message, hasVoice, hasText, hasImage);
	}
	
	// State 3 shows the sending progress, state 4 the send failure mark
	private void updateSendState(boolean mine, ConsultHistoryMessage message, boolean hasVoice, boolean hasText, boolean hasImage) {
		// Received messages never show progress or failure marks. Audio marks follow hasVoice, and
		// the other marks follow text or image.
		if (!mine) {
			waitLoadingAudio.setVisibility(View.GONE);
			waitLoading.setVisibility(View.GONE);
			sendFail.setVisibility(View.GONE);
			sendFailAudio.setVisibility(View.GONE);
		} else {
			if (message.get_state().intValue() == 3) {
				if(hasVoice) {
					waitLoadingAudio.setVisibility(View.VISIBLE);
					sendFailAudio.setVisibility(View.GONE);
				} else {
					waitLoadingAudio.setVisibility(View.GONE);
				}
				
				if(hasText || hasImage) {
					waitLoading.setVisibility(View.VISIBLE);
					sendFail.setVisibility(View.GONE);
				} else {
					waitLoading.setVisibility(View.GONE);
				}
			} else if (message.get_state().intValue() == 4) {
				if(hasVoice) {
					waitLoadingAudio.setVisibility(View.GONE);
					sendFailAudio.setVisibility(View.VISIBLE);
				} else {
					waitLoadingAudio.setVisibility(View.GONE);
					sendFailAudio.setVisibility(View.GONE);
				}

				if(hasText || hasImage) {
					waitLoading.setVisibility(View.GONE);
					sendFail.setVisibility(View.VISIBLE);
				} else {
					waitLoading.setVisibility(View.GONE);
					sendFail.setVisibility(View.GONE);
				}
			} else {
				waitLoadingAudio.setVisibility(View.GONE);
				waitLoading.setVisibility(View.GONE);
				sendFail.setVisibility(View.GONE);
				sendFailAudio.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Same state rules as the ConsultHistoryMessage overload.
	 */
	private void updateSendState(boolean mine, BeforeConsultHistoryMessage message, boolean hasVoice, boolean hasText, boolean hasImage) {
		if (!mine) {
			waitLoadingAudio.setVisibility(View.GONE);
			waitLoading.setVisibility(View.GONE);
			sendFail.setVisibility(View.GONE);
			sendFailAudio.setVisibility(View.GONE);
		} else {
			if (message.get_state().intValue() == 3) {
				if(hasVoice) {
					waitLoadingAudio.setVisibility(View.VISIBLE);
					sendFailAudio.setVisibility(View.GONE);
				} else {
					waitLoadingAudio.setVisibility(View.GONE);
				}
				
				if(hasText || hasImage) {
					waitLoading.setVisibility(View.VISIBLE);
					sendFail.setVisibility(View.GONE);
				} else {
					waitLoading.setVisibility(View.GONE);
				}
			} else if (message.get_state().intValue() == 4) {
				if(hasVoice) {
					waitLoadingAudio.setVisibility(View.GONE);
					sendFailAudio.setVisibility(View.VISIBLE);
				} else {
					waitLoadingAudio.setVisibility(View.GONE);
					sendFailAudio.setVisibility(View.GONE);
				}

				if(hasText || hasImage) {
					waitLoading.setVisibility(View.GONE);
					sendFail.setVisibility(View.VISIBLE);
				} else {
					waitLoading.setVisibility(View.GONE);
					sendFail.setVisibility(View.GONE);
				}
			} else {
				waitLoadingAudio.setVisibility(View.GONE);
				waitLoading.setVisibility(View.GONE);
				sendFail.setVisibility(View.GONE);
				sendFailAudio.setVisibility(View.GONE);
			}
		}
	}
	
	private void setBubbleLayout(boolean mine) {
		// The same rootLayout is added again on every setMessage. It must be detached first,
		// because adding a view that already has a parent throws IllegalStateException.
		removeAllViews();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT
		);
		
		// Own messages align right with the right balloon, and received ones align left with the
		// left balloon.
		if (mine) {
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			imgTextLayout.setBackgroundResource(R.drawable.balloon_r_selector);
			rootLayout.setGravity(Gravity.CENTER | Gravity.RIGHT);
			imgTextLayout.setGravity(Gravity.CENTER | Gravity.RIGHT);
			audioChatView.setBackgroundResource(R.drawable.balloon_r_selector);
		} else {
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			imgTextLayout.setBackgroundResource(R.drawable.balloon_l_selector);
			rootLayout.setGravity(Gravity.CENTER | Gravity.LEFT);
			imgTextLayout.setGravity(Gravity.CENTER | Gravity.LEFT);
            audioChatView.setBackgroundResource(R.drawable.balloon_l_selector);
		}
		
		addView(rootLayout, params);
	}

}
