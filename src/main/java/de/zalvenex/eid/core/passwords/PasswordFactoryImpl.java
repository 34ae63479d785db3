/*
 * Returns a new password object on each call, one concrete class per kind (PIN, transport PIN, CAN
 * and PUK), so no two callers share digits.
 */
package de.zalvenex.eid.core.passwords;

import de.zalvenex.eid.core.api.PasswordFactory;
import de.zalvenex.eid.core.api.passwords.CardAccessNumber;
import de.zalvenex.eid.core.api.passwords.PersonalIdentificationNumber;
import de.zalvenex.eid.core.api.passwords.PinUnblockingKey;
import de.zalvenex.eid.core.api.passwords.TransportPIN;

public final class PasswordFactoryImpl implements PasswordFactory {

    @Override
    public PersonalIdentificationNumber pin() {
        return new PersonalIdentificationNumberImpl();
    }

    @Override
    public TransportPIN transportPIN() {
        return new TransportPINImpl();
    }

    @Override
    public CardAccessNumber can() {
        return new CardAccessNumberImpl();
    }

    @Override
    public PinUnblockingKey puk() {
        return new PinUnblockingKeyImpl();
    }
}
