/*
 * Keeps one shared ISSLFingerprintManager: getInstance lazily creates an SSLFingerprintManagerImpl
 * unless init has set one, and init can replace it at any time.
 */
package com.jaldavik.mobile.android.base.sslfingerprint;

public class SSLFingerprintManager {

	private static ISSLFingerprintManager instance;

	public static ISSLFingerprintManager getInstance() {
		if (instance == null) {
			instance = new SSLFingerprintManagerImpl();
		}
		return instance;
	}

	public static void init(ISSLFingerprintManager instance) {
		SSLFingerprintManager.instance = instance;
	}

}
