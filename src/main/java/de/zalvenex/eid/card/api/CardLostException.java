package de.zalvenex.eid.card.api;

/**
 * The card left the field while a command was under way.
 */
public class CardLostException extends Exception {

  public CardLostException(String message, Throwable cause) {
    super(message, cause);
  }
}
