/*
 * Gathers the four attributes of an MSE:Set AT command and passes them to MSESetATFactory once all
 * of them are present. Each attribute owns one bit of initBits. The bit stays set while the
 * attribute is missing and is cleared by its setter, which also rejects null and a second call.
 * build() requires initBits to be zero and otherwise throws an IllegalStateException listing every
 * missing attribute. The IOException that build() declares can only come from the factory call.
 */
package de.zalvenex.eid.card.ta.apdus;

import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.asn1.CryptographicMechanismReference;
import de.zalvenex.eid.card.asn1.KeyReference;
import de.zalvenex.eid.card.asn1.ta.AuthenticatedAuxiliaryData;
import de.zalvenex.eid.card.asn1.ta.CompressedEphemeralPublicKey;
import de.zalvenex.eid.core.support.Optional;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.strings.O;

/**
 * Builder for the MSE:Set AT command APDU.
 */
public final class MseSetATBuilder {
    /**
     * The four bits are distinct powers of two, so each can be cleared on its own: 1 is the
     * mechanism reference, 2 the key reference, 4 the ephemeral key and 8 the aux data.
     */
    private static final long INIT_BIT_AUX_DATA = 8L;
    private static final long INIT_BIT_COMPRESSED_EPHEMERAL_PUBLIC_KEY = 4L;
    private static final long INIT_BIT_CRYPTOGRAPHIC_MECHANISM_REFERENCE = 1L;
    private static final long INIT_BIT_PUBLIC_KEY_REFERENCE = 2L;
    /**
     * auxData is required like the other attributes even though it is wrapped in Optional. Its
     * setter must be called, and only a null wrapper is rejected.
     */
    private Optional<AuthenticatedAuxiliaryData> auxData;
    private CompressedEphemeralPublicKey compressedEphemeralPublicKey;
    private CryptographicMechanismReference cryptographicMechanismReference;
    private KeyReference publicKeyReference;
    /**
     * 15 is 1|2|4|8, meaning every attribute is missing. After the mechanism reference and key
     * reference are set, initBits is 15 & ~1 & ~2 = 12, so build() still fails and names
     * compressedEphemeralPublicKey and auxData.
     */
    private long initBits = 15L;

    public final MseSetATBuilder cryptographicMechanismReference(CryptographicMechanismReference cryptographicMechanismReference) {
        // The check runs before the assignment, so a repeated call throws without overwriting the
        // first value.
        checkNotIsSet(cryptographicMechanismReferenceIsSet(), "cryptographicMechanismReference");
        this.cryptographicMechanismReference = Objects.requireNonNull(cryptographicMechanismReference, "cryptographicMechanismReference");
        // Clearing bit 1 marks the mechanism reference as supplied. The other setters do the same
        // with their own bits.
        initBits &= ~INIT_BIT_CRYPTOGRAPHIC_MECHANISM_REFERENCE;
        return this;
    }

    public final MseSetATBuilder publicKeyReference(KeyReference publicKeyReference) {
        checkNotIsSet(publicKeyReferenceIsSet(), "publicKeyReference");
        this.publicKeyReference = Objects.requireNonNull(publicKeyReference, "publicKeyReference");
        initBits &= ~INIT_BIT_PUBLIC_KEY_REFERENCE;
        return this;
    }

    public final MseSetATBuilder compressedEphemeralPublicKey(CompressedEphemeralPublicKey compressedEphemeralPublicKey) {
        checkNotIsSet(compressedEphemeralPublicKeyIsSet(), "compressedEphemeralPublicKey");
        this.compressedEphemeralPublicKey = Objects.requireNonNull(compressedEphemeralPublicKey, "compressedEphemeralPublicKey");
        initBits &= ~INIT_BIT_COMPRESSED_EPHEMERAL_PUBLIC_KEY;
        return this;
    }

    public final MseSetATBuilder auxData(Optional<AuthenticatedAuxiliaryData> auxData) {
        checkNotIsSet(auxDataIsSet(), "auxData");
        this.auxData = Objects.requireNonNull(auxData, "auxData");
        initBits &= ~INIT_BIT_AUX_DATA;
        return this;
    }

    /**
     * builds 'mse:set AT' command APDU
     *
     * @return command APDU
     */
    public CommandAPDU<Void> build() throws IOException {
        checkRequiredAttributes();
        // The argument order must match the factory's parameters. All four arguments are non-null
        // here, because each bit is cleared only after requireNonNull passes.
        return MSESetATFactory.mseSetAT(cryptographicMechanismReference, publicKeyReference, compressedEphemeralPublicKey, auxData);
    }

    private boolean cryptographicMechanismReferenceIsSet() {
        return (initBits & INIT_BIT_CRYPTOGRAPHIC_MECHANISM_REFERENCE) == 0L;
    }

    private boolean publicKeyReferenceIsSet() {
        return (initBits & INIT_BIT_PUBLIC_KEY_REFERENCE) == 0L;
    }

    private boolean compressedEphemeralPublicKeyIsSet() {
        return (initBits & INIT_BIT_COMPRESSED_EPHEMERAL_PUBLIC_KEY) == 0L;
    }

    private boolean auxDataIsSet() {
        return (initBits & INIT_BIT_AUX_DATA) == 0L;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
        if (isSet) {
            throw new IllegalStateException(O.a(3960).concat(name));
        }
    }

    private void checkRequiredAttributes() {
        if (initBits != 0L) {
            throw new IllegalStateException(formatRequiredAttributesMessage());
        }
    }

    /**
     * Names are listed in a fixed order (mechanism reference, key reference, ephemeral key, aux
     * data), whatever order the setters were called in.
     */
    private String formatRequiredAttributesMessage() {
        List<String> attributes = new ArrayList<>();
        if (!cryptographicMechanismReferenceIsSet()) {
            attributes.add("cryptographicMechanismReference");
        }
        if (!publicKeyReferenceIsSet()) {
            attributes.add("publicKeyReference");
        }
        if (!compressedEphemeralPublicKeyIsSet()) {
            attributes.add("compressedEphemeralPublicKey");
        }
        if (!auxDataIsSet()) {
            attributes.add("auxData");
        }
        return "Cannot build mseSetAT, some of required attributes are not set " + attributes;
    }
}
