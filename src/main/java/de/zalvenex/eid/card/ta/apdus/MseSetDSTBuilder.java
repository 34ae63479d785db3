/*
 * Holds the single key reference for an MSE:Set DST command and forwards it to MSESetDSTFactory
 * when build() confirms it was set. initBits starts at 1, and the setter clears that bit after
 * accepting one non-null value, which it does only once.
 */
package de.zalvenex.eid.card.ta.apdus;

import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.asn1.KeyReference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.strings.O;

/**
 * Builder for the MSE:Set DST command APDU.
 */
public final class MseSetDSTBuilder {
    private static final long INIT_BIT_PUBLIC_KEY_REFERENCE = 1L;
    private KeyReference publicKeyReference;
    /**
     * Starts at 1, so build() throws an exception naming publicKeyReference until the setter has
     * run.
     */
    private long initBits = INIT_BIT_PUBLIC_KEY_REFERENCE;

    public final MseSetDSTBuilder publicKeyReference(KeyReference publicKeyReference) {
        // A repeated call throws IllegalStateException with the attribute name at the end of its
        // message, leaving the first value in place.
        checkNotIsSet(publicKeyReferenceIsSet(), "publicKeyReference");
        this.publicKeyReference = Objects.requireNonNull(publicKeyReference, "publicKeyReference");
        initBits &= ~INIT_BIT_PUBLIC_KEY_REFERENCE;
        return this;
    }

    /**
     * builds 'mse:set DST' command APDU
     *
     * @return command APDU
     */
    public CommandAPDU<Void> build() throws IOException {
        // A missing reference makes this call fail with IllegalStateException before the factory
        // is reached. Any IOException can only come from the factory call.
        checkRequiredAttributes();
        return MSESetDSTFactory.mseSetDST(publicKeyReference);
    }

    private boolean publicKeyReferenceIsSet() {
        return (initBits & INIT_BIT_PUBLIC_KEY_REFERENCE) == 0L;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
        if (isSet) {
            throw new IllegalStateException(O.a(14790).concat(name));
        }
    }

    private void checkRequiredAttributes() {
        if (initBits != 0L) {
            throw new IllegalStateException(formatRequiredAttributesMessage());
        }
    }

    private String formatRequiredAttributesMessage() {
        List<String> attributes = new ArrayList<>();
        if (!publicKeyReferenceIsSet()) {
            attributes.add("publicKeyReference");
        }
        return "Cannot build mseSetDST, some of required attributes are not set " + attributes;
    }

}
