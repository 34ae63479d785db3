/*
 * Checked error of the Chip Authentication steps; its cause may be null.
 */
package de.zalvenex.eid.card.ca;

public class ChipAuthenticationException extends Exception {

  public ChipAuthenticationException(String message, Throwable cause) {
    super(message, cause);
  }
}
