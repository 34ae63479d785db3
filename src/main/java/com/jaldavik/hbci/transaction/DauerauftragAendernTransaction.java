/*
 * Sends an HKDAN order that changes an existing standing order and reads the bank's reply back
 * into that same Dauerauftrag. createRequestSegment picks the HKDAN version from the bank's HIDANS
 * parameter segment and copies every order field into it. addResponseSegment keeps only one kind
 * of reply segment, and processResponse takes the new and previous order identifiers from it.
 * getAmountForChallenge and getParameterChallengeKlasse supply the TAN challenge data, and
 * getChallengeClass decides which layout is used.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.Dauerauftrag;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.groups.Dauerauftragdetails;
import hbci.parser.requestsegments.HKDAN;
import hbci.parser.requestsegments.HKDAN2;
import hbci.parser.requestsegments.HKDAN3;
import hbci.parser.requestsegments.HKDAN4;
import hbci.parser.requestsegments.HKDAN5;
import hbci.parser.segments.HIDAN;
import hbci.parser.segments.HIDANS;

import app.strings.StringTable;

public class DauerauftragAendernTransaction extends TanBusinessTransaction {

    public static final String GV_KENNUNG = "DAN";

    /**
     * Shared with the caller: processResponse writes the new auftragsidentifikation into this
     * object, and getDauerauftrag returns the same instance.
     */
    private final Dauerauftrag dauerauftrag;
    /**
     * Set only when processResponse sees exactly one reply segment; null otherwise.
     */
    private String auftragsidentifikationAlt;

    public DauerauftragAendernTransaction(final Benutzer benutzer, final HbciAccount hbciAccount, final Dauerauftrag dauerauftrag) {
        super(benutzer, hbciAccount, null);
        this.dauerauftrag = dauerauftrag;
    }


    /**
     * Requestsegment: HKDAN
     */
    @Override
    public String createRequestSegment(final int segmentNummer) {
        final HIDANS bpdSegment = (HIDANS) benutzer.getBpdUpdHandler().getBpdSegment(getGvKennung());
        // Without bank parameters for DAN no segment is produced and null is returned.
        if (bpdSegment == null) return null;

        HKDAN transaktion;
        // Versions 2 to 4 get their matching class; 5 and any other value, including unknown
        // higher ones, fall back to HKDAN5.
        switch (bpdSegment.segmentVersion) {
            case 2:
                transaktion = new HKDAN2();
                break;
            case 3:
                transaktion = new HKDAN3();
                break;
            case 4:
                transaktion = new HKDAN4();
                break;
            default:
                transaktion = new HKDAN5();
                break;
        }

        transaktion.auftragsidentifikation = dauerauftrag.auftragsidentifikation;
        transaktion.ausfuehrungsdatum = dauerauftrag.ausfuehrungsdatum;
        // Account connections and betrag are assigned by reference, so the request shares these
        // objects with dauerauftrag.
        transaktion.kontoverbindungAuftraggeber = dauerauftrag.kontoverbindungAuftraggeber;
        transaktion.kontoverbindungEmpfaenger = dauerauftrag.kontoverbindungEmpfaenger;
        transaktion.betrag = dauerauftrag.betrag;
        transaktion.name1 = dauerauftrag.name1;
        transaktion.name2 = dauerauftrag.name2;
        transaktion.textschluessel = dauerauftrag.textschluessel;
        transaktion.textschluesselErgaenzung = dauerauftrag.textschluesselErgaenzung;
        transaktion.verwendungszweck = dauerauftrag.verwendungszweck;

        // A new details group is filled field by field; dauerauftrag.dauerauftragDetails must be
        // non-null, or this throws a NullPointerException.
        transaktion.dauerauftragdetails = new Dauerauftragdetails();
        transaktion.dauerauftragdetails.ausfuehrungstag = dauerauftrag.dauerauftragDetails.ausfuehrungstag;
        transaktion.dauerauftragdetails.erstmaligeAusfuehrung = dauerauftrag.dauerauftragDetails.erstmaligeAusfuehrung;
        transaktion.dauerauftragdetails.letztmaligeAusfuehrung = dauerauftrag.dauerauftragDetails.letztmaligeAusfuehrung;
        transaktion.dauerauftragdetails.turnus = dauerauftrag.dauerauftragDetails.turnus;
        transaktion.dauerauftragdetails.zeiteinheit = dauerauftrag.dauerauftragDetails.zeiteinheit;

        transaktion.segmentNummer = segmentNummer;
        return transaktion.toString();
    }

    @Override
    public void addResponseSegment(final Segment segment) {
        if (segment == null) return;
        if (segment.segmentKennung.equals(StringTable.get(8977)))
            responseSegments.addElement(segment);
    }

    @Override
    public void processResponse() {
        // Zero or several reply segments leave the order untouched; the HIDAN cast relies on
        // addResponseSegment admitting only one segment identifier.
        if (responseSegments.size() == 1) {
            HIDAN hidan = (HIDAN) responseSegments.firstElement();
            dauerauftrag.auftragsidentifikation = hidan.auftragsidentifikation;
            auftragsidentifikationAlt = hidan.auftragsidentifikationAlt;
        }
    }

    public Dauerauftrag getDauerauftrag() {
        return dauerauftrag;
    }

    public String getAuftragsidentifikationAlt() {
        return auftragsidentifikationAlt;
    }

    @Override
    public String getAmountForChallenge() {
        // Pads the amount to at least two characters after the first comma, e.g. "12" becomes
        // "12," then "12,0" then "12,00", and "12,5" becomes "12,50".
        String amount = dauerauftrag.betrag.wert.toStringFormatted().trim();
        if (amount.indexOf(',') == -1) amount += ",";
        while (amount.indexOf(',') > amount.length() - 3) amount += "0";
        return amount;
    }

    @Override
    public String getParameterChallengeKlasse(final int tanMediumKlasse) {

        // Classes 5 and 6 get the iterated layout 1:amount:blz:iban:kontoNr, e.g. "1:12,00:"
        // followed by the account's blz, iban and account number. Classes 7 and up get only the
        // payee account number, class 4 gets it prefixed with "HKDAN:", and lower classes get it
        // bare.
        if (tanMediumKlasse >= 5) {
            if ("43".equals(getChallengeClass(tanMediumKlasse))) {
                // Iterated HKDAN challenge
                return "1:" + getAmountForChallenge() + ":" + hbciAccount.blz + ":" + hbciAccount.iban + ":" + hbciAccount.kontoNr;
            }
            return dauerauftrag.kontoverbindungEmpfaenger.kontoNummer;
        } else if (tanMediumKlasse == 4) return "HKDAN:" + dauerauftrag.kontoverbindungEmpfaenger.kontoNummer;

        return dauerauftrag.kontoverbindungEmpfaenger.kontoNummer;
    }


    @Override
    public void writeStatus() {
        if (executingConnector == null || executingConnector.getStatusListener() == null || executingConnector.getStringResourceProvider() == null)
            return;

        executingConnector.getStatusListener().statusChanged(executingConnector.getStringResourceProvider().getStringResource("dauerauftrag.aendern"), hbciAccount);
    }

    @Override
    public String getChallengeClass(int type) {
        // This choice drives the branch that getParameterChallengeKlasse takes.
        if (type == 5 || type == 6) return "43"; // iterated HKDAN
        return "10";  // normal, non iterated
    }

    @Override
    public String getGvKennung() {
        return GV_KENNUNG;
    }

    @Override
    public String getKennung() {
        return "HKDAN";
    }
}
