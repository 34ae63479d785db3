/*
 * Submits a single direct debit through the LAS business transaction, which needs a TAN.
 * createRequestSegment picks the HKLAS segment version from the BPD and fills in both account
 * connections, the amount, the receiver name, the text key and the purpose lines. The challenge
 * methods give the TAN procedure the formatted amount, a challenge class and a parameter string
 * made from the same debit data. Answers from the bank are ignored.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Transfer;
import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.Segment;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung1;
import hbci.parser.groups.Kontoverbindung2;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.groups.Verwendungszweck;
import hbci.parser.requestsegments.HKLAS;
import hbci.parser.requestsegments.HKLAS2;
import hbci.parser.requestsegments.HKLAS3;
import hbci.parser.requestsegments.HKLAS4;
import hbci.parser.requestsegments.HKLAS5;
import hbci.parser.segments.HILASS;

import app.strings.O;

/**
 * Einreichung Lastschrift unter Nutzung des Geschaeftsvorfalls "LAS".
 */
public class LastschriftEinreichenTransaction extends TanBusinessTransaction {

    public static final String GV_KENNUNG = "LAS";

    /**
     * Laenderkennzeichen fuer Kontoverbindung Deutschland "280"
     */
    public static final String LAENDERKENNZEICHEN_DE = "280";

    /**
     * The debit being submitted; when it is null, createRequestSegment returns null.
     */
    private final Transfer lastschrift;

    public LastschriftEinreichenTransaction(Benutzer user,
            HbciAccount account, Transfer lastschrift) {
        super(user, account, null);

        this.lastschrift = lastschrift;
    }

    /**
     * Formats the trimmed amount with at least two digits after the comma. Example: "12" becomes
     * "12," and is padded to "12,00"; "12,5" becomes "12,50". A value that already has two or more
     * decimals is returned unchanged.
     */
    public String getAmountForChallenge() {
        String amount = new BDecimal(lastschrift.amount.trim()).toString();

        if (amount.indexOf(',') == -1) {
            amount += ",";
        }
        while (amount.indexOf(',') > amount.length() - 3) {
            amount += "0";
        }

        return amount;
    }

    /**
     * Lower bounds of 5 or 6 give class "15"; every other value gives "10".
     */
    public String getChallengeClass(int lowerBounds) {
        if (lowerBounds == 5 || lowerBounds == 6) {
            return "15";
        }
        return "10";
    }

    public String getGvKennung() {
        return GV_KENNUNG;
    }

    public String getKennung() {
        return "HKLAS";
    }

    public String getParameterChallengeKlasse(int lowerBounds) {
        String challeng;

        // For 5 and 6, the parameter joins the amount, the receiver bank code and account, the own
        // bank code and account, and the upper-cased receiver name with colons. A null receiverName
        // gives an empty name. Values of 7 and above get class "10" and fall through to the plain
        // receiver account.
        if (lowerBounds >= 5 && "15".equals(getChallengeClass(lowerBounds))) {
            challeng =
                    getAmountForChallenge() + ":"
                            + lastschrift.receiverBankCodeNumber + ":"
                            + lastschrift.receiverAccount + ":" + hbciAccount.blz
                            + ":" + hbciAccount.kontoNr + ":"
                            + (lastschrift.receiverName == null ? ""
                                    : lastschrift.receiverName.toUpperCase());
        } else if (lowerBounds == 4) {
            challeng = "HKLAS:" + lastschrift.receiverAccount;
        } else {
            challeng = lastschrift.receiverAccount;
        }

        return challeng;

    }

