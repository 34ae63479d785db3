package de.zalvenex.eid.core.api;

import de.zalvenex.eid.core.api.passwords.CardAccessNumber;
import de.zalvenex.eid.core.api.passwords.PersonalIdentificationNumber;
import de.zalvenex.eid.core.api.passwords.PinUnblockingKey;
import de.zalvenex.eid.core.api.passwords.TransportPIN;

/**
 * Makes empty passwords (all digits 0) for the app to fill in.
 */
public interface PasswordFactory {

  PersonalIdentificationNumber pin();

  TransportPIN transportPIN();

  CardAccessNumber can();

  PinUnblockingKey puk();
}
