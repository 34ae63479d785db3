/*
 * Reads a TCToken XML string into an UnvalidatedTCToken by evaluating fixed XPath expressions
 * against its parsed document. The constructor compiles every expression once, and parse hands the
 * string to the inherited parseDocument together with the private callback and a fresh token. The
 * callback evaluates each expression, stores the text it finds and turns empty strings into null.
 * Only presence and text are read here; no value is checked.
 */
package de.zalvenex.eid.core.authentication.tctoken;

import de.zalvenex.eid.core.utils.StringUtils;
import de.zalvenex.eid.core.utils.XmlParser;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;

import app.strings.StringTable;

/**
 * Parses an unvalidated TCToken.
 */
public final class TCTokenParser extends XmlParser {

  /**
   * Each expression is compiled once in the constructor and reused by every parse call; all but
   * the server address one are absolute paths below the root element TCTokenType.
   */
  private final XPathExpression serverAddressExpression;
  private final XPathExpression sessionIdentifierExpression;
  private final XPathExpression refreshAddressExpression;
  private final XPathExpression communicationErrorAddressExpression;
  private final XPathExpression bindingExpression;
  private final XPathExpression pathSecurityProtocolExpression;
  private final XPathExpression pathSecurityParametersExpression;
  private final XPathExpression pskExpression;

  public TCTokenParser() throws ParserConfigurationException, XPathExpressionException {
    XPathFactory xPathFactory = XPathFactory.newInstance();
    XPath xPath = xPathFactory.newXPath();
    serverAddressExpression = xPath.compile(StringTable.get(2234));
    sessionIdentifierExpression = xPath.compile("/TCTokenType/SessionIdentifier");
    refreshAddressExpression = xPath.compile("/TCTokenType/RefreshAddress");
    communicationErrorAddressExpression = xPath.compile("/TCTokenType/CommunicationErrorAddress");
    bindingExpression = xPath.compile("/TCTokenType/Binding");
    pathSecurityProtocolExpression = xPath.compile("/TCTokenType/PathSecurity-Protocol");
    // name() yields the element's name when PathSecurity-Parameters exists and an empty string
    // when it does not, so this expression tests presence rather than reading content.
    pathSecurityParametersExpression =
        xPath.compile("name(/TCTokenType/PathSecurity-Parameters)");
    pskExpression = xPath.compile("/TCTokenType/PathSecurity-Parameters/PSK");
  }

  public UnvalidatedTCToken parse(String tcToken) throws IOException {
    return parseDocument(tcToken, this::parse, new UnvalidatedTCToken());
  }

  private void parse(Node document, UnvalidatedTCToken tcToken) throws IOException {
    try {
      // evaluate returns the text of the first matching node, or an empty string when nothing
      // matches, so a missing element and an empty one both end up as null.
      tcToken.setServerAddress(StringUtils.toNullIfEmpty(serverAddressExpression.evaluate(document)));
      tcToken.setSessionIdentifier(StringUtils.toNullIfEmpty(sessionIdentifierExpression.evaluate(document)));
      tcToken.setRefreshAddress(StringUtils.toNullIfEmpty(refreshAddressExpression.evaluate(document)));
      tcToken.setBinding(StringUtils.toNullIfEmpty(bindingExpression.evaluate(document)));
      tcToken.setProtocol(StringUtils.toNullIfEmpty(pathSecurityProtocolExpression.evaluate(document)));
      // An empty PathSecurity-Parameters element still yields its name, so hasParameters can be
      // true while PSK below it is null.
      tcToken.setHasParameters(!StringUtils.isNullOrEmpty(pathSecurityParametersExpression.evaluate(document)));
      tcToken.setPsk(StringUtils.toNullIfEmpty(pskExpression.evaluate(document)));
      tcToken.setCommunicationErrorAddress(StringUtils.toNullIfEmpty(communicationErrorAddressExpression.evaluate(document)));
    } catch (XPathExpressionException e) {
      // XPath failures are wrapped so callers only deal with the IOException that parse already
      // declares.
      throw new IOException("Error parsing TCToken", e);
    }
  }
}
