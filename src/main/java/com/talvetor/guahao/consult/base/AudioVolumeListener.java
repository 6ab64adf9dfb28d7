/*
 * Turns volume callbacks into a level on whichever meter of the audio chat view is showing: the
 * secondary meter while the secondary layout is visible, otherwise the primary one.
 */
package com.talvetor.guahao.consult.base;

import android.view.View;

import com.talvetor.guahao.common.utils.VolumeChangeListener;

class AudioVolumeListener implements VolumeChangeListener {

    @Override
    public void onVolumeChanged(int volume) {
        if (audioChatView.holder.secondaryLayout.getVisibility() == View.VISIBLE) {
            // Multiplying before dividing keeps integer precision; with a maximum level of 10 and
            // volume 15, the level is 10 * 15 / 30 = 5.
            int level = audioChatView.holder.secondaryLevel.getMaxLevel() * volume / 30;
            holder.secondaryLevel.setLevel(level);
        } else {
            int level = audioChatView.holder.primaryLevel.getMaxLevel() * volume / 30;
            holder.primaryLevel.setLevel(level);
        }
    }

    @Override
    public void onVolumeReset() {
        // Reset zeroes the same meter that volume updates would target.
        if (audioChatView.holder.secondaryLayout.getVisibility() == View.VISIBLE) {
            holder.secondaryLevel.setLevel(0);
        } else {
            holder.primaryLevel.setLevel(0);
        }
    }

    final AudioChatView audioChatView;
    AudioChatViewHolder holder;

    public AudioVolumeListener(AudioChatView audioChatView, AudioChatViewHolder holder) {
        this.audioChatView = audioChatView;
        this.holder = holder;
    }

}
