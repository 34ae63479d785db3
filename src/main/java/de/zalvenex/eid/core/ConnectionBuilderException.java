/*
 * A checked failure while building a connection, with message and cause.
 */
package de.zalvenex.eid.core;

public class ConnectionBuilderException extends Exception {

  public ConnectionBuilderException(String message, Throwable cause) {
    super(message, cause);
  }
}
