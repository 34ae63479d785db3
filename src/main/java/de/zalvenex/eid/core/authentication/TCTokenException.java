/*
 * A checked exception that carries a message and the cause it wraps.
 */
package de.zalvenex.eid.core.authentication;

public class TCTokenException extends Exception {

  public TCTokenException(String message, Throwable cause) {
    super(message, cause);
  }
}
