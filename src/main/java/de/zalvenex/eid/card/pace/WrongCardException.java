package de.zalvenex.eid.card.pace;

import de.zalvenex.eid.card.api.CardProcessingException;

/**
 * The card is no eID card: it has no EF.CardAccess, or that names no PACE the core can run.
 */
public class WrongCardException extends CardProcessingException {

  public WrongCardException(String message, Throwable cause) {
    super(message, cause);
  }
}
