package de.zalvenex.eid.card.api;

import de.zalvenex.eid.core.support.Optional;

/**
 * Where a process gets the card from (NFC on the device).
 */
public interface CardProvider {

  /**
   * Waits until a card is there and answers with it; empty when none came within the provider's
   * search time. A stop of the waiting thread ends the wait with InterruptedException.
   */
  Optional<Card> waitForCard() throws InterruptedException;
}
