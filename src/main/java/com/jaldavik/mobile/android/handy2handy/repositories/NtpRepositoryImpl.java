/*
 * Supplies the time stamp by asking the banking provider of the shared manager singleton for its
 * NTP-corrected value on each call.
 */
package com.jaldavik.mobile.android.handy2handy.repositories;

import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;

public class NtpRepositoryImpl implements NtpRepository {
    @Override
    public long getTimestamp() {
        return GiroPayManagerImpl.getInstance().getBankingProvider().getNtpCorrectedTimeStamp();
    }
}
