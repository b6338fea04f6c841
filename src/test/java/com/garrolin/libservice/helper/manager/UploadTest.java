/*
 * Runs one upload end to end against the in-process backend: credentials are fetched first, the
 * upload is started only once a security token exists, the listener's result is polled for, and
 * the returned key is then downloaded and compared byte for byte. The callback writes into a
 * one-element array, because the anonymous listener can only change a final holder, and the
 * polling loop reads the same holder.
 */
package com.garrolin.libservice.helper.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.garrolin.libbase.server.ServerConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import testing.Backend;

/**
 * An image uploaded through UploadManager (with the credentials PathManager fetched) lands on the
 * backend and is served at the file host plus the returned object key.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void uploadLandsOnTheBackend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PathManager.getInstance().init();
        // init fetches the upload credentials asynchronously, so the upload would start without a
        // token if this wait were dropped.
        Backend.await(() -> PathManager.getInstance().getOssConfig().getSecurityToken() != null);

        // Eight arbitrary bytes; the download at the end must return exactly these bytes.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        File file = File.createTempFile("avatar", ".png");
        Files.write(file.toPath(), bytes);
        String[] key = new String[1];
        // The id 7 is passed through unchanged to every callback, which lets onSuccess check it.
        UploadManager.getInstance().upload(app, 7, file, new UploadManager.OnUploadListener() {
            @Override
            public void onProgress(int id, long progress, long size) {
            }

            @Override
            public void onFailure(int id) {
                // Setting a value on failure ends the wait at once, and the prefix check below
                // then fails with the message "failed".
                key[0] = "failed";
            }

            @Override
            public void onSuccess(int id, String path, String url) {
                assertEquals(7, id);
                assertEquals(file.getAbsolutePath(), path);
                key[0] = url;
            }
        });
        assertTrue(Backend.await(() -> key[0] != null));
        // The key must keep the object key prefix from the fetched credentials and the file's own
        // extension.
        assertTrue(key[0], key[0].startsWith(PathManager.getInstance().getObjectKeyPrefix()) && key[0].endsWith(".png"));
        try (InputStream in = new URL(PathManager.getInstance().getFileHost() + key[0]).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        } finally {
            // Removes the stored copy from the backend's file directory even when the download or
            // comparison throws.
            Files.deleteIfExists(Paths.get("stubs/server/files", key[0]));
        }
        // Shows that the download above went to the in-process server, because the file host lies
        // under its base URL.
        assertTrue(PathManager.getInstance().getFileHost().startsWith(ServerConfig.get().getBaseUrl()));
    }
}
