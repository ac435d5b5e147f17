/*
 * Tests StartActivity, the splash screen. Once it holds the permissions, it asks LocalServer's
 * /judge for JSON of the form {success, msg:{open, links}} and chooses the next screen: open "0"
 * goes to HomeActivity with is_open false, open "1" shows the link in WebviewActivity and stores
 * is_open true, and an apk link opens DownloadApkActivity. A bad answer keeps the splash open.
 * Denied permissions still lead on, but only after their answer.
 */
package webtools.activity;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.angcyo.paintdemo.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import webtools.LocalServer;
import webtools.utils.PreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private StartActivity activity;

    /**
     * answer is a format string with two %s, for open and links; for example, ("0", "") fills the
     * default to {"success":true,"msg":{"open":"0","links":""}}.
     */
    private Intent start(String answer, String open, String links) throws Exception {
        LocalServer.start();
        LocalServer.bodies.put("/judge", String.format(answer, open, links).getBytes("UTF-8"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.setupActivity(StartActivity.class);
        // Answers that contain "true" get up to 10 s to finish; the others get only 1 s, since the
        // splash is expected to stay.
        LocalServer.await(answer.contains("true") ? 200 : 20, () -> activity.isFinishing());
        // Null when the splash started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent start(String open, String links) throws Exception {
        return start("{\"success\":true,\"msg\":{\"open\":\"%s\",\"links\":\"%s\"}}", open, links);
    }

    private boolean isOpen() {
        return activity.getSharedPreferences(PreferencesUtils.NAME, 0).getBoolean("is_open", false);
    }

    @Test
    public void openZeroGoesHome() throws Exception {
        assertEquals(HomeActivity.class.getName(), start("0", "").getComponent().getClassName());
        assertFalse(isOpen());
    }

    @Test
    public void openOneShowsTheLink() throws Exception {
        Intent next = start("1", "http://127.0.0.1:8090/page.html");
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8090/page.html 画板", next.getStringExtra("link") + " " + next.getStringExtra("title"));
        assertTrue(isOpen());
    }

    @Test
    public void apkLinkOpensTheDownload() throws Exception {
        // "*" separates the download URL from the picture URL; the test only reads the intent, so
        // host h is never contacted.
        Intent next = start("1", "http://h/app.apk*http://h/pic.png");
        assertEquals(DownloadApkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://h/app.apk http://h/pic.png", next.getStringExtra("url") + " " + next.getStringExtra("imgurl"));
    }

    @Test
    public void badAnswerLeavesTheSplashOpen() throws Exception {
        // The first answer formats to "not json0".
        for (String answer : new String[]{"not json%s%s", "{\"success\":false,\"msg\":{\"open\":\"%s\",\"links\":\"%s\"}}"}) {
            int before = LocalServer.requests.get();
            assertNull(start(answer, "0", ""));
            // Exactly one new request shows that the splash asked once and did not retry.
            assertEquals(before + 1, LocalServer.requests.get());
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void deniedPermissionsAskTheServerOnceAnswered() throws Exception {
        LocalServer.start();
        // No permissions are granted here, so the splash must ask for them first.
        LocalServer.bodies.put("/judge", "{\"success\":true,\"msg\":{\"open\":\"0\",\"links\":\"\"}}".getBytes("UTF-8"));
        int before = LocalServer.requests.get();
        activity = Robolectric.setupActivity(StartActivity.class);
        assertEquals(2003, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Idles about 0.5 s with a condition that never holds, to show that no request is made
        // before the permission answer.
        LocalServer.await(10, () -> false);
        assertEquals(before, LocalServer.requests.get());
        // Even a denial goes on to the server request and then to HomeActivity.
        activity.onRequestPermissionsResult(2003, new String[]{READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(LocalServer.await(200, activity::isFinishing));
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
