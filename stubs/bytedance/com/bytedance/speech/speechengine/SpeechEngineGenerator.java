// Stand-in for ByteDance's speech engine (TTS SDK, no registry here): the reader only prepares
// the environment, which needs nothing here.
package com.bytedance.speech.speechengine;

import android.app.Application;
import android.content.Context;

public class SpeechEngineGenerator {
    public static boolean PrepareEnvironment(Context context, Application application) {
        return true;
    }
}
