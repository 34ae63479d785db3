/*
 * Last Chip Authentication step. It sends the terminal's ephemeral key from the start context in
 * General Authenticate, then joins the card's nonce and token with the EF.CardSecurity read
 * earlier into the result for the eService. The context it takes comes from
 * ReadCardSecurityCAStep, after MSESetATCAStep has selected the protocol.
 */
package de.zalvenex.eid.card.ca.steps;

import de.zalvenex.eid.card.api.CardLostException;
import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.card.ca.ChipAuthenticationException;
import de.zalvenex.eid.card.ca.ChipAuthenticationResult;
import de.zalvenex.eid.card.ca.ImmutableChipAuthenticationResult;
import de.zalvenex.eid.card.ca.apdus.GeneralAuthenticateBuilder;
import de.zalvenex.eid.card.ca.apdus.GeneralAuthenticationResult;

import java.io.IOException;

/**
 * Sends the terminal's ephemeral key; the card answers with its nonce and token.
 */
public class GeneralAuthenticateCAStep {

  public ChipAuthenticationDone processStep(ReadCardSecurityCAStep.CardSecurityContext context)
      throws ChipAuthenticationException, CardLostException {
    try {
      GeneralAuthenticationResult result = context.getStartContext().getCard().transceive(new GeneralAuthenticateBuilder()
          .ephemeralPublicKey(context.getStartContext().getEphemeralPublicKey())
          .build());
      // The EF.CardSecurity in the result is the object parsed in the first step; it is not read
      // again.
      return new ChipAuthenticationDone(ImmutableChipAuthenticationResult.builder()
          .eFCardSecurity(context.getEFCardSecurity())
          .nonce(result.getNonce())
          .authenticationToken(result.getAuthenticationToken())
          .build());
    } catch (CardProcessingException | IOException e) {
      // Card errors and encoding errors both become ChipAuthenticationException, with the cause
      // kept.
      throw new ChipAuthenticationException("Failed general authenticate", e);
    }
  }

  /**
   * The constructor is private, so only processStep can create one, and holding one means the
   * exchange with the card went through.
   */
  public static final class ChipAuthenticationDone {

    private final ChipAuthenticationResult result;

    private ChipAuthenticationDone(ChipAuthenticationResult result) {
      this.result = result;
    }

    public ChipAuthenticationResult result() {
      return result;
    }
  }
}
