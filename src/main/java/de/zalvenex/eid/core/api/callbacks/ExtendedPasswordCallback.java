package de.zalvenex.eid.core.api.callbacks;

import de.zalvenex.eid.core.api.passwords.CardAccessNumber;
import de.zalvenex.eid.core.api.passwords.Password;
import de.zalvenex.eid.core.support.Consumer;

/**
 * A password callback that can also be asked for the CAN (a PIN with one try left is unlocked by
 * the CAN first).
 */
public interface ExtendedPasswordCallback<P extends Password> extends PasswordCallback<P> {

  void onCanRequired(Consumer<CardAccessNumber> canCallback);

  void onCanWrong(Consumer<CardAccessNumber> canCallback);
}
