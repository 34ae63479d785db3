/*
 * Format hints with integer codes 0 to 4, converted from an int by parseInt and back by getFormat.
 */
package com.jaldavik.connector.channel.client.model.ikea;

public enum PinTanFormat {
    Unspecified(0), ProbablyNumeric(1), DefinitelyNumeric(2), ProbablyAlphanumeric(3), DefinitelyAlphanumeric(4);

    private int format;

    PinTanFormat(final int format) {
        this.format = format;
    }

    /**
     * Unknown codes such as 7 or -1 fall back to Unspecified instead of null, unlike
     * ComProtocol.parseInt.
     */
    public static PinTanFormat parseInt(final int value) {
        switch (value) {
            case 1: return ProbablyNumeric;
            case 2: return DefinitelyNumeric;
            case 3: return ProbablyAlphanumeric;
            case 4: return DefinitelyAlphanumeric;
            default: return Unspecified;
        }
    }

    public final int getFormat() {
        return format;
    }

    /**
     * Prints the numeric code, so Unspecified shows as "0"; use name() to get the constant name.
     */
    @Override
    public final String toString() {
        return Integer.toString(format);
    }
}
