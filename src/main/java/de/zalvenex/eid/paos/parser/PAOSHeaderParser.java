/*
 * Validates the SOAP header of an incoming PAOS message and copies its MessageID onto the result.
 * The Action must appear at most once and match a fixed table string, ignoring case; otherwise
 * parsing stops with an IOException. A missing or blank MessageID fails the same way. The Transmit
 * and StartPAOSResponse parsers call this before reading their bodies.
 */
package de.zalvenex.eid.paos.parser;

import de.zalvenex.eid.core.support.Optional;
import de.zalvenex.eid.core.utils.XmlParser;
import de.zalvenex.eid.paos.models.input.PAOSHeader;

import java.io.IOException;

import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;

import app.strings.StringTable;

class PAOSHeaderParser implements XmlParser.Parser<PAOSHeader> {
    private static final String PAOS_ACTION = "http://www.bsi.bund.de/ecard/api/1.0/PAOS/GetNextCommand";
    private final PAOSExpressions paosExpressions;

    PAOSHeaderParser(final PAOSExpressions paosExpressions) {
        this.paosExpressions = paosExpressions;
    }

    @Override
    public void parse(Node paosDoc, PAOSHeader result) throws IOException, XPathExpressionException {
        final Optional<String> optAction = PaosUtils.onlyOneElementValue(paosExpressions.headerAction(), paosDoc);
        // An absent or whitespace-only Action is empty and fails the check. A present value is
        // compared after trimming.
        if (!(optAction.isPresent() && StringTable.get(18839).equalsIgnoreCase(optAction.get().trim()))) {
            throw new IOException("Envelope.Header.Action is invalid");
        }

        final Optional<String> optMsgId = PaosUtils.onlyOneElementValue(paosExpressions.headerMessageId(), paosDoc);
        if (!optMsgId.isPresent()) {
            throw new IOException("Envelope.Header.MessageID is invalid");
        }

        // The value is already trimmed by onlyOneElementValue.
        result.setMessageId(optMsgId.get());
    }
}
