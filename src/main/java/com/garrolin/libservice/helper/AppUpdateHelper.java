/*
 * Static helpers for app updates, keeping no state between calls. They read the installed version
 * name, compare dotted version strings, launch the system installer for a downloaded APK through a
 * FileProvider URI, and open the unknown-sources settings page.
 */
package com.garrolin.libservice.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 应用更新：版本比较、安装下载好的 APK
 */
public final class AppUpdateHelper {
    private AppUpdateHelper() {
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty result compares as version 0, because splitting "" gives one empty piece
            // and number turns that into 0.
            return "";
        }
    }

    /**
     * 逐段比较 "1.2.10" 形式的版本：a 旧于 b 为 -1，相同为 0，新于 b 为 1。缺的段按 0，非数字段按 0
     */
    public static int compareVersion(String a, String b) {
        String[] left = a == null ? new String[0] : a.split("\\.");
        String[] right = b == null ? new String[0] : b.split("\\.");
        // Walks to the longer length and pads the shorter one with zeros: "1.2" against "1.2.0"
        // gives 0, and "1.2.10" against "1.2.9" compares 10 with 9 and returns 1.
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? number(left[i]) : 0;
            int r = i < right.length ? number(right[i]) : 0;
            if (l != r) {
                return l < r ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * 打开系统安装界面（经 FileProvider 交出文件）
     */
    public static void installApk(Context context, String path) {
        // The authority is the package name plus ".fileprovider"; getUriForFile throws
        // IllegalArgumentException unless a provider with that authority covers the file's
        // directory.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * 打开“安装未知应用”设置页，结果回到 requestCode
     */
    public static void requestInstallPermission(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }

    private static int number(String s) {
        try {
            // Trims first, so " 3" parses as 3; an empty piece, as in "1..2", or a non-numeric one
            // counts as 0.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
