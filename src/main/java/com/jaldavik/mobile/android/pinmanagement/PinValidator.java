/*
 * Checks PIN length bounds and characters against a regex. Each length and equality check lets an
 * empty PIN pass so callers can skip blank fields, and null input throws NullPointerException.
 */
package com.jaldavik.mobile.android.pinmanagement;

import java.util.Objects;

import app.strings.StringTable;

public class PinValidator {
    /**
     * Accepts one or more digits, ASCII letters, German umlauts and ß, or the listed punctuation;
     * used only by the two-int constructor.
     */
    private static final String ALLOWED_PIN_CHARACTERS = "[0-9a-zA-ZäöüÄÖÜß\\!\\$\\%\\&\\/\\(\\)=?\\+#,\\.\\-\\:]+";

    private final String allowedSymbols;
    private final int minimumLength;
    private final int maximumLength;

    public PinValidator() {
        // Default bounds are 5 to 38, with the character pattern taken from the string table.
        this(StringTable.get(12080), 5, 38);
    }

    public PinValidator(int minimumLength, int maximumLength) {
        this(ALLOWED_PIN_CHARACTERS, minimumLength, maximumLength);
    }

    public PinValidator(String allowedSymbols, int minimumLength, int maximumLength) {
        this.allowedSymbols = allowedSymbols;
        this.minimumLength = minimumLength;
        // A maximum of 0 becomes 38; other values, negative ones included, are kept as given.
        this.maximumLength = maximumLength == 0 ? 38 : maximumLength;
    }

    public String getAllowedSymbols() {
        return allowedSymbols;
    }

    public int getMinimumLength() {
        return minimumLength;
    }

    public int getMaximumLength() {
        return maximumLength;
    }

    public boolean pinIsEmptyOrReachedMinimumLength(final String pin) {
        Objects.requireNonNull(pin, "Parameter pin must not be null");
        return pin.isEmpty() || pin.length() >= getMinimumLength();
    }

    public boolean pinIsEmptyOrNotReachedMaximumLength(final String pin) {
        Objects.requireNonNull(pin, "Parameter pin must not be null");
        return pin.isEmpty() || pin.length() <= getMaximumLength();
    }

    public boolean pinIsEmptyOrEquals(final String pin, final String other) {
        Objects.requireNonNull(pin, "Parameter pin must not be null");
        return pin.isEmpty() || pin.equals(other);
    }

    /**
     * Tests each char alone against the whole pattern and returns the first failure, or null. With
     * the built-in pattern, "ab cd" returns the space.
     */
    public Character getInvalidSymbol(final String pin) {
        Objects.requireNonNull(pin, "Parameter pin must not be null");
        if (pin.isEmpty()) {
            return null;
        }
        for (char c : pin.toCharArray()) {
            if (!String.valueOf(c).matches(getAllowedSymbols())) {
                return c;
            }
        }
        return null;
    }

}
