/*
 * Runs one eService authentication inside runSteps, where each stage either carries on or returns
 * early. The TCToken fetched from the context's URL supplies the refresh address, the server
 * address, the session identifier and the hex pre-shared key that every later stage uses. When
 * either network stage cannot connect, the failure is reported through the authentication helper
 * and runSteps returns false instead of throwing; other errors reach the caller. The eID server
 * connection opens only after the app has been given the refresh address and checkStopped has run,
 * and a finally block closes it whatever the PAOS exchange does.
 */
package de.zalvenex.eid.core.process;

import de.zalvenex.eid.core.ConnectionBuilderException;
import de.zalvenex.eid.core.api.process.AuthContext;
import de.zalvenex.eid.core.api.process.Config;
import de.zalvenex.eid.core.authentication.FetchTCTokenStep;
import de.zalvenex.eid.core.authentication.StartContext;
import de.zalvenex.eid.core.authentication.tctoken.UnvalidatedTCToken;
import de.zalvenex.eid.core.callback.AuthenticationCallbackHelper;
import de.zalvenex.eid.core.callback.CallbackManager;
import de.zalvenex.eid.core.http.HttpClient;
import de.zalvenex.eid.core.http.HttpRequestBuilder;
import de.zalvenex.eid.core.support.Optional;
import de.zalvenex.eid.core.tls.EidServerConnection;
import de.zalvenex.eid.core.tls.EidServerConnectionBuilder;
import de.zalvenex.eid.paos.models.output.StartPAOS;
import de.zalvenex.eid.paos.serializer.PAOSWriter;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.UUID;

import de.zalvenex.cz.msebera.android.httpclient.HttpResponse;
import de.zalvenex.org.bouncycastle.util.encoders.Hex;

/**
 * An authentication at an eService: the TCToken is fetched from the eService, its refresh address
 * told to the app, the PSK-TLS connection to the eID server opened and PAOS started there. The
 * eID server answers StartPAOS with its EAC1 request (DIDAuthenticate); the parser of that
 * request, and so the card part (PACE with the eService's CHAT, TA, CA, the Transmit APDUs), is
 * not in the tree: the run ends there with an error.
 */
public class AuthenticationProcess extends AbstractProcess<AuthContext> {

  private static final String PAOS_CONTENT_TYPE = "application/vnd.paos+xml";
  private static final int HTTP_OK = 200;

  /**
   * The same instance that is handed to the superclass constructor, held here with its concrete
   * type so runSteps can call connectionError on it.
   */
  private final AuthenticationCallbackHelper authenticationHelper;

  public AuthenticationProcess(AuthContext context) {
    // Builds one CallbackManager from the shared callback timeout and the context's handler. The
    // private constructors below pass that single manager to both the helper and the superclass,
    // so they share it.
    this(context, new CallbackManager(CALLBACK_TIMEOUT_MS, context.callbackHandler()));
  }

  private AuthenticationProcess(AuthContext context, CallbackManager callbackManager) {
    this(context, callbackManager, new AuthenticationCallbackHelper(callbackManager, context));
  }

  private AuthenticationProcess(AuthContext context, CallbackManager callbackManager,
      AuthenticationCallbackHelper authenticationHelper) {
    super(context, callbackManager, authenticationHelper);
    this.authenticationHelper = authenticationHelper;
  }

  @Override
  boolean runSteps() throws Exception {
    UnvalidatedTCToken token;
    try {
      // The anonymous StartContext reads the context again on each call and captures no values at
      // this point.
      token = new FetchTCTokenStep().process(new StartContext() {
        @Override
        public URL getTCTokenURL() {
          return context.getTCTokenURL();
        }

        @Override
        public Config getConfig() {
          return context.config();
        }
      }).getUnvalidatedTCToken();
    } catch (ConnectionBuilderException e) {
      // A failure to reach the eService is reported to the app as a connection error, and the run
      // ends with false, not with an exception.
      authenticationHelper.connectionError();
      return false;
    }
    // The address is parsed before the callback, so a malformed refresh address throws
    // MalformedURLException here and never reaches the app.
    URL refreshAddress = new URL(token.getRefreshAddress());
    callbackManager.call(() -> context.getAuthenticationCallback().onRefreshAddressDetermined(refreshAddress));
    // Runs after the refresh-address callback and before the eID server is contacted.
    checkStopped();

    URL server = new URL(token.getServerAddress());
    Config config = context.config();
    EidServerConnection connection;
    try {
      // URL.getPort returns -1 when the address names no port, so the scheme's default is used: an
      // https address without a port gives host:443. The PSK arrives as hex in the token and is
      // decoded to raw bytes, and the session identifier is passed as the connection id.
      connection = new EidServerConnectionBuilder().connectionTimeoutMs(config.getConnectionTimeoutMS())
          .connectionRetries(config.getConnectionRetries())
          .connectionRetryInterval(config.getConnectionRetryIntervalMs())
          .targetAddress(new InetSocketAddress(server.getHost(),
              server.getPort() == -1 ? server.getDefaultPort() : server.getPort()))
          .id(token.getSessionIdentifier()).preSharedKey(Hex.decode(token.getPsk())).build();
    } catch (ConnectionBuilderException e) {
      authenticationHelper.connectionError();
      return false;
    }
    try {
      // StartPAOS carries the same session identifier as the TLS connection. Each run gives it a
      // fresh random message id of the form urn:uuid:<uuid>.
      StartPAOS startPAOS = new StartPAOS(token.getSessionIdentifier());
      startPAOS.setMessageId("urn:uuid:" + UUID.randomUUID());
      // The POST goes to the path of the token's server address over the already opened PSK
      // connection. Its body is the serialized StartPAOS, wrapped with Optional.of, which rejects
      // null.
      HttpResponse response = new HttpClient(connection).send(new HttpRequestBuilder().postMethod()
          .path(server.getPath()).putHeader("Content-Type", PAOS_CONTENT_TYPE)
          .body(Optional.of(new PAOSWriter().writeStartPAOS(startPAOS))).build());
      // Any status other than 200 ends the run with an IOException that carries the server's
      // status line.
      if (response.getStatusLine().getStatusCode() != HTTP_OK) {
        throw new IOException("The eID server refused StartPAOS: " + response.getStatusLine());
      }
      throw new IOException("The eID server's EAC1 request can't be read: its parser is not in the tree");
    } finally {
      // Closing here releases the TLS layer and then the socket after a non-200 answer or any
      // exception from serializing or sending.
      connection.close();
    }
  }
}
