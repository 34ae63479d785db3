package de.zalvenex.eid.core.callback;

/**
 * The app answered a callback without a value.
 */
public class CallbackException extends Exception {

  public CallbackException(String message) {
    super(message);
  }
}
