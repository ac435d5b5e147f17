/*
 * Started service that downloads the file named by the "url" extra on a new thread and then stops
 * itself by start id. isRunDown is cleared on each start and set by stopService or onDestroy; the
 * worker reads it once, before calling BaseUtil.downloadFile, so setting it later does not
 * interrupt a download already running.
 */
package com.angcyo.paintdemo.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.angcyo.paintdemo.util.BaseUtil;

import webtools.jpush.ExampleApplication;

public class DownFileService extends Service {
    public static final String TAG = "MyService";
    private MyBinder mBinder = new MyBinder();
    private boolean isRunDown = false;

    /**
     * Its only method logs; binding to the service does not start a download.
     */
    class MyBinder extends Binder {
        public void startDownload() {
            Log.d("TAG", "startDownload() executed");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate() executed");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        try {
            isRunDown = false;
            final String url = intent.getStringExtra("url");
            // The file name is the text after the last slash: "a/b/app.apk" gives "app.apk", and
            // "a/b/" gives "b" because split drops trailing empty strings.
            String[] values = url.split("/");
            final String filename = values[values.length - 1];
            // An empty url starts no thread; a null url throws at split, and that exception is
            // caught and logged.
            if (!url.equals("")) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isRunDown) {
                            BaseUtil.downloadFile(getApplication(), url, filename);
                        }
                        // Runs whether or not the download happened, and stops the service only
                        // when startId is the most recent start.
                        stopSelf(startId);
                    }
                }).start();
            }
        } catch (Exception e) {
            ExampleApplication.log(e.getMessage());
        }
        Log.d(TAG, "onStartCommand() executed");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean stopService(Intent name) {
        isRunDown = true;
        return super.stopService(name);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunDown = true;
        Log.d(TAG, "onDestroy() executed");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
