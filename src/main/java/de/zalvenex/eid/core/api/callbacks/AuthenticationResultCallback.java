package de.zalvenex.eid.core.api.callbacks;

/**
 * How an authentication ended, with its two further outcomes.
 */
public interface AuthenticationResultCallback extends ResultCallback {

  void onConnectionError();

  void onCardUnrecoverablyLost();
}
