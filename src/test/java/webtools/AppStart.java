/*
 * Asserts nothing: it prints the class of the screen StartActivity opened and that intent's
 * extras, or says that it is still on StartActivity, so the printed output is the result.
 */
package webtools;

import static android.Manifest.permission.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import webtools.activity.StartActivity;

/** Starts the app as a phone's launcher does, with the permissions granted, and follows it to the screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        StartActivity start = Robolectric.buildActivity(StartActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // 200 tries of 50 ms gives about 10 seconds of main-looper idling for the splash to
        // finish.
        LocalServer.await(200, start::isFinishing);
        Intent next = shadowOf(start).getNextStartedActivity();
        // A null intent means nothing was started within that time.
        System.out.println(next == null ? "still on StartActivity" : LocalServer.follow(next).getClass().getName() + " " + next.getExtras());
    }
}
