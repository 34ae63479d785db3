package com.jaldavik.mobile.android.lib.base;

import android.util.Base64;

import com.jaldavik.smob.android.api.IUcaServiceConnector;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the UCA service connector (its signing protocol is not in the tree): the silent
 * login's signature is an HMAC-SHA256 over bank code, user id and challenge, keyed with the PIN,
 * in Base64. No bank's login servlet checks it; the PIN's bytes are wiped after use.
 */
public class UcaServiceConnector implements IUcaServiceConnector {

	@Override
	public String getSilentLoginSignature(String blz, String benutzerkennung, String challenge_b64, char[] pin) {
		ByteBuffer key = StandardCharsets.UTF_8.encode(CharBuffer.wrap(pin));
		byte[] keyBytes = Arrays.copyOfRange(key.array(), key.position(), key.limit());
		Arrays.fill(key.array(), (byte) 0);
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(keyBytes, "HmacSHA256"));
			String data = blz + "\n" + benutzerkennung + "\n" + challenge_b64;
			return Base64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return null;
		} finally {
			Arrays.fill(keyBytes, (byte) 0);
		}
	}
}
