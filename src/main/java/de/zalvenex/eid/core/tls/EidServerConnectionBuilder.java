/*
 * Collects the settings for an eID server connection and passes them to
 * TlsConnectionFactory.eidServerConnection. Six attributes are required, and each has one bit in
 * initBits that its setter clears. build refuses to run while any bit remains and names the
 * missing attributes. Proxy usage is optional, starts as ENABLE and can only be switched off.
 */
package de.zalvenex.eid.core.tls;

import de.zalvenex.eid.core.ConnectionBuilderException;
import de.zalvenex.eid.core.ProxyUsage;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.strings.StringTable;

public final class EidServerConnectionBuilder {

    private int connectionTimeoutMs;
    private int connectionRetries;
    private long connectionRetryInterval;
    private ProxyUsage proxyUsage;
    private InetSocketAddress targetAddress;
    private String id;
    private byte[] preSharedKey;
    /**
     * 0x3f sets the six bits 0x1 to 0x20, one for each required attribute, and all of them start
     * as unset.
     */
    private long initBits = 0x3fL;

    public EidServerConnectionBuilder() {
        this.proxyUsage(ProxyUsage.ENABLE);
    }

    public final EidServerConnectionBuilder connectionTimeoutMs(int connectionTimeoutMs) {
        this.connectionTimeoutMs = connectionTimeoutMs;
        initBits &= ~INIT_BIT_CONNECTION_TIMEOUT_MS;
        return this;
    }

    public final EidServerConnectionBuilder connectionRetries(int connectionRetries) {
        this.connectionRetries = connectionRetries;
        initBits &= ~INIT_BIT_CONNECTION_RETRIES;
        return this;
    }

    public final EidServerConnectionBuilder connectionRetryInterval(long connectionRetryInterval) {
        this.connectionRetryInterval = connectionRetryInterval;
        initBits &= ~INIT_BIT_CONNECTION_RETRY_INTERVAL;
        return this;
    }

    private EidServerConnectionBuilder enableProxyUsage() {
        return proxyUsage(ProxyUsage.ENABLE);
    }

    public final EidServerConnectionBuilder disableProxyUsage() {
        return proxyUsage(ProxyUsage.DISABLE);
    }

    private EidServerConnectionBuilder proxyUsage(ProxyUsage proxyUsage) {
        this.proxyUsage = proxyUsage;
        return this;
    }

    public final EidServerConnectionBuilder targetAddress(InetSocketAddress targetAddress) {
        this.targetAddress = Objects.requireNonNull(targetAddress, "targetAddress");
        initBits &= ~INIT_BIT_TARGET_ADDRESS;
        return this;
    }

    /**
     * Null target addresses and ids are rejected at once rather than at build time.
     */
    public final EidServerConnectionBuilder id(String id) {
        this.id = Objects.requireNonNull(id, "id");
        initBits &= ~INIT_BIT_ID;
        return this;
    }

    /**
     * The array is cloned, so later changes to the caller's array do not reach the connection. A
     * null array throws NullPointerException from clone.
     */
    public final EidServerConnectionBuilder preSharedKey(byte... preSharedKey) {
        this.preSharedKey = preSharedKey.clone();
        initBits &= ~INIT_BIT_PRE_SHARED_KEY;
        return this;
    }

    /**
     * Calling a setter twice keeps the last value. Only a missing attribute blocks build.
     */
    public EidServerConnection build() throws ConnectionBuilderException {
        checkRequiredAttributes();
        return TlsConnectionFactory.eidServerConnection(
                connectionTimeoutMs,
                connectionRetries,
                connectionRetryInterval,
                proxyUsage,
                targetAddress,
                id,
                preSharedKey
        );
    }

    private static final long INIT_BIT_CONNECTION_TIMEOUT_MS = 0x1L;
    private static final long INIT_BIT_CONNECTION_RETRIES = 0x2L;
    private static final long INIT_BIT_CONNECTION_RETRY_INTERVAL = 0x4L;
    private static final long INIT_BIT_TARGET_ADDRESS = 0x8L;
    private static final long INIT_BIT_ID = 0x10L;
    private static final long INIT_BIT_PRE_SHARED_KEY = 0x20L;

    private boolean connectionTimeoutMsIsSet() {
        return (initBits & INIT_BIT_CONNECTION_TIMEOUT_MS) == 0;
    }

    private boolean connectionRetriesIsSet() {
        return (initBits & INIT_BIT_CONNECTION_RETRIES) == 0;
    }

    private boolean connectionRetryIntervalIsSet() {
        return (initBits & INIT_BIT_CONNECTION_RETRY_INTERVAL) == 0;
    }

    private boolean targetAddressIsSet() {
        return (initBits & INIT_BIT_TARGET_ADDRESS) == 0;
    }

    private boolean idIsSet() {
        return (initBits & INIT_BIT_ID) == 0;
    }

    private boolean preSharedKeyIsSet() {
        return (initBits & INIT_BIT_PRE_SHARED_KEY) == 0;
    }

    /**
     * initBits is 0 only after all six setters have run. For example, a builder missing only id
     * has initBits 0x10 and reports "[id]".
     */
    private void checkRequiredAttributes() {
        if (initBits != 0) {
            throw new IllegalStateException(formatRequiredAttributesMessage());
        }
    }

    /**
     * The attribute names are checked in field order and appended as a list. For example, a
     * builder missing the retry count and the id gives "... not set [connectionRetries, id]".
     */
    private String formatRequiredAttributesMessage() {
        List<String> attributes = new ArrayList<>();
        if (!connectionTimeoutMsIsSet()) {
            attributes.add(StringTable.get(17753));
        }
        if (!connectionRetriesIsSet()) {
            attributes.add("connectionRetries");
        }
        if (!connectionRetryIntervalIsSet()) {
            attributes.add("connectionRetryInterval");
        }
        if (!targetAddressIsSet()) {
            attributes.add("targetAddress");
        }
        if (!idIsSet()) {
            attributes.add("id");
        }
        if (!preSharedKeyIsSet()) {
            attributes.add("preSharedKey");
        }
        return "Cannot build eidServerConnection, some of required attributes are not set " + attributes;
    }
}
