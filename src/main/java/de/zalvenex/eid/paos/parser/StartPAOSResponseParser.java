/*
 * Parses a StartPAOSResponse message. PAOSHeaderParser first validates the header and sets the
 * MessageID. Exactly one Result element is then located, and its children are read into a Result
 * model. ResultMajor is mandatory, while ResultMinor and ResultMessage are optional and default to
 * an empty string. Any structural violation surfaces as an IOException.
 */
package de.zalvenex.eid.paos.parser;

import de.zalvenex.eid.core.support.Optional;
import de.zalvenex.eid.core.utils.XmlParser;
import de.zalvenex.eid.paos.models.Result;
import de.zalvenex.eid.paos.models.input.StartPAOSResponse;

import java.io.IOException;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.strings.StringTable;

class StartPAOSResponseParser implements XmlParser.Parser<StartPAOSResponse> {
    /**
     * Stands in for an absent ResultMinor or ResultMessage, so Result never receives null for
     * those parts.
     */
    private static final String EMPTY = "";
    private final PAOSExpressions paosExpressions;
    private final PAOSHeaderParser paosHeaderParser;

    StartPAOSResponseParser(final PAOSExpressions paosExpressions) {
        this.paosExpressions = paosExpressions;
        this.paosHeaderParser = new PAOSHeaderParser(paosExpressions);
    }

    private Result parseResult(final StartPAOSResponseExpressions exprs, final Node paosDoc)
        throws XPathExpressionException, IOException {
        final NodeList results = (NodeList) exprs.result().evaluate(paosDoc, XPathConstants.NODESET);
        // Zero Result elements and duplicate Result elements are both rejected.
        if (results.getLength() != 1) {
            throw new IOException("StartPAOSResponse must contain exactly 1 Result");
        }

        // All three reads use the same Result node as context, so the relative expressions see
        // only its children.
        final String resultMajor = getResultMajor(exprs.resultMajor(), results.item(0));
        final Optional<String> resultMinor = getResultMinor(exprs.resultMinor(), results.item(0));
        final Optional<String> resultMessage = getResultMessage(exprs.resultMessage(), results.item(0));
        // For example, a Result with only ResultMajor "X" becomes Result("X", "", "").
        return new Result(resultMajor, resultMinor.orElse(EMPTY), resultMessage.orElse(EMPTY));
    }

    private String getResultMajor(final XPathExpression expression, final Node doc)
        throws IOException, XPathExpressionException {
        // A ResultMajor that is absent, blank or appears more than once makes parsing fail.
        return PaosUtils.onlyOneElementValue(expression, doc)
            .orElseThrow(() ->
                new IOException(StringTable.get(1821)));
    }

    private Optional<String> getResultMinor(final XPathExpression expression, final Node doc)
        throws IOException, XPathExpressionException {
        return PaosUtils.onlyOneElementValue(expression, doc);
    }

    private Optional<String> getResultMessage(final XPathExpression expression, final Node doc)
        throws IOException, XPathExpressionException {
        return PaosUtils.onlyOneElementValue(expression, doc);
    }

    @Override
    public void parse(final Node paosDoc, final StartPAOSResponse result) throws XPathExpressionException, IOException {
        // The header is checked first, so an invalid Action or missing MessageID aborts before the
        // Result is read.
        paosHeaderParser.parse(paosDoc, result);

        final StartPAOSResponseExpressions exprs = paosExpressions.startPAOSResponseExpressions();
        result.setResult(parseResult(exprs, paosDoc));
    }
}
