/*
 * Robolectric tests of the home screen. They check that the banner turns and the title appears on
 * scroll, that the tutorial entries open asset pages, that banner taps lead to a link or a
 * download, and that a double back press moves the task back. Each test builds a fresh activity,
 * and the main looper's clock is advanced by hand to run posted work.
 */
package com.angcyo.paintdemo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.webkit.WebView;

import com.angcyo.paintdemo.config.Config;
import com.example.viewpager.view.CircleViewPager;
import com.google.gson.Gson;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.Arrays;

import key.widget.*;
import webtools.LocalServer;
import webtools.config.GoldBanner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @After
    public void reset() {
        // Clears the shared static lists so one test's banners do not leak into the next.
        Config.mList.clear();
        Config.goldBanners.clear();
    }

    private static HomeActivity open() {
        // setup drives the activity through create, start, resume and visible.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static void idleFor(int millis) {
        // Runs everything posted on the main looper within the given time, such as the banner's
        // turning Runnable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void bannerTurnsAndTitleShowsOnScroll() {
        HomeActivity activity = open();
        TranslucentActionBar bar = activity.findViewById(R.id.actionbar);
        assertEquals("首页", bar.tvTitle.getText().toString());
        CircleViewPager circle = activity.findViewById(R.id.viewpager);
        ViewPager pager = (ViewPager) circle.getChildAt(0);
        // Child 1 of the carousel is its dot row, so four dots means four pages.
        assertEquals(4, ((ViewGroup) circle.getChildAt(1)).getChildCount());
        int first = pager.getCurrentItem();
        // 3000 ms is CircleViewPager's default interval, so exactly one turn runs.
        idleFor(3000);
        assertEquals(first + 1, pager.getCurrentItem());

        TranslucentScrollView scroll = activity.findViewById(R.id.pullzoom_scrollview);
        scroll.scrollTo(0, 1000);
        assertEquals(View.VISIBLE, bar.tvTitle.getVisibility());
        scroll.scrollTo(0, 0);
        assertEquals(View.GONE, bar.tvTitle.getVisibility());
    }

    @Test
    public void tutorialEntriesOpenTheirPages() throws Exception {
        HomeActivity activity = open();
        Intent next = null;
        for (int menu : new int[]{R.id.color_menu, R.id.photo_study_menu, R.id.paint_study_menu, R.id.camera_study_menu, R.id.about_menu}) {
            activity.findViewById(menu).performClick();
            next = shadowOf(activity).getNextStartedActivity();
            // Opening the asset proves that each entry's page exists in the app.
            activity.getAssets().open(next.getStringExtra("url").replace("file:///android_asset/", "")).close();
        }
        // Only the last entry, the about page, is followed and checked.
        WebShowActivity page = (WebShowActivity) LocalServer.follow(next);
        assertEquals("关于设计", page.getTitle().toString());
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/study/about.html", shadowOf(web).getLastLoadedUrl());
    }

    /** Taps a button of the dialog shown and checks that it closes. */
    private static void tap(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // Passing shows that the button's listener closes the dialog itself.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bannerTapOffersTheLinkOrTheDownload() throws Exception {
        // Two banners whose pictures come from the local server; the first links to an apk and the
        // second to a page.
        String banner = "{\"imgurl\":\"" + LocalServer.start() + "/p.png\",\"url\":\"http://h/%s\",\"title\":\"%s\",\"open\":true}";
        Config.goldBanners.addAll(Arrays.asList(new Gson().fromJson("[" + String.format(banner, "app.apk", "A") + ","
                + String.format(banner, "b.html", "B") + "]", GoldBanner[].class)));
        HomeActivity home = open();
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.viewpager)).getChildAt(0);
        // Moves one page on from the first banner without animation, then runs the posted work.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        idleFor(100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The child whose left edge matches the scroll offset is the page in view.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        assertEquals("B", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        tap(AlertDialog.BUTTON_POSITIVE);
        // Accepting on a page link starts an activity with that link.
        assertEquals("http://h/b.html", shadowOf(home).getNextStartedActivity().getStringExtra("url"));
        home.findViewById(R.id.banner).performClick();
        tap(AlertDialog.BUTTON_NEGATIVE);
        home.findViewById(R.id.banner).performClick();
        tap(AlertDialog.BUTTON_POSITIVE);
        // Accepting on an apk link starts a service with it instead.
        assertEquals("http://h/app.apk", shadowOf(home).getNextStartedService().getStringExtra("url"));
    }

    @Test
    public void backTwiceWithinTwoSecondsMovesTheTaskBack() {
        HomeActivity activity = open();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        idleFor(5000);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("画板"));
        // A single press only warns with a toast.
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // A second press within two seconds moves the task back.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }
}
