/*
 * Declares one method that takes an SSLFingerprintUrlHelper and returns an
 * SSLFingerprintContainer.
 */
package com.jaldavik.mobile.android.base.interfaces;

import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintContainer;
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintUrlHelper;

public interface ISSLFingerprintService {
	public abstract SSLFingerprintContainer updateFingerprintsSynchron(
			SSLFingerprintUrlHelper urlHelper);

}
