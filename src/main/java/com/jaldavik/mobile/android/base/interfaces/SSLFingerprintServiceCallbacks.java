package com.jaldavik.mobile.android.base.interfaces;

import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintContainer;
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintResponse;

/**
 * Callbacks to process a fingerprint response and provide the resulting container.
 * 
 * 
 */
public interface SSLFingerprintServiceCallbacks {

	/**
	 * Processes the fingerprint response.
	 * 
	 * @param response
	 *            The Fingerprint Response
	 */
	public SSLFingerprintContainer processFingerprintsResult(
			SSLFingerprintResponse response);

}
