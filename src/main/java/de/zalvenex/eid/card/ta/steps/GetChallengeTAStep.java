package de.zalvenex.eid.card.ta.steps;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.api.Card;
import de.zalvenex.eid.card.api.CardLostException;
import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.card.asn1.CVCertificate;
import de.zalvenex.eid.card.ta.TerminalAuthenticationException;
import de.zalvenex.eid.card.ta.apdus.GetChallengeBuilder;

import lombok.Getter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.strings.O;

/**
 * Retrieves challenge from card as part of the card verifiable certificate verification.
 * This step will send the challenge-request to the card.
 */
public class GetChallengeTAStep {

    private static final Logger LOGGER = LoggerFactory.getLogger(GetChallengeTAStep.class);

    /**
     * Processes the get challenge step.
     *
     * @param taContext                                  the context holding card and terminal certificate
     * @return an object containing card, terminal certificate and the challenge received from the card
     * @throws CardLostException               if connection to card is lost when send get-challenge-request to card
     * @throws TerminalAuthenticationException if a processing error occurs during processing get-challenge-request command
     */
    public GetChallengeContext processStep(ValidationTAStep.ValidatedTAContext taContext) throws CardLostException, TerminalAuthenticationException {
        // Only CardProcessingException is translated. A lost card still surfaces as
        // CardLostException.
        try {
            LOGGER.info(O.a(16499));
            // The response handler returns a challenge only for status 0x9000 with response data,
            // so a value reaching here is never null.
            ByteArray challenge = taContext
                    .card()
                    .transceive(new GetChallengeBuilder().build());
            // Carries the challenge and the validated terminal certificate forward, so later steps
            // do not repeat the validation.
            return new GetChallengeContext(taContext, challenge);
        } catch (CardProcessingException e) {
            throw new TerminalAuthenticationException("Failed to retrieve challenge", e);
        }
    }

    /**
     * Holds the terminal certificate and the challenge received from the card.
     */
    public static final class GetChallengeContext extends TAContextHolder {
        private final CVCertificate terminalCertificate;
        @Getter
        private final ByteArray challenge;

        /**
         * Passes on the same TAContext reference from the validation step. Only the terminal
         * certificate is held as a separate field.
         */
        private GetChallengeContext(final ValidationTAStep.ValidatedTAContext taContext, final ByteArray challenge) {
            super(taContext.getTaContext());
            this.terminalCertificate = taContext.getTerminalCertificate();
            this.challenge = challenge;
        }

        Card card() {
            return getTaContext().getCard();
        }

        CVCertificate getTerminalCertificate() {
            return terminalCertificate;
        }
    }

}
