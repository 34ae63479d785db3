package de.zalvenex.eid.card.api;

/**
 * Checks that a card just found holds its connection before the process talks to it.
 */
public interface CardConnectionVerifier {

  /**
   * @return true when the connection is stable, false when the card was lost during the check
   */
  boolean verify(Card card) throws InterruptedException;
}
