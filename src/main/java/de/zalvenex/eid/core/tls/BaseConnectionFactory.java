/*
 * Opens the TCP socket for an outgoing connection, either straight to the target or to an HTTP
 * proxy followed by a CONNECT tunnel, with a bounded number of connect attempts. connection
 * chooses the route, connectSocket runs the attempts, and createSocket makes each socket. In both
 * routes the returned connection records the target's host and port, not the proxy's. Connect I/O
 * errors and proxy failures become ConnectionBuilderException after the current socket is closed.
 */
package de.zalvenex.eid.core.tls;

import de.zalvenex.eid.core.Connection;
import de.zalvenex.eid.core.ConnectionBuilderException;
import de.zalvenex.eid.core.ProxyUsage;
import de.zalvenex.eid.core.proxy.HttpProxyClient;
import de.zalvenex.eid.core.proxy.HttpProxyClientException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.SocketFactory;

import org.immutables.value.Value;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.strings.StringTable;

final class BaseConnectionFactory {

    private static final Logger LOGGER = LoggerFactory.getLogger(BaseConnectionFactory.class);

    private BaseConnectionFactory() {

    }

    static Connection connection(HttpProxyClient httpProxyClient, SocketFactory socketFactory, int connectionTimeoutMs,
                                 int connectionRetries, long connectionRetryInterval, ProxyUsage proxyUsage,
                                 InetSocketAddress targetAddress)
            throws ConnectionBuilderException {

        Socket socket = null;
        try {
            socket = createSocket(socketFactory, connectionTimeoutMs);

            BaseConnection connection;
            // The proxy is used only when it is enabled and a client exists. A null client, which
            // means no proxy is configured, falls back to a direct connection.
            if (proxyUsage == ProxyUsage.ENABLE && httpProxyClient != null) {
                InetSocketAddress proxyAddress = httpProxyClient.getProxySettings().getInetSocketAddress();
                connection = connectSocket(targetAddress, socketFactory, connectionTimeoutMs, socket, proxyAddress, connectionRetries,
                        connectionRetryInterval);
                // connectSocket may have swapped in a new socket after failed attempts. Taking the
                // connection's socket makes a CONNECT failure close the socket that is actually
                // connected.
                socket = connection.getSocket();
                httpProxyClient.connect(connection);
            } else {
                connection = connectSocket(targetAddress, socketFactory, connectionTimeoutMs, socket, targetAddress, connectionRetries,
                        connectionRetryInterval);
            }
            return connection;
        } catch (IOException e) {
            closeQuietly(socket);
            throw new ConnectionBuilderException("Failed to create connection", e);
        } catch (HttpProxyClientException e) {
            closeQuietly(socket);
            throw new ConnectionBuilderException("Failed to use http proxy", e);
        }
    }

    /**
     * Makes connectionRetries attempts in total. The first connectionRetries-1 failures are logged
     * and followed by a wait, and the last attempt lets its IOException propagate. For example, 3
     * gives two caught attempts and one final attempt, while 0 or 1 gives a single attempt. A failed
     * connect closes its socket, so each further attempt uses a new one.
     */
    private static BaseConnection connectSocket(InetSocketAddress targetAddress, SocketFactory socketFactory,
                                                int connectionTimeoutMs, Socket socket, InetSocketAddress address,
                                                int connectionRetries, long connectionRetryInterval) throws IOException {
        boolean notConnected = true;
        int remainingRetries = Math.max(connectionRetries - 1, 0);
        // The loop stops early once an attempt succeeds. If every caught attempt fails, the final
        // connect below runs outside the try, so its exception reaches the caller.
        for (int i = 0; i < remainingRetries && notConnected; i++) {
            try {
                socket.connect(address, socket.getSoTimeout());
                notConnected = false;
            } catch (IOException e) {
                LOGGER.warn(StringTable.get(5678), connectionRetryInterval, e);
                retryWait(connectionRetryInterval);
                socket = createSocket(socketFactory, connectionTimeoutMs);
            }
        }
        if (notConnected) {
            socket.connect(address, socket.getSoTimeout());
        }
        // The host and port come from the target even when the socket is connected to the proxy.
        // HttpProxyClient uses them as the CONNECT destination.
        return ImmutableBaseConnection.builder()
                .host(targetAddress.getHostName())
                .port(targetAddress.getPort())
                .socket(socket)
                .build();
    }

    /**
     * An interrupt ends the wait early and is only logged, so the next attempt starts at once.
     */
    private static void retryWait(long connectionRetryInterval) {
        try {
            Thread.sleep(connectionRetryInterval);
        } catch (InterruptedException e) {
            LOGGER.trace("Sleep interrupted", e);
        }
    }

    /**
     * Keep-alive is switched on for every socket, including those made for retries.
     */
    private static Socket createSocket(SocketFactory socketFactory, int connectionTimeoutMs) throws IOException {
        Socket socket = socketFactory.createSocket();
        socket.setKeepAlive(true);
        // connectionTimeoutMs is applied as the read timeout. The connect calls above reuse it
        // as the connect timeout.
        socket.setSoTimeout(connectionTimeoutMs);
        return socket;
    }

    private static void closeQuietly(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                LOGGER.trace("Failed to close socket", e);
            }
        }
    }

    @Value.Immutable
    abstract static class BaseConnection extends Connection {

    }
}
