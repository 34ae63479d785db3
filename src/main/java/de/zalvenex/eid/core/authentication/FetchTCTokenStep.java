/*
 * Fetches the TC token from the start context's URL and packages it, unvalidated, into a context.
 * getResponse opens one connection per hop and follows redirects via nextLocation; the final
 * response then has its content type checked, its body read as UTF-8 and its tag shape checked
 * before the parser turns it into a token. The peer certificates from every hop and the last open
 * connection end up in the same context builder. The parser is created once in the constructor and
 * reused by every process call.
 */
package de.zalvenex.eid.core.authentication;

import de.zalvenex.cz.msebera.android.httpclient.Header;
import de.zalvenex.cz.msebera.android.httpclient.HttpEntity;
import de.zalvenex.cz.msebera.android.httpclient.HttpException;
import de.zalvenex.cz.msebera.android.httpclient.HttpMessage;
import de.zalvenex.cz.msebera.android.httpclient.HttpResponse;
import de.zalvenex.cz.msebera.android.httpclient.entity.ContentType;
import de.zalvenex.cz.msebera.android.httpclient.util.EntityUtils;
import de.zalvenex.eid.core.ConnectionBuilderException;
import de.zalvenex.eid.core.api.process.Config;
import de.zalvenex.eid.core.authentication.tctoken.TCTokenParser;
import de.zalvenex.eid.core.http.HttpClient;
import de.zalvenex.eid.core.http.HttpRequest;
import de.zalvenex.eid.core.http.HttpRequestBuilder;
import de.zalvenex.eid.core.support.Optional;
import de.zalvenex.eid.core.tls.EserviceConnection;
import de.zalvenex.eid.core.tls.EserviceConnectionBuilder;
import de.zalvenex.eid.core.utils.StringUtils;
import de.zalvenex.org.bouncycastle.tls.crypto.TlsCertificate;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.Objects;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.strings.StringTable;

public class FetchTCTokenStep {

  private static final Logger LOGGER = LoggerFactory.getLogger(FetchTCTokenStep.class);

  /**
   * Only text/xml with a UTF-8 charset is accepted; validateContentType compares the MIME type
   * case-insensitively and the charset by equality.
   */
  private static final ContentType EXPECTED_CONTENT_TYPE = ContentType.TEXT_XML.withCharset(StandardCharsets.UTF_8);
  private final TCTokenParser tcTokenParser;

  /**
   * validateBody checks these with startsWith and endsWith, so a body that begins with an XML
   * declaration or ends after the close tag is rejected.
   */
  private static final String TCTOKEN_TYPE_OPEN_TAG = "<TCTokenType>";
  private static final String TCTOKEN_TYPE_CLOSE_TAG = "</TCTokenType>";

  /**
   * Parser setup failures (XPath or parser configuration) are rethrown as TCTokenException, so
   * callers deal with one exception type.
   */
  public FetchTCTokenStep() throws TCTokenException {
    try {
      tcTokenParser = new TCTokenParser();
    } catch (XPathExpressionException | ParserConfigurationException e) {
      throw new TCTokenException(StringTable.get(4772), e);
    }
  }

  /**
   * Fetches the TCToken from eService
   *
   * @return A context with a tc token which has not been validated yet.
   */
  public UnvalidatedTCTokenContext process(StartContext startContext) throws ConnectionBuilderException, TCTokenException {
    LOGGER.info("Fetching tc token");

    ImmutableUnvalidatedTCTokenContext.Builder contextBuilder = ImmutableUnvalidatedTCTokenContext.builder();
    try {
      // Filled hop by hop inside getResponse, but passed to the builder only after the body has
      // been parsed.
      Collection<TlsCertificate> peerCertificates = new ArrayList<>();

      HttpResponse response = getResponse(startContext, peerCertificates, contextBuilder);

      LOGGER.info("Got tctoken response");
      
      // The content type is checked before the body is read, so a wrongly typed response is
      // refused without decoding its entity.
      String tcTokenString = validateResponseAndGetBody(response);
      LOGGER.trace("Received TCToken of length {}", tcTokenString.length());

      LOGGER.info("Validated response, parsing tc token");

      contextBuilder.unvalidatedTCToken(tcTokenParser.parse(tcTokenString))
        .addAllCertificates(peerCertificates);
    } catch (IOException | HttpException e) {
      // IO and HTTP failures from fetching and from the checks become TCTokenException; a
      // ConnectionBuilderException from createConnection passes through unchanged.
      throw new TCTokenException("Failed to retrieve TC Token", e);
    }

    return contextBuilder.build();
  }

  private String validateResponseAndGetBody(HttpResponse response) throws IOException {
    validateContentType(response);

    String tcTokenString = extractTCTokenString(response);
    validateBody(tcTokenString);
    return tcTokenString;
  }

  private void validateBody(String body) throws IOException {
    // Null or empty input maps to null here, and both give "Empty body".
    String value = StringUtils.toNullIfEmpty(body);
    if (value == null) {
      throw new IOException("Empty body");
    }

    if (!value.startsWith(TCTOKEN_TYPE_OPEN_TAG) || !value.endsWith(TCTOKEN_TYPE_CLOSE_TAG)) {
      throw new IOException("Body contains illegal data");
    }
  }

