/*
 * Key identifying one chat by participant and thread, with equality and hashing defined over both
 * fields so it can index maps. Both fields must be non-null for hashCode and equals to run.
 */
package com.talvetor.subject;

/**
 * 聊天上下文，同个参与方组成一个对应的上下文
 * 
 */
public class ChatKey {

	// 用户id+资源id
	private String participant;
	// 会话id
	private String thread;

	public String getThread() {
		return thread;
	}

	public String getParticipant() {
		return participant;
	}

	@Override
	public String toString() {
		return "Chat [(participant=" + participant + "), (thread=" + thread
				+ ")]";
	}

	@Override
	public int hashCode() {
		// Example: a thread hash of 5 and a participant hash of 7 give (31+5)*31+7 = 1123; equal
		// keys share both hashes, so they hash alike.
		int result = 31 + thread.hashCode();
		result = 31 * result + participant.hashCode();
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof ChatKey) {
			if (thread.equals(((ChatKey) o).getThread())
					&& participant.equals(((ChatKey) o).getParticipant())) {
				return true;
			}
		}
		return false;
	}
}
