/*
 * Checks that BaseConnectionFactory.connection retries a TCP connect after a refused attempt. A
 * socket factory refuses the connect of its first socket and hands out plain sockets afterwards. A
 * loopback server socket gives the retry a live endpoint.
 */
package de.zalvenex.eid.core.tls;

import static org.junit.Assert.assertTrue;

import de.zalvenex.eid.core.Connection;
import de.zalvenex.eid.core.ProxyUsage;
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import javax.net.SocketFactory;
import org.junit.Test;

/** The TCP connection beneath the eID connections: its attempts when the server can't be reached at first. */
public class BaseConnectionFactoryTest {

  /** Its first socket is refused once, as a server that is not listening yet would; the later ones connect. */
  private static final class FirstRefusedSocketFactory extends SocketFactory {
    /**
     * Counts calls of the no-argument createSocket.
     */
    private int created;

    @Override
    public Socket createSocket() {
      // Post-increment: the first call compares 0 and gets the refusing socket, and each later
      // call gets a plain Socket.
      if (created++ > 0) {
        return new Socket();
      }
      return new Socket() {
        @Override
        public void connect(SocketAddress endpoint, int timeout) throws IOException {
          // Closed before throwing, so the retry has to use a new socket from the factory.
          close();
          throw new ConnectException("Connection refused");
        }
      };
    }

    /**
     * The overloads with a target throw, so only the no-argument createSocket can succeed in this
     * test.
     */
    @Override
    public Socket createSocket(String host, int port) {
      throw new UnsupportedOperationException();
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) {
      throw new UnsupportedOperationException();
    }

    @Override
    public Socket createSocket(InetAddress host, int port) {
      throw new UnsupportedOperationException();
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) {
      throw new UnsupportedOperationException();
    }
  }

  @Test
  public void aRetryAfterARefusedAttemptConnects() throws Exception {
    try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      // ProxyUsage.DISABLE makes the connection go straight to the loopback endpoint.
      Connection connection = BaseConnectionFactory.connection(null, new FirstRefusedSocketFactory(), 2000, 2, 10,
          ProxyUsage.DISABLE, new InetSocketAddress(InetAddress.getLoopbackAddress(), server.getLocalPort()));
      // Only a later attempt after the refusal can have left a live connection.
      assertTrue(connection.isConnected());
      connection.close();
    }
  }
}
