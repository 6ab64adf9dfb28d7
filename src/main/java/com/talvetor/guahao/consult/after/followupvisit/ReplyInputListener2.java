package com.talvetor.guahao.consult.after.followupvisit;

public interface ReplyInputListener2 {
    void onTextSend(final String message);

    void onAudioSend(final String path);
}
