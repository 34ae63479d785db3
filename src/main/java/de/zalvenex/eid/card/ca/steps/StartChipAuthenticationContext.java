package de.zalvenex.eid.card.ca.steps;

import de.zalvenex.eid.card.api.Card;
import de.zalvenex.eid.card.asn1.ca.EphemeralPublicKey;

/**
 * What Chip Authentication starts from: the card after TA and the terminal's ephemeral key.
 */
public class StartChipAuthenticationContext {

  private final Card card;
  private final EphemeralPublicKey ephemeralPublicKey;

  public StartChipAuthenticationContext(Card card, EphemeralPublicKey ephemeralPublicKey) {
    this.card = card;
    this.ephemeralPublicKey = ephemeralPublicKey;
  }

  Card getCard() {
    return card;
  }

  EphemeralPublicKey getEphemeralPublicKey() {
    return ephemeralPublicKey;
  }
}
