/*
 * Holds the XPath expressions for a Transmit message. Two are evaluated against the whole
 * document: the slot handle, taken from the string table, and the list of InputAPDUInfo elements.
 * The other two are relative and must be evaluated against a single InputAPDUInfo node to read its
 * InputAPDU and AcceptableStatusCode text. The first pair gets Lombok fluent getters, and the
 * relative pair has hand-written getX methods.
 */
package de.zalvenex.eid.paos.parser;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.experimental.Accessors;
import app.strings.StringTable;

@Accessors(fluent = true)
final class TransmitExpressions {
    private static final String TRANSMIT_PATH = "/Envelope/Body/Transmit";

    /**
     * Lombok generates the package-private accessors slotHandle() and inputAPDUInfos().
     */
    @Getter(AccessLevel.PACKAGE)
    private final XPathExpression slotHandle;
    @Getter(AccessLevel.PACKAGE)
    private final XPathExpression inputAPDUInfos;

    private final XPathExpression inputAPDU;
    private final XPathExpression acceptableStatusCode;

    TransmitExpressions() throws XPathExpressionException {
        final XPathFactory factory = XPathFactory.newInstance();
        final XPath xpath = factory.newXPath();
        this.slotHandle = xpath.compile(StringTable.get(533));
        // Matches every InputAPDUInfo element under the Transmit body, in document order.
        this.inputAPDUInfos = xpath.compile(TRANSMIT_PATH + "/InputAPDUInfo");
        // This path is relative, so the context node must be one InputAPDUInfo element rather than
        // the document.
        this.inputAPDU = xpath.compile("InputAPDU/text()");
        this.acceptableStatusCode = xpath.compile("AcceptableStatusCode/text()");
    }

    XPathExpression getInputAPDU() {
        return inputAPDU;
    }

    XPathExpression getAcceptableStatusCode() {
        return acceptableStatusCode;
    }

}
