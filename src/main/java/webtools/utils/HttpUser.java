/*
 * One async HTTP client shared by the whole app. get starts a request, and cancel stops the
 * requests tied to a context, interrupting ones already running.
 */
package webtools.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class HttpUser {
	private static final AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String url, AsyncHttpResponseHandler handler) {
		client.get(url, handler);
	}

	public static void cancel(Context context) {
		client.cancelRequests(context, true);
	}
}
