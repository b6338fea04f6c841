// Stands in for Luban's listener (top.zibin.luban), which no registry reachable here serves.
// Written from the app's callers.
package top.zibin.luban;

import java.io.File;

/** Hears one image's compression, on the main thread. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
