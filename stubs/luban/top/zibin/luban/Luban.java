// Stands in for Luban (top.zibin.luban), which no registry reachable here serves. Written from the
// app's callers: compresses images for real (scaled decode, JPEG re-encode into the target
// directory) off the main thread and reports on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Image compression. Each loaded path is compressed unless the filter refuses it or the file is
 * no larger than the ignore size; then the original file is handed back as it is.
 */
public class Luban {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /** Longest side kept after the scaled decode. */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder();
    }

    private static File compress(String path, String targetDir, int ignoreKb, CompressionPredicate filter) throws IOException {
        File source = new File(path);
        if ((filter != null && !filter.apply(path)) || source.length() <= ignoreKb * 1024L) {
            return source;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        File dir = new File(TextUtils.isEmpty(targetDir) ? source.getParent() : targetDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    public static class Builder {
        private final List<String> paths = new ArrayList<>();
        private int ignoreBy = 100;
        private String targetDir;
        private CompressionPredicate filter;
        private OnCompressListener listener;

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        /** Files up to this many KB are not compressed. */
        public Builder ignoreBy(int kb) {
            ignoreBy = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        /** Only paths the predicate accepts are compressed; the others come back unchanged. */
        public Builder filter(CompressionPredicate predicate) {
            filter = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Compresses each loaded path in turn; the listener hears onStart, then onSuccess or onError. */
        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            for (String path : paths) {
                EXECUTOR.execute(() -> {
                    main.post(() -> {
                        if (listener != null) {
                            listener.onStart();
                        }
                    });
                    try {
                        File result = compress(path, targetDir, ignoreBy, filter);
                        main.post(() -> {
                            if (listener != null) {
                                listener.onSuccess(result);
                            }
                        });
                    } catch (IOException | RuntimeException e) {
                        main.post(() -> {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        });
                    }
                });
            }
        }
    }
}
