/*
 * Passes each configuration call to the persistence provider and catches SFSQLiteException in all
 * five methods, so callers never receive that exception. Reads fall back to defaults: an empty
 * configuration, or the epoch date. Writes and deletes that fail are silently dropped, so callers
 * cannot tell whether a change reached storage.
 */
package com.jaldavik.mobile.android.handy2handy.repositories;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.handy2handy.IH2HPersistenceProvider;
import com.jaldavik.mobile.android.handy2handy.ccm.ClientConfiguration;

import java.util.Collections;
import java.util.Date;

public class ClientConfigurationRepositoryImpl implements ClientConfigurationRepository {
    private IH2HPersistenceProvider persistenceProvider;

    public ClientConfigurationRepositoryImpl(IH2HPersistenceProvider persistenceProvider) {
        this.persistenceProvider = persistenceProvider;
    }

    @Override
    public ClientConfiguration getClientConfiguration() {
        try {
            return persistenceProvider.getClientConfiguration();
        } catch (SFSQLiteException e) {
            // A failed read yields a configuration built from an empty list rather than null or an
            // exception.
            return new ClientConfiguration(Collections.emptyList());
        }
    }

    @Override
    public void storeClientConfiguration(final ClientConfiguration configuration) {
        try {
            persistenceProvider.saveClientConfiguration(configuration);
        } catch (SFSQLiteException e) {
            // no op, the configuration is not stored
        }
    }

    @Override
    public void resetClientConfiguration() {
        try {
            persistenceProvider.deleteClientConfiguration();
        } catch (SFSQLiteException e) {
            // no op
        }
    }

    @Override
    public Date getLastUpdateDate() {
        try {
            return persistenceProvider.getLastClientConfigurationUpdateDate();
        } catch (SFSQLiteException e) {
            // Date(0L) is the epoch, so after a failed read the stored configuration looks older
            // than any real update time.
            return new Date(0L);
        }
    }

    @Override
    public void storeLastUpdateDate(Date date) {
        try {
            // As with storeClientConfiguration, a failed write is swallowed and the caller cannot
            // tell whether the date was saved.
            persistenceProvider.saveLastClientConfigurationUpdateDate(date);
        } catch (SFSQLiteException e) {

        }
    }
}
