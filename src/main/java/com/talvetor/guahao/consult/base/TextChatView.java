/*
 * Chat message view that shows a string entity in one selectable TextView.
 */
package com.talvetor.guahao.consult.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

public class TextChatView extends BaseChatView<String> {
    private TextView textView;

    public TextChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TextChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextChatView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View view = inflater.inflate(R.layout.text_chat_view, null);
        textView = (TextView) view.findViewById(R.id.text_chat_info);
        // Making the text selectable lets the user select and copy message text.
        textView.setTextIsSelectable(true);
        return view;
    }

    @Override
    public void bindViews(View view) {
        // getView normally sets textView during construction; the lookup covers the case where it
        // is still null.
        if(textView == null) {
            textView = (TextView) view.findViewById(R.id.text_chat_info);
        }
        // A null entity makes the TextView show empty text.
        textView.setText(getEntity());
    }

}