    public String createRequestSegment(int segmentNummer) {

        HILASS bpdLas =
                (HILASS) benutzer.getBpdUpdHandler().getBpdSegment(
                        getGvKennung());
        if (bpdLas == null) {
            return null;
        }

        if (lastschrift == null) {
            return null;
        }

        HKLAS hklasSegment;

        // The default branch covers every version other than 2, 3 and 4, wherever it appears in
        // the switch. Versions 2 and 3 use Kontoverbindung1, version 4 uses Kontoverbindung2, and
        // the rest use Kontoverbindung3.
        switch (bpdLas.segmentVersion) {
            case 3:
                HKLAS3 hklas3 = new HKLAS3();
                hklas3.kontoverbindungAuftraggeber = new Kontoverbindung1();
                hklas3.kontoverbindungEmpfaenger = new Kontoverbindung1();
                hklasSegment = hklas3;
                break;
            case 4:
                HKLAS4 hklas4 = new HKLAS4();
                hklas4.kontoverbindungAuftraggeber = new Kontoverbindung2();
                hklas4.kontoverbindungEmpfaenger = new Kontoverbindung2();
                hklasSegment = hklas4;
                break;
            default:
                HKLAS5 hklas5 = new HKLAS5();
                hklas5.kontoverbindungAuftraggeber = new Kontoverbindung3();
                hklas5.kontoverbindungEmpfaenger = new Kontoverbindung3();
                hklasSegment = hklas5;
                break;
            case 2:
                HKLAS2 hklas2 = new HKLAS2();
                hklas2.kontoverbindungAuftraggeber = new Kontoverbindung1();
                hklas2.kontoverbindungEmpfaenger = new Kontoverbindung1();
                hklasSegment = hklas2;

        }

        hklasSegment.kontoverbindungAuftraggeber.kontoNummer =
                hbciAccount.kontoNr;
        hklasSegment.kontoverbindungEmpfaenger.kontoNummer =
                lastschrift.receiverAccount;
        hklasSegment.kontoverbindungAuftraggeber.kreditinstitutscode =
                hbciAccount.blz;
        hklasSegment.kontoverbindungEmpfaenger.kreditinstitutscode =
                lastschrift.receiverBankCodeNumber;
        // Both account connections get the same country code.
        String laenderkennzeichen = O.a(3624);
        hklasSegment.kontoverbindungAuftraggeber.laenderkennzeichen =
                laenderkennzeichen;
        hklasSegment.kontoverbindungEmpfaenger.laenderkennzeichen =
                laenderkennzeichen;
        hklasSegment.betrag = new Betrag1();
        hklasSegment.betrag.wert = new BDecimal(lastschrift.amount);
        hklasSegment.betrag.waehrung = lastschrift.currency;
        // The receiver name is upper-cased and trimmed when present, and the second name line is
        // always left empty.
        hklasSegment.name1 = lastschrift.receiverName;
        if (hklasSegment.name1 != null) {
            hklasSegment.name1 = hklasSegment.name1.toUpperCase().trim();
        }
        hklasSegment.name2 = null;
        hklasSegment.textschluessel = lastschrift.textschluessel;
        hklasSegment.textschluesselErgaenzung =
                lastschrift.textschluesselErgaenzung;

        // A purpose block is always attached, even when empty. Null and empty lines are skipped,
        // and the other lines are upper-cased and trimmed in their original order.
        hklasSegment.verwendungszweck = new Verwendungszweck();
        if (lastschrift.vwz != null) {
            for (int row = 0; row < lastschrift.vwz.size(); row++) {
                String vwzLine = (String) lastschrift.vwz.elementAt(row);
                if (vwzLine != null && !vwzLine.isEmpty()) {
                    hklasSegment.verwendungszweck.addZeile(vwzLine.toUpperCase().trim());
                }
            }
        }

        hklasSegment.segmentNummer = segmentNummer;

        return hklasSegment.toString();
    }

    /**
     * Response segments are discarded, so processResponse has nothing to work with.
     */
    public void addResponseSegment(Segment segment) {

    }

    public void processResponse() {
    }

    public void writeStatus() {
        if (executingConnector != null
                && executingConnector.getStatusListener() != null
                && executingConnector.getStringResourceProvider() != null) {
            String str =
                    executingConnector.getStringResourceProvider().getStringResource(
                            "einzellastschrift_einreichen");
            executingConnector.getStatusListener().statusChanged(str,
                    hbciAccount);
        }
    }
}
