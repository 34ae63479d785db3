package de.zalvenex.eid.card.ta.steps;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.api.CardLostException;
import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.ta.TerminalAuthenticationException;
import de.zalvenex.eid.card.ta.apdus.ExternalAuthenticateBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.strings.O;

/**
 * External authenticate step for TA.
 */
public class ExternalAuthenticateTAStep {

    private static final Logger LOGGER = LoggerFactory.getLogger(ExternalAuthenticateTAStep.class);

    /**
     * Processes the external authenticate step.
     *
     * @param terminalSignature                             terminal signed challenge
     * @param mseSetATContext                               the setAT context providing the card
     * @throws CardLostException               if card connection is lost during processing command apdu
     * @throws TerminalAuthenticationException if some processing issue occurs
     */
    public void processStep(ByteArray terminalSignature, MSESetATTAStep.MSESetATContext mseSetATContext) throws CardLostException, TerminalAuthenticationException {
        // Only CardProcessingException is wrapped. CardLostException reaches the caller unchanged.
        try {
            LOGGER.info(O.a(14319));

            // send External Authenticate
            CommandAPDU<Void> commandAPDU = new ExternalAuthenticateBuilder()
                    .signatureBytes(terminalSignature)
                    .build();
            // The required MSESetATContext ties this command to the card that received MSE:Set AT.
            // That step must therefore have completed first.
            mseSetATContext.card().transceive(commandAPDU);
        } catch (CardProcessingException e) {
            throw new TerminalAuthenticationException("Failed external authenticate", e);
        }
    }
}
