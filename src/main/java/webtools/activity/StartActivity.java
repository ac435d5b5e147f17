/*
 * Launch screen that initialises JPush, asks for phone-state and storage permissions, then queries
 * a remote switch to decide where the app goes next. Permission handling always ends by posting
 * LoadMainTabTask to the static handler, whether or not access was granted. The task's HTTP reply
 * is parsed into BaseModel<JudgeInfo> and routes to the APK download screen, HomeActivity or
 * WebviewActivity. Any other outcome leaves the user on this screen. onDestroy removes pending
 * posts and asks HttpUser to cancel its requests for this activity.
 */
package webtools.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

import com.angcyo.paintdemo.BuildConfig;
import com.angcyo.paintdemo.HomeActivity;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.meitu.jchen3.R;

import org.apache.http.Header;

import webtools.config.BaseModel;
import webtools.config.Constant;
import webtools.jpush.ExampleUtil;
import webtools.utils.GsonUtils;
import webtools.utils.HttpUser;
import webtools.utils.PreferencesUtils;

public class StartActivity extends InstrumentedActivity {
	protected String TAG = "StartActivity";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	/**
	 * Static flag that other classes can read to know whether this screen is resumed; onResume and
	 * onPause toggle it.
	 */
	public static boolean isForeground = false;
	private static LoadMainTabTask task;
	private static Handler handler;
	private MessageReceiver mMessageReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			// Translucent status bar
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// When the intent only brought an existing task to the front, this new instance finishes
		// at once instead of repeating startup.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		} else {
			JPushInterface.setDebugMode(BuildConfig.DEBUG);
			JPushInterface.init(this);
			registerMessageReceiver();
			setContentView(R.layout.startactivity);
			// Created before onConfigPermissions, which posts the task to it right away when the
			// permission is already held.
			handler = new Handler();
			onConfigPermissions();
		}
	}

	private void onConfigPermissions() {
		// Only READ_PHONE_STATE is checked. If it is missing, all three permissions are requested
		// under code 2003, which onRequestPermissionsResult matches.
		int permissionCheck = ContextCompat.checkSelfPermission(StartActivity.this,
				Manifest.permission.READ_PHONE_STATE);
		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(StartActivity.this,
					new String[]{Manifest.permission.READ_PHONE_STATE,
							Manifest.permission.READ_EXTERNAL_STORAGE,
							Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2003);
		} else {
			initLocalBanner();
			task = new LoadMainTabTask();
			handler.post(task);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 2003:
				// 拒绝权限也继续分支判定，否则停在启动页
				initLocalBanner();
				task = new LoadMainTabTask();
				handler.post(task);
		        break;
		}
	}

	private void init() {
		JPushInterface.init(getApplicationContext());
	}

	@Override
	protected void onResume() {
		isForeground = true;
		super.onResume();
	}

	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
	}

	/**
	 * Listens for MESSAGE_RECEIVED_ACTION and swallows any exception raised while reading the
	 * extras.
	 */
	public class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
					String message = intent.getStringExtra(KEY_MESSAGE);
					String extras = intent.getStringExtra(KEY_EXTRAS);
					StringBuilder showMsg = new StringBuilder();
					showMsg.append("message : " + message + "\n");
					if (!ExampleUtil.isEmpty(extras)) {
						showMsg.append("extras : " + extras + "\n");
					}
				}
			} catch (Exception e) {
			}
		}
	}

	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// Registered through LocalBroadcastManager, so only broadcasts sent inside this app reach
		// it; onDestroy unregisters it.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
	}

	private void initLocalBanner() {

	}

	/*进行二次分支判断*/
	protected void secondOpenSwitch() {

	}

	private void gainUrl() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
		if (handler != null) {
			// Passing null removes every pending callback and message, so a queued LoadMainTabTask
			// never runs after destroy.
			handler.removeCallbacksAndMessages(null);
		}
		HttpUser.cancel(StartActivity.this);//取消自定义的网络请求
	}

	private class LoadMainTabTask implements Runnable {

		@Override
		public void run() {
			// The request is started on the main thread because the task is posted to the handler.
			// Each branch either opens one screen and finishes this one, or calls gainUrl or
			// secondOpenSwitch and stays here.
			HttpUser.get(Constant.URL_JUDGE, new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(int code, Header[] arg1, byte[] arg2, Throwable error) {
					Log.e("err=", error.toString());
					secondOpenSwitch();//分支判定
				}

				@Override
				public void onSuccess(int code, Header[] arg1, byte[] result) {
					String str = new String(result);
					Log.e(TAG, "result=" + str);
					Log.e(TAG, "code=" + code);
					if (!TextUtils.isEmpty(str)) {
						BaseModel<JudgeInfo> info = null;
						try {
							// A JSON syntax error is printed and handed to gainUrl without
							// navigating.
							info = (BaseModel<JudgeInfo>) GsonUtils.parseJSON(str,
									new TypeToken<BaseModel<JudgeInfo>>() {
									}.getType());
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
							gainUrl();
							return;
						}
						if (info != null && info.isSuccess()) {
							Intent intent = new Intent();
							if (info.getMsg() != null) {
								String links = info.getMsg().getLinks();
								// A links value containing .apk carries two parts joined by '*'.
								// For example, a.apk*b.png sends url a.apk and imgurl b.png to
								// DownloadApkActivity.
								if (links.contains(".apk")) {
									intent.setClass(StartActivity.this, DownloadApkActivity.class);
									String[] urls = links.split("\\*");
									intent.putExtra("url", urls[0]);
									intent.putExtra("imgurl", urls[1]);
								} else if (TextUtils.equals(info.getMsg().getOpen(), "0")) {
									PreferencesUtils.putBoolean(StartActivity.this, "is_open", false);
									Log.e(TAG, "info=" + info.getMsg().toString());
									intent.setClass(StartActivity.this, HomeActivity.class);
								} else {
									if (TextUtils.isEmpty(links)) {
										gainUrl();
										return;
									}
									Log.e(TAG, info.getMsg().getLinks());
									PreferencesUtils.putBoolean(StartActivity.this, "is_open", true);
									intent.setClass(StartActivity.this, WebviewActivity.class);
									intent.putExtra("link", links);
									intent.putExtra("title", getResources().getString(R.string.app_name));
								}
								// All three routes reach this line; finishing removes the launch
								// screen from the back stack.
								startActivity(intent);
								finish();
							} else {
								gainUrl();
								return;
							}

						} else {
							gainUrl();
							return;
						}
					} else {
						gainUrl();
						return;
					}
				}
			});
		}

	}
}
