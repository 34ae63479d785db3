/*
 * Tests the cloud connector's sync through a client subclass that supplies a credentials handler
 * and an accounts handler. The handler hands one account to the connector and keeps each vector it
 * filled. `OnSyncStepChanged` records every step the connector reports, so a test can check the
 * order of steps and the errors left in the `ConnectorError` passed to `StartSync`.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cloud sync through the connector's wrappers (over the JNI stand-in): a client with its
 * credentials and accounts handler asked to sync hands its local accounts over and hears each
 * step; without a cloud id, or when its records can't be read, the sync fails with the error type
 * its caller reads.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {

    static class Client extends NativeAndroidCloudClient {
        final NativeCloudCredentialsHandler credentials = new NativeCloudCredentialsHandler();
        final List<String> steps = new ArrayList<>();
        final List<DtoVector> read = new ArrayList<>();
        /**
         * Adds one account to the vector the connector passes in and keeps that vector, so the
         * test can inspect what was handed over; returning true reports success.
         */
        final NativeSyncClientAccounts accounts = new NativeSyncClientAccounts() {
            @Override
            public boolean RetrieveAccounts(DtoVector vector) {
                AccountSyncDto account = new AccountSyncDto();
                account.setUuid("acc-1");
                account.setAccountName("Giro");
                vector.addDto(account);
                read.add(vector);
                return true;
            }
        };

        @Override
        public NativeCloudCredentialsHandler GetCredentialsHandler() {
            return credentials;
        }

        @Override
        public NativeSyncClientAccounts GetSyncClientAccounts() {
            return accounts;
        }

        @Override
        public boolean OnSyncStepChanged(ConnectorSyncStep step, String error) {
            // Records the step's name and appends the error text only when it is non-empty, which
            // gives entries such as "ConnectorSyncStep_Error " followed by the error code.
            steps.add(step + (error.isEmpty() ? "" : " " + error));
            return true;
        }
    }

    @Test
    public void configuredClientSyncsItsAccountsStepByStep() {
        Client client = new Client();
        ConnectorError err = new ConnectorError();
        // A cloud id is stored before the sync, so the connector does not stop on a missing id;
        // `err` collects any failure.
        client.credentials.StoreCloudId("cloud-1", err);

        assertTrue(NativeCloudConnector.StartSync(client, err, ConnectorSyncStep.ConnectorSyncStep_Accounts));

        assertEquals(0, err.Count());
        assertEquals(Arrays.asList("ConnectorSyncStep_Accounts", "ConnectorSyncStep_Done"), client.steps);
        // The first vector the handler filled, and its first entry, is the account the connector
        // received.
        DtoBase sent = client.read.get(0).getDto(0);
        assertTrue(sent instanceof AccountSyncDto);
        assertEquals("acc-1", sent.getUuid());
        assertEquals("Giro", ((AccountSyncDto) sent).getAccountName());
    }

    @Test
    public void syncFailsWithTheErrorTypeItsCallerReads() {
        Client unregistered = new Client();
        ConnectorError err = new ConnectorError();
        // Without a stored id the sync returns false and records exactly one error code, and no
        // step is reported to the client.
        assertFalse(NativeCloudConnector.StartSync(unregistered, err, ConnectorSyncStep.ConnectorSyncStep_Accounts));
        assertEquals(Arrays.asList("CONNECTORERROR_CLOUDIDORSYNCTICKET_EMPTY"), err.GetAllErrorCodes().asStringList());
        assertTrue(unregistered.steps.isEmpty());

        Client withoutRecords = new Client() {
            @Override
            public NativeSyncClientAccounts GetSyncClientAccounts() {
                // A plain `NativeSyncClientAccounts` without an overridden `RetrieveAccounts`,
                // which makes reading local records fail.
                return new NativeSyncClientAccounts();
            }
        };
        withoutRecords.credentials.StoreCloudId("cloud-1", err);
        // Clears the error list, so the assertions below only see errors from this sync.
        err.Clear();
        assertFalse(NativeCloudConnector.StartSync(withoutRecords, err, ConnectorSyncStep.ConnectorSyncStep_Accounts));
        assertEquals(ConnectorErrorType.CONNECTORERROR_SYNC_RETRIEVE_LOCAL_DATA_FAILED, err.GetAllErrorCodes().get(0));
        // The second recorded step is the error step carrying the failure code; the first step is
        // not asserted.
        assertEquals("ConnectorSyncStep_Error CONNECTORERROR_SYNC_RETRIEVE_LOCAL_DATA_FAILED", withoutRecords.steps.get(1));
    }
}
