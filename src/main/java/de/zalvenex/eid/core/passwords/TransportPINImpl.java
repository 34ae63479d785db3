/*
 * Five-digit transport PIN: size 5 and secret type PIN, so it shares the six-digit PIN's secret
 * type with one digit fewer.
 */
package de.zalvenex.eid.core.passwords;

import de.zalvenex.eid.card.asn1.pace.UserSecretType;
import de.zalvenex.eid.core.api.passwords.TransportPIN;

public final class TransportPINImpl extends FiveDigitPasswordImpl implements TransportPIN {

    @Override
    int getSize() {
        return 5;
    }

    @Override
    UserSecretType getType() {
        return UserSecretType.PIN;
    }
}
