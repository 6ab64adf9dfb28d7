/*
 * Receives typed text or a recorded clip's path from the consult input.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

/**
 * 全科咨询输入框的发送回调
 */
public interface ConsultInputCallback {

	void onTextSend(String text);

	void onAudioSend(String audioPath);
}
