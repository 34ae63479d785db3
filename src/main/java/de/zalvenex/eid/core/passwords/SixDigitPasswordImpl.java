/*
 * Adds the sixth digit, at index 5, to the five-digit base; the CAN, PIN and PUK classes extend
 * it.
 */
package de.zalvenex.eid.core.passwords;

import de.zalvenex.eid.core.api.passwords.SixDigitPassword;

abstract class SixDigitPasswordImpl extends FiveDigitPasswordImpl implements SixDigitPassword {

    @Override
    public int getSixthDigit() {
        return getSecretBytes()[5];
    }

    @Override
    public void setSixthDigit(int digit) {
        setDigit(5, digit);
    }
}
