package com.jaldavik.mobile.android.commons.ssl;

import com.jaldavik.mobile.android.commons.logging.LogUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.Collection;

import javax.net.ssl.X509TrustManager;

import app.strings.StringTable;

/**
 * Implementation of public key pinning (HPKP).
 * Yields true, if the SHA-256 hash of a public key from the certificate-chain is contained in the list of acceptable fingerprints.
 */
class HPKPFingerprintVoter implements IX509TrustManagerVoter {
	private final Collection<String> hpkpFingerprints;
	private static final String TAG = LogUtils.getLogTag(HPKPFingerprintVoter.class);

	/**
	 * Creates the voter with the list of accepted fingerprints and
	 * checks if list is empty.
	 *
	 * @param fingerprints List of accepted fingerprints
	 */
	HPKPFingerprintVoter(Collection<String> fingerprints) {
		// Null or empty sets fail here, so the voter always has pins to compare against.
		if (fingerprints == null || fingerprints.isEmpty()) {
			throw new IllegalArgumentException(StringTable.lookup(4820));
		}
		hpkpFingerprints = fingerprints;
	}

	/**
	 * Validates cert-chain against the pinned fingerprints.
	 * @param chain Certificate-chain that should be validated.
	 * @param authType Authentication type
	 * @param delegate Standard trust manager (not used here)
	 *
	 * @return true for validation confirmation, false otherwise
	 */
	@Override
	public boolean checkServerTrusted(X509Certificate[] chain, String authType, X509TrustManager delegate) {
		return validateHPKPPinning(chain);
	}

	/**
	 * @param chain Certificate-chain that should be validated. The hex SHA-256 hashes of all certificates' public keys are compared to the list.
	 * @return true for a validated certificate in list
	 */
	private boolean validateHPKPPinning(X509Certificate[] chain) {
		String md64;
		try {
			// One instance serves the whole chain, because digest() resets it after each
			// certificate.
			MessageDigest mdTemp = MessageDigest.getInstance("SHA-256");

			for (X509Certificate cert : chain) {
				// Hashes the encoded public key only, not the whole certificate, so a reissued
				// certificate with the same key still matches.
				byte[] publickeyBytes = cert.getPublicKey().getEncoded();
				mdTemp.update(publickeyBytes, 0, publickeyBytes.length);
				byte[] md = mdTemp.digest();

				StringBuilder sb = new StringBuilder();

				for (byte titel : md) {
					int b = 0xFF & titel;
					String h = "";
					// Zero-pads single digits: 0x0a gives "0a", not "a". The result is always 64
					// lowercase hex characters.
					if (b < 16) {
						h = "0";
					}

					sb.append(h + Integer.toHexString(b));
				}
				md64 = sb.toString();
				// Matching is exact, not case-insensitive, so pins must be lowercase hex without
				// separators.
				if (hpkpFingerprints.contains(md64)) {
					return true;
				}
			}
		} catch (NoSuchAlgorithmException e) {
			return false;
		}
		return false;
	}
}
