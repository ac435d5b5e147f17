// Stand-in for the JPush push client: takes the app's calls and does nothing; no push service runs here.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	public static void setDebugMode(boolean debugMode) {
	}

	/**
	 * Empty, so no push registration happens; JPush's own init starts its push service and
	 * registers the device.
	 */
	public static void init(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