  private void validateContentType(HttpMessage response) throws IOException {
    Header contentTypeHeader = response.getFirstHeader("Content-Type");
    if (contentTypeHeader == null) {
      throw new IOException("Invalid content-type");
    }
    // For "TEXT/XML; charset=UTF-8", the MIME type lowercases to text/xml and the charset is
    // UTF-8, so it passes; a bare "text/xml" has a null charset and fails the second check.
    ContentType contentType = ContentType.parse(contentTypeHeader.getValue());

    if (!Objects.equals(EXPECTED_CONTENT_TYPE.getMimeType().toLowerCase(Locale.ENGLISH),
      contentType.getMimeType().toLowerCase(Locale.ENGLISH))) {
      throw new IOException("Invalid content-type");
    }

    if (!Objects.equals(EXPECTED_CONTENT_TYPE.getCharset(), contentType.getCharset())) {
      throw new IOException("Invalid content-type");
    }
  }

  /**
   * Redirects are followed until a response is not a 301, 302, 303 or 307. Every hop opens a new
   * connection and appends its peer certificate, so peerCertificates holds one certificate per hop
   * in request order. Only the last connection goes into contextBuilder; each earlier one is closed
   * before the next hop, and a hop whose request or answer fails closes its own.
   */
  HttpResponse getResponse(StartContext startContext, Collection<TlsCertificate> peerCertificates, ImmutableUnvalidatedTCTokenContext.Builder contextBuilder) throws ConnectionBuilderException, IOException, HttpException {
    EserviceConnection connection = null;
    HttpResponse response = null;

    Optional<URL> location = Optional.of(startContext.getTCTokenURL());

    while(location.isPresent()) {
      URL url = location.get();
      LOGGER.debug("Trying to fetch tctoken from url {}", url);

      if (connection != null) {
        closeQuietly(connection);
      }
      connection = createConnection(url, startContext.getConfig());

      peerCertificates.add(connection.getPeerCertificate());
      LOGGER.trace("Received eservice peer certificate with sn: {}", connection.getPeerCertificate().getSerialNumber());

      // getFile gives the path plus any query string, so query parameters of the token URL are
      // kept in the GET request line.
      HttpRequest request = new HttpRequestBuilder()
              .getMethod()
              .path(url.getFile())
              .body(Optional.empty())
              .build();

      HttpClient eserviceHttpClient = new HttpClient(connection);
      try {
        response = eserviceHttpClient.send(request);

        // Any status other than the four redirect codes, error codes included, yields empty and
        // ends the loop; such a response is then judged by the content-type and body checks.
        location = nextLocation(url, response);
      } catch (IOException | HttpException e) {
        closeQuietly(connection);
        throw e;
      }
    }

    contextBuilder.eserviceConnection(connection);

    return response;
  }

  private static void closeQuietly(EserviceConnection connection) {
    try {
      connection.close();
    } catch (IOException e) {
      LOGGER.trace("Failed to close eservice connection", e);
    }
  }

  /**
   * Timeout, retry count and retry interval come from the config; only the host and port of the
   * URL are used here, and the path is sent later in the request.
   */
  EserviceConnection createConnection(URL url, Config config) throws ConnectionBuilderException {
    return new EserviceConnectionBuilder()
            .connectionTimeoutMs(config.getConnectionTimeoutMS())
            .connectionRetries(config.getConnectionRetries())
            .connectionRetryInterval(config.getConnectionRetryIntervalMs())
            .targetAddress(getTargetAddress(url))
            .build();
  }

  /**
   * A URL without an explicit port reports -1, so the protocol default is used instead, e.g. 443
   * for an https URL.
   */
  InetSocketAddress getTargetAddress(URL url) {
    return new InetSocketAddress(url.getHost(), url.getPort() == -1 ? url.getDefaultPort() : url.getPort());
  }

  /**
   * The entity is decoded as UTF-8 regardless of the header; this matches because
   * validateContentType has already required that charset.
   */
  String extractTCTokenString(HttpResponse response) throws IOException {
    if (response == null) {
      throw new IOException("response is null");
    }

    HttpEntity entity = response.getEntity();
    if (entity == null) {
      throw new IOException("Body is missing");
    }
    return EntityUtils.toString(entity, StandardCharsets.UTF_8);
  }

  /**
   * A relative Location is resolved against the current URL: with base path /x/y, a Location of
   * "z" gives /x/z on the same host and port. A redirect status without a Location header throws
   * MalformedURLException, which getResponse treats as an IOException and closes the connection.
   */
  Optional<URL> nextLocation(URL base, HttpResponse response) throws MalformedURLException {
    switch (response.getStatusLine().getStatusCode()) {
      case 301: // moved permanently
      case 302: // found
      case 303: // see other
      case 307: // temporary redirect
        LOGGER.debug("TC Token location is a redirect");
        Header locationHeader = response.getFirstHeader("Location");
        if (locationHeader == null) {
          throw new MalformedURLException("Missing Location header");
        }
        URL location = new URL(base, locationHeader.getValue());
        return Optional.of(location);

      default:
        return Optional.empty();
    }
  }


}
