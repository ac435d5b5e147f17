// Stand-in for the JPush push client's InstrumentedActivity: a plain Activity base. No push service runs here.
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
