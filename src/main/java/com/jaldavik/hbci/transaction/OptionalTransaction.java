/*
 * Base class for transactions that may be skipped. isExecutionNecessary returns false only when
 * hbciRzId is 8 and both the old and the new account extension strings are non-blank and yield
 * equal "umsltzt" timestamps. setTxStatus copies the new extension over the old one when status 2
 * is set while the connector's status is 1 or 2, there is no user abort or failure, and the object
 * is not a SaldoTransaction. A later run can then compare against the copied value. Timestamps are
 * cut out of the extension text after its spaces are removed.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.UUIDGenerator;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;

import app.strings.O;

public abstract class OptionalTransaction extends TanBusinessTransaction {

    public OptionalTransaction(final Benutzer benutzer,
            final HbciAccount hbciAccount, final UUIDGenerator uuidGenerator) {
        super(benutzer, hbciAccount, uuidGenerator);
    }

    @Override
    public boolean isExecutionNecessary() {
        final int hbciRzId = getHbciRzIdFromBenutzer();

        // Only hbciRzId 8 can make execution unnecessary; every other id always runs the
        // transaction.
        final boolean isRzIdFourierungsservice = (hbciRzId == 8);

        final boolean isExtensionAlteNullOrEmpty = isEmpty(hbciAccount.kontobezogeneErweiterung);
        final boolean isExtensionNeueNullOrEmpty = isEmpty(hbciAccount.neuKontobezogeneErweiterung);

        final boolean isAnyExtensionNullOrEmpty = isExtensionAlteNullOrEmpty
                || isExtensionNeueNullOrEmpty;

        boolean isTimeStampsEqual;
        // A blank extension on either side forces a run, for example when no old extension has
        // been stored yet.
        if (isAnyExtensionNullOrEmpty) {
            isTimeStampsEqual = false;
        } else {
            final String timeStampAlt = getTimeStamp(hbciAccount.kontobezogeneErweiterung);
            final String timeStampNeu = getTimeStamp(hbciAccount.neuKontobezogeneErweiterung);
            // If neither text contains the search key, both timestamps are "", so they count as
            // equal.
            isTimeStampsEqual = timeStampAlt.equals(timeStampNeu);
        }

        boolean result;

        if (isRzIdFourierungsservice && !isAnyExtensionNullOrEmpty
                && isTimeStampsEqual) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public boolean isCostCuttingActive() {
        // True whenever an old extension is present, whatever the hbciRzId.
        return !isEmpty(hbciAccount.kontobezogeneErweiterung);
    }

    private boolean isEmpty(final String text) {
        return ((text == null) || text.trim().equals(""));
    }

    /**
     * Returns null for null input, and "" when the key is not found past the first character.
     * Otherwise it returns the text after the key, capped in length. For example, 40 characters
     * after the key give 26, exactly 25 give 25, and 10 give all 10.
     */
    protected static String getTimeStamp(final String angefordertePdfKonten) {
        String timeStamp = null;
        if (angefordertePdfKonten != null) {

            final String extensionWithoutBlanks = clearSpaces(angefordertePdfKonten);

            // The search string ends with the quote that opens the value, so the slice starts at
            // the value's first character.
            final String toFind = "\"umsltzt\":\"";
            final int startIndex = extensionWithoutBlanks.indexOf(toFind);
            final int length = toFind.length();
            if (startIndex > 0) {
                final String substring = extensionWithoutBlanks
                        .substring(startIndex + length);
                final int substringLength = substring.length();
                final int timeStampLength = 25;
                final int maxLength = timeStampLength + 1;
                final int endIndex = (substringLength > timeStampLength) ? maxLength
                        : substringLength;
                timeStamp = substring.substring(0, endIndex);
            } else {
                timeStamp = "";
            }
        }
        return timeStamp;
    }

    /**
     * Removes only plain space characters; tabs and line breaks stay in the text. The result grows
     * one character at a time from O.a(7856).
     */
    private static String clearSpaces(final String text) {
        final int length = text.length();
        final char[] toCharArray = text.toCharArray();
        String extensionWithoutBlanks = O.a(7856);
        for (int i = 0; i < length; i++) {
            final String character = String.valueOf(toCharArray[i]);
            if (!character.equals(" ")) {
                extensionWithoutBlanks = extensionWithoutBlanks
                        .concat(character);
            }
        }
        return extensionWithoutBlanks;
    }

    @Override
    public void setTxStatus(final int status) {
        // Once the status is 3, this override never replaces it, yet the extension copy below
        // still runs because it tests the incoming status.
        if (getTxStatus() != 3) {
            super.setTxStatus(status);
        }
        // Instances of SaldoTransaction never copy the extension, whatever their status.
        final boolean isUmsatzabruf = this instanceof SaldoTransaction;
        if ((status == 2) &&
            (executingConnector != null) &&
            ((executingConnector.status == 1) ||
             (executingConnector.status == 2)) &&
            !isUserAbort() &&
            !isExecutionFailed() &&
            !isUmsatzabruf) {
            // Afterwards both fields hold the same string. If it is non-blank and hbciRzId is 8,
            // the next isExecutionNecessary sees equal timestamps and returns false.
            hbciAccount.kontobezogeneErweiterung = hbciAccount.neuKontobezogeneErweiterung;

        }
    }

}
