/*
 * Background sweeper that reports requests left unacknowledged in MsgFactory.msg. Each pass first
 * handles ids buffered by the previous pass, then buffers every id still pending and sleeps 20 s,
 * so a request is reported only after surviving one full sleep: about 20 s if added just before a
 * snapshot and up to about 40 s if added just after. Interruption ends the loop.
 */
package com.talvetor.subject;

import com.talvetor.echat.util.MsgFactory;
import com.talvetor.echat.util.MsgRequest;

import java.util.ConcurrentModificationException;
import java.util.Map;

/**
 * 消息超时时间线程，超时时自动删除掉
 * 
 */

class TimeoutThread extends Thread {

	final EChatConnection conn;
	private boolean running = true;

	TimeoutThread(EChatConnection conn) {
		this.conn = conn;

	}

	@Override
	public void run() {
		conn.logger.v("EChatConnection", "OutTimeThread run~");
		while (running) {

			while (null != MsgFactory.bufQueue.peek()) // 处理上一轮仍未确认的消息
			{
				// An id acknowledged in the meantime has been removed by onPacketAck, so the map
				// lookup skips it.
				int vid = ((Integer) MsgFactory.bufQueue.poll()).intValue();
				if (null != MsgFactory.msg.get(vid)){ 
					conn.onMessageTimeout(vid);// 超时处理
					MsgFactory.removeMap(vid);
				}
			}

			try {
				for (Map.Entry<Integer, MsgRequest> entry : MsgFactory.msg
						.entrySet()) {
					Integer vID = (Integer) entry.getKey();
					MsgFactory.bufQueue.offer(vID);// 队列中添加消息
				}

				Thread.sleep(2000 * 10);// 20s循环

			} catch (InterruptedException e) {
				running = false;
				e.printStackTrace();
			} catch (ConcurrentModificationException e1) {
				// A concurrent change to the map during the snapshot drops the partial buffer, and
				// the loop starts again without sleeping.
				e1.printStackTrace();
				MsgFactory.bufQueue.clear();
			}
		}

	}
}
