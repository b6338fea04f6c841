/*
 * Encrypts and decrypts strings with an AES key derived from a text key. encrypt draws a fresh
 * random IV on each call, so the same input gives different output each time. decrypt reads the IV
 * back from the first 16 bytes. Both derive the key through secretKey, so text decrypts only with
 * the key string it was encrypted with.
 */
package com.garrolin.libbase.util.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密：AES/CBC/PKCS5Padding，密钥取 key 字符串 UTF-8 的 SHA-256 前 16 字节；
 * 密文 = Base64(NO_WRAP)(16 字节随机 IV + 密文)。缓存章节文件（.acg）、漫画页列表、分享链接参数都用它，
 * 服务端也用这个类。
 */
public final class CryptoUtils {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * The AES block size, and also the length of the IV prefix in every cipher text.
     */
    private static final int IV_LENGTH = 16;

    private CryptoUtils() {
    }

    /**
     * 加密明文，返回 Base64 文本
     */
    public static String encrypt(String plain, String key) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A new IV per message makes equal plaintexts produce different cipher texts.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // Worked size: a 20-byte UTF-8 plaintext pads to 32 cipher bytes, giving 48 bytes
            // before Base64, which encode to 64 characters.
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Wraps any JCE failure as unchecked, so callers handle no checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 解密 {@link #encrypt} 的结果；不是这个 key 加密的文本时抛 IllegalArgumentException
     */
    public static String decrypt(String cipherText, String key) {
        // Surrounding whitespace is trimmed first; malformed Base64 makes Base64.decode throw
        // IllegalArgumentException.
        byte[] data = Base64.decode(cipherText.trim(), Base64.NO_WRAP);
        // Valid cipher text is 16 bytes of IV plus at least one 16-byte block, so 16 bytes or
        // fewer cannot hold any data.
        if (data.length <= IV_LENGTH) {
            throw new IllegalArgumentException("not a cipher text");
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(Arrays.copyOf(data, IV_LENGTH)));
            // A wrong key normally fails the padding check here, and that failure is rethrown
            // below as IllegalArgumentException.
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("not a cipher text of this key", e);
        }
    }

    private static SecretKeySpec secretKey(String key) throws GeneralSecurityException {
        // Any key string gives a 32-byte SHA-256 digest whose first 16 bytes form an AES-128 key,
        // so keys of any length are accepted.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }
}
