/*
 * The app's Application class. It keeps itself in a static field from onCreate on, for code that
 * has no Context, and offers logging and toasts.
 */
package webtools.jpush;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

public class ExampleApplication extends Application {
	public static ExampleApplication mApplication;

	@Override
	public void onCreate() {
		super.onCreate();
		mApplication = this;
	}

	public static void log(String msg) {
		// valueOf turns a null message, such as one from an exception without a message, into text
		// before Log gets it.
		Log.e("ExampleApplication", String.valueOf(msg));
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
