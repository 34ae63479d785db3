/*
 * Implements the five getter and setter pairs by reading the byte array from getSecretBytes() and
 * writing through setDigit(index, digit), both inherited from PasswordImpl.
 */
package de.zalvenex.eid.core.passwords;

import de.zalvenex.eid.core.api.passwords.FiveDigitPassword;

/**
 * The digit accessors of every password: digit n is stored at index n - 1.
 */
abstract class FiveDigitPasswordImpl extends PasswordImpl implements FiveDigitPassword {

    @Override
    public int getFirstDigit() {
        // Returns the stored byte widened to int, with no check of its own, so the index must lie
        // within the array that getSecretBytes returns.
        return getSecretBytes()[0];
    }

    @Override
    public void setFirstDigit(int digit) {
        setDigit(0, digit);
    }

    @Override
    public int getSecondDigit() {
        return getSecretBytes()[1];
    }

    @Override
    public void setSecondDigit(int digit) {
        setDigit(1, digit);
    }

    @Override
    public int getThirdDigit() {
        return getSecretBytes()[2];
    }

    @Override
    public void setThirdDigit(int digit) {
        setDigit(2, digit);
    }

    @Override
    public int getFourthDigit() {
        return getSecretBytes()[3];
    }

    @Override
    public void setFourthDigit(int digit) {
        setDigit(3, digit);
    }

    @Override
    public int getFifthDigit() {
        return getSecretBytes()[4];
    }

    @Override
    public void setFifthDigit(int digit) {
        setDigit(4, digit);
    }
}
