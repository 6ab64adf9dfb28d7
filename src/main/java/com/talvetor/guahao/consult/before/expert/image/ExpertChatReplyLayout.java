/*
 * Runs the bottom reply bar of an expert consultation chat. It inflates one layout that holds a
 * text input row, a voice recording row, a slide-up attachment panel and a set of status labels,
 * and switches among them. The state field records the status view last applied. Before most click
 * actions, applyCurrentState re-runs that view, so views that do not write state, such as the
 * input bar or the error text, give way to the last recorded status. A click hides the soft
 * keyboard and then sends text through the ReplyCallback, toggles the panel, or starts gallery,
 * camera, comment or doctor-home screens on the hosting Activity. The Context must be an Activity.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetor.guahao.common.view.AudioButton;
import com.talvetor.guahao.consult.before.alldepartment.image.BeforeConsultHistoryEntity;
import com.talvetor.guahao.doctor.home.ConsultCommentAddActivity;
import com.talvetor.guahao.doctor.home.DoctorHomeActivity;
import com.talvetor.guahao.message.TextFormatUtils;
import com.talvetor.guahao.push.entity.StoragePaths;
import com.lanberio.finddoctor.activity.R;

import java.io.File;

/**
 * The layout is its own TextWatcher for the input field and its own click listener for every
 * clickable child, so onTextChanged and onClick handle all of them.
 */
public class ExpertChatReplyLayout extends LinearLayout implements TextWatcher, View.OnClickListener {

	LinearLayout bottomLayout;
    AudioButton voiceButton;
    private ImageView voiceBackIcon;
    LinearLayout mainBottom;
    
	ReplyCallback replyCallback;

	private TextView consultNumber;

	/**
	 * Consultation record supplied by setNeedAppraise, setConsulting, setClosed or
	 * setClosedNotice. openCommentAdd reads its consult id and reply mode, so one of those setters
	 * must run before the appraise or closed labels are clicked.
	 */
	private BeforeConsultHistoryEntity entity;

	private LinearLayout replyLayout;

	private LinearLayout voiceRecordLayout;

	private View cameraView;

	private View pickView;

	private View guahaoView;

	private RelativeLayout chatInfoLayout;

	private EditText inputText;

	private ImageView voiceIcon;

	ImageView imageIcon;
	ImageView imageIcon2;

	private TextView sendButton;

	private Context context;
	/**
	 * True while the attachment panel counts as open. onImageClick sets it and hidePanelIfShown
	 * clears it before sliding out, so a second hide call does nothing.
	 */
	private boolean panelShown = false;

	/**
	 * Doctor id for the doctor-home link; when it is null or empty, that click opens nothing.
	 */
	private String expertId;
	private ImageView bottomLeftIcon;
	private ImageView bottomRightIcon;
	private LinearLayout consultReplyOperate;
	/**
	 * Set by setConsultNumber; while it is false, showInputBar and showVoiceRecord change no view.
	 */
	private boolean consultingEnabled = false;
	private TextView waitReplyText;
	private TextView appraisedText;
	private TextView defaultAppraisedText;
	private TextView defaultClosedText;
	/**
	 * Last status code written by a status method: 1 to 7 or 41. It is zero until one of them
	 * runs, and applyCurrentState does nothing for zero.
	 */
	private int state;
	private TextView needAppraiseText;
	private TextView closedText;
	private TextView closedAppraisedText;

	public ExpertChatReplyLayout(Context context) {
		super(context);
		initView(context);
	}

