package com.jaldavik.mobile.android.base.sslfingerprint;

import com.jaldavik.mobile.android.commons.ssl.IX509TrustManagerVoter;

import java.net.URL;
import java.util.List;
import java.util.Map;

public interface ISSLFingerprintManager {

	/**
	 * Returns the voter that checks the certificate chain presented by the host of the given URL
	 * against the fingerprints pinned for that host.
	 */
	public abstract IX509TrustManagerVoter getVoterForHost(URL url);

	public abstract boolean updateVoterForHost(URL url);

	public abstract void deleteFingerprint(String stringExtra);

	public abstract void deleteAllFingerprints();

	/**
	 * Speichert den aus dem Response Header ausgelesenen Public Key
	 * im Datenbankeintrag, damit dieser als Fingerprint bei Ansprechen des Servers validiert werden kann.
	 */
	public abstract void savePublicKeyPins( Map<String, List<String>> headerFields, String url );

}
