/*
 * Sends one GET through HttpClient over a plain loopback socket and checks both ends. A server
 * task started with CompletableFuture.supplyAsync records the request's header lines and replies
 * with a fixed redirect. The client side parses the status, a header and the body. over wraps the
 * connected socket as the Connection HttpClient writes to, reporting localhost and the given port.
 */
package de.zalvenex.eid.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.zalvenex.cz.msebera.android.httpclient.HttpResponse;
import de.zalvenex.cz.msebera.android.httpclient.util.EntityUtils;
import de.zalvenex.eid.core.Connection;
import de.zalvenex.eid.core.support.Optional;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import org.junit.Test;

/** The eID core's HTTP over an open connection: the request as the server reads it, and the answer with its body. */
public class HttpClientTest {

  private static Connection over(Socket socket, int port) {
    return new Connection() {
      @Override public String getHost() { return "localhost"; }
      @Override public int getPort() { return port; }
      @Override public Socket getSocket() { return socket; }
    };
  }

  @Test
  public void aGetIsSentWithHostAndTheBodyIsRead() throws Exception {
    // Port 0 lets the system pick a free port on the loopback address; a backlog of 1 is enough
    // for the single client.
    try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      CompletableFuture<List<String>> seen = CompletableFuture.supplyAsync(() -> {
        try (Socket s = server.accept()) {
          BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII));
          List<String> lines = new ArrayList<>();
          // Reads up to the empty line that ends the headers, or to end of stream. The GET has no
          // body, so nothing more is read before answering.
          for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            lines.add(line);
          }
          OutputStream out = s.getOutputStream();
          // Content-Length 5 matches "<a/>\n" exactly, so the body must come back with its
          // trailing newline.
          out.write(("HTTP/1.1 302 Found\r\nLocation: https://example.invalid/next\r\n"
              + "Content-Type: text/xml; charset=utf-8\r\nContent-Length: 5\r\n\r\n<a/>\n").getBytes(StandardCharsets.US_ASCII));
          out.flush();
          return lines;
        } catch (Exception e) {
          throw new IllegalStateException(e);
        }
      });

      // The socket is connected before HttpClient gets it; the background task's accept pairs with
      // this connect.
      try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort())) {
        HttpResponse response = new HttpClient(over(socket, server.getLocalPort()))
            .send(new HttpRequestBuilder().getMethod().path("/tc").putHeader("Accept", "text/xml").body(Optional.empty()).build());

        assertEquals(302, response.getStatusLine().getStatusCode());
        assertEquals("https://example.invalid/next", response.getFirstHeader("Location").getValue());
        assertEquals("<a/>\n", EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8));
      }
      // seen.get() waits for the server task and rethrows any failure there wrapped in
      // ExecutionException, so an error on the server side fails the test at this point.
      List<String> request = seen.get();
      assertEquals("GET /tc HTTP/1.1", request.get(0));
      // The Host header is built from the Connection's host and port.
      assertTrue(request.contains("Host: localhost:" + server.getLocalPort()));
      assertTrue(request.contains("Accept: text/xml"));
    }
  }
}
