/*
 * Identifies a server component by an id string and an optional resource, in the form
 * "componentId/resource". Create demands a slash, while the constructors accept a component id
 * alone. toString writes a JID without a resource as just the id, which Create would then reject.
 */
package com.talvetor.echat.ss.common.item;

public class ServerJID {
	private String componentId;// 服务id
	private String resource;// 资源名

	public static ServerJID Create(String jid) {
		if (jid == null || jid.equals("") || jid.trim().equals("")) {
			throw new IllegalArgumentException("jid must not empty");
		}

		int index = jid.indexOf('/');
		if (index > -1) {
			String serverId = jid.substring(0, index);
			String resource = null;
			// "svc/" gives a null resource and "svc/a/b" gives the resource "a/b". "/x" is
			// accepted with an empty component id.
			if (index != jid.length() - 1) {
				resource = jid.substring(index + 1);
			}
			return new ServerJID(serverId, resource);
		} else {
			throw new IllegalArgumentException("jid is illegal");
		}
	}

	public ServerJID(String componentId) {
		if (componentId == null) {
			throw new IllegalArgumentException("componentId must not null");
		}

		this.componentId = componentId;
	}

	/**
	 * 构造JID，resource可以为null
	 */
	public ServerJID(String componentId, String resource) {
		if (componentId == null) {
			throw new IllegalArgumentException("componentId must not 0");
		}

		this.componentId = componentId;
		this.resource = resource;
	}

	/**
	 * 获取服务id
	 */
	public String getCcomponentId() {
		return componentId;
	}

	/**
	 * 获取资源名，如果是空，表示只包含componentId信息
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
	public boolean compare(ServerJID jid) {
		// As in JID.compare, the result is false whenever this resource is null. Component ids are
		// compared with String equality.
		return jid != null && jid.getCcomponentId().equals(componentId) && resource!=null
				&& resource.equals(jid.getResource());
	}

	/**
	 * 返回字符串
	 * 
	 * @return 字符串形式的JID
	 */
	public String toString() {
		return resource != null ? componentId + "/" + resource : String
				.valueOf(componentId);
	}
}
