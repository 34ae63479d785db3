package de.sydetra.s_chip.nfclib.android;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.util.Log;

/**
 * Receives the card the device's NFC reader found: a card adapter talks to it in command APDUs
 * (ISO-DEP).
 */
public final class ApduReceiver {

    private static final String TAG = "ApduReceiver";

    private ApduReceiver() {
    }

    /**
     * The adapter of the card the intent carries, new (fresh) for each card found; without one, or
     * for a card that doesn't speak ISO-DEP, the previous adapter stays.
     */
    public static CardAdapter createCardAdapter(CardAdapter previous, Intent intent, boolean suppressErrors) {
        Tag tag = intent == null ? null : (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            return previous;
        }
        IsoDep isoDep = IsoDep.get(tag);
        if (isoDep == null) {
            if (!suppressErrors) {
                Log.w(TAG, "The card found does not support ISO-DEP");
            }
            return previous;
        }
        return new CardAdapter(isoDep);
    }

    /** The connection to one card; fresh until the provider has taken it up. */
    public static final class CardAdapter {
        public final IsoDep isoDep;
        public boolean fresh = true;

        CardAdapter(IsoDep isoDep) {
            this.isoDep = isoDep;
        }
    }
}
