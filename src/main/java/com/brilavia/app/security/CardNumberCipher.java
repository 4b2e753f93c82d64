package com.brilavia.app.security;

import com.brilavia.app.codec.Base64Codec;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps a card number encrypted in memory: AES with a 128-bit key from the SHA-256 of the PIN, as
 * Base64 text.
 */
public class CardNumberCipher {

	public static String encrypt(String text, String pin) {
		try {
			byte[] data = cipher(Cipher.ENCRYPT_MODE, pin).doFinal(text.getBytes(StandardCharsets.UTF_8));
			return new String(Base64Codec.encode(data), StandardCharsets.US_ASCII);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String decrypt(String text, String pin) {
		if (text == null) {
			return null;
		}
		try {
			byte[] data = cipher(Cipher.DECRYPT_MODE, pin).doFinal(Base64Codec.decode(text));
			return new String(data, StandardCharsets.UTF_8);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Cipher cipher(int mode, String pin) throws GeneralSecurityException {
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(pin.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"));
		return cipher;
	}
}
