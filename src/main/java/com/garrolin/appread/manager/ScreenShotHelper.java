/*
 * Watches the system image store for new pictures and calls the listener at most once per image
 * whose display name contains "screenshot" in any case. startListen records the start time and
 * registers an observer whose callbacks run on the main thread. Each change queries the image's
 * name and add time and filters it. stopListen unregisters the observer, and after that
 * startListen can be called again.
 */
package com.garrolin.appread.manager;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * 截屏监听：观察系统相册新增图片，文件名或路径含 screenshot（截屏）时通知一次
 */
public class ScreenShotHelper {
    /**
     * The activity supplies the content resolver for both registering and querying.
     */
    private final Activity activity;
    private OnShotListener listener;
    /**
     * Non-null only while registered, so it also serves as the "listening" flag.
     */
    private ContentObserver observer;
    /**
     * Wall-clock milliseconds at the last real start; images added earlier than this (less one
     * second) are ignored.
     */
    private long startTime;
    /**
     * Only the most recent reported uri is kept, so a second change event for the same image is
     * suppressed.
     */
    private String lastShotUri;

    private ScreenShotHelper(Activity activity) {
        this.activity = activity;
    }

    public static ScreenShotHelper create(Activity activity) {
        return new ScreenShotHelper(activity);
    }

    public void setOnShotListener(OnShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // A repeated start is ignored and keeps the first start time.
        if (observer != null) {
            return;
        }
        startTime = System.currentTimeMillis();
        // Posting to the main looper makes checkShot, and so the listener, run on the main thread.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                checkShot(uri);
            }
        };
        // Descendants are included so that changes to single-image uris below the collection uri
        // also arrive.
        activity.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListen() {
        if (observer != null) {
            activity.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private void checkShot(Uri uri) {
        // Without a listener the query is skipped; a change can also arrive with no uri.
        if (listener == null || uri == null) {
            return;
        }
        String[] columns = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        try (Cursor cursor = activity.getContentResolver().query(uri, columns, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String name = cursor.getString(0);
            // DATE_ADDED is in seconds and is scaled to milliseconds: 5 becomes 5000. The check
            // below allows one second of slack, so an image added 800 ms before startListen still
            // counts.
            long added = cursor.getLong(1) * 1000;
            if (name != null && added >= startTime - 1000 && name.toLowerCase(Locale.ROOT).contains("screenshot")) {
                String key = uri.toString();
                if (key.equals(lastShotUri)) {
                    return;
                }
                lastShotUri = key;
                listener.onShot("截屏");
            }
        } catch (Exception ignored) {
        }
    }

    public interface OnShotListener {
        void onShot(String type);
    }
}
