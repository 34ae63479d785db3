package de.zalvenex.eid.core.api.callbacks;

import de.zalvenex.eid.core.api.passwords.Password;
import de.zalvenex.eid.core.support.Consumer;

/**
 * Asks the app for a password; the app answers through the consumer.
 */
public interface PasswordCallback<P extends Password> {

  void onPasswordRequired(Consumer<P> passwordCallback);

  void onWrongPassword(TriesLeft triesLeft, Consumer<P> passwordCallback);

  /**
   * Tries left after a wrong password: a CAN may be tried without limit.
   */
  enum TriesLeft {
    ONE,
    TWO,
    UNLIMITED
  }
}
