/*
 * Builds the External Authenticate command, which sends the terminal's signature bytes unchanged
 * as its data; the class has only this static method and cannot be instantiated.
 */
package de.zalvenex.eid.card.ta.apdus;

import de.zalvenex.eid.card.ApduData;
import de.zalvenex.eid.card.Instruction;
import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.api.CommandAPDU;

/**
 * External Authenticate: the terminal's signature as the data.
 */
final class ExternalAuthenticateFactory {

    private ExternalAuthenticateFactory() {
    }

    static CommandAPDU<Void> externalAuthenticate(ByteArray signatureBytes) {
        return ApduData.command(Instruction.EXTERNAL_AUTHENTICATE, signatureBytes.getBytes());
    }
}
