/*
 * Creates the Get Challenge command, whose handler turns a successful card response into an
 * immutable byte array holding the challenge.
 */
package de.zalvenex.eid.card.ta.apdus;

import de.zalvenex.eid.card.CommandAPDUBuilder;
import de.zalvenex.eid.card.Instruction;
import de.zalvenex.eid.card.StatusWordException;
import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.api.CLA;
import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.api.ImmutableByteArray;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

import app.strings.O;

/**
 * Get Challenge command factory.
 */
@NoArgsConstructor(access = AccessLevel.PRIVATE)
final class GetChallengeFactory {

    /**
     * @return command-APDU for 'Get Challenge'
     */
    static CommandAPDU<ByteArray> getChallenge() {
        // An Le of 0x08 asks the card for an 8-byte response.
        return new CommandAPDUBuilder<ByteArray>()
                .ins(Instruction.GET_CHALLENGE)
                .cla(CLA.PLAIN)
                .le((short) 0x08)
                .responseAPDUHandler(resp -> {
                    // status word 0x9000 signals success
                    if (resp.getSW() != (short) 0x9000) {
                        // Any other status word is thrown with its value before the response data
                        // is read.
                        throw new StatusWordException(resp.getSW());
                    }
                    // A successful response that carries no data still fails, with
                    // CardProcessingException. Otherwise the bytes are wrapped by
                    // ImmutableByteArray.of.
                    return ImmutableByteArray.of(resp.getData().orElseThrow(() ->
                            new CardProcessingException(O.a(11159))
                    ));
                })
                .build();
    }
}
