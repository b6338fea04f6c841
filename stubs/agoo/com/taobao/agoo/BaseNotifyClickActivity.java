// Stand-in for Umeng push's vendor-channel notification click activity (agoo, no registry here):
// hands the launching intent, and any later one, to onMessage after onCreate.
package com.taobao.agoo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class BaseNotifyClickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        new Handler(Looper.getMainLooper()).post(() -> onMessage(intent));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onMessage(intent);
    }

    /** Called with the notification's intent; subclasses read the message from it. */
    public void onMessage(Intent intent) {
    }
}
