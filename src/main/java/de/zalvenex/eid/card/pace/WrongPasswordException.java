package de.zalvenex.eid.card.pace;

import de.zalvenex.eid.card.api.CardProcessingException;

/**
 * The card refused PACE's mutual authentication: the password was wrong.
 */
public class WrongPasswordException extends CardProcessingException {

  public WrongPasswordException(Throwable cause) {
    super("The password is wrong", cause);
  }
}
