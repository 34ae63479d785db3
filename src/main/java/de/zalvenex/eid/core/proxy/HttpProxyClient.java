/*
 * Tunnels a socket that is already connected to the proxy through an HTTP CONNECT request.
 * BaseConnectionFactory opens the socket to the proxy address and then calls connect. The request
 * targets the Connection's host and port, which are the final destination, and adds Basic proxy
 * authentication when the settings carry credentials. Instances exist only for non-null settings,
 * so withSettings and getDefault return null when no proxy is configured.
 */
package de.zalvenex.eid.core.proxy;

import de.zalvenex.cz.msebera.android.httpclient.HttpException;
import de.zalvenex.eid.core.Connection;
import de.zalvenex.eid.core.http.HttpClient;
import de.zalvenex.eid.core.http.HttpRequest;
import de.zalvenex.eid.core.http.HttpRequestBuilder;
import de.zalvenex.eid.core.support.Optional;
import de.zalvenex.org.bouncycastle.util.encoders.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.strings.StringTable;

public final class HttpProxyClient {

    private static final String PROXY_AUTHORIZATION_VALUE = "Basic %s";

    private final ProxySettings proxySettings;

    private HttpProxyClient(ProxySettings proxySettings) {
        this.proxySettings = proxySettings;
    }

    public ProxySettings getProxySettings() {
        return proxySettings;
    }

    /**
     * The Connection must already be connected, because the CONNECT request is written to its
     * socket. BaseConnectionFactory meets this by calling connect only after connectSocket has
     * succeeded.
     */
    public void connect(Connection connection) throws HttpProxyClientException {
        if (!connection.isConnected()) {
            throw new IllegalStateException("connection is expected to be connected");
        }
        connect(connection, proxySettings.getBasicAuth());
    }

    private static void connect(Connection connection, ProxySettings.BasicAuth basicAuth) throws HttpProxyClientException {
        try {
            // The path is built from a format string with the destination host and port. The body
            // is explicitly empty.
            HttpRequestBuilder requestBuilder = new HttpRequestBuilder().connectMethod()
                    .path(String.format(StringTable.get(1168), connection.getHost(), connection.getPort()));
            if (basicAuth != null) {
                requestBuilder.putHeader("Proxy-Authorization", createBasicAuthHeaderValue(basicAuth));
            }
            HttpRequest connectRequest = requestBuilder.body(Optional.empty()).build();
            HttpClient httpClient = new HttpClient(connection);
            // Any status other than 200 counts as a failed tunnel. I/O and HTTP parse errors are
            // wrapped in the same exception type.
            if (httpClient.send(connectRequest).getStatusLine().getStatusCode() != 200) {
                throw new HttpProxyClientException("failed connect request");
            }
        } catch (IOException | HttpException e) {
            throw new HttpProxyClientException("failed retrieve streams", e);
        }
    }

    /**
     * Encodes "user:password" as UTF-8 and then as Base64. For example, user "a" and password "b"
     * give "a:b", then "YTpi", and finally the header value "Basic YTpi".
     */
    private static String createBasicAuthHeaderValue(ProxySettings.BasicAuth basicAuth) {
        String auth = Base64
                .toBase64String(String.format("%s:%s",
                        basicAuth.getUser(), basicAuth.getPassword()).getBytes(StandardCharsets.UTF_8));
        return String.format(PROXY_AUTHORIZATION_VALUE, auth);
    }

    /**
     * A null setting yields null rather than a client. Callers such as BaseConnectionFactory must
     * therefore check for null.
     */
    static HttpProxyClient withSettings(ProxySettings proxySettings) {
        return Optional.ofNullable(proxySettings)
                .map(HttpProxyClient::new)
                .orElse(null);
    }

    public static HttpProxyClient getDefault() {
        return HttpProxyClient.withSettings(ProxySettings.fromSystemProperties()
                .orElse(null));
    }

}
