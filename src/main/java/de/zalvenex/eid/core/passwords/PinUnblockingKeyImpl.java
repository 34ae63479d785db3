/*
 * Ten-digit unblocking key: it reuses the six-digit base for digits one to six, reports size 10
 * and type PUK, and adds accessors for digits seven to ten at indexes 6 to 9.
 */
package de.zalvenex.eid.core.passwords;

import de.zalvenex.eid.card.asn1.pace.UserSecretType;
import de.zalvenex.eid.core.api.passwords.PinUnblockingKey;

public final class PinUnblockingKeyImpl extends SixDigitPasswordImpl implements PinUnblockingKey {

    @Override
    int getSize() {
        // Ten, not six, though the class extends the six-digit base: the four extra digits sit in
        // the same array at indexes 6 to 9.
        return 10;
    }

    @Override
    UserSecretType getType() {
        return UserSecretType.PUK;
    }

    @Override
    public int getSeventhDigit() {
        return getSecretBytes()[6];
    }

    @Override
    public void setSeventhDigit(int digit) {
        setDigit(6, digit);
    }

    @Override
    public int getEighthDigit() {
        return getSecretBytes()[7];
    }

    @Override
    public void setEighthDigit(int digit) {
        setDigit(7, digit);
    }

    @Override
    public int getNinthDigit() {
        return getSecretBytes()[8];
    }

    @Override
    public void setNinthDigit(int digit) {
        setDigit(8, digit);
    }

    @Override
    public int getTenthDigit() {
        return getSecretBytes()[9];
    }

    @Override
    public void setTenthDigit(int digit) {
        setDigit(9, digit);
    }
}
