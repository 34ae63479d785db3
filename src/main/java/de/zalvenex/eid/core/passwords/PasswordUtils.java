package de.zalvenex.eid.core.passwords;

import de.zalvenex.eid.card.asn1.pace.UserSecretType;
import de.zalvenex.eid.card.pace.Secret;
import de.zalvenex.eid.core.api.passwords.Password;

import java.lang.reflect.InvocationTargetException;

import app.strings.StringTable;

public final class PasswordUtils {
    private PasswordUtils() {
    }

    /**
     * Moves the digits into a fresh instance of the same runtime class and zeroes the source. The
     * argument must be a PasswordImpl, or the cast throws ClassCastException, which is not caught.
     * Its class must also have a public no-argument constructor, because getConstructor finds only
     * public ones. Reflection failures are rethrown as IllegalArgumentException. Exactly getSize()
     * digits are copied.
     */
    public static <T extends Password> T copyAndClear(T password) {
        try {
            PasswordImpl owner = (PasswordImpl) password;
            PasswordImpl dest = (PasswordImpl) password.getClass().getConstructor().newInstance();
            System.arraycopy(owner.getSecretBytes(), 0, dest.getSecretBytes(), 0, owner.getSize());
            owner.clear();
            return (T) dest;
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            throw new IllegalArgumentException(StringTable.get(13058), e);
        }
    }

    /**
     * Both accessors cast to PasswordImpl, so they accept only passwords created in this package.
     */
    public static UserSecretType getSecretType(Password password) {
        return ((PasswordImpl) password).getType();
    }

    public static Secret getSecret(Password password) {
        return ((PasswordImpl) password).getSecret();
    }
}
