/*
 * Builds the PSO Verify Certificate command that sends a card verifiable certificate to the card,
 * with a response handler that yields no value.
 */
package de.zalvenex.eid.card.ta.apdus;

import de.zalvenex.eid.card.CommandAPDUBuilder;
import de.zalvenex.eid.card.Instruction;
import de.zalvenex.eid.card.StatusWordException;
import de.zalvenex.eid.card.api.CLA;
import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.api.ImmutableByteArray;
import de.zalvenex.eid.card.asn1.CVCertificate;
import de.zalvenex.org.bouncycastle.asn1.ASN1ApplicationSpecific;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

/**
 * PSO Verify Certificate command-APDU factory.
 */
@NoArgsConstructor(access = AccessLevel.PRIVATE)
final class PSOVerifyCertificateFactory {

    /**
     * @param cert certificate to verify
     * @return command-APDU for 'PSO Verify Certificate'
     */
    static CommandAPDU<Void> psoVerifyCertificate(CVCertificate cert) {
        return new CommandAPDUBuilder<Void>()
                .ins(Instruction.PSO_VERIFY_CERTIFICATE)
                .cla(CLA.PLAIN)
                .extendedLength()
                .data(ImmutableByteArray.of(ASN1ApplicationSpecific.getInstance(cert.toASN1Primitive()).getContents()))
                .responseAPDUHandler(resp -> {
                    // status word 0x9000 signals success
                    if (resp.getSW() != (short) 0x9000) {
                        throw new StatusWordException(resp.getSW());
                    }
                    // Returns nothing on success, matching CommandAPDU<Void>. Every other status
                    // word has already been thrown as StatusWordException.
                    return null;
                })
                .build();
    }
}
