/*
 * Renders one chat-history row in which private content is replaced by notices. The row has a text
 * bubble that can also carry an image-privacy notice, a separate audio-privacy bubble, and an
 * optional line with the patient's sex and age. The layout is inflated once and its sub-views are
 * cached. Each bindChatItem call first re-attaches the layout to the left or right edge through
 * applyBubbleStyle, then shows or hides each part from its arguments.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

public class DetailChatItemView extends RelativeLayout {

	private LinearLayout rootLayout;
	// top
	private LinearLayout chatTopLayout;
	private TextView textChatInfo;
	private TextView imageChatInfo;
	// bottom
	private LinearLayout chatBottomLayout;
	private TextView audioChatInfo;
	
	private LinearLayout patientLayout;
	private ImageView patientSexIcon;
	private TextView patientAgeText;
	private View dividerLine;
	
	public DetailChatItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public DetailChatItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	public DetailChatItemView(Context context) {
		super(context);
		initViews(context);
	}
	
	private void initViews(Context context) {
		// Inflated with no parent, so nothing is attached yet; applyBubbleStyle adds it with its
		// own layout params on each bind.
		rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_detail_chat, null);

		chatTopLayout = (LinearLayout) rootLayout.findViewById(R.id.history_chat_top);
		textChatInfo = (TextView) rootLayout.findViewById(R.id.history_text_chat_info);
		imageChatInfo = (TextView) rootLayout.findViewById(R.id.history_image_chat_info);

		chatBottomLayout = (LinearLayout) rootLayout.findViewById(R.id.history_chat_bottom);
		// 语音咨询
		audioChatInfo = (TextView) rootLayout.findViewById(R.id.history_audio_chat_info);

		// 患者信息
		patientLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_patient_layout);
		patientSexIcon = (ImageView) rootLayout.findViewById(R.id.iv_patient_sex);
		patientAgeText = (TextView) rootLayout.findViewById(R.id.tv_patient_age);
		dividerLine = rootLayout.findViewById(R.id.line);
	}

	/**
	 * @param text  文字
	 * @param hiddenImage 是否显示图片隐私提示
	 * @param hiddenAudio 是否显示语音隐私提示
	 * @param isRight     气泡是否靠右显示
	 * @param fromWho     为0时显示患者信息
	 * @param sex         患者性别，1为男
	 * @param age         患者年龄
	 */
	public void bindChatItem(String text, boolean hiddenImage, boolean hiddenAudio, boolean isRight, int fromWho, int sex, int age) {
		// removeAllViews runs before addView inside this call, so rebinding a reused row changes
		// its side without stacking copies of the layout.
		applyBubbleStyle(isRight);

		// 详细患者信息
		if (fromWho == 0) {
			// Shown when sex is 1 to 3 or age is positive. For example, sex 0 with age 0 hides the
			// line, while sex 3 with age 0 shows it.
			if ((sex > 0 && sex <= 3) || age > 0) {
				patientLayout.setVisibility(View.VISIBLE);
				dividerLine.setVisibility(View.VISIBLE);

				// Any sex other than 1 gets the female icon.
				if (sex == 1) {
					patientSexIcon.setImageResource(R.drawable.icon_center_male);
				} else {
					patientSexIcon.setImageResource(R.drawable.icon_center_female);
				}
				patientAgeText.setText(age + "岁");
			} else {
				patientLayout.setVisibility(View.GONE);
				dividerLine.setVisibility(View.GONE);
			}
		} else {
			// Any non-zero fromWho hides the patient line whatever the sex and age.
			patientLayout.setVisibility(View.GONE);
			dividerLine.setVisibility(View.GONE);
		}

		// Null and empty both count as no text.
		boolean hasText = (text != null && !text.equals(""));
		// text info
		if (hasText) {
			textChatInfo.setText(" " + text + " ");
			textChatInfo.setVisibility(View.VISIBLE);
		} else {
			textChatInfo.setVisibility(View.GONE);
		}
		
		if (hiddenImage) {
			imageChatInfo.setText(" 图片涉及用户隐私无法显示 ");
			imageChatInfo.setVisibility(View.VISIBLE);
		} else {
			imageChatInfo.setVisibility(View.GONE);
		}
		
		// The top bubble is hidden only when it has neither text nor an image notice.
		if (hasText || hiddenImage) {
			chatTopLayout.setVisibility(View.VISIBLE);
		} else {
			chatTopLayout.setVisibility(View.GONE);
		}

		// Only the container is toggled; audioChatInfo keeps the visibility the layout gives it.
		if (hiddenAudio) {
			audioChatInfo.setText(" 语音涉及用户隐私无法显示 ");
			chatBottomLayout.setVisibility(View.VISIBLE);
		} else {
			chatBottomLayout.setVisibility(View.GONE);
		}
		
		// The 40 is in raw pixels, since setPadding takes pixels. The else branch clears it so
		// that a reused row does not keep an old gap.
		if ( (hasText || hiddenImage) && hiddenAudio ) {
			// 让气泡间隔开一段距离
			chatBottomLayout.setPadding(0, 40, 0, 0);
		} else {
			chatBottomLayout.setPadding(0, 0, 0, 0);
		}

	}
	
	private void applyBubbleStyle(boolean right) {
		removeAllViews();
		Drawable leftIcon = getResources().getDrawable(R.drawable.icon_noplay_left);
		Drawable rightIcon = getResources().getDrawable(R.drawable.icon_noplay_right);
		// setCompoundDrawables draws with each drawable's current bounds, so without these calls
		// the play icons would have zero size.
		leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(), leftIcon.getMinimumHeight());
		rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (right) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			chatTopLayout.setBackgroundResource(R.drawable.balloon_r_selector);
			audioChatInfo.setBackgroundResource(R.drawable.balloon_r_selector);
			// The play icon goes on the bubble's outer side: to the right of the text for right
			// bubbles and to the left for left ones.
			audioChatInfo.setCompoundDrawables(null, null, rightIcon, null);
			rootLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			chatTopLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		} else {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			chatTopLayout.setBackgroundResource(R.drawable.balloon_l_selector);
			audioChatInfo.setBackgroundResource(R.drawable.balloon_l_selector);
			audioChatInfo.setCompoundDrawables(leftIcon, null, null, null);
			rootLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			chatTopLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		}
		addView(rootLayout, layoutParams);
	}
}
