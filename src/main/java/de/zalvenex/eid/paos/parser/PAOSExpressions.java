/*
 * Compiles every XPath expression the PAOS parsers use, once per instance. The header and
 * DIDAuthenticate paths are compiled directly. The expressions for EAC1, EAC2, EAC additional
 * input, Transmit and StartPAOSResponse are grouped into nested holder objects. Parsers receive
 * one shared instance and read its expressions through package-private accessors. Because all
 * compilation happens in the constructor, a bad expression fails when the object is built, not
 * later during parsing.
 */
package de.zalvenex.eid.paos.parser;

import java.io.IOException;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.experimental.Accessors;
import app.strings.StringTable;

/**
 * Lombok generates a package-private getter for each field, and fluent accessors drop the get
 * prefix, so callers write headerAction() or transmitExpressions().
 */
@Getter(AccessLevel.PACKAGE)
@Accessors(fluent = true)
final class PAOSExpressions {
    private final XPathExpression headerMessageId;
    private final XPathExpression headerAction;
    private final XPathExpression didName;

    private final XPathExpression slotHandle;
    private final XPathExpression contextHandle;

    private final EAC1Expressions eac1Expressions;
    private final EAC2Expressions eac2Expressions;
    private final EACAdditionalExpressions eacAdditionalExpressions;
    private final TransmitExpressions transmitExpressions;
    private final StartPAOSResponseExpressions startPAOSResponseExpressions;

    PAOSExpressions() throws IOException {
        try {
            final XPathFactory factory = XPathFactory.newInstance();
            // This one XPath object compiles the header, DIDAuthenticate and first three group
            // expressions. The Transmit and StartPAOSResponse groups create their own XPath
            // objects.
            final XPath xpath = factory.newXPath();
            this.headerMessageId = xpath.compile(StringTable.get(6223));
            this.headerAction = xpath.compile("/Envelope/Header/Action/text()");
            this.didName = xpath.compile("/Envelope/Body/DIDAuthenticate/DIDName/text()");
            this.slotHandle = xpath.compile("/Envelope/Body/DIDAuthenticate/ConnectionHandle/SlotHandle/text()");
            this.contextHandle = xpath.compile("/Envelope/Body/DIDAuthenticate/ConnectionHandle/ContextHandle/text()");
            this.eac1Expressions = new EAC1Expressions(xpath);
            this.eac2Expressions = new EAC2Expressions(xpath);
            this.eacAdditionalExpressions = new EACAdditionalExpressions(xpath);
            this.transmitExpressions = new TransmitExpressions();
            this.startPAOSResponseExpressions = new StartPAOSResponseExpressions();
        } catch (final XPathExpressionException e) {
            throw new IOException("Could not initialize expressions for paos", e);
        }
    }
}
