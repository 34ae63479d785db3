package com.jaldavik.mobile.android.library.nativetools;

import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Stand-in for the app's native key-derivation library, which can't be had here: nothing to
 * load, and {@link #encode} derives a 256-bit key from a password and salt with PBKDF2
 * (HMAC-SHA256) instead of the native function, so the same input gives the same key.
 */
public final class NativeTools {

	private static final int ITERATIONS = 10000;
	private static final int KEY_BITS = 256;

	private static boolean loaded;

	private NativeTools() {
	}

	public static boolean isLoaded() {
		return loaded;
	}

	public static void loadLib() {
		loaded = true;
	}

	public static byte[] encode(byte[] password, byte[] salt) {
		char[] chars = new char[password.length];
		for (int i = 0; i < password.length; i++) {
			chars[i] = (char) (password[i] & 0xFF);
		}
		try {
			PBEKeySpec spec = new PBEKeySpec(chars, salt, ITERATIONS, KEY_BITS);
			return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		} finally {
			java.util.Arrays.fill(chars, '\0');
		}
	}
}
