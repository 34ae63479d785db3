package de.zalvenex.eid.card.ta.steps;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.api.Card;
import de.zalvenex.eid.card.api.CardLostException;
import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.asn1.CVCertificate;
import de.zalvenex.eid.card.asn1.CryptographicMechanismReference;
import de.zalvenex.eid.card.asn1.KeyReference;
import de.zalvenex.eid.card.asn1.ta.AuthenticatedAuxiliaryData;
import de.zalvenex.eid.card.ta.TerminalAuthenticationException;
import de.zalvenex.eid.card.ta.apdus.MseSetDSTBuilder;
import de.zalvenex.eid.card.ta.apdus.PsoVerifyCertificateBuilder;
import de.zalvenex.eid.core.support.Optional;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.strings.O;

/**
 * Transfer certificates to card as part of the card verifiable certificate verification.
 * This step will send each certificate to the card.
 */
public class TransferCertificatesTAStep {

    private static final Logger LOGGER = LoggerFactory.getLogger(TransferCertificatesTAStep.class);

    /**
     * Processes the transfer of terminal certificates to card.
     *
     * @param trustChain                the certificates in order to be transferred to the card
     * @param getChallengeContext                        the context holding card and terminal certificate
     * @return an object containing the card and the mseSetAt information with the goal of setting the authentication with CMR and CHRs
     * @throws CardLostException               if connection to card is lost during transfer
     * @throws TerminalAuthenticationException if a processing error occurs during processing certificates
     */
    public TransferCertificatesContext processStep(Iterable<CVCertificate> trustChain, GetChallengeTAStep.GetChallengeContext getChallengeContext) throws CardLostException, TerminalAuthenticationException {
        // IOException from the builders and CardProcessingException from the card are wrapped.
        // CardLostException propagates.
        try {
            LOGGER.info(O.a(996));

            // Certificates are sent in iteration order. Each CAR must name a key the card already
            // holds, either from the start or from an earlier certificate in this loop. An empty
            // trustChain sends nothing and still returns a context.
            for (CVCertificate certificate : trustChain) {
                // MSE:Set DST selects the verifying key through the certificate's CAR. It must
                // precede PSO Verify Certificate for the same certificate.
                CommandAPDU<Void> mseSetDST = new MseSetDSTBuilder()
                        .publicKeyReference(new KeyReference(certificate.getCvCertificateBody().getCAR()))
                        .build();
                getChallengeContext.card().transceive(mseSetDST);

                // A non-success status word throws from the response handler and stops the loop
                // before later certificates are sent.
                CommandAPDU<Void> psoVerifyCertificate = new PsoVerifyCertificateBuilder()
                        .cvCertificate(certificate)
                        .build();
                getChallengeContext.card().transceive(psoVerifyCertificate);
            }

            // The resulting context holds the terminal certificate from the earlier step, not the
            // last entry of trustChain.
            return new TransferCertificatesContext(getChallengeContext);
        } catch (IOException | CardProcessingException e) {
            throw new TerminalAuthenticationException("Failed to transfer certificates to card", e);
        }
    }

    /**
     * Holds the terminal certificate after its trust hierarchy was transferred to the card.
     */
    public static final class TransferCertificatesContext extends TAContextHolder {
        private final CVCertificate terminalCertificate;

        /**
         * Reuses the same TAContext reference. Card and auxiliary data therefore match the earlier
         * steps.
         */
        private TransferCertificatesContext(GetChallengeTAStep.GetChallengeContext getChallengeContext) {
            super(getChallengeContext.getTaContext());
            this.terminalCertificate = getChallengeContext.getTerminalCertificate();
        }

        Card card() {
            return getTaContext().getCard();
        }

        Optional<AuthenticatedAuxiliaryData> auxData() {
            return getTaContext().getAuthenticatedAuxiliaryData();
        }

        /**
         * Built from the usage OID of the terminal certificate's public key. ValidationTAStep
         * checked this same OID against the accepted protocols.
         */
        CryptographicMechanismReference getTerminalCMR() {
            return new CryptographicMechanismReference(terminalCertificate.getCvCertificateBody().getPublicKeyData().getUsage());
        }

        ByteArray getTerminalCHR() {
            return terminalCertificate.getCvCertificateBody().getCHR();
        }
    }

}
