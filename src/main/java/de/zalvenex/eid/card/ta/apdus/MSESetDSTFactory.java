package de.zalvenex.eid.card.ta.apdus;

import de.zalvenex.eid.card.ApduData;
import de.zalvenex.eid.card.Instruction;
import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.asn1.KeyReference;

import java.io.IOException;

/**
 * MSE:Set DST: the key (a certificate's CAR, 0x83) the next certificate is verified with.
 */
final class MSESetDSTFactory {

    private MSESetDSTFactory() {
    }

    static CommandAPDU<Void> mseSetDST(KeyReference publicKeyReference) throws IOException {
        return ApduData.command(Instruction.MSE_SET_DST, publicKeyReference);
    }
}
