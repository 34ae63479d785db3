package com.jaldavik.smob.connector;

import com.jaldavik.hbci.CommunicationStatusListener;
import com.jaldavik.hbci.SendProtocolListener;
import com.jaldavik.hbci.StringResourceProvider;

/**
 * Creates new HBCI connectors for various usages.
 */
public interface IConnectorFactory
{

    /**
     * Creates connector with HBCI parser for provided HBCIVERSION.
     *
     * @param hbciVersion HBCIVERSION to be used.
     * @param statusListener Listener receiving HBCI informations.
     * @param productName of the current application programm.
     * @param productVersion of the current application programm.
     * @param protocolListener Listener to log HBCI communication messages. May be null.
     * @param stringResourceProvider provides language specific string resources
     * @return Prepared connector for use with specific HBCIVERSION
     * @throws SCSException If no usable HBCI connector is available.
     */
    public Connector createConnector(int hbciVersion,
            CommunicationStatusListener statusListener,
            String productName,
            String productVersion,
            SendProtocolListener protocolListener,
            StringResourceProvider stringResourceProvider)
        throws SCSException;

}
