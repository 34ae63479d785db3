/*
 * A checked failure of Terminal Authentication, carrying a message and, where given, its cause.
 */
package de.zalvenex.eid.card.ta;

public class TerminalAuthenticationException extends Exception {

  public TerminalAuthenticationException(String message) {
    super(message);
  }

  public TerminalAuthenticationException(String message, Throwable cause) {
    super(message, cause);
  }
}
