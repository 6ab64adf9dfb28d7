/*
 * Receives the text or the recorded audio that the reply layout sends.
 */
package com.talvetor.guahao.consult.before.expert.image;

public interface ReplyCallback {

	void onSendText(String message);

	void onSendAudio(String fileName);
}
