package com.torvitro.tengomobile.library;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the user id into the signed_request that the server checks on each lookup.
 */
public class UidEncoder {

	private static final String KEY = "t3ng0M0b1leK3y16";
	private static final String IV = "iv-tengomobile16";

	public byte[] encode(String uid) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("US-ASCII"), "AES"),
				new IvParameterSpec(IV.getBytes("US-ASCII")));
		return cipher.doFinal(uid.getBytes("UTF-8"));
	}

	/** Lowercase hex, two digits a byte. */
	public static String toText(byte[] bytes) {
		StringBuilder text = new StringBuilder();
		for (byte b : bytes) {
			text.append(String.format("%02x", b & 0xff));
		}
		return text.toString();
	}
}
