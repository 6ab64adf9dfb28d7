/*
 * Background thread for EChatService.autoLogin that registers the message broadcaster, logs in
 * with the saved credentials and, on success, registers the connection listener through
 * PingManager. It clears loginInProgress when it finishes, whether login succeeded, failed or
 * threw an exception.
 */
package com.talvetor.subject;

class LoginThread extends Thread {

	final EChatService service;
	
	String username = "";
	String password = "";
	String resource = "";

	public LoginThread(EChatService service, String username, String password, String resource) {
		this.service = service;
		this.username = username;
		this.password = password;
		this.resource = resource;
	}

	@Override
	public void run() {
		EChatService.logger.v(EChatService.TAG, "ThreadLogin:---" + username + "---"
				+ resource);
		try {
			// Registering before login means the reply dispatched by a successful login is already
			// broadcast; a repeat registration is ignored by addMessageListener.
			EChatService.connection.addMessageListener(EChatService.connectivityReceiver);
			if (EChatService.connection.login(username, password, resource)) {
				service.pingManager.addConnectListener(EChatService.eventListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
			service.connected = false;
		}
		EChatService.loginInProgress = false;
	}
}
