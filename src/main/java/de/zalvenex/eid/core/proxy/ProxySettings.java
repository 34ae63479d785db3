/*
 * Reads the HTTP proxy host, port and optional Basic credentials from JVM system properties and
 * keeps them as an address plus an optional BasicAuth. HttpProxyClient.getDefault builds its
 * client from fromSystemProperties. BaseConnectionFactory takes the proxy address from here, and
 * HttpProxyClient takes the credentials for its Proxy-Authorization header.
 */
package de.zalvenex.eid.core.proxy;

import de.zalvenex.eid.core.support.Optional;
import de.zalvenex.eid.core.utils.StringUtils;

import java.net.InetSocketAddress;

import app.strings.StringTable;

public final class ProxySettings {

    private final BasicAuth basicAuth;
    private final InetSocketAddress inetSocketAddress;

    /**
     * InetSocketAddress with a host name tries to resolve it here. A port outside 0..65535 makes
     * the constructor throw IllegalArgumentException instead of giving an empty result.
     */
    private ProxySettings(String proxyHost, int proxyPort, BasicAuth basicAuth) {
        this.basicAuth = basicAuth;
        this.inetSocketAddress = new InetSocketAddress(proxyHost, proxyPort);
    }

    public InetSocketAddress getInetSocketAddress() {
        return inetSocketAddress;
    }

    /**
     * The proxy is enabled only by a set http.proxyHost and a parseable http.proxyPort. A missing or non-numeric value
     * gives empty, because Integer.valueOf(null) throws NumberFormatException.
     */
    static Optional<ProxySettings> fromSystemProperties() {
        int port;
        try {
            String strPort = System.getProperty("http.proxyPort");
            port = Integer.valueOf(strPort);
        } catch (NumberFormatException e) {
            return Optional.empty();
        }

        // The port is checked first. A valid port with no host still gives empty.
        String host = System.getProperty("http.proxyHost");
        if (host == null) {
            return Optional.empty();
        }
        ProxySettings proxySettings = new ProxySettings(host, port, createBasicAuth());
        return Optional.of(proxySettings);
    }

    /**
     * Credentials are used only when both the user property and http.proxyPass are non-null and
     * non-empty. Otherwise basicAuth stays null and no authorization header is sent.
     */
    private static BasicAuth createBasicAuth() {
        String user = System.getProperty(StringTable.get(16230));
        String password = System.getProperty("http.proxyPass");
        if (StringUtils.isNullOrEmpty(user) || StringUtils.isNullOrEmpty(password)) {
            return null;
        }
        return new BasicAuth(user, password);
    }

    BasicAuth getBasicAuth() {
        return basicAuth;
    }

    final static class BasicAuth {
        private final String user;
        private final String password;

        BasicAuth(String user, String password) {
            this.user = user;
            this.password = password;
        }

        String getUser() {
            return user;
        }

        String getPassword() {
            return password;
        }
    }
}
