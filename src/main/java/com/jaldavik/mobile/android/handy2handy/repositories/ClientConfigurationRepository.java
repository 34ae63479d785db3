/*
 * Declares storage for a client configuration and the date it was last updated, plus a call that
 * removes the stored configuration.
 */
package com.jaldavik.mobile.android.handy2handy.repositories;

import com.jaldavik.mobile.android.handy2handy.ccm.ClientConfiguration;

import java.util.Date;

public interface ClientConfigurationRepository {
    ClientConfiguration getClientConfiguration();

    void storeClientConfiguration(ClientConfiguration configuration);

    void resetClientConfiguration();

    Date getLastUpdateDate();

    void storeLastUpdateDate(Date date);
}
