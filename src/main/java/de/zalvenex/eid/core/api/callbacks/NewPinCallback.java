/*
 * Asks the app for a new PIN, which the app hands back through the consumer.
 */
package de.zalvenex.eid.core.api.callbacks;

import de.zalvenex.eid.core.api.passwords.PersonalIdentificationNumber;
import de.zalvenex.eid.core.support.Consumer;

public interface NewPinCallback {

  void onNewPinRequired(Consumer<PersonalIdentificationNumber> pinConsumer);
}
