/*
 * Downloads a file over HTTP into the app's external downloads folder. It publishes its state in
 * two static volatile fields, so another thread can poll isIsDown and getCurrentNum while
 * downloadFile blocks its own thread.
 */
package com.angcyo.paintdemo.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import webtools.jpush.ExampleApplication;

public class BaseUtil {
    /**
     * Volatile, so a thread polling progress sees the writes made by the downloading thread.
     */
    private static volatile boolean isDown = false;
    private static volatile int currentNum = 0;

    public static boolean isIsDown() {
        return isDown;
    }

    /** Percent done of the running download. */
    public static int getCurrentNum() {
        return currentNum;
    }

    /** Downloads url into the app's download folder under filename; blocks until done. */
    public static void downloadFile(Context context, String url, String filename) {
        isDown = true;
        currentNum = 0;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // This is -1 when the server sends no length, and then the percent stays 0 for the
            // whole download.
            long total = conn.getContentLength();
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), filename);
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // Long arithmetic keeps done*100 from overflowing for big files; for
                        // example, 500000 of 2000000 bytes gives 25.
                        currentNum = (int) (done * 100 / total);
                    }
                }
            }
        } catch (IOException e) {
            ExampleApplication.log(e.getMessage());
        } finally {
            // Cleared even after an IOException, so pollers never wait on a failed download.
            isDown = false;
        }
    }
}
