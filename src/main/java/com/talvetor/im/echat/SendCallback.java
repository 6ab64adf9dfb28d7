package com.talvetor.im.echat;

import com.talvetor.guahao.dao.BaseMessage;

/**
 * 发送回调接口
 * 
 */
public interface SendCallback {
	/**
	 * 发送成功回调
	 * @param msg
	 */
	public void onSuccess(BaseMessage msg);
	/**
	 * 发送失败回调
	 * @param msg
	 * @param e
	 */
	public void onError(BaseMessage msg, Exception e);
}
