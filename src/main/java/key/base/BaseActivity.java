/*
 * A base for screens without a title bar that routes all Handler messages to one subclass method.
 */
package key.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

public abstract class BaseActivity extends Activity {
    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            sendItemHandleMsg(msg);
        }
    };

    protected abstract void sendItemHandleMsg(Message msg);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the subclass calls setContentView, so subclasses call
        // super.onCreate first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no such dimension.
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}
