/*
 * Identifies a user by a numeric id plus an optional resource name, in the form "userId/resource".
 * The string constructor splits at the first slash, and toString rebuilds the same form. A JID
 * with a resource therefore survives a round trip through its string.
 */
package com.talvetor.echat.ss.common.item;

import java.io.Serializable;

/**
 * 用户Id
 * 
 */
public class JID implements Serializable {
	private static final long serialVersionUID = -8637951234356359316L;
	private Long userId;// 用户Id
	private String resource;// 资源名

	public JID() {
	}

	public JID(String jid) {
		if (jid == null || jid.equals("") || jid.trim().equals("")) {
			throw new IllegalArgumentException("jid must not empty");
		}

		int index = jid.indexOf('/');
		if (index > -1) {
			// The text before the first slash must parse as a long, or NumberFormatException is
			// thrown. "42/" leaves resource null, and "42/a/b" gives resource "a/b".
			this.userId = Long.parseLong(jid.substring(0, index));
			if (index != jid.length() - 1) {
				this.resource = jid.substring(index + 1);
			}
		}
		else {
			this.userId = Long.parseLong(jid);
		}
	}
	public  void  setUserId(Long userId){
		this.userId=userId;
	}
	public  void setResource(String resource){
		this.resource=resource;
	}

	public JID(Long userId) {
		if (userId == null) {
			throw new IllegalArgumentException("userId must not null");
		}

		this.userId = userId;
	}

	/**
	 * 构造JID，resource可以为null
	 */
	public JID(Long userId, String resource){
		if (userId == null) {
			throw new IllegalArgumentException("userId must not 0");
		}

		this.userId = userId;
		this.resource = resource;
	}

	/**
	 * 获取用户Id
	 */
	public Long getUserId() {
		return userId;
	}

	/**
	 * 获取资源名，如果是空，表示只包含userId信息
	 * 
	 * @return 资源名
	 */
	public String getResource() {
		return resource;
	}

	/**
	 * 比较两个JID是否相等
	 * 
	 * @param jid
	 *            比较的JID
	 */
	public boolean compare(JID jid) {
		// Only full JIDs can match: when this JID has no resource the result is false, even
		// against an identical JID.
		return jid != null && jid.getUserId().equals(userId) && resource!=null && resource.equals(jid.getResource());
	}

	/**
	 * 返回字符串
	 * 
	 * @return 字符串形式的JID
	 */
	public String toString() {
		return resource != null ? userId + "/" + resource : String.valueOf(userId);
	}

	/**
	 * Goes through the checked constructor, so copying a JID whose userId was never set throws
	 * IllegalArgumentException.
	 */
	public JID copy() {
		return new JID(userId, resource);
	}

	public boolean isFullJID() {
		return resource != null;
	}
}
