/*
 * Robolectric tests that open screens from HomeActivity's menu and check what they show: a drag on
 * the paint screen, the photo screen's picker round trip, and the two four-picture screens. open()
 * clicks a menu view, then builds the activity named by the intent that click recorded, and
 * returns the view that activity set as its content. Config.mList is static, so it is cleared
 * after every test.
 */
package com.angcyo.paintdemo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.view.*;
import android.widget.ImageView;

import com.angcyo.paintdemo.config.Config;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import webtools.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    @After
    public void reset() {
        // Config.mList lives for the whole JVM, so anything a screen added to it would otherwise
        // carry into the next test.
        Config.mList.clear();
    }

    /** Opens the screen of a home menu entry and returns the root view it set. */
    private static View open(int menu) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(menu).performClick();
        // Robolectric only records the started intent and launches nothing, so follow builds the
        // screen itself; if the click started no activity, follow fails on the null intent.
        Activity screen = LocalServer.follow(shadowOf(home).getNextStartedActivity());
        // Child 0 of android.R.id.content is the view that setContentView was given.
        return ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void dragLeavesAStroke() throws Exception {
        MainActivity.PaintView canvas = (MainActivity.PaintView) open(R.id.paint_menu);
        // obtain takes downTime, eventTime, action, x, y and metaState; the touch goes down at
        // (10,10) and then moves to (100,120).
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 120, 0));
        RectF bounds = new RectF();
        canvas.path.computeBounds(bounds, true);
        // Bounds of exactly (10,10)-(100,120) show that the path starts at the down point and
        // reaches the move point.
        assertEquals(new RectF(10, 10, 100, 120), bounds);
    }

    @Test
    public void photoScreenShowsThePickedPicture() throws Exception {
        ViewGroup root = (ViewGroup) open(R.id.photo_menu);
        // Clicking the first child must call startActivityForResult with a picker intent, which
        // the shadow records instead of running.
        root.getChildAt(0).performClick();
        Activity activity = (Activity) root.getContext();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", pick.getAction() + " " + pick.getType());
        // An android.resource URI for an image bundled in the app, which Robolectric's content
        // resolver can open without any storage.
        Uri picture = Uri.parse("android.resource://com.angcyo.paintdemo/" + R.mipmap.img3);
        // receiveResult delivers RESULT_OK and this URI to the activity's onActivityResult, which
        // must then put the image into the second child.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertNotNull(((ImageView) root.getChildAt(1)).getDrawable());
    }

    @Test
    public void imageBoxAndPhotoWallShowTheFourPictures() throws Exception {
        // On the news_study_menu screen the four pictures sit in the root's second child.
        assertEquals(4, ((ViewGroup) ((ViewGroup) open(R.id.news_study_menu)).getChildAt(1)).getChildCount());
        ViewGroup wall = (ViewGroup) open(R.id.image_menu);
        assertEquals(4, wall.getChildCount());
        assertNotNull(((ImageView) wall.getChildAt(3)).getDrawable());
    }
}
