package de.zalvenex.eid.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * A connection to a server: the host and port it was opened for and the socket beneath it. A TLS
 * connection reads and writes through its TLS layer instead of the socket.
 */
public abstract class Connection {

  public abstract String getHost();

  public abstract int getPort();

  public abstract Socket getSocket();

  public boolean isConnected() {
    return getSocket().isConnected() && !getSocket().isClosed();
  }

  public InputStream getInputStream() throws IOException {
    return getSocket().getInputStream();
  }

  public OutputStream getOutputStream() throws IOException {
    return getSocket().getOutputStream();
  }

  public void close() throws IOException {
    getSocket().close();
  }
}
