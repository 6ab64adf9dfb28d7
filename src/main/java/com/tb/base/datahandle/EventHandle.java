/*
 * Keeps, per event number, the parameter and optional object from the latest SendEvent call,
 * inside a lazily created singleton whose methods are synchronized.
 */
package com.tb.base.datahandle;

import android.util.SparseArray;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 应用内事件处理：记录每类事件最近一次的参数
 * 事件 21：应用切到前台（2）/ 后台（1，附带进入后台时的界面类）
 */
public class EventHandle {
	private static final Logger LOG = LoggerFactory.getLogger(EventHandle.class);

	private static EventHandle mInstance = null;

	private final SparseArray<Object[]> mlastEvents = new SparseArray<Object[]>();

	public static synchronized EventHandle getInstance() {
		if (null == mInstance) {
			mInstance = new EventHandle();
		}
		return mInstance;
	}

	public void SendEvent(int nEvent, int nParam) {
		SendEvent(nEvent, nParam, null);
	}

	public synchronized void SendEvent(int nEvent, int nParam, Object obj) {
		LOG.debug("SendEvent," + nEvent + "," + nParam + "," + obj);
		// put overwrites any pair already stored for nEvent, so only the most recent pair is kept.
		mlastEvents.put(nEvent, new Object[] { nParam, obj });
	}
}
