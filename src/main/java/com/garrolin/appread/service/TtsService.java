/*
 * Bound service that receives reading text and control commands over a Messenger and answers
 * through the replyTo Messenger of incoming messages. The handler's messages and the finish timer
 * both run on the main looper, so client, content and paused are only touched on that thread. When
 * text arrives, speak posts finishUnit after 20 ms per character. When finishUnit fires, it
 * reports the character count and asks for the next text. Pause, the stop commands and unbind all
 * cancel the pending finish.
 */
package com.garrolin.appread.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * 听书服务：阅读器通过 Messenger 发来朗读内容与控制命令，服务驱动语音引擎并把进度报回阅读器。
 * 这里的语音引擎是不出声的替身：一段内容“读”完所需时间按字数计，读完时报告进度（89，arg1 为
 * 读到的字数）并请求下一段（87）。
 * <p>
 * 收到：第一条消息带 replyTo；85 朗读内容（data "content"）；86 音色序号（data "index"）；
 * 96 暂停；97 继续（回 98，阅读器从当前段重读）；99 语速改变（当前段重读）；129、130、131 停止当前朗读；
 * 100 音色列表已就绪。
 */
public class TtsService extends Service {
    public static final int MSG_CONTENT = 85;
    public static final int MSG_VOICE = 86;
    public static final int MSG_NEXT = 87;
    public static final int MSG_PROGRESS = 89;
    public static final int MSG_PAUSE = 96;
    public static final int MSG_RESUME = 97;
    public static final int MSG_RESUMED = 98;
    /** 每个字的朗读时长 */
    private static final long MILLIS_PER_CHAR = 20;

    /**
     * Holds the last replyTo seen on any message. reply does nothing while this is null, so
     * replies are dropped until a client has sent a message with replyTo.
     */
    private Messenger client;
    /**
     * Holds the text being timed. It is cleared when timing finishes or on a stop command, which
     * makes a late finishUnit return early.
     */
    private String content;
    /**
     * Set by pause and cleared by resume or a speed change; while it is true, speak posts no
     * timer.
     */
    private boolean paused;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Any message that carries replyTo replaces the client, so the latest sender receives
            // the replies.
            if (msg.replyTo != null) {
                client = msg.replyTo;
            }
            switch (msg.what) {
                case MSG_CONTENT:
                    // A missing content key becomes the empty string, which speak still times at
                    // the 20 ms minimum.
                    content = msg.getData().getString("content", "");
                    speak();
                    break;
                case MSG_VOICE:
                    // 音色：替身引擎只有一种声音
                    break;
                case MSG_PAUSE:
                    paused = true;
                    // Pause cancels the timer without keeping the elapsed time. content is kept,
                    // so a later speak call times it again from the start.
                    removeCallbacks(finishUnit);
                    break;
                case MSG_RESUME:
                    paused = false;
                    // Resume does not call speak; it only replies 98. Timing restarts only when
                    // new content (85) or a speed change (99) arrives.
                    reply(MSG_RESUMED, 0);
                    break;
                case 99:
                    // 语速改变：当前段重新读
                    paused = false;
                    speak();
                    break;
                case 129:
                case 130:
                case 131:
                    // Stop cancels the pending finish and drops the text, so a later 99 finds
                    // content null and posts nothing.
                    removeCallbacks(finishUnit);
                    content = null;
                    break;
                default:
                    break;
            }
        }
    };
    private final Messenger messenger = new Messenger(handler);

    private final Runnable finishUnit = () -> {
        if (content == null) {
            return;
        }
        int length = content.length();
        // content is cleared before replying, so a repeated run or a later speed change will not
        // report the same text again.
        content = null;
        reply(MSG_PROGRESS, length);
        reply(MSG_NEXT, 0);
    };

    private void speak() {
        // Removing first keeps at most one finish pending, so a new text or speed change replaces
        // the timer rather than adding a second one.
        handler.removeCallbacks(finishUnit);
        if (!paused && content != null) {
            // The delay is length × 20 ms, counting at least one character. For example, 50
            // characters wait 1000 ms and empty text waits 20 ms.
            handler.postDelayed(finishUnit, Math.max(1, content.length()) * MILLIS_PER_CHAR);
        }
    }

    private void reply(int what, int arg1) {
        if (client == null) {
            return;
        }
        // Only what and arg1 are sent: arg1 is the character count for progress and 0 for every
        // other reply.
        Message message = Message.obtain(null, what);
        message.arg1 = arg1;
        try {
            client.send(message);
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbind stops timing and forgets the client, but content and paused keep their values.
        handler.removeCallbacks(finishUnit);
        client = null;
        return super.onUnbind(intent);
    }
}
