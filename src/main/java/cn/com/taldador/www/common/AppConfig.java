package cn.com.taldador.www.common;

/**
 * The app's settings: the shop server's address, and the constants the server hands out (null until
 * it has).
 */
public class AppConfig {
	/** The shop server's entry; each call adds ?mod=NAME. */
	public static String serverUrl = "http://127.0.0.1:8480/tg/index.php";

	/** The QQ open platform's app id; null hides QQ login. */
	public static String qqAppId;

	/** The server's new-deal push setting; null hides the push switch. */
	public static String dealPushSetting;
}
