/*
 * Holds the XPath expressions for a StartPAOSResponse. The first, taken from the string table, is
 * evaluated against the whole document to find the Result element. The other three are relative
 * paths meant to be evaluated with that Result node as context, reading the text of ResultMajor,
 * ResultMinor and ResultMessage.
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

@Getter(AccessLevel.PACKAGE)
@Accessors(fluent = true)
final class StartPAOSResponseExpressions {
    private static final String START_PAOS_RESPONSE_PATH = "/Envelope/Body/StartPAOSResponse";

    private final XPathExpression result;
    private final XPathExpression resultMajor;
    private final XPathExpression resultMinor;
    private final XPathExpression resultMessage;

    StartPAOSResponseExpressions() throws XPathExpressionException {
        final XPathFactory factory = XPathFactory.newInstance();
        // Uses its own XPath object, separate from the one PAOSExpressions uses for its other
        // groups.
        final XPath xpath = factory.newXPath();
        this.result = xpath.compile(StringTable.get(6650));
        this.resultMajor = xpath.compile("ResultMajor/text()");
        this.resultMinor = xpath.compile("ResultMinor/text()");
        this.resultMessage = xpath.compile("ResultMessage/text()");
    }
}
