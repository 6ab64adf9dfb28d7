package com.talvetor.echat.util;

/**
 * EChat连接配置。服务器地址和端口可在启动前设置（测试和启动器指向本地IM服务）。
 */
public class EChatConfig {

	/** IM服务器地址，可设置（系统属性 echat.server） */
	public static String SERVER = System.getProperty("echat.server", "localhost");

	/** IM服务器端口，可设置（系统属性 echat.port） */
	public static int PORT = Integer.getInteger("echat.port", 7001);

	/** IM服务收到消息后发出的广播 */
	public static String SEND_MSG_BROAD = "com.talvetor.echat.SEND_MSG_BROAD";

	/** IM服务保存登录状态的SharedPreferences */
	public static String SHARED_PREFERENCE_LOGIN = "echat_login";
}
