/*
 * Fills a DIDAuthenticate from a PAOS document. It reads the header first through a
 * PAOSHeaderParser built on the same expressions, then the DID name and slot handle, which must be
 * present. The context handle is optional. A missing required value ends parsing with an
 * IOException, and the header fields already set stay on the result object.
 */
package de.zalvenex.eid.paos.parser;

import de.zalvenex.eid.core.utils.XmlParser;
import de.zalvenex.eid.paos.models.input.DIDAuthenticate;

import java.io.IOException;

import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;

/**
 * Reads the header and the DIDAuthenticate parts every EAC request shares; the DID name and slot
 * handle are required.
 */
class DIDAuthenticateParser implements XmlParser.Parser<DIDAuthenticate> {

    private final PAOSExpressions paosExpressions;
    private final PAOSHeaderParser paosHeaderParser;

    DIDAuthenticateParser(final PAOSExpressions paosExpressions) {
        this.paosExpressions = paosExpressions;
        this.paosHeaderParser = new PAOSHeaderParser(paosExpressions);
    }

    @Override
    public void parse(final Node paosDoc, final DIDAuthenticate result) throws XPathExpressionException, IOException {
        paosHeaderParser.parse(paosDoc, result);
        result.setDidName(PaosUtils.onlyOneElementValue(paosExpressions.didName(), paosDoc)
            .orElseThrow(() -> new IOException("Missing DIDName")));
        result.setSlotHandle(PaosUtils.onlyOneElementValue(paosExpressions.slotHandle(), paosDoc)
            .orElseThrow(() -> new IOException("Missing SlotHandle")));
        // An absent context handle is stored as null instead of failing the request.
        result.setContextHandle(PaosUtils.onlyOneElementValue(paosExpressions.contextHandle(), paosDoc).orElse(null));
    }
}
