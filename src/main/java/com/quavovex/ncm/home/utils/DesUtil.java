/*
 * One static call turns text into a Base64 cipher string. Both the text and the key are encoded
 * with the given charset. Any failure, a null argument included, is rethrown as
 * IllegalStateException with the cause attached.
 */
package com.quavovex.ncm.home.utils;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES/ECB/PKCS5Padding 加密，结果为标准 Base64（带填充）。密钥取 key 的前 8 个字节。
 */
public class DesUtil {

    public static String encrypt(String text, Charset charset, String key) {
        try {
            byte[] keyBytes = Arrays.copyOf(key.getBytes(charset), 8);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "DES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(charset)));
        } catch (Exception e) {
            throw new IllegalStateException("DES encrypt failed", e);
        }
    }
}
