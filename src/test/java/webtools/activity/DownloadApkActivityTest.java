/*
 * Tests DownloadApkActivity, which receives "url" and "imgurl" extras, against LocalServer. It
 * loads the picture, starts DownFileService on a click, shows the progress on the button, keeps
 * itself open on back while downloading, and stores the file in the app's external downloads
 * directory. An empty url starts no service.
 */
package webtools.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import android.view.KeyEvent;
import android.widget.*;

import com.angcyo.paintdemo.service.DownFileService;
import com.angcyo.paintdemo.util.BaseUtil;
import com.meitu.jchen3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.*;
import java.time.Duration;
import java.util.Random;

import webtools.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadApkActivityTest {

    private static DownloadApkActivity open(String url, String imgurl) {
        Intent intent = new Intent().putExtra("url", url).putExtra("imgurl", imgurl);
        return Robolectric.buildActivity(DownloadApkActivity.class, intent).setup().get();
    }

    @Test
    public void downloadsTheUpdateWithProgress() throws Exception {
        String base = LocalServer.start();
        // 400000 bytes from a fixed seed: above LocalServer's 100000-byte limit, so the body
        // arrives slowly enough to observe progress and press back midway.
        byte[] apk = new byte[400000];
        new Random(7).nextBytes(apk);
        LocalServer.bodies.put("/app.apk", apk);
        LocalServer.bodies.put("/pic.png", Files.readAllBytes(Paths.get("src/main/res/drawable/red_dot.png")));
        DownloadApkActivity activity = open(base + "/app.apk", base + "/pic.png");
        ImageView image = activity.findViewById(R.id.downimg);
        // Waits until the ImageView holds a bitmap decoded from the served PNG, checked by its
        // width.
        assertTrue(LocalServer.await(100, () -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 16));

        Button button = activity.findViewById(R.id.startdown);
        button.performClick();
        // The shadow only records the service intent, so the test builds the service from it and
        // delivers onStartCommand with startId 1.
        Robolectric.buildService(DownFileService.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        // A count above 0 from BaseUtil shows that bytes have started arriving.
        assertTrue(LocalServer.await(100, () -> BaseUtil.getCurrentNum() > 0));
        // Advances the looper clock 1.5 s so that delayed progress updates run and the button text
        // ends in a percent sign.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(button.getText().toString().endsWith("%"));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("画板"));
        assertFalse(activity.isFinishing());

        // isIsDown turning false marks the end of the download; up to about 10 s is allowed.
        assertTrue(LocalServer.await(200, () -> !BaseUtil.isIsDown()));
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app.apk");
        // The file is named after the URL's last segment; full byte equality proves that every
        // chunk arrived in order.
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void emptyUrlStartsNothing() {
        // An empty url with a null imgurl.
        DownloadApkActivity activity = open("", null);
        activity.findViewById(R.id.startdown).performClick();
        assertNull(shadowOf(activity).getNextStartedService());
    }
}
