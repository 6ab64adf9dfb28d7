/*
 * One-shot wait for a reply. A sender blocks in getResponse until setResponse opens a count-one
 * latch, called by ClientDecoder with the reply or by MsgFactory.removeMap with null.
 */
package com.talvetor.echat.util;

import com.talvetor.echat.ss.common.protocol.Message;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 等待响应的请求
 */
public class MsgRequest {

	/** 等待响应的最长时间(秒) */
	static final int TIMEOUT = 60;

	private Message<?> request;
	/**
	 * Volatile so a response written on the I/O thread is seen by the waiting thread.
	 */
	private volatile Message<?> response;
	private final CountDownLatch latch = new CountDownLatch(1);

	public MsgRequest() {
	}

	public Message<?> getRequest() {
		return request;
	}

	public void setRequest(Message<?> request) {
		this.request = request;
	}

	/**
	 * 收到响应（或超时移除时为null），唤醒等待者
	 */
	public void setResponse(Message<?> response) {
		this.response = response;
		// Later calls only overwrite response, because the latch is already open.
		latch.countDown();
	}

	/**
	 * 阻塞等待响应，超时返回null
	 */
	public Message<?> getResponse() {
		try {
			// The await result is ignored. After 60 seconds with no reply, response is still null
			// and null is returned.
			latch.await(TIMEOUT, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			// Restoring the interrupt flag lets the caller see the interrupt, while the method
			// still returns the current response, possibly null.
			Thread.currentThread().interrupt();
		}
		return response;
	}
}
