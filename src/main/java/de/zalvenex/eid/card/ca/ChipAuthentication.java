/*
 * Runs chip authentication against a card as three chained steps. The first reads card security,
 * the second sends MSE Set AT, and the third sends General Authenticate. Each step receives the
 * context object produced by the previous step. The chain starts from a context built from the
 * card and the ephemeral public key.
 */
package de.zalvenex.eid.card.ca;

import de.zalvenex.eid.card.api.Card;
import de.zalvenex.eid.card.api.CardLostException;
import de.zalvenex.eid.card.asn1.ca.EphemeralPublicKey;
import de.zalvenex.eid.card.ca.steps.GeneralAuthenticateCAStep;
import de.zalvenex.eid.card.ca.steps.MSESetATCAStep;
import de.zalvenex.eid.card.ca.steps.ReadCardSecurityCAStep;
import de.zalvenex.eid.card.ca.steps.StartChipAuthenticationContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.strings.StringTable;

public class ChipAuthentication {

  private static final Logger LOGGER = LoggerFactory.getLogger(ChipAuthentication.class);

  private final StartChipAuthenticationContext cactx;

  public ChipAuthentication(Card card, EphemeralPublicKey ephemeralPublicKey) {
    this.cactx = new StartChipAuthenticationContext(card, ephemeralPublicKey);
  }

  public ChipAuthenticationResult process() throws ChipAuthenticationException, CardLostException {
    LOGGER.info(StringTable.get(14892));

    // The innermost call runs first, so reading card security always precedes MSE Set AT, which
    // precedes General Authenticate.
    return new GeneralAuthenticateCAStep()
        .processStep(new MSESetATCAStep().processStep(new ReadCardSecurityCAStep().processStep(cactx))).result();
  }
}
