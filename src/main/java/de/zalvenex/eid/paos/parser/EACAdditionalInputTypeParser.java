/*
 * Reads the DIDAuthenticate message that carries the additional EAC input into an
 * EACAdditionalInputType. A DIDAuthenticateParser built from the same PAOSExpressions first fills
 * the fields that DIDAuthenticate messages share. The signature text is then read, hex-decoded and
 * stored as immutable bytes. A missing or blank signature raises an IOException.
 */
package de.zalvenex.eid.paos.parser;

import de.zalvenex.eid.card.api.ImmutableByteArray;
import de.zalvenex.eid.core.utils.XmlParser;
import de.zalvenex.eid.paos.models.input.EACAdditionalInputType;
import de.zalvenex.org.bouncycastle.util.encoders.Hex;

import java.io.IOException;

import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;

import app.strings.StringTable;

class EACAdditionalInputTypeParser implements XmlParser.Parser<EACAdditionalInputType> {
    private final PAOSExpressions paosExpressions;
    private final DIDAuthenticateParser didAuthenticateParser;

    EACAdditionalInputTypeParser(final PAOSExpressions paosExpressions) {
        this.paosExpressions = paosExpressions;
        this.didAuthenticateParser = new DIDAuthenticateParser(paosExpressions);
    }

    @Override
    public void parse(Node didAuthenticate, EACAdditionalInputType result) throws XPathExpressionException, IOException {
        // The delegate runs first, so any failure in the common fields stops parsing before the
        // signature is looked at.
        didAuthenticateParser.parse(didAuthenticate, result);

        final EACAdditionalExpressions exprs = paosExpressions.eacAdditionalExpressions();
        // onlyOneElementValue throws if several signature nodes match and returns empty if none
        // match or the text is blank. That empty result becomes an IOException here.
        result.setSignature(ImmutableByteArray.of(Hex.decode(
            PaosUtils.onlyOneElementValue(exprs.signature(), didAuthenticate)
                .orElseThrow(() -> new IOException(StringTable.get(980)))
        )));
    }
}
