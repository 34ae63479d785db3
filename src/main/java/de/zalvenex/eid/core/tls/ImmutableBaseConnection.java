/*
 * Value object for an opened plain connection. It can be created only through its nested Builder,
 * which requires host, port and socket to be set before it constructs anything.
 */
package de.zalvenex.eid.core.tls;

import java.net.Socket;
import java.util.Objects;

/**
 * The fixed values of a plain connection: host and port it was opened for, and its socket.
 */
final class ImmutableBaseConnection extends BaseConnectionFactory.BaseConnection {

    private final String host;
    private final int port;
    private final Socket socket;

    private ImmutableBaseConnection(String host, int port, Socket socket) {
        this.host = host;
        this.port = port;
        this.socket = socket;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public int getPort() {
        return port;
    }

    @Override
    public Socket getSocket() {
        return socket;
    }

    /**
     * The constructor is private, so every instance goes through this Builder.
     */
    static Builder builder() {
        return new Builder();
    }

    static final class Builder {

        private String host;
        /**
         * Boxed so that build can tell an unset port apart from port 0.
         */
        private Integer port;
        private Socket socket;

        Builder host(String host) {
            // A null host or socket fails here with a NullPointerException, so only a field that
            // was never set reaches the IllegalStateException in build.
            this.host = Objects.requireNonNull(host, "host");
            return this;
        }

        Builder port(int port) {
            this.port = port;
            return this;
        }

        Builder socket(Socket socket) {
            this.socket = Objects.requireNonNull(socket, "socket");
            return this;
        }

        ImmutableBaseConnection build() {
            if (host == null || port == null || socket == null) {
                throw new IllegalStateException("Cannot build BaseConnection, host, port or socket not set");
            }
            return new ImmutableBaseConnection(host, port, socket);
        }
    }
}
