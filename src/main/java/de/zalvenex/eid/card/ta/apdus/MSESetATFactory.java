package de.zalvenex.eid.card.ta.apdus;

import de.zalvenex.eid.card.ApduData;
import de.zalvenex.eid.card.Instruction;
import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.asn1.CryptographicMechanismReference;
import de.zalvenex.eid.card.asn1.KeyReference;
import de.zalvenex.eid.card.asn1.ta.AuthenticatedAuxiliaryData;
import de.zalvenex.eid.card.asn1.ta.CompressedEphemeralPublicKey;
import de.zalvenex.eid.core.support.Optional;

import java.io.IOException;

/**
 * MSE:Set AT for Terminal Authentication: protocol (0x80), the terminal certificate's CHR (0x83),
 * the auxiliary data (0x67) if any, and the compressed ephemeral key (0x91), in this order.
 */
final class MSESetATFactory {

    private MSESetATFactory() {
    }

    static CommandAPDU<Void> mseSetAT(CryptographicMechanismReference cryptographicMechanismReference,
            KeyReference publicKeyReference, CompressedEphemeralPublicKey compressedEphemeralPublicKey,
            Optional<AuthenticatedAuxiliaryData> auxData) throws IOException {
        return ApduData.command(Instruction.MSE_SET_AT_TA, cryptographicMechanismReference, publicKeyReference,
                auxData.orElse(null), compressedEphemeralPublicKey);
    }
}
