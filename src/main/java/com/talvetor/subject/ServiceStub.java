/*
 * Implements the service's AIDL interface on the binder side, mapping each remote call onto the
 * static EChatService.connection. Login registers the message broadcaster first, logs in, adds the
 * connection listener on success and persists the credentials; logout sends the logout packet,
 * tears the connection down and wipes stored credentials. Sends wrap a header and string body into
 * a Packet, and connection errors come back as false or an empty string instead of as exceptions.
 */
package com.talvetor.subject;

import com.talvetor.echat.ss.common.exception.EChatException;
import com.talvetor.echat.ss.common.protocol.Packet;
import com.talvetor.im.aidl.EChatServiceStub;
import com.talvetor.im.aidl.Header;
import com.talvetor.listener.DefaultConnectionListener;

/**
 * AIDL接口协议的实现
 * 
 */
class ServiceStub extends EChatServiceStub {

	final EChatService service;
	
	ServiceStub(EChatService service) {
		this.service = service;
	}

	@Override
	public void logout() {
		try {
			EChatService.logger.v(EChatService.TAG,"logout~");
			// 注销时，取消重连机制
			EChatService.connection.logout();
			// 取消掉缓存
			service.clearLoginState();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean login(String username, String password, String resource) {
		try {
			EChatService.logger.v(EChatService.TAG,"login:---" + username + "---"
					+ resource);
			if (null == EChatService.connectivityReceiver)
				EChatService.connectivityReceiver = new MessageBroadcaster(service);
			// 登陆前将消息广播操作加入到队列中（登录应答后紧接着到达的消息不丢失）
			EChatService.connection.addMessageListener(EChatService.connectivityReceiver);
			service.connected = EChatService.connection.login(username, password, resource);
			if (service.connected) {
				// 验证成功
				if (null == EChatService.eventListener)
					EChatService.eventListener = new DefaultConnectionListener();
				service.pingManager.addConnectListener(EChatService.eventListener);
			}
			// Credentials are saved even when login failed, together with connected set to false.
			service.saveLoginState();
		} catch (Exception e) {
			e.printStackTrace();
			service.connected = false;
		}
		return service.connected;
	}

	@Override
	public boolean sendAsync(Header header, String message) {
		boolean isSuccess = false;
		Packet<?> packet = new Packet<Object>();
		packet.setHeader(header);
		packet.setStrData(message);
		try {
			// An EChatException, including the offline case, leaves isSuccess false.
			isSuccess = EChatService.connection.sendAsync(packet);
		} catch (EChatException e) {
		}
		return isSuccess;
	}

	@Override
	public String sendSync(Header header, String message) {
		String result = "";
		Packet<?> packet = new Packet<Object>();
		packet.setHeader(header);
		packet.setStrData(message);
		try {
			// On EChatException the empty string is returned; a null server reply instead comes
			// back as the connection's failure text.
			result = EChatService.connection.sendSync(packet);
		} catch (EChatException e) {
		}
		return result;
	}

	@Override
	public void onNetworkStatusChanged(boolean status) {
		// Only a change to connected triggers autoLogin; a false status is ignored.
		if (status)// 网络改变时，重新登录
		{
			EChatService.logger.v(EChatService.TAG,"networdStatusChanged~");
			service.autoLogin();
		}
	}

}
