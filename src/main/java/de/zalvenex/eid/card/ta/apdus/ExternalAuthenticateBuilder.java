/*
 * Collects the one required raw signature for an External Authenticate command and passes it to
 * ExternalAuthenticateFactory once build() finds it set. The initBits mask tracks which required
 * attributes are still missing: the setter clears a bit, and build() refuses to run while any bit
 * remains.
 */
package de.zalvenex.eid.card.ta.apdus;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.api.CommandAPDU;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.strings.O;

/**
 * Builder for the external authenticate commandAPDU.
 */
public final class ExternalAuthenticateBuilder {
    /**
     * Bit that marks signatureBytes as missing. initBits starts equal to it, so a fresh builder
     * holds 1 and build() fails until the setter drops initBits to 0.
     */
    private static final long INIT_BIT_SIGNATURE_BYTES = 1L;
    private ByteArray signatureBytes;
    private long initBits = INIT_BIT_SIGNATURE_BYTES;

    /**
     * @param signatureBytes the ECDSA trm-signature in its raw representation
     * @return this builder
     */
    public final ExternalAuthenticateBuilder signatureBytes(ByteArray signatureBytes) {
        // A second call throws IllegalStateException with the attribute name at the end of its
        // message, so each builder accepts the signature only once.
        checkNotIsSet(signatureBytesIsSet(), "signatureBytes");
        this.signatureBytes = Objects.requireNonNull(signatureBytes, "signatureBytes");
        initBits &= ~INIT_BIT_SIGNATURE_BYTES;
        return this;
    }

    /**
     * @return command-APDU for 'External Authenticate'
     */
    public CommandAPDU<Void> build() {
        checkRequiredAttributes();
        // Reached only with a non-null signature, because the bit is cleared only after
        // requireNonNull passes.
        return ExternalAuthenticateFactory.externalAuthenticate(signatureBytes);
    }

    private boolean signatureBytesIsSet() {
        return (initBits & INIT_BIT_SIGNATURE_BYTES) == 0L;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
        if (isSet) {
            throw new IllegalStateException(O.a(8500).concat(name));
        }
    }

    private void checkRequiredAttributes() {
        if (initBits != 0L) {
            throw new IllegalStateException(formatRequiredAttributesMessage());
        }
    }

    private String formatRequiredAttributesMessage() {
        List<String> attributes = new ArrayList<>();
        if (!signatureBytesIsSet()) {
            attributes.add("signatureBytes");
        }
        return "Cannot build externalAuthenticate, some of required attributes are not set " + attributes;
    }
}
