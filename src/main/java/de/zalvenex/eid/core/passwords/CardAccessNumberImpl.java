/*
 * Card access number: six digits, reported with size 6 and secret type CAN.
 */
package de.zalvenex.eid.core.passwords;

import de.zalvenex.eid.card.asn1.pace.UserSecretType;
import de.zalvenex.eid.core.api.passwords.CardAccessNumber;

public final class CardAccessNumberImpl extends SixDigitPasswordImpl implements CardAccessNumber {

    @Override
    int getSize() {
        return 6;
    }

    @Override
    UserSecretType getType() {
        return UserSecretType.CAN;
    }
}
