/*
 * Builds the HBCI rebooking segment (HKUMB) for one Transfer between accounts and supplies its TAN
 * challenge data. createRequestSegment looks up the bank parameter segment for "UMB", chooses the
 * segment class from its version, and fills the sender and receiver account references, a euro
 * amount, the receiver name and the purpose lines, passing text through HBCI.hbci2dtaus.
 * getChallengeClass, getParameterChallengeKlasse and getAmountForChallenge provide the challenge
 * values, keyed by the security mechanism ID. Response handling does nothing.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Transfer;
import com.jaldavik.smob.hbci.HBCI;
import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.Segment;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung2;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.groups.Verwendungszweck;
import hbci.parser.requestsegments.HKUMB;
import hbci.parser.requestsegments.HKUMB1;
import hbci.parser.requestsegments.HKUMB2;
import hbci.parser.segments.HIUMBS;

import app.strings.StringTable;

public class UmbuchungTransaction extends TanBusinessTransaction {
    /**
     * The transfer to submit; request and challenge values are read from it on each call, so
     * changes made to it after construction are the ones sent.
     */
    private final Transfer umbuchung;

    public final static String LAENDERKENNZEICHEN_DE = "280";

    public final static String GV_KENNUNG = "UMB";

    public UmbuchungTransaction(Benutzer benutzer, HbciAccount hbciAccount,
            Transfer umbuchung) {
        super(benutzer, hbciAccount, null);

        this.umbuchung = umbuchung;
    }

    public Transfer getUmbuchung() {
        return umbuchung;
    }

    @Override
    public String createRequestSegment(int segmentNummer) {
        HKUMB result;
        HIUMBS parameter = (HIUMBS) benutzer.getBpdUpdHandler()
                .getBpdSegment(getGvKennung());

        // No parameter segment for "UMB" means no request is built and null is returned.
        if (parameter == null)
            return null;

        int segmentVersion = parameter.segmentVersion;
        // Version 1 yields HKUMB1 with Kontoverbindung2; every other version, including 0 or
        // values above 2, yields HKUMB2 with Kontoverbindung3.
        switch (segmentVersion) {
        case 1:
            result = new HKUMB1();
            result.kontoverbindungAuftraggeber = new Kontoverbindung2();
            result.kontoverbindungEmpfaenger = new Kontoverbindung2();
            break;
        default:
            result = new HKUMB2();
            result.kontoverbindungAuftraggeber = new Kontoverbindung3();
            result.kontoverbindungEmpfaenger = new Kontoverbindung3();
            break;
        }

        result.kontoverbindungAuftraggeber.kontoNummer = this.hbciAccount.kontoNr;
        result.kontoverbindungAuftraggeber.kreditinstitutscode = this.hbciAccount.blz;
        String laenderkennzeichen = StringTable.get(13686);
        result.kontoverbindungAuftraggeber.laenderkennzeichen = laenderkennzeichen;
        // Only the sender side carries the sub-account feature from the HbciAccount; the receiver
        // reference is filled without one.
        result.kontoverbindungAuftraggeber.unterkontomerkmal = this.hbciAccount.unterkontomerkmal;

        result.kontoverbindungEmpfaenger.kontoNummer = this.umbuchung.receiverAccount;
        result.kontoverbindungEmpfaenger.kreditinstitutscode = this.umbuchung.receiverBankCodeNumber;
        result.kontoverbindungEmpfaenger.laenderkennzeichen = laenderkennzeichen;

        result.betrag = new Betrag1();
        result.betrag.wert = new BDecimal(this.umbuchung.amount);
        // The currency is always "EUR" whatever the Transfer holds, unlike the transfer
        // transaction, which copies it.
        result.betrag.waehrung = "EUR";

        result.name1 = this.umbuchung.receiverName;
        if (result.name1 != null) {
            // The receiver name is trimmed and converted with HBCI.hbci2dtaus rather than
            // upper-cased; a null name stays null.
            result.name1 = HBCI.hbci2dtaus(result.name1.trim());
        }
        result.name2 = null;

        result.textschluessel = this.umbuchung.textschluessel;
        result.textschluesselErgaenzung = this.umbuchung.textschluesselErgaenzung;

        result.verwendungszweck = new Verwendungszweck();
        // Purpose lines that are null or of length zero are skipped; the rest are trimmed,
        // converted with HBCI.hbci2dtaus and added in vector order.
        if (this.umbuchung.vwz != null)
            for (int i = 0; i < this.umbuchung.vwz.size(); i++) {
                String tmp = (String) this.umbuchung.vwz.elementAt(i);
                if ((tmp != null) && (tmp.length() > 0))
                    result.verwendungszweck
                            .addZeile(HBCI.hbci2dtaus(tmp.trim()));
            }

        result.segmentNummer = segmentNummer;

        return result.toString();
    }

    @Override
    public String getAmountForChallenge() {
        // Same formatting as for transfers: the amount gets a comma and is zero-padded to two
        // decimals, so "7" becomes "7," then "7,0" then "7,00", and "7,1" becomes "7,10".
        String result = new BDecimal(this.umbuchung.amount.trim()).toString();
        if (result.indexOf(',') == -1)
            result = result + ",";
        // pad to two decimal places
        while (result.indexOf(',') > result.length() - 3)
            result = result + "0";
        return result;
    }

    @Override
    public String getParameterChallengeKlasse(int secMechID) {
        // For mechanisms 5 and 6, which map to class "05", the parameter joins amount, receiver
        // account, sender account and upper-cased receiver name with colons; unlike the transfer
        // challenge, no bank codes are included.
        if ((secMechID >= 5) && ("05".equals(getChallengeClass(secMechID)))) {
            return getAmountForChallenge() + ":" + this.umbuchung.receiverAccount +
                    ":" + this.hbciAccount.kontoNr + ":"
                    + (this.umbuchung.receiverName == null ? ""
                            : this.umbuchung.receiverName.toUpperCase());
        }
        // Mechanism 4 gets "HKUMB:" plus the receiver account; all other IDs get the receiver
        // account alone.
        if (secMechID == 4) {
            return "HKUMB:" + this.umbuchung.receiverAccount;
        }
        return this.umbuchung.receiverAccount;
    }

    @Override
    public String getChallengeClass(int secMechID) {
        // Mechanisms 5 and 6 give class "05", every other ID gives "10".
        if ((secMechID == 5) || (secMechID == 6))
            return "05";
        return "10";
    }

    @Override
    public void writeStatus() {
        // The submission is reported only when the connector, its status listener and its string
        // resource provider are all present.
        if ((executingConnector != null) && (executingConnector.getStatusListener() != null)
                && (executingConnector.getStringResourceProvider() != null)) {
            executingConnector.getStatusListener().statusChanged(
                    executingConnector.getStringResourceProvider()
                            .getStringResource("einreichen.umbuchung"), hbciAccount);
        }
    }

    @Override
    public void addResponseSegment(Segment responseSegment) {
        // es wird nichts gemacht
    }

    @Override
    public void processResponse() {
    }

    /**
     * The business code is the key for the bank parameter lookup in createRequestSegment.
     */
    @Override
    public String getGvKennung() {
        return GV_KENNUNG;
    }

    @Override
    public String getKennung() {
        return "HKUMB";
    }
}
