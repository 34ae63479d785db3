/*
 * Writes one HTTP/1.1 request over an already open Connection and reads the reply. It uses the
 * library's client connection bound to the connection's socket, but reads and writes through the
 * connection's own streams. A request with a body is sent as an entity with an explicit
 * Content-Length. The reply to a CONNECT is read without a body, so the bytes that follow stay on
 * the stream for the tunnel.
 */
package de.zalvenex.eid.core.http;

import de.zalvenex.cz.msebera.android.httpclient.HttpEntityEnclosingRequest;
import de.zalvenex.cz.msebera.android.httpclient.HttpException;
import de.zalvenex.cz.msebera.android.httpclient.HttpResponse;
import de.zalvenex.cz.msebera.android.httpclient.entity.StringEntity;
import de.zalvenex.cz.msebera.android.httpclient.impl.DefaultBHttpClientConnection;
import de.zalvenex.cz.msebera.android.httpclient.message.BasicHttpEntityEnclosingRequest;
import de.zalvenex.cz.msebera.android.httpclient.message.BasicHttpRequest;
import de.zalvenex.eid.core.Connection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends one request over an open connection (plain or TLS) and reads the answer with its body.
 */
public class HttpClient {

  /**
   * 8192 bytes, the buffer size handed to the HTTP connection.
   */
  private static final int BUFFER_SIZE = 8 * 1024;

  private final Connection connection;

  public HttpClient(Connection connection) {
    this.connection = connection;
  }

  public HttpResponse send(HttpRequest request) throws IOException, HttpException {
    // Overriding the stream getters makes the library read and write through the connection's
    // streams instead of the raw socket's, so the same code serves a plain or a TLS connection.
    DefaultBHttpClientConnection http = new DefaultBHttpClientConnection(BUFFER_SIZE) {
      @Override
      protected InputStream getSocketInputStream(Socket socket) throws IOException {
        return connection.getInputStream();
      }

      @Override
      protected OutputStream getSocketOutputStream(Socket socket) throws IOException {
        return connection.getOutputStream();
      }
    };
    // Binding marks the HTTP connection open; the streams it uses still come from the overrides
    // above.
    http.bind(connection.getSocket());

    BasicHttpRequest message;
    if (request.getBody().isPresent()) {
      BasicHttpEntityEnclosingRequest withBody = new BasicHttpEntityEnclosingRequest(request.getMethod(), request.getPath());
      withBody.setEntity(new StringEntity(request.getBody().get(), StandardCharsets.UTF_8));
      // StringEntity encodes the body as UTF-8, so the length counts bytes: a body of "äb" gives
      // 3, not 2.
      withBody.setHeader("Content-Length", Long.toString(withBody.getEntity().getContentLength()));
      message = withBody;
    } else {
      message = new BasicHttpRequest(request.getMethod(), request.getPath());
    }
    // Set before the request's own headers, so a Host header in the request replaces this one,
    // because setHeader overwrites a header of the same name.
    message.setHeader("Host", connection.getHost() + ":" + connection.getPort());
    for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
      message.setHeader(header.getKey(), header.getValue());
    }

    http.sendRequestHeader(message);
    // Only the body-carrying form has an entity to write after the header.
    if (message instanceof HttpEntityEnclosingRequest) {
      http.sendRequestEntity((HttpEntityEnclosingRequest) message);
    }
    // Pushes out bytes still held in the buffer; without it the request could stay there while the
    // client waits for the reply.
    http.flush();

    HttpResponse response = http.receiveResponseHeader();
    // A CONNECT answer has no body: the tunnel starts right after its header.
    if (!"CONNECT".equals(request.getMethod())) {
      http.receiveResponseEntity(response);
    }
    return response;
  }
}
