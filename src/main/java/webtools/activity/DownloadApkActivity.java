/*
 * Screen that starts a background APK download through DownFileService and shows its progress. The
 * url and optional image url arrive as intent extras. Tapping the image or the button starts the
 * service, and a self-rescheduling handler message then polls BaseUtil for the downloading flag
 * and percentage. The static isDownload flag mirrors that poll and decides whether leaving is
 * allowed.
 */
package webtools.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.angcyo.paintdemo.service.DownFileService;
import com.angcyo.paintdemo.util.BaseUtil;
import com.example.viewpager.utils.ImageLoaderUtil;
import com.meitu.jchen3.R;

import webtools.jpush.ExampleApplication;
import webtools.view.HorizontalProgressBar;

public class DownloadApkActivity extends Activity {

    private final static int UPDATA_UI = 10010;
    /**
     * Static, so it keeps its last value across instances; only the polling handler sets it.
     */
    private static boolean isDownload = false;
    private HorizontalProgressBar bar = null;
    private Button downStart = null;
    private LinearLayout showdialog = null;
    private String imgurl = null;
    private ImageView imageView = null;
    private String url = null;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATA_UI:
                    // While BaseUtil reports downloading, each tick updates the bar and button
                    // text and posts itself again in 500 ms. Once the flag is false, the bar
                    // resets to 0, the button offers a retry, and polling stops because nothing
                    // reposts.
                    boolean isDown = BaseUtil.isIsDown();
                    if (isDown) {
                        isDownload = true;
                        int pro = BaseUtil.getCurrentNum();
                        // A reading of 0 or less leaves the display unchanged.
                        if (pro > 0) {
                            bar.setCurrentProgress(pro);
                            downStart.setText(pro + "%");
                        }
                        handler.sendEmptyMessageDelayed(UPDATA_UI, 500);
                    } else {
                        isDownload = false;
                        bar.setCurrentProgress(0);
                        downStart.setText("重新下载");
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        initView();
    }

    private void initView() {
        showdialog = findViewById(R.id.showdialog);
        imageView = findViewById(R.id.downimg);
        downStart = findViewById(R.id.startdown);
        bar = findViewById(R.id.item_progressbar);
        bar.startProgressAnimation();
        imgurl = getIntent().getStringExtra("imgurl");
        // Without an imgurl the image gets no listener, so only the button can start the download.
        if (!TextUtils.isEmpty(imgurl)) {
            ImageLoaderUtil.loadImg(imageView, imgurl, R.mipmap.updataver);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (showdialog.getVisibility() != View.VISIBLE) {
                        showdialog.setVisibility(View.VISIBLE);
                    }
                    onClickStartUpdata();
                    downStart.setText("正在下载中");
                }
            });
        }

        downStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickStartUpdata();
                downStart.setText("正在下载中");
            }
        });

    }

    /**
     * Reads the url extra on each call. The file name is the last path segment, e.g. a/b/app.apk
     * gives app.apk, and an empty url or name returns without starting anything. Any exception,
     * such as one from a missing extra, is only logged.
     */
    public void onClickStartUpdata() {
        try {
            url = getIntent().getStringExtra("url");
            String[] urls = url.split("/");
            String name = urls[urls.length - 1];
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
                return;
            }
            Intent startIntent = new Intent(this, DownFileService.class);
            startIntent.putExtra("url", url);
            startService(startIntent);
            // Starts the polling chain handled in handleMessage.
            handler.sendEmptyMessageDelayed(UPDATA_UI, 1500);
        } catch (Exception e) {
            ExampleApplication.log(e.getMessage());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean back = true;
        // Only the first back event goes to exit and is reported as consumed; repeats and other
        // keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            exit();
        } else {
            back = super.onKeyDown(keyCode, event);
        }
        return back;
    }

    public void exit() {
        // While a download is marked active, leaving is refused with a toast. Otherwise the
        // activity finishes and System.exit ends the whole process.
        if (isDownload) {
            String name = getResources().getString(R.string.app_name);
            ExampleApplication.mApplication.showToast(name + "正在下载更新应用，请不要退出");
        } else {
            finish();
            System.exit(0);
        }
    }

}
