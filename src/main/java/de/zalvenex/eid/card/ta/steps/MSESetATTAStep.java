package de.zalvenex.eid.card.ta.steps;

import de.zalvenex.eid.card.api.Card;
import de.zalvenex.eid.card.api.CardLostException;
import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.asn1.KeyReference;
import de.zalvenex.eid.card.asn1.ta.CompressedEphemeralPublicKey;
import de.zalvenex.eid.card.ta.TerminalAuthenticationException;
import de.zalvenex.eid.card.ta.apdus.MseSetATBuilder;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.strings.O;

/**
 * Sets the actual authentication.
 * This step sends the MSE:Set AT command to the card.
 */
public class MSESetATTAStep {

    private static final Logger LOGGER = LoggerFactory.getLogger(MSESetATTAStep.class);

    /**
     * Processes the MseSetAT Step.
     *
     * @param compressedEphemeralPublicKey                                        the terminal ephemeral public key to be used by card for key agreement
     * @param transferCertificatesContext               used for authenticated aux data and terminal CMR and CHR
     * @throws CardLostException               if card connection is lost during processing command apdu
     * @throws TerminalAuthenticationException if some processing issue occurs
     */
    public MSESetATContext processStep(CompressedEphemeralPublicKey compressedEphemeralPublicKey, TransferCertificatesTAStep.TransferCertificatesContext transferCertificatesContext) throws CardLostException, TerminalAuthenticationException {
        // IOException from build and CardProcessingException from transceive both become
        // TerminalAuthenticationException. CardLostException passes through.
        try {
            // Mechanism and key reference both come from the terminal certificate whose chain the
            // previous step transferred.
            CommandAPDU<Void> commandAPDU = new MseSetATBuilder()
                    .compressedEphemeralPublicKey(compressedEphemeralPublicKey)
                    .cryptographicMechanismReference(transferCertificatesContext.getTerminalCMR())
                    .publicKeyReference(new KeyReference(transferCertificatesContext.getTerminalCHR()))
                    .auxData(transferCertificatesContext.auxData())
                    .build();

            LOGGER.info(O.a(1384));
            transferCertificatesContext.card().transceive(commandAPDU);

            return new MSESetATContext(transferCertificatesContext);
        } catch (CardProcessingException | IOException e) {
            throw new TerminalAuthenticationException("Error during msesetat", e);
        }
    }

    /**
     * An object providing the card after MSE:Set AT
     */
    public static final class MSESetATContext extends TAContextHolder {
        /**
         * Keeps only the TA context. The terminal certificate is not carried past this step.
         */
        private MSESetATContext(TransferCertificatesTAStep.TransferCertificatesContext taContext) {
            super(taContext.getTaContext());
        }

        Card card() {
            return getTaContext().getCard();
        }
    }

}
