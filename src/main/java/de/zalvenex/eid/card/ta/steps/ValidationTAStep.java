package de.zalvenex.eid.card.ta.steps;

import de.zalvenex.eid.card.api.Card;
import de.zalvenex.eid.card.asn1.CVCertificate;
import de.zalvenex.eid.card.ta.TAContext;
import de.zalvenex.eid.card.ta.TerminalAuthenticationException;

import lombok.AccessLevel;
import lombok.Getter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.strings.O;

/**
 * Validates terminal via passed TerminalAuthenticationInfo and TA protocol.
 * Card Verifiable Certificate Verification is not part of this step.
 */
public class ValidationTAStep {

    private static final Logger LOGGER = LoggerFactory.getLogger(ValidationTAStep.class);

    /**
     * Processes the TA step.
     *
     * @param taContext                        the TA infos given by terminal authentication request
     * @return only returns a context when all validations were successful
     * @throws TerminalAuthenticationException if validations fail
     */
    public ValidatedTAContext processStep(TAContext taContext) throws TerminalAuthenticationException {
        // Only the existence of one valid TA info is required. Which one is not passed on.
        LOGGER.info("Check for support of Terminal Authentication version 2, validate TerminalAuthenticationInfo");
        new TAInfoValidator(taContext.getTAInfos()).firstValid()
                .orElseThrow(() -> new TerminalAuthenticationException(O.a(12246)));

        LOGGER.info("Validate TA protocol from terminal certificate");
        CVCertificate terminalCertificate = taContext.getTerminalCertificate();
        // Runs before any card communication, so nothing has been sent to the card when this
        // throws.
        validateTAProtocol(terminalCertificate);

        return new ValidatedTAContext(taContext, terminalCertificate);
    }

    private void validateTAProtocol(CVCertificate terminalCertificate) throws TerminalAuthenticationException {
        // The usage OID of the terminal certificate's public key must be in the accepted set,
        // which holds a single OID.
        if (!ObjectIdentifiers.VALID_TA_PROTOCOLS.contains(terminalCertificate.getCvCertificateBody().getPublicKeyData().getUsage())) {
            throw new TerminalAuthenticationException("Unsupported TA Protocol");
        }
    }

    /**
     * Holds a TAContext and passes on the validated terminalCertificate.
     */
    public static final class ValidatedTAContext extends TAContextHolder {
        /**
         * The package-private getter keeps the certificate readable only by steps in this package.
         */
        @Getter(AccessLevel.PACKAGE)
        private final CVCertificate terminalCertificate;

        Card card() {
            return getTaContext().getCard();
        }

        private ValidatedTAContext(TAContext taContext, CVCertificate terminalCertificate) {
            super(taContext);
            this.terminalCertificate = terminalCertificate;
        }
    }

}