	public ExpertChatReplyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@SuppressLint("NewApi")
	public ExpertChatReplyLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * Every constructor ends here. The layout is inflated without a parent and added to this
	 * LinearLayout, and only then are the listeners wired.
	 */
	private void initView(Context context) {
		this.context = context;

		View view = LayoutInflater.from(context).inflate(
				R.layout.view_chat_reply_expert, null);

		chatInfoLayout = (RelativeLayout) view
				.findViewById(R.id.reply_chat_info);
		voiceIcon = (ImageView) view.findViewById(R.id.reply_chat_voice_iv);
		inputText = (EditText) view.findViewById(R.id.reply_chat_text_et);
		imageIcon = (ImageView) view.findViewById(R.id.reply_chat_image_iv);
		imageIcon2 = (ImageView) view.findViewById(R.id.reply_chat_image_iv2);
		voiceBackIcon = (ImageView) view.findViewById(R.id.reply_chat_voice_back_btn);
		sendButton = (TextView) view.findViewById(R.id.reply_chat_send_btn);
		voiceRecordLayout = (LinearLayout) view
				.findViewById(R.id.reply_chat_voice_record_layout);
		voiceButton = (AudioButton) view.findViewById(R.id.reply_chat_voice_record_btn);
		voiceButton.setButtonListener(new ReplyLayoutTouchListener(this));
		replyLayout = (LinearLayout) view
				.findViewById(R.id.reply_chat_layout);
		needAppraiseText = (TextView) view.findViewById(R.id.reply_chat_need_appraise);
		closedText = (TextView) view.findViewById(R.id.reply_chat_closed);
		waitReplyText = (TextView) view.findViewById(R.id.reply_chat_wait_reply);
		appraisedText = (TextView) view.findViewById(R.id.reply_chat_appraised);
		consultNumber = (TextView) view.findViewById(R.id.consult_chat_number);
		defaultAppraisedText = (TextView) view.findViewById(R.id.reply_chat_default_appraised);
		closedAppraisedText = (TextView) view.findViewById(R.id.reply_chat_closed_appraised);
		defaultClosedText = (TextView) view.findViewById(R.id.reply_chat_default_closed);
		bottomLeftIcon = (ImageView) view.findViewById(R.id.consult_bottom_left_iv);

		bottomRightIcon = (ImageView) view.findViewById(R.id.consult_bottom_right_iv);
		consultReplyOperate = (LinearLayout) view.findViewById(R.id.consult_reply_oprate);
		
		bottomLayout = (LinearLayout) view.findViewById(R.id.bottom_layout1);
		cameraView = view.findViewById(R.id.view_chat_reply_carmer);
		pickView = view.findViewById(R.id.view_chat_reply_image);
		guahaoView = view.findViewById(R.id.view_chat_reply_guahao);
		mainBottom = (LinearLayout) view.findViewById(R.id.main_bottom);
		
		addView(view);
		
		inputText.addTextChangedListener(this);
		inputText.setOnTouchListener(new ChatReplyTouchListener(this));
		// Before layout, getWidth and getHeight return 0, and 0 as a MeasureSpec means UNSPECIFIED
		// mode. The panel is therefore measured at its natural size, and both slide methods read
		// that measured height as the slide distance.
		bottomLayout.measure(bottomLayout.getWidth(), bottomLayout.getHeight());
		// The input starts unfocused and the voice icon asks for focus below, so the EditText does
		// not hold focus when the bar first appears.
		inputText.clearFocus();
		
		voiceIcon.setOnClickListener(this);
		imageIcon.setOnClickListener(this);
		imageIcon2.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		needAppraiseText.setOnClickListener(this);
		closedText.setOnClickListener(this);
		voiceBackIcon.setOnClickListener(this);
	    defaultClosedText.setOnClickListener(this);
	     voiceButton.setListener(new AudioRecordListener(this));
	     voiceIcon.requestFocus();
		cameraView.setOnClickListener(this);
		pickView.setOnClickListener(this);
		guahaoView.setOnClickListener(this);
	}

