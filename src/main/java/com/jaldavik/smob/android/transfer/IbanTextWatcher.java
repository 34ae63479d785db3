/*
 * Reformats IBAN input while it is typed. Whenever the text is a recognized but unformatted IBAN,
 * IbanFormatter rewrites all of it, and an IbanInputObserver is asked to move the cursor around
 * the separators. beforeTextChanged and onTextChanged record the old length and the edit's start,
 * removed and added counts. afterTextChanged then uses these to tell typing from deletion. Each
 * edit the watcher makes itself is wrapped in beginChange/endChange, so the mSelfChange flag makes
 * the callbacks it triggers return early.
 */
package com.jaldavik.smob.android.transfer;

import android.text.Editable;
import android.text.TextWatcher;

import com.jaldavik.mobile.android.base.utils.IbanFormatter;

import app.strings.O;

/**
 * Text formatting for iban input.
 */
public class IbanTextWatcher implements TextWatcher {

    /**
     * Starts as a no-op observer, which the only constructor overwrites with the caller's
     * observer.
     */
    private IbanInputObserver ibanInputObserver = new IbanInputObserver() {

        @Override
        public void setCursor(int newCursorPosition) {
        }

        @Override
        public void oneRight() {
        }

        @Override
        public void oneLeft() {
        }

        @Override
        public void endContentChange() {
        }

        @Override
        public void clearLast() {
        }

        @Override
        public void beginContentChange() {
        }
    };

    /**
     * The watcher holds no editor reference; cursor moves and the bracketing of its own edits all
     * go through these callbacks.
     */
    public interface IbanInputObserver {
        void oneLeft();

        void oneRight();

        void setCursor(int newCursorPosition);

        void clearLast();

        void beginContentChange();

        void endContentChange();
    }

    private static final String TAG = "IbanTextWatcher";

    /**
     * True while the watcher rewrites the text itself, so the callbacks triggered by its own
     * replace calls are ignored.
     */
    private boolean mSelfChange = false;
    /**
     * Start, removed count and added count of the last user edit, captured in onTextChanged.
     */
    private int mStart;
    private int mBefore;
    private int mCount;

    /**
     * Text length around the last user edit; comparing the two decides the edit direction.
     */
    private int lengthBefore;
    private int lengthAfter;

    public IbanTextWatcher(IbanInputObserver ibanInputObserver) {
        this.ibanInputObserver = ibanInputObserver;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        if (mSelfChange) {
            return;
        }
        lengthBefore = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This check runs before the mSelfChange guard, so a text of exactly one space calls
        // clearLast even during a self change.
        if (s.length() == 1 && s.charAt(0) == ' ') {
            ibanInputObserver.clearLast();
        }
        if (mSelfChange) {
            return;
        }
        mStart = start;
        mBefore = before;
        mCount = count;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) {
            return;
        }
        if (s.length() == 0) {
            return;
        }

        if (mSelfChange) {
            return;
        }
        if (s == null) {
            return;
        }
        if (s.length() == 0) {
            return;
        }

        lengthAfter = s.length();
        // Equal lengths count as forward, for example when one character is replaced by another.
        boolean forward = lengthBefore <= lengthAfter ? true : false;

        String text = s.toString();

        if (!(IbanFormatter.isIban(text))) {
            return;
        }
        // Skips edits starting at or past the new end, for example deleting the last character,
        // which leaves mStart equal to the new length.
        if (!(mStart < lengthAfter)) {
            return;
        }
        if (!(IbanFormatter.isFormatted(text))) {
            beginChange();

            // Walks mStart left past separators, so the cursor set below lands on a character.
            while (s.charAt(mStart) == ' ') {
                mStart--;
            }

            String formattedAccountNumber = IbanFormatter.format(text);
            s.replace(0, s.length(), formattedAccountNumber, 0, formattedAccountNumber.length());

            // Only after a deletion is the cursor placed explicitly; on forward typing the
            // editor's own position is kept.
            if (!forward) {
                ibanInputObserver.setCursor(mStart);
            }
            endChange();
        }

        // The source range 0..0 of the replacement is empty, so this replace deletes the trailing
        // space left of mStart whatever string is passed.
        if (mStart > 0 && s.length() == mStart && s.charAt(mStart - 1) == ' ') {
            // Leerzeichen am Ende wegnehmen
            beginChange();
            s.replace(mStart - 1, mStart, O.a(2079), 0, 0);
            endChange();
        }

        // Okay, wir sind inline im Feld

        if (mCount == 0 && mStart > 1 && s.length() > mStart && !forward) {
            // Backward edit inside the text: if a space is left of mStart the cursor moves one
            // left; if a space sits at mStart, the character before it is deleted outside the
            // self-change guard, so the watcher runs again for that deletion.
            if (s.charAt(mStart - 1) == ' ') {
                // Cursor eins nach links
                beginChange();
                ibanInputObserver.oneLeft();
                endChange();
            } else if (s.charAt(mStart) == ' ') {
                // Zeichen vor dem Leerzeichen wegnehmen
                s.replace(mStart - 1, mStart, "", 0, 0);

            }
        }

        // A single inserted character that lands just before a space, growing the text by at most
        // one, moves the cursor one step right past the separator.
        if (mCount == 1 && mStart > 1 && s.length() > mStart
                && s.charAt(mStart) == ' ' && (s.length() - lengthBefore) < 2) {
            // Cursor um 1 Stelle nach rechts
            beginChange();
            ibanInputObserver.oneRight();
            endChange();
        }


    }

    private void endChange() {
        mSelfChange = false;
        ibanInputObserver.endContentChange();
    }

    /**
     * Must be paired with endChange around every self-made edit; a flag left set would make every
     * later user edit be ignored.
     */
    private void beginChange() {
        ibanInputObserver.beginContentChange();
        mSelfChange = true;
    }

}
