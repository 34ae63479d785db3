/*
 * Lists four cancellation kinds numbered 1 to 4. byOrdinal returns the constant with a matching
 * number, so 3 gives DELETE, and returns null for any other number.
 */
package com.jaldavik.hbci.model;

public enum SepaCancellationCode {

    REVERSAL(1),
    REVOCATION(2),
    DELETE(3),
    RECALL(4);

    int code;

    SepaCancellationCode(final int statusId) {
        this.code = statusId;
    }

    public static SepaCancellationCode byOrdinal(final int ordinal) {
        for (final SepaCancellationCode s : SepaCancellationCode.values()) {
            if (s.code == ordinal) {
                return s;
            }
        }
        return null;
    }
}