	public void setExpertId(String expertId) {
		this.expertId = expertId;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * Swaps the image button and the send button on emptiness. Typing "a" hides the image icon and
	 * shows Send, and deleting back to an empty string reverses it. Whitespace alone still counts
	 * as text.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.toString().equals("")) {
			imageIcon.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.GONE);
		} else {
			imageIcon.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Makes the panel visible and moves mainBottom from an offset equal to the panel's measured
	 * height up to its rest position over 300 ms. For a 200-pixel panel, the bar starts 200 pixels
	 * low. Both image icons are disabled while this runs.
	 */
	private void slideInPanel() {
		int bottomMargin = bottomLayout.getMeasuredHeight();

		TranslateAnimation ta = new TranslateAnimation(0, 0, bottomMargin, 0);
		ta.setDuration(300);
		mainBottom.startAnimation(ta);
		imageIcon.setEnabled(false);

		imageIcon2.setEnabled(false);

		bottomLayout.setVisibility(View.VISIBLE);

		ta.setAnimationListener(new SlideInAnimationListener(this));
	}

	/**
	 * The reverse of slideInPanel: mainBottom moves from 0 down by the panel height over 300 ms.
	 * This method does not change the panel's visibility itself.
	 */
	private void slideOutPanel() {
		int bottomMargin = bottomLayout.getMeasuredHeight();

		TranslateAnimation ta = new TranslateAnimation(0, 0, 0, bottomMargin);
		ta.setDuration(300);
		mainBottom.startAnimation(ta);
		imageIcon.setEnabled(false);

		imageIcon2.setEnabled(false);

		ta.setAnimationListener(new SlideOutAnimationListener(this));
	}

	/**
	 * Every click hides the keyboard first. Most branches then call applyCurrentState to restore
	 * the recorded status views and hidePanelIfShown to close the panel before their own action.
	 */
	@Override
	public void onClick(View v) {
		hideKeyboard();
		switch (v.getId()) {
		case R.id.reply_chat_voice_iv:
			applyCurrentState();
			hidePanelIfShown();
			// INVISIBLE keeps the text row's space in the layout, unlike the GONE used by the
			// status methods.
			replyLayout.setVisibility(View.INVISIBLE);
			voiceRecordLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.reply_chat_need_appraise:
		case R.id.reply_chat_closed:
		case R.id.reply_chat_default_closed:
			applyCurrentState();
			hidePanelIfShown();
			openCommentAdd();
			break;
		case R.id.reply_chat_image_iv:
		case R.id.reply_chat_image_iv2:
			// There is no hidePanelIfShown call here because onImageClick toggles the panel
			// itself, opening it when closed and closing it when open.
			applyCurrentState();
			onImageClick();
			break;
		case R.id.reply_chat_send_btn:
			applyCurrentState();
			hidePanelIfShown();
			// The callback must have been set through setChatReply first. The input is not cleared
			// here; clearInput does that.
			replyCallback.onSendText(inputText.getEditableText().toString());
			break;
		case R.id.reply_chat_voice_back_btn:
			applyCurrentState();
			hidePanelIfShown();
			showKeyboard();
			hideVoiceRecord();
			break;
		case R.id.reply_chat_voice_record_btn:
			showVoiceRecord();
			break;
		case R.id.view_chat_reply_image:
			applyCurrentState();
			hidePanelIfShown();
			// Request code 1 marks a gallery pick and 2 marks a camera capture in the hosting
			// Activity's result callback; openCommentAdd uses 3.
			pickImage(1);
			break;
		case R.id.view_chat_reply_carmer:
			applyCurrentState();
			hidePanelIfShown();
			captureImage(2);
			break;
		case R.id.view_chat_reply_guahao:
			// This branch starts the doctor-home screen before the status views and panel are
			// reset, unlike the other branches.
			openDoctorHome();
			applyCurrentState();
			hidePanelIfShown();
			break;
		default:
			break;
		}

	}

	private void openDoctorHome() {
		if (!(expertId == null || expertId.equals(""))) {
			Intent i = DoctorHomeActivity.createIntent(context, expertId);
			context.startActivity(i);
		}
	}

	/**
	 * This runs before the input method sees the key, so a back press re-applies the recorded
	 * status even while the keyboard is open. There is no action check, so both the down and the
	 * up event trigger it.
	 */
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			applyCurrentState();
		}
		return super.dispatchKeyEventPreIme(event);
	}

	/**
	 * Maps state back to the method that wrote it and re-runs that method's visibility changes. 41
	 * maps to showConsulting, and zero or any other value leaves the views as they are.
	 */
	public void applyCurrentState() {
		switch (state) {
		case 1:
			setStateWaitingReply();
			break;
		case 2:
			setStateAppraised();
			break;
		case 3:
			setStateDefaultAppraised();
			break;
		case 4:
			showNeedAppraise();
			break;
		case 5:
			showClosed();
			break;
		case 6:
			showClosedNotice();
			break;
		case 7:
			setStateWaitReply();
			break;
		case 41:
			showConsulting();
			break;
		}
	}

	final void hidePanelIfShown() {
		if (panelShown) {
			panelShown = false;
			slideOutPanel();
		}
	}

	/**
	 * Returns true only when the input method reports inputText active and the Activity has a
	 * focused view. Focus moves to the send button first, the keyboard is hidden through the
	 * focused view's window token, and then the EditText loses focus.
	 */
	private boolean hideKeyboard() {
		boolean shownToHidden = false;
		InputMethodManager mgr = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (mgr != null) {
			if (mgr.isActive(inputText)) {
				if (context != null
						&& ((Activity) context).getCurrentFocus() != null) {
					sendButton.requestFocus();
					mgr.hideSoftInputFromWindow(((Activity) context)
							.getCurrentFocus().getWindowToken(), 2);
					inputText.clearFocus();
					shownToHidden = true;
				}
			}
		}
		return shownToHidden;
	}

	/**
	 * The mirror of hideKeyboard. It acts only when inputText is not active and a focused view
	 * exists, moves focus to the EditText before asking for the keyboard, and returns whether it
	 * did so.
	 */
	private boolean showKeyboard() {
		boolean hiddenToShown = false;
		InputMethodManager mgr = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (mgr != null) {
			if (!mgr.isActive(inputText)) {
				if (context != null
						&& ((Activity) context).getCurrentFocus() != null) {
					inputText.requestFocus();
					mgr.showSoftInputFromInputMethod(
							((Activity) context).getCurrentFocus()
									.getWindowToken(), 2);
					sendButton.clearFocus();
					hiddenToShown = true;
				}
			}
		}
		return hiddenToShown;
	}

	/**
	 * Switches back to the text row before toggling, so the panel never slides over the voice row.
	 */
	private void onImageClick() {

		replyLayout.setVisibility(View.VISIBLE);
		voiceRecordLayout.setVisibility(View.GONE);

		if (!panelShown) {
			panelShown = true;
			slideInPanel();
		} else {
			hidePanelIfShown();
		}

	}

	private void pickImage(int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	/**
	 * Creates the storage folder when it is missing and asks the camera to write into one fixed
	 * file there, so each capture replaces the file left at that path by the previous one.
	 */
	private void captureImage(int requestCode) {
		File folder = new File(StoragePaths.storagePath);

		if (!folder.exists()) {
			folder.mkdirs();
		}

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		File file = new File(folder, "carmerCache.jpg");
		Uri uri = Uri.fromFile(file);

		intent.putExtra("orientation", 0);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	/**
	 * Passes the entity's consult id and reply mode. entity stays null until one of the
	 * entity-taking setters runs.
	 */
	private void openCommentAdd() {
		Intent intent = ConsultCommentAddActivity.createIntent(context,
				entity.getConsultId(), entity.getReplyMode());
		((Activity) context).startActivityForResult(intent, 3);
	}

	/**
	 * Status 1 keeps the operate area visible, with the waiting label and blue corner images on a
	 * transparent background. Like statuses 4, 7 and 41, it leaves replyLayout and
	 * voiceRecordLayout unchanged.
	 */
	public void setStateWaitingReply() {
		state = 1;
		closedAppraisedText.setVisibility(View.GONE);
		consultReplyOperate.setVisibility(View.VISIBLE);
		appraisedText.setVisibility(View.GONE);
		defaultAppraisedText.setVisibility(View.GONE);
		defaultClosedText.setVisibility(View.GONE);
		needAppraiseText.setVisibility(View.GONE);
		closedText.setVisibility(View.GONE);
		consultNumber.setVisibility(View.GONE);
		waitReplyText.setVisibility(View.VISIBLE);
		
		chatInfoLayout.setBackgroundResource(R.color.transparent);
		bottomLeftIcon.setImageResource(R.drawable.consult_bottom_left_blue_bitmap);
		bottomRightIcon.setImageResource(R.drawable.consult_bottom_right_blue_bitmap);
	}

	/**
	 * Status 2 and status 3 below differ only in which appraised label shows. Both hide every
	 * input row and use a white background with gray corner images.
	 */
	public void setStateAppraised() {
		state = 2;
		closedAppraisedText.setVisibility(View.GONE);
		consultReplyOperate.setVisibility(View.GONE);
		replyLayout.setVisibility(View.GONE);
		voiceRecordLayout.setVisibility(View.GONE);
		appraisedText.setVisibility(View.VISIBLE);
		defaultAppraisedText.setVisibility(View.GONE);
		defaultClosedText.setVisibility(View.GONE);
		needAppraiseText.setVisibility(View.GONE);
		closedText.setVisibility(View.GONE);
		waitReplyText.setVisibility(View.GONE);
		consultNumber.setVisibility(View.GONE);
		
		chatInfoLayout.setBackgroundResource(R.color.white);
		bottomLeftIcon.setImageResource(R.drawable.consult_bottom_left_gray_bitmap);
		bottomRightIcon.setImageResource(R.drawable.consult_bottom_right_gray_bitmap);
	}

	public void setStateDefaultAppraised() {
		state = 3;
		closedAppraisedText.setVisibility(View.GONE);
		consultReplyOperate.setVisibility(View.GONE);
		replyLayout.setVisibility(View.GONE);
		voiceRecordLayout.setVisibility(View.GONE);
		appraisedText.setVisibility(View.GONE);
		needAppraiseText.setVisibility(View.GONE);
		defaultAppraisedText.setVisibility(View.VISIBLE);
		defaultClosedText.setVisibility(View.GONE);
		closedText.setVisibility(View.GONE);
		waitReplyText.setVisibility(View.GONE);
		consultNumber.setVisibility(View.GONE);
		
		chatInfoLayout.setBackgroundResource(R.color.white);
		bottomLeftIcon.setImageResource(R.drawable.consult_bottom_left_gray_bitmap);
		bottomRightIcon.setImageResource(R.drawable.consult_bottom_right_gray_bitmap);
	}

	/**
	 * Each entity-taking setter stores the record for openCommentAdd and then applies its matching
	 * status view.
	 */
	public void setNeedAppraise(BeforeConsultHistoryEntity entity) {
		this.entity = entity;
		showNeedAppraise();
	}

	public void showNeedAppraise() {

		state = 4;
		closedAppraisedText.setVisibility(View.GONE);
		consultReplyOperate.setVisibility(View.VISIBLE);
		appraisedText.setVisibility(View.GONE);
		needAppraiseText.setVisibility(View.VISIBLE);
		closedText.setVisibility(View.GONE);
		waitReplyText.setVisibility(View.GONE);
		defaultAppraisedText.setVisibility(View.GONE);
		defaultClosedText.setVisibility(View.GONE);
		consultNumber.setVisibility(View.GONE);
		chatInfoLayout.setBackgroundResource(R.color.transparent);
		bottomLeftIcon.setImageResource(R.drawable.consult_bottom_left_blue_bitmap);
		bottomRightIcon.setImageResource(R.drawable.consult_bottom_right_blue_bitmap);
	}
	
	public void setConsulting(BeforeConsultHistoryEntity entity) {
		this.entity = entity;
		showConsulting();
	}
	
	/**
	 * Status 41 shows the same views as showNeedAppraise, except that the operate area is hidden.
	 */
	public void showConsulting(){
		state = 41;
		closedAppraisedText.setVisibility(View.GONE);
		consultReplyOperate.setVisibility(View.GONE);
		appraisedText.setVisibility(View.GONE);
		needAppraiseText.setVisibility(View.VISIBLE);
		closedText.setVisibility(View.GONE);
		waitReplyText.setVisibility(View.GONE);
		defaultAppraisedText.setVisibility(View.GONE);
		defaultClosedText.setVisibility(View.GONE);
		consultNumber.setVisibility(View.GONE);
		chatInfoLayout.setBackgroundResource(R.color.transparent);
		bottomLeftIcon.setImageResource(R.drawable.consult_bottom_left_blue_bitmap);
		bottomRightIcon.setImageResource(R.drawable.consult_bottom_right_blue_bitmap);
	}

	public void setClosed(BeforeConsultHistoryEntity entity) {
		this.entity = entity;
		showClosed();
	}

	/**
	 * Status 5 shows the default closed label and status 6 below shows the other closed label.
	 * Both hide the input rows and use a white background with blue corners.
	 */
	public void showClosed() {
		state = 5;
		closedAppraisedText.setVisibility(View.GONE);
		consultReplyOperate.setVisibility(View.GONE);
		replyLayout.setVisibility(View.GONE);
		voiceRecordLayout.setVisibility(View.GONE);
		appraisedText.setVisibility(View.GONE);
		needAppraiseText.setVisibility(View.GONE);
		closedText.setVisibility(View.GONE);
		waitReplyText.setVisibility(View.GONE);
		consultNumber.setVisibility(View.GONE);
		defaultAppraisedText.setVisibility(View.GONE);
		defaultClosedText.setVisibility(View.VISIBLE);
		
		chatInfoLayout.setBackgroundResource(R.color.white);
		bottomLeftIcon.setImageResource(R.drawable.consult_bottom_left_blue_bitmap);
		bottomRightIcon.setImageResource(R.drawable.consult_bottom_right_blue_bitmap);
	}

	public void setClosedNotice(BeforeConsultHistoryEntity entity) {
		this.entity = entity;
		showClosedNotice();
	}

	public void showClosedNotice() {
		state = 6;
		closedAppraisedText.setVisibility(View.GONE);
		consultReplyOperate.setVisibility(View.GONE);
		replyLayout.setVisibility(View.GONE);
		voiceRecordLayout.setVisibility(View.GONE);
		appraisedText.setVisibility(View.GONE);
		needAppraiseText.setVisibility(View.GONE);
		closedText.setVisibility(View.VISIBLE);
		consultNumber.setVisibility(View.GONE);
		waitReplyText.setVisibility(View.GONE);
		defaultAppraisedText.setVisibility(View.GONE);
		defaultClosedText.setVisibility(View.GONE);
		
		chatInfoLayout.setBackgroundResource(R.color.white);
		bottomLeftIcon.setImageResource(R.drawable.consult_bottom_left_blue_bitmap);
		bottomRightIcon.setImageResource(R.drawable.consult_bottom_right_blue_bitmap);
	}

	/**
	 * Does nothing unless consultingEnabled is true. It does not write state, so the next
	 * applyCurrentState call replaces this view with the recorded status.
	 */
	public void showInputBar() {
		if (consultingEnabled) {
			closedAppraisedText.setVisibility(View.GONE);
			consultReplyOperate.setVisibility(View.VISIBLE);
			replyLayout.setVisibility(View.VISIBLE);
			voiceRecordLayout.setVisibility(View.GONE);
			appraisedText.setVisibility(View.GONE);
			needAppraiseText.setVisibility(View.GONE);
			closedText.setVisibility(View.GONE);
			waitReplyText.setVisibility(View.GONE);
			defaultAppraisedText.setVisibility(View.GONE);
			defaultClosedText.setVisibility(View.GONE);
			consultNumber.setVisibility(View.VISIBLE);
			chatInfoLayout.setBackgroundResource(R.color.transparent);
			bottomLeftIcon.setImageResource(R.drawable.consult_bottom_left_gray_bitmap);
			bottomRightIcon.setImageResource(R.drawable.consult_bottom_right_gray_bitmap);
		}
	}
	
	/**
	 * Same guard and background as showInputBar, but with the voice row shown instead of the text
	 * row, and the consult count still visible.
	 */
	public void showVoiceRecord() {
		if (consultingEnabled) {
			closedAppraisedText.setVisibility(View.GONE);
			consultReplyOperate.setVisibility(View.VISIBLE);
			replyLayout.setVisibility(View.GONE);
			voiceRecordLayout.setVisibility(View.VISIBLE);
			appraisedText.setVisibility(View.GONE);
			needAppraiseText.setVisibility(View.GONE);
			closedText.setVisibility(View.GONE);
			waitReplyText.setVisibility(View.GONE);
			defaultAppraisedText.setVisibility(View.GONE);
			defaultClosedText.setVisibility(View.GONE);
			consultNumber.setVisibility(View.VISIBLE);
			chatInfoLayout.setBackgroundResource(R.color.transparent);
			bottomLeftIcon.setImageResource(R.drawable.consult_bottom_left_gray_bitmap);
			bottomRightIcon.setImageResource(R.drawable.consult_bottom_right_gray_bitmap);
		}
	}
	
	/**
	 * When TextFormatUtils.isEmpty judges the message empty, the label keeps its current text.
	 * state is not written, so a later applyCurrentState call replaces this error view.
	 */
	public void showErrorText(String errorText) {
		if(!TextFormatUtils.isEmpty(errorText)) {
			closedAppraisedText.setText(errorText);
		} 
		
		closedAppraisedText.setVisibility(View.VISIBLE);
		consultReplyOperate.setVisibility(View.GONE);
		replyLayout.setVisibility(View.GONE);
		voiceRecordLayout.setVisibility(View.GONE);
		appraisedText.setVisibility(View.GONE);
		needAppraiseText.setVisibility(View.GONE);
		closedText.setVisibility(View.GONE);
		waitReplyText.setVisibility(View.GONE);
		consultNumber.setVisibility(View.GONE);
		defaultAppraisedText.setVisibility(View.GONE);
		defaultClosedText.setVisibility(View.GONE);
		
		chatInfoLayout.setBackgroundResource(R.color.white);
		bottomLeftIcon.setImageResource(R.drawable.consult_bottom_left_blue_bitmap);
		bottomRightIcon.setImageResource(R.drawable.consult_bottom_right_blue_bitmap);
	}

	/**
	 * Status 7 matches status 1 except that the operate area is hidden.
	 */
	public void setStateWaitReply() {
		state = 7;
		closedAppraisedText.setVisibility(View.GONE);
		consultReplyOperate.setVisibility(View.GONE);
		appraisedText.setVisibility(View.GONE);
		defaultAppraisedText.setVisibility(View.GONE);
		defaultClosedText.setVisibility(View.GONE);
		needAppraiseText.setVisibility(View.GONE);
		closedText.setVisibility(View.GONE);
		consultNumber.setVisibility(View.GONE);
		waitReplyText.setVisibility(View.VISIBLE);
		chatInfoLayout.setBackgroundResource(R.color.transparent);
		bottomLeftIcon.setImageResource(R.drawable.consult_bottom_left_blue_bitmap);
		bottomRightIcon.setImageResource(R.drawable.consult_bottom_right_blue_bitmap);
	}

	/**
	 * The flag is stored even when false, but the count is written only when true. It is wrapped
	 * as green HTML and passed as the format argument of consult_chat_number, so 3 becomes <font
	 * color=#76C000>3</font> before Html.fromHtml renders it.
	 */
	public void setConsultNumber(boolean showConsultNumber, int number) {
		this.consultingEnabled = showConsultNumber;
		if(showConsultNumber) {
			String numberDesc = context.getResources().getString(R.string.consult_chat_number, "<font color=#76C000>" + number + "</font>");
			consultNumber.setText(Html.fromHtml(numberDesc));
		}
		
	}

	/**
	 * Only swaps the two rows back; the status labels stay as they are.
	 */
	public void hideVoiceRecord() {
		voiceRecordLayout.setVisibility(View.GONE);
		replyLayout.setVisibility(View.VISIBLE);
	}
	
	public void setChatReply(ReplyCallback replyCallback) {
		this.replyCallback = replyCallback;
	}
	
	/**
	 * Setting empty text also fires onTextChanged, which shows the image icon again and hides
	 * Send.
	 */
	public void clearInput(){
		inputText.setText("");
	}
}
