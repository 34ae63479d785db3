/*
 * Collects the settings for an eService TLS connection and passes them to TlsConnectionFactory in
 * build, always with the proxy enabled.
 */
package de.zalvenex.eid.core.tls;

import de.zalvenex.eid.core.ConnectionBuilderException;
import de.zalvenex.eid.core.ProxyUsage;

import java.net.InetSocketAddress;
import java.util.Objects;

/**
 * Builds the TLS connection to the eService; timeout, retries and target are required.
 */
public final class EserviceConnectionBuilder {

    /**
     * The fields are boxed so that null marks a value that was never set, and build checks all
     * four.
     */
    private Integer connectionTimeoutMs;
    private Integer connectionRetries;
    private Long connectionRetryInterval;
    private InetSocketAddress targetAddress;

    public EserviceConnectionBuilder connectionTimeoutMs(int connectionTimeoutMs) {
        this.connectionTimeoutMs = connectionTimeoutMs;
        return this;
    }

    public EserviceConnectionBuilder connectionRetries(int connectionRetries) {
        this.connectionRetries = connectionRetries;
        return this;
    }

    public EserviceConnectionBuilder connectionRetryInterval(long connectionRetryInterval) {
        this.connectionRetryInterval = connectionRetryInterval;
        return this;
    }

    public EserviceConnectionBuilder targetAddress(InetSocketAddress targetAddress) {
        // Null is rejected here at once. The other setters take primitives, so they cannot receive
        // null.
        this.targetAddress = Objects.requireNonNull(targetAddress, "targetAddress");
        return this;
    }

    /**
     * A missing setting is treated as a programming error and throws IllegalStateException. A
     * failed handshake comes back from the factory as ConnectionBuilderException instead.
     */
    public EserviceConnection build() throws ConnectionBuilderException {
        if (connectionTimeoutMs == null || connectionRetries == null || connectionRetryInterval == null
                || targetAddress == null) {
            throw new IllegalStateException("Cannot build eserviceConnection, some of required attributes are not set");
        }
        return TlsConnectionFactory.eserviceConnection(connectionTimeoutMs, connectionRetries, connectionRetryInterval,
                ProxyUsage.ENABLE, targetAddress);
    }
}
