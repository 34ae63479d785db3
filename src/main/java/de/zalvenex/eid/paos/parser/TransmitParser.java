/*
 * Parses a Transmit message. PAOSHeaderParser validates the header and sets the MessageID first.
 * Then an optional slot handle is read, along with one or more InputAPDUInfo entries. Each entry
 * becomes an InputAPDUInfo holding the hex-decoded command bytes and its raw acceptable status
 * code strings. Both values are stored on the Transmit result only after every entry has parsed.
 */
package de.zalvenex.eid.paos.parser;

import de.zalvenex.eid.card.api.ImmutableByteArray;
import de.zalvenex.eid.core.utils.XmlParser;
import de.zalvenex.eid.paos.models.input.InputAPDUInfo;
import de.zalvenex.eid.paos.models.input.Transmit;
import de.zalvenex.org.bouncycastle.util.encoders.Hex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.strings.StringTable;

class TransmitParser implements XmlParser.Parser<Transmit> {
    private final PAOSExpressions paosExpressions;
    private final PAOSHeaderParser paosHeaderParser;

    TransmitParser(final PAOSExpressions paosExpressions) {
        this.paosExpressions = paosExpressions;
        this.paosHeaderParser = new PAOSHeaderParser(paosExpressions);
    }

    /**
     * At least one InputAPDUInfo is required, or an IOException is thrown. The list keeps document
     * order, and any single bad entry fails the whole message.
     */
    private List<InputAPDUInfo> getInputAPDUInfos(final TransmitExpressions exprs, final Node paosDoc)
        throws IOException, XPathExpressionException {

        final NodeList inputAPDUInfos = (NodeList) exprs.inputAPDUInfos().evaluate(paosDoc, XPathConstants.NODESET);
        if (inputAPDUInfos.getLength() < 1) {
            throw new IOException(StringTable.get(15880));
        }

        List<InputAPDUInfo> result = new ArrayList<>();
        for (int i = 0; i < inputAPDUInfos.getLength(); i++) {
            result.add(extractInputAPDUInfo(exprs, inputAPDUInfos.item(i)));
        }
        return result;
    }

    private InputAPDUInfo extractInputAPDUInfo(final TransmitExpressions exprs, final Node inputAPDUInfo)
        throws XPathExpressionException, IOException {
        // Exactly one non-blank InputAPDU is required. Its text is trimmed before hex decoding.
        final String inputAPDU = PaosUtils.onlyOneElementValue(exprs.getInputAPDU(), inputAPDUInfo)
            .orElseThrow(() ->
                new IOException("Missing InputAPDU")
            );

        // Status codes are optional and can repeat. Each is kept as untrimmed text without
        // decoding, unlike InputAPDU.
        final NodeList acceptableStatusCodeNodes = (NodeList) exprs.getAcceptableStatusCode().evaluate(inputAPDUInfo, XPathConstants.NODESET);
        List<String> acceptableStatusCodes = new ArrayList<>();
        for (int i = 0; i < acceptableStatusCodeNodes.getLength(); i++) {
            acceptableStatusCodes.add(acceptableStatusCodeNodes.item(i).getNodeValue());
        }

        return new InputAPDUInfo(ImmutableByteArray.of(Hex.decode(inputAPDU)), acceptableStatusCodes);
    }

    @Override
    public void parse(final Node paosDoc, final Transmit result) throws XPathExpressionException, IOException {
        paosHeaderParser.parse(paosDoc, result);

        final TransmitExpressions exprs = paosExpressions.transmitExpressions();
        // The slot handle is optional: if it is absent or blank, null is stored. If it appears
        // more than once, the message is rejected with an IOException.
        String slotHandle = PaosUtils.onlyOneElementValue(exprs.slotHandle(), paosDoc).orElse(null);
        // All entries are parsed before either setter runs, so a failure leaves the slot handle
        // and APDU list unset, although the header fields are already filled.
        List<InputAPDUInfo> inputAPDUInfos = getInputAPDUInfos(exprs, paosDoc);
        result.setInputAPDUInfos(inputAPDUInfos);
        result.setSlotHandle(slotHandle);
    }
}
