/*
 * Decrypts a Base64 AES body with the static key; the key's UTF-8 bytes must be 16, 24 or 32 long.
 */
package com.talvetor.echat.ss.common.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES报文体解密（Base64编码的AES/ECB/PKCS5Padding）。密钥由服务器约定，启动前设置 key。
 */
public class AesUtil {

	/** 16/24/32字节的密钥，未设置时不能解密 */
	public static String key;

	public static String decrypt(String data) {
		// This check comes before any cipher work, so a missing key gives an IllegalStateException
		// instead of failing inside the key spec.
		if (key == null) {
			throw new IllegalStateException("AES key not set");
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
			byte[] plain = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
			return new String(plain, "UTF-8");
		} catch (Exception e) {
			throw new RuntimeException("AES decrypt failed", e);
		}
	}
}
