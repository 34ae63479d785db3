/*
 * Holds a numeric password as one int digit per position, in an array whose length each subclass
 * fixes through getSize. setDigit fills positions, getSecret turns the digits into a card secret,
 * and clear zeroes them. PasswordUtils reaches these package-private members from the public
 * Password type. The constructor calls getSize before subclass fields are assigned, so getSize
 * must return a value that does not depend on them.
 */
package de.zalvenex.eid.core.passwords;

import de.zalvenex.eid.card.asn1.pace.UserSecretType;
import de.zalvenex.eid.card.pace.ImmutableSecret;
import de.zalvenex.eid.card.pace.Secret;
import de.zalvenex.eid.core.api.passwords.Password;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.strings.StringTable;

abstract class PasswordImpl implements Password {
    private final int[] secretBytes;

    PasswordImpl() {
        this.secretBytes = new int[getSize()];
    }

    /**
     * Digits outside 0..9 are rejected. An index outside 0..getSize()-1 throws
     * ArrayIndexOutOfBoundsException from the array store.
     */
    void setDigit(int index, int digit) {
        if (digit > 9 || digit < 0) {
            throw new IllegalArgumentException(StringTable.get(7040));
        }
        this.secretBytes[index] = digit;
    }

    /**
     * Each int digit becomes one character, and ISO_8859_1 then gives one byte per digit. For
     * example, digits 1,2,3 give "123" and the bytes 0x31 0x32 0x33.
     */
    Secret getSecret() {
        final StringBuilder sb = new StringBuilder(secretBytes.length);
        for (int digit : secretBytes) {
            sb.append(digit);
        }
        return ImmutableSecret.of(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(secretBytes);
    }

    /**
     * Only the digit arrays are compared, so instances of two different subclasses with the same
     * digits are equal. This matches hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PasswordImpl)) {
            return false;
        }
        PasswordImpl other = (PasswordImpl) obj;
        return Arrays.equals(this.secretBytes, other.secretBytes);
    }

    abstract int getSize();

    abstract UserSecretType getType();

    /**
     * Returns the live array and not a copy. copyAndClear writes a new instance's digits through
     * it.
     */
    int[] getSecretBytes() {
        return secretBytes;
    }

    void clear() {
        Arrays.fill(secretBytes, 0);
    }
}
