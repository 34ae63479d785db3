package de.zalvenex.eid.card.api;

/**
 * A command to the card could not be carried out or its answer could not be read.
 */
public class CardProcessingException extends Exception {

  public CardProcessingException(String message) {
    super(message);
  }

  public CardProcessingException(String message, Throwable cause) {
    super(message, cause);
  }
}
