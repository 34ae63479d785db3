/*
 * Static XPath helpers shared by the PAOS parsers. One reads at most one text value, and the other
 * turns every matched hex text node into a CVCertificate.
 */
package de.zalvenex.eid.paos.parser;

import de.zalvenex.eid.card.asn1.CVCertificate;
import de.zalvenex.eid.core.support.Optional;
import de.zalvenex.org.bouncycastle.asn1.ASN1Primitive;
import de.zalvenex.org.bouncycastle.util.encoders.Hex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.strings.StringTable;

final class PaosUtils {

    private PaosUtils() {
        // utility class
    }

    static final String DIDAUTHENTICATE_PATH = "/Envelope/Body/DIDAuthenticate";

    /**
     * Evaluates the expression as a node set. More than one match throws an IOException, while no
     * match or a blank text gives empty. For example, " ab " yields "ab" and " " yields empty.
     */
    static Optional<String> onlyOneElementValue(final XPathExpression expression, final Node doc)
        throws IOException, XPathExpressionException {
        final NodeList nodes = (NodeList) expression.evaluate(doc, XPathConstants.NODESET);
        if (nodes.getLength() > 1) {
            throw new IOException(StringTable.get(17739));
        }

        if (nodes.getLength() == 1) {
            // Reads getNodeValue, which holds the characters of the text nodes selected by the
            // /text() expressions used with this helper.
            final String value = nodes.item(0).getNodeValue().trim();
            if (!value.isEmpty()) {
                return Optional.of(value);
            }
        }

        return Optional.empty();
    }

    /**
     * Returns certificates in document order, and an empty list when nothing matches. Each text is
     * hex-decoded, parsed as an ASN.1 object and wrapped as a CVCertificate. Parse failures
     * propagate to the caller.
     */
    static List<CVCertificate> extractCertificates(final XPathExpression expression, final Node doc)
        throws IOException, XPathExpressionException {
        final List<CVCertificate> result = new ArrayList<>();
        final NodeList certs = (NodeList) expression.evaluate(doc, XPathConstants.NODESET);
        for (int i = 0; i < certs.getLength(); i++) {
            final Node cert = certs.item(i);
            result.add(CVCertificate.getInstance(
                    ASN1Primitive.fromByteArray(Hex.decode(cert.getNodeValue()))));
        }

        return result;
    }

}
