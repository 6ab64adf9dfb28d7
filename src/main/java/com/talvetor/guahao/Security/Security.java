package com.talvetor.guahao.Security;

import android.util.Base64;

import com.talvetor.guahao.common.server.crypto.ServerConfig;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求签名与密码加密。
 *
 * Scheme (a backend replacement reproduces it with the JDK alone):
 * <ul>
 * <li>key material: K = SHA-256(Base64.decode(ServerConfig.encryptedData)), 32 bytes.</li>
 * <li>encrypt(password) = Base64 (no line wraps) of AES/CBC/PKCS5Padding over the UTF-8 bytes of the
 * password, AES key = K[0..16), IV = K[16..32). The server decrypts with the same key and IV.</li>
 * <li>sign(token, body) = Base64 (no line wraps) of HmacSHA256, key K, over the UTF-8 bytes of
 * (token == null ? "" : token) + "\n" + body, where body is exactly the JSON text posted.
 * It is sent as the "sign" header; null body gives null (no header).</li>
 * </ul>
 */
public class Security {
	private static Security instance;

	private final byte[] key;

	private Security() {
		key = deriveKey();
	}

	public static synchronized Security getInstance() {
		if (instance == null) {
			instance = new Security();
		}
		return instance;
	}

	private static byte[] deriveKey() {
		try {
			byte[] data = Base64.decode(ServerConfig.encryptedData, Base64.DEFAULT);
			return MessageDigest.getInstance("SHA-256").digest(data);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public String sign(String token, String body) {
		if (body == null) {
			return null;
		}
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key, "HmacSHA256"));
			String text = (token == null ? "" : token) + "\n" + body;
			return Base64.encodeToString(mac.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}

	public static String encrypt(String plainText) {
		if (plainText == null) {
			return null;
		}
		try {
			byte[] k = getInstance().key;
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(k, 0, 16), "AES"),
					new IvParameterSpec(Arrays.copyOfRange(k, 16, 32)));
			return Base64.encodeToString(cipher.doFinal(plainText.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
