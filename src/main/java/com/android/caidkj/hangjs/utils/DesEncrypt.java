/*
 * Encrypts and decrypts strings with a fixed key, building a new Cipher on each call. Encryption
 * encodes the text as UTF-8, encrypts it and writes each byte as two lowercase hex digits.
 * Decryption parses the hex pairs back into bytes, decrypts them and decodes the result as UTF-8.
 */
package com.android.caidkj.hangjs.utils;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 接口报文的DES加解密（DES/ECB/PKCS5Padding，UTF-8，密文为十六进制字符串，可直接放进表单或URL）。
 * 服务端用同一个密钥。
 */
public class DesEncrypt {
    private static final String KEY = "hjs#api1";
    private static final String ALGORITHM = "DES/ECB/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 加密
     */
    public static String getEncString(String plain) throws Exception {
        byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(UTF_8));
        StringBuilder builder = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masking after the shift avoids sign extension: the byte -93 (0xA3) becomes "a3".
            builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return builder.toString();
    }

    /**
     * 解密
     */
    public static String getDesString(String hex) throws Exception {
        // An odd-length input loses its last character, and a pair that is not hex throws
        // NumberFormatException.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        // DESKeySpec uses only the first 8 bytes of the key material.
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes(UTF_8))));
        return cipher;
    }
}
