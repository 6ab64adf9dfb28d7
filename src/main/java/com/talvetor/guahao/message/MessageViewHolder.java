/*
 * Holds the views of one row in the message adapter so a recycled row can be refilled without
 * looking its views up again.
 */
package com.talvetor.guahao.message;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MessageViewHolder {
    final MessageGuahaoAdapter adapter;

    MessageViewHolder(MessageGuahaoAdapter adapter){
        this.adapter = adapter;
    }

    TextView firstText;
    TextView secondText;
    TextView thirdText;
    TextView fourthText;
    TextView fifthText;
    TextView sixthText;
    TextView seventhText;
    TextView eighthText;
    ImageView imageView;
    LinearLayout container;
}
