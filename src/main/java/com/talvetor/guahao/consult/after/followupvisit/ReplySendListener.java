/*
 * Receives outgoing replies: typed text, or the file path of a recording.
 */
package com.talvetor.guahao.consult.after.followupvisit;

public interface ReplySendListener {
    void onTextSend(final String message);

    void onAudioSend(final String path);
}
