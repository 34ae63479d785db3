/*
 * Drives FetchTCTokenStep.getResponse through canned HTTP answers to show what happens to the
 * connection of each redirect hop. step() overrides createConnection so that each hop takes the
 * next queued answer from answers and gets a fresh socket, recorded in sockets in hop order. The
 * tests then inspect which of those sockets were closed. start supplies only the first URL and a
 * null config, which the overridden createConnection ignores.
 */
package de.zalvenex.eid.core.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import de.zalvenex.eid.core.api.process.Config;
import de.zalvenex.eid.core.tls.EserviceConnection;
import de.zalvenex.eid.core.tls.ReplayedEserviceConnections;
import de.zalvenex.org.bouncycastle.tls.crypto.TlsCertificate;
import java.io.IOException;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.junit.Test;

/** Fetching the TCToken from the eService: the connection of each hop of its redirects. */
public class FetchTCTokenStepTest {

  private final Deque<String> answers = new ArrayDeque<>();
  private final List<Socket> sockets = new ArrayList<>();

  private final StartContext start = new StartContext() {
    @Override
    public URL getTCTokenURL() {
      try {
        return new URL("https://eservice.example/tc");
      } catch (IOException e) {
        // The checked exception from new URL is rethrown unchecked because getTCTokenURL declares
        // none.
        throw new IllegalStateException(e);
      }
    }

    @Override
    public Config getConfig() {
      return null;
    }
  };

  private FetchTCTokenStep step() throws Exception {
    return new FetchTCTokenStep() {
      @Override
      EserviceConnection createConnection(URL url, Config config) {
        Socket socket = new Socket();
        sockets.add(socket);
        try {
          // answers.remove() throws NoSuchElementException once the queue is empty. That exception
          // is rewrapped below, so a step making more hops than there are queued answers fails
          // here.
          return ReplayedEserviceConnections.answering(answers.remove(), socket);
        } catch (Exception e) {
          throw new IllegalStateException(e);
        }
      }
    };
  }

  @Test
  public void aRedirectsConnectionIsClosedAndTheLastOneHandedOn() throws Exception {
    // The relative Location /tc2 forces a second hop, and Content-Length 0 ends the first answer
    // without a body.
    answers.add("HTTP/1.1 302 Found\r\nLocation: /tc2\r\nContent-Length: 0\r\n\r\n");
    answers.add("HTTP/1.1 200 OK\r\nContent-Type: text/xml; charset=utf-8\r\nContent-Length: 4\r\n\r\n<a/>");

    List<TlsCertificate> certificates = new ArrayList<>();
    // The 200 comes from the second hop. certificates gains one entry per hop, two here, and each
    // replayed connection reports a peer certificate.
    assertEquals(200, step().getResponse(start, certificates, ImmutableUnvalidatedTCTokenContext.builder())
        .getStatusLine().getStatusCode());
    assertEquals(2, certificates.size());
    // The step closed the redirect's socket, while the final one stays open as its response is
    // handed back.
    assertTrue(sockets.get(0).isClosed());
    assertFalse(sockets.get(1).isClosed());
  }

  @Test
  public void aHopWithoutAnAnswerClosesItsConnection() throws Exception {
    // An empty answer gives the parser no status line, so getResponse throws IOException, and the
    // socket of that failed hop must still end closed.
    answers.add("");

    FetchTCTokenStep step = step();
    assertThrows(IOException.class,
        () -> step.getResponse(start, new ArrayList<>(), ImmutableUnvalidatedTCTokenContext.builder()));
    assertTrue(sockets.get(0).isClosed());
  }
}
