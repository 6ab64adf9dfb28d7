/*
 * Holds one AudioChatView's paired primary and secondary layouts, voice progress views, texts and
 * level meters, so helpers such as AudioVolumeListener can switch between the two sets.
 */
package com.talvetor.guahao.consult.base;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.guahao.common.view.FillView;
import com.talvetor.guahao.common.view.VoiceProgressView;

class AudioChatViewHolder {

    final AudioChatView chatView;
    LinearLayout primaryLayout;
    LinearLayout secondaryLayout;
    VoiceProgressView primaryVoice;
    VoiceProgressView secondaryVoice;
    TextView primaryText;
    TextView secondaryText;
    FillView primaryLevel;
    FillView secondaryLevel;

    AudioChatViewHolder(AudioChatView chatView) {
        super();
        this.chatView = chatView;
    }

}
