/*
 * Static registry shared by senders and ClientDecoder. It maps message ids to waiting MsgRequests
 * in a concurrent map and also holds a queue of ids.
 */
package com.talvetor.echat.util;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 等待响应/确认的请求登记表
 */
public class MsgFactory {

	/** 消息id -> 请求 */
	public static Map<Integer, MsgRequest> msg = new ConcurrentHashMap<Integer, MsgRequest>();

	/** 超时检测队列 */
	public static Queue<Integer> bufQueue = new ConcurrentLinkedQueue<Integer>();

	/**
	 * 移除请求，仍在等待的调用返回null
	 */
	public static void removeMap(int id) {
		// ConcurrentHashMap.remove hands the request to one caller only. Whichever of this method
		// and the decoder removes the id first completes it, and the other gets null.
		MsgRequest request = msg.remove(id);
		if (request != null) {
			request.setResponse(null);
		}
	}
}
