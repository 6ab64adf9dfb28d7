package com.talvetor.guahao.consult.after.followupvisit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.guahao.push.entity.StoragePaths;
import com.talvetor.guahao.common.view.AudioButton;
import com.lanberio.finddoctor.activity.R;

import java.io.File;

/**
 * 随访聊天底部的回复栏：文字、语音、图片（相册 / 拍照）
 */
public class ChatReplyLayout extends LinearLayout implements View.OnClickListener, TextWatcher {

    private Context context;
    private ImageView voiceIcon;
    private ImageView voiceBackIcon;
    private ImageView imageIcon;
    private EditText inputText;
    private TextView sendButton;
    private LinearLayout inputLayout;
    private LinearLayout voiceRecordLayout;
    private LinearLayout morePanel;
    AudioButton audioRecorder;
    ReplySendListener replyInputListener;

    public ChatReplyLayout(Context context) {
        super(context);
        initView(context);
    }

    public ChatReplyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // With no parent passed, the layout_* attributes on the inflated root are ignored. The
        // root is then added as the only child of this bar.
        View view = LayoutInflater.from(context).inflate(R.layout.view_chat_reply_before, null);

        voiceIcon = (ImageView) view.findViewById(R.id.reply_chat_voice_iv);
        voiceBackIcon = (ImageView) view.findViewById(R.id.reply_chat_voice_back_btn);
        imageIcon = (ImageView) view.findViewById(R.id.reply_chat_image_iv);
        inputText = (EditText) view.findViewById(R.id.reply_chat_text_et);
        sendButton = (TextView) view.findViewById(R.id.reply_chat_send_btn);
        inputLayout = (LinearLayout) view.findViewById(R.id.reply_chat_layout);
        voiceRecordLayout = (LinearLayout) view.findViewById(R.id.reply_chat_voice_record_layout);
        audioRecorder = (AudioButton) view.findViewById(R.id.reply_chat_voice_record_btn);
        morePanel = (LinearLayout) view.findViewById(R.id.bottom_layout1);
        addView(view);

        inputText.addTextChangedListener(this);
        inputText.setOnTouchListener(new ReplyLayoutTouchListener(this));
        voiceIcon.setOnClickListener(this);
        voiceBackIcon.setOnClickListener(this);
        imageIcon.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        view.findViewById(R.id.view_chat_reply_image).setOnClickListener(this);
        view.findViewById(R.id.view_chat_reply_carmer).setOnClickListener(this);
        audioRecorder.setListener(new AudioRecordListener(this));
        // The bar starts with only the text row showing. The image panel and the voice recorder
        // stay hidden until their icons are tapped.
        morePanel.setVisibility(View.GONE);
        voiceRecordLayout.setVisibility(View.GONE);
    }

    public void setReplyInputListener(ReplySendListener listener) {
        this.replyInputListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Every tap closes the soft keyboard first, whichever button was hit.
        hideKeyboard();
        switch (v.getId()) {
            case R.id.reply_chat_voice_iv:
                morePanel.setVisibility(View.GONE);
                // INVISIBLE keeps the input row's space in the layout, unlike GONE.
                inputLayout.setVisibility(View.INVISIBLE);
                voiceRecordLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.reply_chat_voice_back_btn:
                voiceRecordLayout.setVisibility(View.GONE);
                inputLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.reply_chat_image_iv:
                morePanel.setVisibility(morePanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.reply_chat_send_btn:
                String text = inputText.getEditableText().toString();
                // Whitespace-only text is not sent, but non-blank text goes out untrimmed. The
                // field is not cleared here; the caller uses resetInput().
                if (text.trim().length() > 0 && replyInputListener != null) {
                    replyInputListener.onTextSend(text);
                }
                break;
            case R.id.view_chat_reply_image:
                morePanel.setVisibility(View.GONE);
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                ((Activity) context).startActivityForResult(pick, 1);
                break;
            case R.id.view_chat_reply_carmer:
                morePanel.setVisibility(View.GONE);
                // The directory has to exist before the camera app writes into it.
                File dir = new File(StoragePaths.storagePath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                capture.putExtra("orientation", 0);
                // Every capture goes to the same file, overwriting the last one.
                // ConsultingListActivity rebuilds this exact path for request code 2.
                capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, "carmerCache.jpg")));
                ((Activity) context).startActivityForResult(capture, 2);
                break;
            default:
                break;
        }
    }

    /**
     * 点输入框时收起图片面板
     */
    public void hideInput() {
        morePanel.setVisibility(View.GONE);
    }

    /**
     * 发送后清空输入
     */
    public void resetInput() {
        inputText.setText("");
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is only touched when it is active for this field, and focus is then
        // dropped.
        if (imm != null && imm.isActive(inputText)) {
            imm.hideSoftInputFromWindow(inputText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            inputText.clearFocus();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // While the field is empty only the image icon shows; with any text only the send button
        // shows.
        if (s.toString().equals("")) {
            sendButton.setVisibility(View.INVISIBLE);
            imageIcon.setVisibility(View.VISIBLE);
        } else {
            imageIcon.setVisibility(View.INVISIBLE);
            sendButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
