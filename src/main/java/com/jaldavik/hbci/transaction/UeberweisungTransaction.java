/*
 * Builds the HBCI transfer order segment (HKUEB) for one Transfer from a user's account and
 * supplies the values a TAN challenge needs for it. createRequestSegment reads the bank parameter
 * segment for the "UEB" business code, picks the segment class and account-reference type from its
 * version, and fills both parties, the amount, the receiver name, the key fields and the purpose
 * lines from the Transfer and the HbciAccount. getChallengeClass and getParameterChallengeKlasse
 * derive the challenge data from the security mechanism ID, using getAmountForChallenge for the
 * amount. Response segments are accepted but not evaluated, so the transaction keeps no result
 * state beyond the Transfer it was given.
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
import hbci.parser.requestsegments.HKUEB;
import hbci.parser.requestsegments.HKUEB2;
import hbci.parser.requestsegments.HKUEB3;
import hbci.parser.requestsegments.HKUEB4;
import hbci.parser.requestsegments.HKUEB5;
import hbci.parser.segments.HIUEBS;

import app.strings.StringTable;

public class UeberweisungTransaction extends TanBusinessTransaction {

    /**
     * The transfer being submitted; the reference is fixed, but setTextschluessel writes into this
     * object, so anyone holding the same Transfer sees the change.
     */
    private final Transfer ueberweisung;

    public final static String LAENDERKENNZEICHEN_DE = "280";

    public final static String GV_KENNUNG = "UEB";

    public UeberweisungTransaction(Benutzer benutzer, HbciAccount hbciAccount,
            Transfer ueberweisung) {
        super(benutzer, hbciAccount, null);

        this.ueberweisung = ueberweisung;
    }

    public Transfer getUeberweisung() {
        return ueberweisung;
    }

    @Override
    public String createRequestSegment(int segmentNummer) {
        HKUEB result;
        // If the bank parameters hold no segment for "UEB", no request is built and null is
        // returned.
        HIUEBS parameter = (HIUEBS) benutzer.getBpdUpdHandler()
                .getBpdSegment(getGvKennung());

        if (parameter == null)
            return null;

        int segmentVersion = parameter.segmentVersion;
        // The segment version selects the request type: 2 and 3 use Kontoverbindung1, 4 uses
        // Kontoverbindung2, and every other value, including 1 or anything above 5, falls to
        // HKUEB5 with Kontoverbindung3.
        switch (segmentVersion) {
        case 2:
            result = new HKUEB2();
            result.kontoverbindungAuftraggeber = new Kontoverbindung1();
            result.kontoverbindungEmpfaenger = new Kontoverbindung1();
            break;
        case 3:
            result = new HKUEB3();
            result.kontoverbindungAuftraggeber = new Kontoverbindung1();
            result.kontoverbindungEmpfaenger = new Kontoverbindung1();
            break;
        case 4:
            result = new HKUEB4();
            result.kontoverbindungAuftraggeber = new Kontoverbindung2();
            result.kontoverbindungEmpfaenger = new Kontoverbindung2();
            break;
        default:
            result = new HKUEB5();
            result.kontoverbindungAuftraggeber = new Kontoverbindung3();
            result.kontoverbindungEmpfaenger = new Kontoverbindung3();
            break;
        }

        result.kontoverbindungAuftraggeber.kontoNummer = this.hbciAccount.kontoNr;
        result.kontoverbindungEmpfaenger.kontoNummer = this.ueberweisung.receiverAccount;

        result.kontoverbindungAuftraggeber.kreditinstitutscode = this.hbciAccount.blz;
        result.kontoverbindungEmpfaenger.kreditinstitutscode = this.ueberweisung.receiverBankCodeNumber;

        // Both parties get the same country code from the string table, so the receiver is given
        // the sender's country whatever the Transfer holds.
        String laenderkennzeichen = StringTable.get(12113);
        result.kontoverbindungAuftraggeber.laenderkennzeichen = laenderkennzeichen;
        result.kontoverbindungEmpfaenger.laenderkennzeichen = laenderkennzeichen;

        result.betrag = new Betrag1();
        // The amount string of the Transfer is parsed into a BDecimal, and the currency is copied
        // from the Transfer as given.
        result.betrag.wert = new BDecimal(this.ueberweisung.amount);
        result.betrag.waehrung = this.ueberweisung.currency;

        // The receiver name is upper-cased and trimmed; a null name stays null, and the second
        // name line is always left empty.
        result.name1 = this.ueberweisung.receiverName;
        if (result.name1 != null) {
            result.name1 = result.name1.toUpperCase().trim();
        }
        result.name2 = null;

        result.textschluessel = this.ueberweisung.textschluessel;
        result.textschluesselErgaenzung = this.ueberweisung.textschluesselErgaenzung;

        result.verwendungszweck = new Verwendungszweck();
        // Only non-null, non-empty purpose lines are added, each upper-cased and trimmed, in
        // vector order; a null vector leaves an empty Verwendungszweck.
        if (this.ueberweisung.vwz != null)
            for (int i = 0; i < this.ueberweisung.vwz.size(); i++) {
                String tmp = (String) this.ueberweisung.vwz.elementAt(i);
                if ((tmp != null) && (!tmp.isEmpty()))
                    result.verwendungszweck.addZeile(tmp.toUpperCase().trim());
            }

        // The caller's segment number is set just before the segment is rendered to its string
        // form.
        result.segmentNummer = segmentNummer;

        return result.toString();
    }

    @Override
    public String getAmountForChallenge() {
        // Gives the amount a comma and at least two decimals: if the decimal text is "12", a comma
        // makes "12,", then zeros are appended while fewer than two characters follow the comma,
        // giving "12,0" and then "12,00"; "12,5" becomes "12,50", and longer fractions stay
        // unchanged.
        String result = new BDecimal(this.ueberweisung.amount.trim()).toString();
        if (result.indexOf(',') == -1)
            result = result + ",";
        // pad to two decimal places
        while (result.indexOf(',') > result.length() - 3)
            result = result + "0";
        return result;
    }

    @Override
    public String getParameterChallengeKlasse(int secMechID) {
        // For mechanisms 5 and 6, the only ones getChallengeClass maps to "04", the parameter
        // joins amount, receiver bank code, receiver account, sender bank code, sender account and
        // upper-cased receiver name with colons, using an empty name when none is set.
        if ((secMechID >= 5) && ("04".equals(getChallengeClass(secMechID)))) {
            return getAmountForChallenge() + ":" + this.ueberweisung.receiverBankCodeNumber +
                    ":" + this.ueberweisung.receiverAccount + ":"
                    + this.hbciAccount.blz + ":" + this.hbciAccount.kontoNr
                    + ":" + (this.ueberweisung.receiverName == null ? ""
                            : this.ueberweisung.receiverName.toUpperCase());
        }
        // Mechanism 4 gets "HKUEB:" plus the receiver account; every other mechanism gets the
        // receiver account alone.
        if (secMechID == 4) {
            return "HKUEB:" + this.ueberweisung.receiverAccount;
        }
        return this.ueberweisung.receiverAccount;
    }

    @Override
    public String getChallengeClass(int secMechID) {
        // Mechanisms 5 and 6 give challenge class "04"; every other ID, including 4, gives "10".
        if ((secMechID == 5) || (secMechID == 6)) {
            return "04";
        }
        return "10";
    }

    @Override
    public void writeStatus() {
        // Status is reported only when a connector is executing and provides both a status
        // listener and a string resource provider; otherwise nothing happens.
        if ((executingConnector != null) && (executingConnector.getStatusListener() != null)
                && (executingConnector.getStringResourceProvider() != null)) {
            this.executingConnector.getStatusListener().statusChanged(
                    executingConnector.getStringResourceProvider()
                            .getStringResource("einreichen.ueberweisung"),
                    hbciAccount);
        }
    }

    public int getTextschluessel() {
        return ueberweisung.textschluessel;
    }

    /**
     * Writes directly into the held Transfer, so the next createRequestSegment call sends the new
     * key.
     */
    public void setTextschluessel(int textschluessel) {
        this.ueberweisung.textschluessel = textschluessel;
    }

    @Override
    public void addResponseSegment(Segment responseSegment) {
    }

    @Override
    public void processResponse() {
        // nichts tun
    }

    /**
     * The business code is the key for looking up the bank parameter segment in
     * createRequestSegment.
     */
    @Override
    public String getGvKennung() {
        return GV_KENNUNG;
    }

    @Override
    public String getKennung() {
        return "HKUEB";
    }
}
