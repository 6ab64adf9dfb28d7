/*
 * Long-running foreground service that owns the shared EChatConnection, exposes it to clients
 * through ServiceStub, and keeps the user logged in. onCreate registers body parsers and calls
 * initConnection, which connects only while the static connection is unset, wires the message
 * broadcaster, connection listener and PingManager, and then starts an automatic login from saved
 * credentials. Credentials are written to private shared preferences on unbind and destroy while
 * connected, and ServiceStub clears them on logout.
 */
package com.talvetor.subject;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.talvetor.echat.ss.common.parse.BizDoParser;
import com.talvetor.echat.util.EChatConfig;
import com.talvetor.echat.util.LogUtil;
import com.talvetor.listener.DefaultConnectionListener;

/**
 * 主体流程中的IMService
 * 
 */
public class EChatService extends Service {
	private final ServiceStub binder = new ServiceStub(this);
	/**
	 * Static so the connection outlives a single service instance; LoginThread and ServiceStub
	 * reach it through the class.
	 */
	static EChatConnection connection = null;
	PingManager pingManager;

	// 是否已经连接
	boolean connected;
	Intent broadcastIntent;
	Bundle bundle;
	private int foregroundId = 0;
	static MessageBroadcaster connectivityReceiver;
	static DefaultConnectionListener eventListener;
	static String TAG = "EChatService";
	static LogUtil logger = new LogUtil();
	/**
	 * Keeps autoLogin from starting a second LoginThread while one is running; LoginThread,
	 * clearLoginState and initConnection reset it.
	 */
	static boolean loginInProgress = false;

	@Override
	public void onCreate() {
		logger.v(TAG, "onCreate~");
		super.onCreate();
		// 加载报文体解析类
		BizDoParser.init();
		initConnection();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		logger.i(TAG, "onStart");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		logger.i(TAG, "onStartCommand");
		super.onStartCommand(intent, flags, startId);
		if (Build.VERSION.SDK_INT < 16) {
			foregroundId = 2;
		}
		Notification notification = new Notification();
		startForeground(foregroundId, notification);
		// START_STICKY asks the system to recreate the service after it is killed, which runs
		// onCreate and the automatic login again.
		return Service.START_STICKY;
	}

	@Override
	public void onDestroy() {
		logger.v(TAG, "onDestroy~");
		super.onDestroy();
		stopForeground(true);
		if (connected) {
			this.saveLoginState();
		}

	}

	@Override
	public IBinder onBind(Intent intent) {
		logger.v(TAG, "onBind~");
		return this.binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		logger.v(TAG, "onUnbind~");
		if (connected) {
			this.saveLoginState();
		}
		return super.onUnbind(intent);
	}

	@Override
	public void onRebind(Intent intent) {
		logger.v(TAG, "onRebind~");
		super.onRebind(intent);
	}

	/**
	 * 初始化连接其他客户端
	 * 
	 */
	public void initConnection() {
		// Later service instances reuse the static connection and only rebuild the listeners and
		// ping wiring.
		if (null == connection) {
			connection = EChatConnection.getInstance();
			connection.connect(EChatConfig.SERVER, EChatConfig.PORT);
			logger.v(TAG, "IP:" + EChatConfig.SERVER);
			logger.v(TAG, "PORT:" + EChatConfig.PORT);
		}
		// 用于消息的的广播
		connectivityReceiver = new MessageBroadcaster(EChatService.this);
		// 用于监听连接状态
		eventListener = new DefaultConnectionListener();
		pingManager = PingManager.getInstance();
		pingManager.setConnection(connection);

		loginInProgress = false;
		// 初始化自动登陆
		autoLogin();
		broadcastIntent = new Intent();
		broadcastIntent.setAction(EChatConfig.SEND_MSG_BROAD);
	}

	/**
	 * 进行重新登录
	 * 
	 */
	final void autoLogin() {
		synchronized (EChatService.this) {
			if (loginInProgress) {
                return;
            }
			loginInProgress = true;
		}
		// When already logged in the flag is released at once; otherwise LoginThread releases it
		// when done.
		if (connection.isLoggedIn()) {
			logger.v(TAG, "conn.isLogin()~");
			loginInProgress = false;
		} else {// 自动登陆
			SharedPreferences sp = this.getSharedPreferences(
					EChatConfig.SHARED_PREFERENCE_LOGIN, MODE_PRIVATE);
			// Missing preferences default to empty strings, and the login thread still starts with
			// them.
			String username = sp.getString("username", "");
			String password = sp.getString("pwd", "");
			String resource = sp.getString("resource", "");
			logger.v(TAG, "autoLogin:---" + username + "---" + resource);
			try {
				new LoginThread(EChatService.this, username, password, resource).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 存储登录状态
	 * 
	 */
	final void saveLoginState() {
		// Stores the connected flag and the connection's current credentials under the keys
		// autoLogin reads back; commit writes synchronously.
		SharedPreferences settings = this.getSharedPreferences(
				EChatConfig.SHARED_PREFERENCE_LOGIN, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("islogin", this.connected);
		editor.putString("username", connection.getUsername());
		editor.putString("pwd", connection.getPassword());
		editor.putString("resource", connection.getResource());
		editor.commit();
	}

	/**
	 * 清除登录状态
	 * 
	 */
	final void clearLoginState() {
		// Removes every stored value, so the next autoLogin reads only the empty defaults.
		loginInProgress = false;
		SharedPreferences sp = this.getSharedPreferences(
				EChatConfig.SHARED_PREFERENCE_LOGIN, MODE_PRIVATE);
		sp.edit().clear().commit();
	}
}
