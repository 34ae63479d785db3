/*
 * Operations of a fingerprint store on top of transactions and database create/upgrade callbacks:
 * save or update by URL, look up, delete, and refresh a timestamp.
 */
package com.jaldavik.mobile.android.base.data;

import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintContainer;

public interface IFingerprintDbAdapter extends ITransactionalDbAdapter, DbListener
{
	boolean insertOrUpdateFingerprint(SSLFingerprintContainer fingerprint);

	SSLFingerprintContainer getFingerprint(String url);

	void deleteAllFingerprints();

	int deleteFingerprint(String serverUrl);

	boolean updateTimestampForUrl(SSLFingerprintContainer fingerprint);

}
