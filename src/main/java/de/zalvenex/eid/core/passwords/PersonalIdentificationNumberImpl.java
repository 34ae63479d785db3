/*
 * Six-digit PIN: size 6 and secret type PIN, with the digit accessors inherited from the six-digit
 * base.
 */
package de.zalvenex.eid.core.passwords;

import de.zalvenex.eid.card.asn1.pace.UserSecretType;
import de.zalvenex.eid.core.api.passwords.PersonalIdentificationNumber;

public final class PersonalIdentificationNumberImpl extends SixDigitPasswordImpl implements PersonalIdentificationNumber {

    @Override
    int getSize() {
        return 6;
    }

    @Override
    UserSecretType getType() {
        return UserSecretType.PIN;
    }
}
