/*
 * Encrypts request text with AES in CBC mode with PKCS5 padding under the class's fixed key and
 * IV, and renders byte arrays as lowercase hex, two characters per byte.
 */
package com.pelrenor.feedbackform;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts request bodies for the feedback service with AES (CBC, PKCS5 padding) under the key
 * and IV that the service shares.
 */
class EncryptionCode {
	private static final String KEY = "fbk5ecretKey2013";
	private static final String IV = "fbkInitVector013";
	private static final char[] HEX = "0123456789abcdef".toCharArray();

	/**
	 * Returns the cipher bytes of the UTF-8 request.
	 */
	byte[] encrypt(String text) throws Exception {
		Charset utf8 = Charset.forName("UTF-8");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(utf8), "AES"),
				new IvParameterSpec(IV.getBytes(utf8)));
		// PKCS5 padding always adds 1 to 16 bytes, so a 5-byte text gives 16 cipher bytes and a
		// 16-byte text gives 32.
		return cipher.doFinal(text.getBytes(utf8));
	}

	/**
	 * The option (submit) request goes under the same cipher.
	 */
	byte[] encryptForOptionReq(String text) throws Exception {
		return encrypt(text);
	}

	static String bytesToHex(byte[] bytes) {
		char[] hex = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			// Masking after the shift drops the sign that >> keeps: byte -1 gives index 15 for
			// both digits, so "ff".
			hex[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
			hex[i * 2 + 1] = HEX[bytes[i] & 0x0f];
		}
		return new String(hex);
	}
}
