/*
 * Base activity that drops the window title, keeps an InputMethodManager, reports resume and pause
 * to JPushInterface, and offers a shared toast, keyboard hiding and a back handler. Its handler
 * turns a few message codes into launches of other apps, then passes every message, handled or
 * not, to onAcceptItemMessage for subclasses.
 */
package webtools.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

public abstract class AdsBaseActivity extends Activity {
	protected String TAG = "AdsBaseActivity";
	protected InputMethodManager inputMethodManager;
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 2004:
				// A null launch intent means no app with that package is installed, so nothing
				// starts.
				Intent intent = getPackageManager()
						.getLaunchIntentForPackage("com.tencent.mm");
				if (intent != null) {
					intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
					startActivity(intent);
				}

				break;
			case 2006:
				Intent intent2 = getPackageManager()
						.getLaunchIntentForPackage("com.tencent.mm");
				if (intent2 != null) {
					startActivity(intent2);
				}

				break;
			case 2005:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("alipayqr://platformapi/startapp?saId=10000007")));

				break;
			case 2007:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("alipayqr://")));

				break;

			default:
				break;
			}
			onAcceptItemMessage(msg);
		}
	};

	public void onAcceptItemMessage(Message msg) {

	}

	Toast toast = null;

	/**
	 * One Toast is reused, so a new call replaces the shown text instead of queueing another
	 * toast.
	 */
	public void onToast(final String showmsg) {
		if (toast == null)
			toast = Toast.makeText(this, showmsg, Toast.LENGTH_SHORT);
		toast.setText(showmsg);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, so subclasses call super.onCreate before setting their
		// layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
		super.onPause();
	}

	protected void hideSoftKeyboard() {
		// Hides only when the window's soft input mode isn't STATE_HIDDEN and some view has focus,
		// since the window token comes from that focused view.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			// 如果软键盘已经显示，则隐藏
			if (this.getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(this
						.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void back(View v) {
		finish();
	}
}
