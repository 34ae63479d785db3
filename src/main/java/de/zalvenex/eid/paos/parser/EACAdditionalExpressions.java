/*
 * Compiles the expression for the text of the Signature element under AuthenticationProtocolData,
 * below the DIDAuthenticate path, once per XPath instance, and hands it out through an accessor.
 */
package de.zalvenex.eid.paos.parser;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;

/**
 * The XPath of an EACAdditionalInputType request.
 */
final class EACAdditionalExpressions {

    private final XPathExpression signature;

    EACAdditionalExpressions(final XPath xpath) throws XPathExpressionException {
        this.signature = xpath.compile(PaosUtils.DIDAUTHENTICATE_PATH + "/AuthenticationProtocolData/Signature/text()");
    }

    XPathExpression signature() {
        return signature;
    }
}
