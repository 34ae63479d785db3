package de.sydetra.s_chip.nfclib.android;

/**
 * The processing of card commands; debugEnabled switches its debug output on.
 */
public final class Processor {

    public static boolean debugEnabled;

    private Processor() {
    }
}
