/*
 * Contract for running a BusinessTransaction over a Connector, which may fail with SCSException or
 * HTTPError, and for producing a ProtocolEntry that records the transaction's parameters.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.mobile.android.base.sfchannel.smobs.communication.HTTPError;
import com.jaldavik.hbci.ProtocolEntry;
import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.smob.connector.Connector;
import com.jaldavik.smob.connector.SCSException;

public interface ConnectorTransaction {

    void executeConnectorTransaction(BusinessTransaction bl, Connector connector) throws SCSException, HTTPError;

    ProtocolEntry getTransactionParameterProtocol(BusinessTransaction bl);
}
