/*
 * Downloads files on a fixed pool of three threads that share one OkHttp client. It handles tts
 * packages (unzipped into their own directory under LISTEN_CACHE_PATH), install packages and manga
 * images. Each job streams into a .zip or .part file beside the target and only afterwards unzips
 * or renames it, so the final path never holds a partial download. Listener callbacks run on the
 * pool thread; image tasks have no listener.
 */
package com.garrolin.libservice.helper.manager;

import com.blankj.utilcode.util.FileUtils;
import com.garrolin.libbase.base.application.BaseApplication;
import com.garrolin.libservice.app.AppCachePaths;
import com.garrolin.libservice.util.file.ChapterFileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：听书语音包（下载后解压到 LISTEN_CACHE_PATH）、安装包、漫画图片（IMAGE_CACHE_DIR）。
 * 在后台线程下载，监听回调也在后台线程。
 */
public final class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * 语音包是否已下载并解压
     */
    public boolean isDownloaded(String url) {
        // Any entry in the package directory counts as downloaded; a missing directory makes
        // list() return null, which gives false.
        String[] files = packageDir(url).list();
        return files != null && files.length > 0;
    }

    /**
     * 下载语音包并解压到它自己的目录
     */
    public void downloadAndUnzip(String url, OnDownLoadListener listener) {
        executor.execute(() -> {
            File dir = packageDir(url);
            File zip = new File(dir.getPath() + ".zip");
            try {
                save(url, zip, listener);
                unzip(zip, dir);
                zip.delete();
                listener.onFinish();
            } catch (Exception e) {
                zip.delete();
                FileUtils.delete(dir);
                listener.onError(e);
            }
        });
    }

    /**
     * 下载安装包到 外部文件目录/apk/热文小说_v_版本.apk
     */
    public void download(String url, String version, OnDownLoadListener listener) {
        executor.execute(() -> {
            File apk = new File(BaseApplication.getContext().getExternalFilesDir("") + "/apk", "热文小说_v_" + version + ".apk");
            File part = new File(apk.getPath() + ".part");
            try {
                save(url, part, listener);
                // A failed rename is reported through onError as an IOException, the same as a
                // network failure.
                if (!part.renameTo(apk)) {
                    throw new IOException("rename failed: " + apk);
                }
                listener.onFinish();
            } catch (Exception e) {
                listener.onError(e);
            }
        });
    }

    /**
     * 漫画图片加入下载队列：存到 IMAGE_CACHE_DIR/bookId/chapterId/fileName，已有的跳过
     */
    public void addTask(String url, String bookId, int chapterId, String fileName) {
        File file = new File(AppCachePaths.IMAGE_CACHE_DIR + bookId + File.separator + chapterId + File.separator + fileName);
        // Only a finished file is checked, so the same image queued twice before it completes is
        // downloaded by both tasks.
        if (file.exists()) {
            return;
        }
        executor.execute(() -> {
            File part = new File(file.getPath() + ".part");
            try {
                save(url, part, null);
                part.renameTo(file);
            } catch (Exception e) {
                // A failure deletes the partial file, and no listener hears about it.
                part.delete();
            }
        });
    }

    private void save(String url, File target, OnDownLoadListener listener) throws IOException {
        ChapterFileUtil.getFile(target.getPath());
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // Non-success responses and missing bodies become IOExceptions, handled in each
            // caller's catch.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            long total = body.contentLength();
            long done = 0;
            int lastProgress = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Percent of total bytes, computed in long; an unknown length (-1) keeps it at
                    // 0. 3,000,000 of 12,000,000 bytes gives 25.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // Reports only when the whole percent changes, so a 12 MB file read in 8 KB
                    // chunks gives at most 101 callbacks instead of about 1,465.
                    if (listener != null && progress != lastProgress) {
                        lastProgress = progress;
                        listener.onProgress(progress);
                    }
                }
            }
        }
    }

    private static void unzip(File zip, File dir) throws IOException {
        dir.mkdirs();
        // Canonical paths with a trailing separator let the check below reject entries such as
        // ../x that resolve outside dir.
        String dirPath = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(dirPath)) {
                    throw new IOException("invalid zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    // ZipInputStream.read returns -1 at the end of the current entry, so this loop
                    // copies one entry only.
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    private static File packageDir(String url) {
        // Takes the last path segment without .zip, so a URL ending in /tts/voice.zip maps to
        // LISTEN_CACHE_PATH + voice.
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (name.endsWith(".zip")) {
            name = name.substring(0, name.length() - 4);
        }
        return new File(AppCachePaths.LISTEN_CACHE_PATH + name);
    }

    /**
     * Called on a pool thread; onProgress receives 0 to 100, and each listened job ends with
     * onFinish or onError.
     */
    public interface OnDownLoadListener {
        void onProgress(int progress);

        void onFinish();

        void onError(Throwable throwable);
    }
}
