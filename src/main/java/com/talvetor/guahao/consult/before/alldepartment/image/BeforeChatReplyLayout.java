/*
 * Bottom reply bar of a pre-consultation chat screen. It inflates one layout, points every button
 * back at itself, and shows the status labels or input controls that match a numbered reply state.
 * The host picks a state through a setState or setXxxEntity method. Each numbered setter stores
 * replyState, and refreshState reapplies that state before every handled click and on Back. Typed
 * text goes to the ConsultInputCallback given through setChatReply, and voice recording reports
 * through AudioRecordCallback. Gallery picking, camera capture and the comment screen are started
 * on the hosting Activity with request codes 1, 2 and 3.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetor.guahao.common.view.AudioButton;
import com.talvetor.guahao.doctor.home.ConsultCommentAddActivity;
import com.talvetor.guahao.push.entity.StoragePaths;
import com.lanberio.finddoctor.activity.R;

import java.io.File;

public class BeforeChatReplyLayout extends LinearLayout implements View.OnClickListener,TextWatcher {
	
	private ImageView voiceIv;//语音按钮
	private ImageView voiceBackBtn;//语音页面返回键盘按钮 
	private EditText chatEditText;
	ImageView imageIv;//打开图片按钮
	ImageView imageIv2;//打开图片按钮，点击隐藏键盘
	private TextView sendBtn;
	private LinearLayout chatLayout;
	private LinearLayout voiceRecordLayout;
	private TextView needAppraiseTv;
	private TextView closedTv;
	/**
	 * Consult used by openCommentAdd. Only setNeedAppraiseEntity, setDefaultClosedEntity and
	 * setClosedEntity assign it, so one of them must run before a comment label is clicked.
	 */
	private BeforeConsultHistoryEntity consultEntity;
	/**
	 * Numbered state from 1 to 7 that refreshState switches on. It is 0 until a numbered setter
	 * runs, and refreshState does nothing for 0.
	 */
	private int replyState;
	private TextView waitReplyTv;
	private TextView appraisedTv;
	private Context context;
	private LinearLayout operateLayout;
	private RelativeLayout chatInfoLayout;
	private ImageView bottomLeftIv;
	private ImageView bottomRightIv;
	private TextView defaultClosedTv;
	private TextView closedAppraisedTv;
	AudioButton voiceRecordBtn; 

	private TextView defaultAppraisedTv;
	/**
	 * Receives the text when send is clicked. It is assigned through setChatReply, which must
	 * happen before the send button can be used.
	 */
	ConsultInputCallback replyListener;

	private TextView consultNumberTv;
	private Button carmerBtn;
	private Button imageBtn;

	/**
	 * True only when the last setChatNumber call passed result 1.
	 */
	boolean numberFlag = false;
	/**
	 * Target state of the bottomLayout1 panel opened by the image buttons. It is flipped before
	 * any animation starts, so toggle and hide decisions see the target rather than the
	 * animation's progress.
	 */
	private boolean voicePanelShown = false;
	LinearLayout bottomLayout;
	LinearLayout bottomLayout1;
	public BeforeChatReplyLayout(Context context) {
        super(context);
        initView(context);
    }

    public BeforeChatReplyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @SuppressLint("NewApi")
	public BeforeChatReplyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
	/**
	 * The inflated tree becomes the single child of this layout, and every field is looked up in
	 * it. Because it is inflated with a null parent, the XML root's layout parameters are not
	 * applied.
	 */
	private void initView(Context context) {
		this.context = context;
		
		
		View v = LayoutInflater.from(context).inflate(R.layout.view_chat_reply_before, null);
		
		chatInfoLayout = (RelativeLayout) v.findViewById(R.id.reply_chat_info);
		
		voiceIv = (ImageView) v.findViewById(R.id.reply_chat_voice_iv);
		chatEditText = (EditText) v.findViewById(R.id.reply_chat_text_et);
		imageIv = (ImageView) v.findViewById(R.id.reply_chat_image_iv);
		imageIv2 = (ImageView) v.findViewById(R.id.reply_chat_image_iv2);
		voiceBackBtn = (ImageView) v.findViewById(R.id.reply_chat_voice_back_btn);
		
		sendBtn = (TextView) v.findViewById(R.id.reply_chat_send_btn);
		voiceRecordLayout = (LinearLayout) v.findViewById(R.id.reply_chat_voice_record_layout);
		voiceRecordBtn = (AudioButton) v.findViewById(R.id.reply_chat_voice_record_btn);
		chatLayout = (LinearLayout) v.findViewById(R.id.reply_chat_layout);
		needAppraiseTv = (TextView) v.findViewById(R.id.reply_chat_need_appraise);
		closedTv = (TextView) v.findViewById(R.id.reply_chat_closed);
		waitReplyTv = (TextView) v.findViewById(R.id.reply_chat_wait_reply);
		appraisedTv = (TextView) v.findViewById(R.id.reply_chat_appraised);
		defaultAppraisedTv = (TextView) v.findViewById(R.id.reply_chat_default_appraised);
		defaultClosedTv = (TextView) v.findViewById(R.id.reply_chat_default_closed);
		closedAppraisedTv = (TextView) v.findViewById(R.id.reply_chat_closed_appraised);
		bottomLeftIv = (ImageView) v.findViewById(R.id.consult_bottom_left_iv);
		bottomRightIv = (ImageView) v.findViewById(R.id.consult_bottom_right_iv);
		operateLayout = (LinearLayout) v.findViewById(R.id.consult_reply_oprate);
		
		
		bottomLayout1 = (LinearLayout)v.findViewById(R.id.bottom_layout1);
		carmerBtn = (Button)v.findViewById(R.id.view_chat_reply_carmer);
		imageBtn = (Button)v.findViewById(R.id.view_chat_reply_image);
		consultNumberTv = (TextView) v.findViewById(R.id.consult_chat_number);
		bottomLayout = (LinearLayout)v.findViewById(R.id.main_bottom);
		addView(v);
		
		
		chatEditText.addTextChangedListener(this);
		chatEditText.setOnTouchListener(new ReplyLayoutTouchListener(this));
		// Moves initial focus off the text field and onto the voice button (see
		// voiceIv.requestFocus below).
		chatEditText.clearFocus();
		voiceIv.setOnClickListener(this);
		imageIv.setOnClickListener(this);
		imageIv2.setOnClickListener(this);
		sendBtn.setOnClickListener(this);
		needAppraiseTv.setOnClickListener(this);
		closedTv.setOnClickListener(this);
		voiceBackBtn.setOnClickListener(this);
		defaultClosedTv.setOnClickListener(this);
		voiceRecordBtn.setListener(new AudioRecordCallback(this));
		voiceIv.requestFocus();
		
		
		carmerBtn.setOnClickListener(this);
		imageBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every click first dismisses the soft keyboard. Each handled case then calls refreshState
		// so the current state's labels are redrawn before that case changes the inputs.
		hideKeyboard();
		
		switch (v.getId()) {
		case R.id.reply_chat_voice_iv:
		
			refreshState();
			hideVoicePanel();
			// Swaps the text row for the voice-record row; the voice back button reverses this
			// through hideVoiceRecord.
			chatLayout.setVisibility(View.INVISIBLE);
			voiceRecordLayout.setVisibility(View.VISIBLE);
			
				
			break;
		case R.id.reply_chat_image_iv:
		case R.id.reply_chat_image_iv2:
			refreshState();
			toggleVoicePanel();
		
			break;
		case R.id.reply_chat_send_btn:
			refreshState();
			hideVoicePanel();
			// Sends the field's raw text without clearing it; the host clears it with clearInput.
			replyListener.onTextSend(chatEditText.getEditableText().toString());
			break;
		case R.id.reply_chat_voice_back_btn:
			
			refreshState();
			hideVoicePanel();
			showKeyboard();
			hideVoiceRecord();
			break;
		case R.id.view_chat_reply_image:
			refreshState();
			hideVoicePanel();
			pickImage(1);
			break;
			
		case R.id.view_chat_reply_carmer:
			refreshState();
			hideVoicePanel();
			takePhoto(2);
			break;
		case R.id.reply_chat_need_appraise:
		case R.id.reply_chat_closed:
		case R.id.reply_chat_default_closed:
			refreshState();
			hideVoicePanel();
			openCommentAdd();
			break;
		default:
			break;
		}
		
	}
	/**
	 * Maps replyState back to its setter so the layout can be redrawn after the keyboard or panel
	 * changed it. setStateClosedAppraised and setStateChatting store no number, so after either
	 * one this redraws the last numbered state.
	 */
	public void refreshState() {
		switch (replyState) {
		case 1:
			setStateNewConsult();
			break;
		case 2:
			setStateReplied();
			break;
		case 3:
			setStateDefaultAppraised();
			break;
		case 4:
			setStateNeedAppraise();
			break;
		case 5:
			setStateDefaultClosed();
			break;
		case 6:
			setStateClosed();
			break;
		case 7:
			
			setStateWaitingReply();
			break;
		default:
			break;
		}
	}
	/**
	 * Acts only when the panel is marked shown, and clears the flag at once so a second call
	 * during the slide-out is ignored. Below API level 15 the panel is simply set GONE with no
	 * animation.
	 */
	final void hideVoicePanel() {
        if (voicePanelShown) {
        	voicePanelShown = false;
            if (getSDKVersion() < 15){
            	bottomLayout1.setVisibility(GONE);
            }
            else {
                hideVoicePanelAnimated();
            }
        }
    }
	
	/**
	 * Acts only when the input method is active for the text field and the Activity has a focused
	 * view. Focus moves to the send button before hiding and is then cleared from the field. The
	 * return tells whether a hide was requested. context is cast, so it must be an Activity.
	 */
	private boolean hideKeyboard() {
		boolean needRefresh = false;
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && imm.isActive(chatEditText)) {
			if (context != null && ((Activity) context).getCurrentFocus() != null) {
				needRefresh = true;
				sendBtn.requestFocus();
				imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				chatEditText.clearFocus();
				
			}
		}
		
		return needRefresh;
	}
	
	/**
	 * Mirror of hideKeyboard. It acts only when the input method is not active for the field and
	 * some view has focus; it focuses the field, asks for input and drops focus from the send
	 * button. It returns whether a show was requested.
	 */
	private boolean showKeyboard() {
		
		boolean needShow = false;
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && !imm.isActive(chatEditText)) {
			if (context != null && ((Activity) context).getCurrentFocus() != null) {
				needShow = true;
				chatEditText.requestFocus();
				imm.showSoftInputFromInputMethod(((Activity) context).getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				sendBtn.clearFocus();
			}
		}
		
		return needShow;
	}
	
    /**
     * The first tap marks the panel shown and opens it; a tap while it is marked shown closes it
     * through hideVoicePanel.
     */
    private void toggleVoicePanel() {
        if (voicePanelShown == false){
            voicePanelShown = true;
            if (getSDKVersion() < 15){
            	bottomLayout1.setVisibility(VISIBLE);
            }
            else {
                showVoicePanelAnimated();
            }
        }
        else {
            hideVoicePanel();
        }
    }
    
    private void showVoicePanelAnimated(){
        // Slides the whole bottomLayout up from an offset equal to bottomLayout1's measured height
        // to 0 over 300 ms. For example, a 200 px panel starts 200 px low and rises into place.
        // The panel is made visible at once.
        TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, bottomLayout1.getMeasuredHeight(), 0.0f);
        anim.setDuration(300);
        bottomLayout.startAnimation(anim);
        // Both image buttons stay disabled until the animation ends, so a quick second tap cannot
        // start an overlapping slide.
        imageIv.setEnabled(false);
        imageIv2.setEnabled(false);
        bottomLayout1.setVisibility(VISIBLE);
        anim.setAnimationListener(new AnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                imageIv.setEnabled(true);
                imageIv2.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
    }
    
    private void hideVoicePanelAnimated(){
        // Reverse slide, from 0 down by the panel's height. bottomLayout1 is only set GONE in
        // onAnimationEnd, so it stays drawn while it moves out.
        TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, 0.0f, bottomLayout1.getMeasuredHeight());
        anim.setDuration(300);
        bottomLayout.startAnimation(anim);
        imageIv.setEnabled(false);
        imageIv2.setEnabled(false);
        anim.setAnimationListener(new AnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                imageIv.setEnabled(true);
                bottomLayout1.setVisibility(GONE);
                imageIv2.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
    }
    
    /**
     * Parses the string SDK level. Any parse failure yields 0, which sends both panel methods down
     * the non-animated branch.
     */
    private int getSDKVersion() {  
        int version = 0;  
        try {  
        	version = Integer.parseInt(Build.VERSION.SDK);
        } catch (Exception e) {  

        }
        return version;  
    }
	/**
	 * The chosen image is delivered to the hosting Activity's onActivityResult with request code
	 * 1, not to this view.
	 */
	private void pickImage(int intentRequestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		((Activity)context).startActivityForResult(intent, intentRequestCode);
	}
	
	/**
	 * Asks the camera app to write to one fixed file, carmerCache.jpg under
	 * StoragePaths.storagePath, creating the directory first. Each capture overwrites the last
	 * one, and the host reads it back on request code 2.
	 */
	private void takePhoto(int intentRequestCode){
		File dir = new File(StoragePaths.storagePath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, "carmerCache" + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri uri = Uri.fromFile(file);
		intent.putExtra("orientation", 0);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		((Activity)context).startActivityForResult(intent,
				intentRequestCode);
	}

	/**
	 * Passes the stored consult's id and reply mode; the result returns to the host on request
	 * code 3.
	 */
	private void openCommentAdd(){
		Intent intent = ConsultCommentAddActivity.createIntent(context, consultEntity.getConsultId(), consultEntity.getReplyMode());
		((Activity)context).startActivityForResult(intent, 3);
	}
	/**
	 * State 1: the waiting label is shown, the operate area is visible, the info background is
	 * transparent and the corner images are blue. The chat and voice rows keep whatever visibility
	 * they had.
	 */
	public void setStateNewConsult() {
		replyState = 1;
		
		closedAppraisedTv.setVisibility(View.GONE);
		operateLayout.setVisibility(VISIBLE);
		
		appraisedTv.setVisibility(View.GONE);
		defaultAppraisedTv.setVisibility(View.GONE);
		defaultClosedTv.setVisibility(View.GONE);
		needAppraiseTv.setVisibility(View.GONE);
		closedTv.setVisibility(View.GONE);
		consultNumberTv.setVisibility(View.GONE);
		waitReplyTv.setVisibility(View.VISIBLE);
		
		
		chatInfoLayout.setBackgroundResource(R.color.transparent);
		bottomLeftIv.setImageResource(R.drawable.consult_bottom_left_blue_bitmap);
		bottomRightIv.setImageResource(R.drawable.consult_bottom_right_blue_bitmap);
	}
	
	/**
	 * State 2: input rows hidden, appraised label shown, white background and gray corners.
	 */
	public void setStateReplied() {
		replyState = 2;
		closedAppraisedTv.setVisibility(View.GONE);
		operateLayout.setVisibility(GONE);
		
		chatLayout.setVisibility(View.GONE);
		voiceRecordLayout.setVisibility(View.GONE);
		closedTv.setVisibility(View.GONE);
		waitReplyTv.setVisibility(View.GONE);
		defaultAppraisedTv.setVisibility(View.GONE);
		defaultClosedTv.setVisibility(View.GONE);
		appraisedTv.setVisibility(View.VISIBLE);
		needAppraiseTv.setVisibility(View.GONE);
		consultNumberTv.setVisibility(View.GONE);
		
		chatInfoLayout.setBackgroundResource(R.color.white);
		bottomLeftIv.setImageResource(R.drawable.consult_bottom_left_gray_bitmap);
		bottomRightIv.setImageResource(R.drawable.consult_bottom_right_gray_bitmap);
	}
	
	/**
	 * State 3: same look as state 2, but with the default-appraised label instead.
	 */
	public void setStateDefaultAppraised() {
		replyState = 3;
		closedAppraisedTv.setVisibility(View.GONE);
		operateLayout.setVisibility(GONE);
		
		chatLayout.setVisibility(View.GONE);
		voiceRecordLayout.setVisibility(View.GONE);

		needAppraiseTv.setVisibility(View.GONE);
		closedTv.setVisibility(View.GONE);
		waitReplyTv.setVisibility(View.GONE);
		appraisedTv.setVisibility(View.GONE);
		defaultAppraisedTv.setVisibility(View.VISIBLE);
		defaultClosedTv.setVisibility(View.GONE);
		consultNumberTv.setVisibility(View.GONE);
		
		chatInfoLayout.setBackgroundResource(R.color.white);
		bottomLeftIv.setImageResource(R.drawable.consult_bottom_left_gray_bitmap);
		bottomRightIv.setImageResource(R.drawable.consult_bottom_right_gray_bitmap);
	}

	/**
	 * Stores the consult that the need-appraise label opens comments for, then enters state 4.
	 */
	public void setNeedAppraiseEntity(BeforeConsultHistoryEntity consultHistory) {
		consultEntity = consultHistory;
		setStateNeedAppraise();
	}
	/**
	 * State 4: the clickable need-appraise label is shown with the operate area and blue corners,
	 * and the chat and voice rows are left as they were.
	 */
	public void setStateNeedAppraise() {
		
		replyState = 4;
		operateLayout.setVisibility(VISIBLE);
		
		appraisedTv.setVisibility(View.GONE);
		closedAppraisedTv.setVisibility(View.GONE);
		needAppraiseTv.setVisibility(View.VISIBLE);
		closedTv.setVisibility(View.GONE);
		waitReplyTv.setVisibility(View.GONE);
		defaultAppraisedTv.setVisibility(View.GONE);
		defaultClosedTv.setVisibility(View.GONE);
		consultNumberTv.setVisibility(View.GONE);
		
		chatInfoLayout.setBackgroundResource(R.color.transparent);
		bottomLeftIv.setImageResource(R.drawable.consult_bottom_left_blue_bitmap);
		bottomRightIv.setImageResource(R.drawable.consult_bottom_right_blue_bitmap);
	}
	
	/**
	 * Stores the consult that the default-closed label opens comments for, then enters state 5.
	 */
	public void setDefaultClosedEntity(BeforeConsultHistoryEntity consultHistory) {
		consultEntity = consultHistory;
		setStateDefaultClosed();
	}
	/**
	 * State 5: input hidden and the clickable default-closed label shown on white with blue
	 * corners.
	 */
	public void setStateDefaultClosed() {
		replyState = 5;
		closedAppraisedTv.setVisibility(View.GONE);
		operateLayout.setVisibility(GONE);
		chatLayout.setVisibility(View.GONE);
		voiceRecordLayout.setVisibility(View.GONE);
			

		appraisedTv.setVisibility(View.GONE);
		needAppraiseTv.setVisibility(View.GONE);
		closedTv.setVisibility(View.GONE);
		waitReplyTv.setVisibility(View.GONE);
		consultNumberTv.setVisibility(View.GONE);
		defaultAppraisedTv.setVisibility(View.GONE);
		defaultClosedTv.setVisibility(View.VISIBLE);
		
		 
		chatInfoLayout.setBackgroundResource(R.color.white);
		bottomLeftIv.setImageResource(R.drawable.consult_bottom_left_blue_bitmap);
		bottomRightIv.setImageResource(R.drawable.consult_bottom_right_blue_bitmap);
	}
	
	/**
	 * Stores the consult that the closed label opens comments for, then enters state 6.
	 */
	public void setClosedEntity(BeforeConsultHistoryEntity consultHistory) {
		consultEntity = consultHistory;
		setStateClosed();
	}
	
	/**
	 * State 6: input hidden and the clickable closed label shown on white with blue corners.
	 */
	public void setStateClosed() {
		replyState = 6;
		
		operateLayout.setVisibility(GONE);
		chatLayout.setVisibility(View.GONE);
		voiceRecordLayout.setVisibility(View.GONE);
		appraisedTv.setVisibility(View.GONE);
		closedAppraisedTv.setVisibility(View.GONE);
		needAppraiseTv.setVisibility(View.GONE);
		closedTv.setVisibility(View.VISIBLE);
		consultNumberTv.setVisibility(View.GONE);
		waitReplyTv.setVisibility(View.GONE);
		defaultAppraisedTv.setVisibility(View.GONE);
		defaultClosedTv.setVisibility(View.GONE);
	
		chatInfoLayout.setBackgroundResource(R.color.white);
		bottomLeftIv.setImageResource(R.drawable.consult_bottom_left_blue_bitmap);
		bottomRightIv.setImageResource(R.drawable.consult_bottom_right_blue_bitmap);
	}
	
	/**
	 * Closed-and-appraised look on white with blue corners. replyState is left unchanged, so the
	 * next refreshState redraws the previous numbered state.
	 */
	public void setStateClosedAppraised() {
		closedAppraisedTv.setVisibility(View.VISIBLE);
		operateLayout.setVisibility(GONE);
		chatLayout.setVisibility(View.GONE);
		voiceRecordLayout.setVisibility(View.GONE);
		appraisedTv.setVisibility(View.GONE);
		needAppraiseTv.setVisibility(View.GONE);
		closedTv.setVisibility(View.GONE);
		waitReplyTv.setVisibility(View.GONE);
		consultNumberTv.setVisibility(View.GONE);
		defaultAppraisedTv.setVisibility(View.GONE);
		defaultClosedTv.setVisibility(View.GONE);
		
		chatInfoLayout.setBackgroundResource(R.color.white);
		bottomLeftIv.setImageResource(R.drawable.consult_bottom_left_blue_bitmap);
		bottomRightIv.setImageResource(R.drawable.consult_bottom_right_blue_bitmap);
	}
	
	/**
	 * The only setter that shows the text row and the consult count, on a transparent background
	 * with gray corners. Like setStateClosedAppraised, it leaves replyState unchanged.
	 */
	public void setStateChatting() {
		operateLayout.setVisibility(VISIBLE);
		chatLayout.setVisibility(View.VISIBLE);
		closedAppraisedTv.setVisibility(View.GONE);
		voiceRecordLayout.setVisibility(View.GONE);
		appraisedTv.setVisibility(View.GONE);
		needAppraiseTv.setVisibility(View.GONE);
		closedTv.setVisibility(View.GONE);
		waitReplyTv.setVisibility(View.GONE);
		defaultAppraisedTv.setVisibility(View.GONE);
		defaultClosedTv.setVisibility(View.GONE);
		consultNumberTv.setVisibility(View.VISIBLE);
		
		chatInfoLayout.setBackgroundResource(R.color.transparent);
		bottomLeftIv.setImageResource(R.drawable.consult_bottom_left_gray_bitmap);
		bottomRightIv.setImageResource(R.drawable.consult_bottom_right_gray_bitmap);
	}
	
	/**
	 * State 7: same labels and colours as state 1, but the operate area is GONE.
	 */
	public void setStateWaitingReply() {
		replyState = 7;

		closedAppraisedTv.setVisibility(View.GONE);
		operateLayout.setVisibility(GONE);
		
		appraisedTv.setVisibility(View.GONE);
		defaultAppraisedTv.setVisibility(View.GONE);
		defaultClosedTv.setVisibility(View.GONE);
		needAppraiseTv.setVisibility(View.GONE);
		closedTv.setVisibility(View.GONE);
		consultNumberTv.setVisibility(View.GONE);
		waitReplyTv.setVisibility(View.VISIBLE);
		
		
		chatInfoLayout.setBackgroundResource(R.color.transparent);
		bottomLeftIv.setImageResource(R.drawable.consult_bottom_left_blue_bitmap);
		bottomRightIv.setImageResource(R.drawable.consult_bottom_right_blue_bitmap);
	}

	/**
	 * Inserts the count, wrapped in a green font tag, into the consult_chat_number string and
	 * renders it as HTML. For example, num 3 substitutes "<font color=#76C000>3</font>".
	 */
	public void setChatNumber(int num,int result) {
		consultNumberTv.setText(Html.fromHtml(context.getResources().getString(R.string.consult_chat_number,
				"<font color=#76C000>" + num + "</font>")));
		numberFlag = result == 1 ? true : false;
	}

	/**
	 * Returns from voice recording to the text row.
	 */
	public void hideVoiceRecord() {
		voiceRecordLayout.setVisibility(View.GONE);
		chatLayout.setVisibility(View.VISIBLE);
	}

	public void setChatReply(ConsultInputCallback la) {
		replyListener = la;
	}
	
	/**
	 * Emptying the field fires onTextChanged, which swaps the send button back to the image
	 * button.
	 */
	public void clearInput() {
		chatEditText.setText("");
	}
	
	/**
	 * Catches Back before the input method consumes it, redraws the current state, then lets
	 * normal dispatch continue.
	 */
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
        	refreshState();
        }
        return super.dispatchKeyEventPreIme(event);
    }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * Exactly one of send and image button is visible: empty text shows the image button, and any
	 * character shows send instead.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.toString().equals("")) {
			sendBtn.setVisibility(View.INVISIBLE);
			imageIv.setVisibility(View.VISIBLE);
		} else {
			imageIv.setVisibility(View.INVISIBLE);
			sendBtn.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	}
	
}
