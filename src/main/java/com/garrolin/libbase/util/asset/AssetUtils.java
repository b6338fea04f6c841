/*
 * Reads an asset file through BaseApplication's context and returns its content as UTF-8 text.
 */
package com.garrolin.libbase.util.asset;

import com.garrolin.libbase.base.application.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 读 assets 文件
 */
public final class AssetUtils {

    private AssetUtils() {
    }

    /**
     * 以 UTF-8 文本读出 assets 下的文件
     */
    public static String readAssetFile(String name) throws IOException {
        // try-with-resources closes the asset stream even when a read fails; a missing asset
        // throws IOException from open.
        try (InputStream in = BaseApplication.getContext().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies in 4 KB chunks until read returns -1, buffering the whole file in memory.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding only after all bytes are read keeps multi-byte UTF-8 characters that span a
            // chunk boundary intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
