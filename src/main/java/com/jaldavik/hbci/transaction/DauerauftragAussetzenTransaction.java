/*
 * Sends an HKDAS order that suspends a standing order and reads the bank's reply back into the
 * given Dauerauftrag. createRequestSegment chooses the HKDAS version from the bank's HIDASS
 * parameter segment and copies all order fields. When the order carries a suspension, it also
 * builds the suspension group that fits that version. processResponse takes the new and previous
 * order identifiers from a single accepted reply segment. getAmountForChallenge,
 * getParameterChallengeKlasse and getChallengeClass together provide the TAN challenge data, whose
 * layout depends on the TAN medium class.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.Dauerauftrag;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.groups.Aussetzung1;
import hbci.parser.groups.Aussetzung2;
import hbci.parser.groups.Aussetzung3;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Dauerauftragdetails;
import hbci.parser.requestsegments.HKDAS;
import hbci.parser.requestsegments.HKDAS1;
import hbci.parser.requestsegments.HKDAS2;
import hbci.parser.requestsegments.HKDAS3;
import hbci.parser.requestsegments.HKDAS4;
import hbci.parser.segments.HIDAS;
import hbci.parser.segments.HIDASS;
import hbci.parser.types.HbciDate;

import app.strings.StringTable;

public class DauerauftragAussetzenTransaction extends TanBusinessTransaction {


    /**
     * Shared with the caller: processResponse writes the new auftragsidentifikation into this
     * object, and getDauerauftrag returns the same instance.
     */
    private final Dauerauftrag dauerauftrag;
    private String auftragsidentifikationAlt;
    /**
     * Reassigned on each createRequestSegment call and read only within it; it is null when the
     * bank sent no parameters for DAS.
     */
    private HIDASS bpdSegment;

    public DauerauftragAussetzenTransaction(final Benutzer benutzer, final HbciAccount hbciAccount, final Dauerauftrag dauerauftrag) {
        super(benutzer, hbciAccount, null);
        this.dauerauftrag = dauerauftrag;
    }

    @Override
    public String createRequestSegment(final int segmentNummer) {
        bpdSegment = (HIDASS) benutzer.getBpdUpdHandler().getBpdSegment(getGvKennung());
        // Without bank parameters for DAS no segment is built and null is returned.
        if (bpdSegment == null) return null;

        HKDAS transaktion;
        // Versions 1 to 3 map to their own classes; 4 and every other value use HKDAS4.
        switch (bpdSegment.segmentVersion) {
            case 1:
                transaktion = new HKDAS1();
                break;
            case 2:
                transaktion = new HKDAS2();
                break;
            case 3:
                transaktion = new HKDAS3();
                break;
            default:
                transaktion = new HKDAS4();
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

        // The suspension group is only added when the order has one; otherwise the segment goes
        // out without it.
        if (dauerauftrag.aussetzung != null) {
            // The group type follows the segment version: 1 gets Aussetzung1 with no deviating
            // amount, 2 and 3 get Aussetzung2, and 4 or any other version gets Aussetzung3.
            switch (bpdSegment.segmentVersion) {
                case 1:
                    transaktion.aussetzung = new Aussetzung1();
                    break;
                case 2:
                case 3:
                    transaktion.aussetzung = new Aussetzung2();
                    if (dauerauftrag.aussetzung != null) {
                        // A deviating amount is only set when both value and currency are present;
                        // one without the other is left out entirely.
                        if (dauerauftrag.aussetzung.abweichenderBetragswert != null && dauerauftrag.aussetzung.abweichendeBetragswaehrung != null) {
                            transaktion.aussetzung.abweichenderBetrag = new Betrag1();
                            transaktion.aussetzung.abweichenderBetrag.wert = dauerauftrag.aussetzung.abweichenderBetragswert;
                            transaktion.aussetzung.abweichenderBetrag.waehrung = dauerauftrag.aussetzung.abweichendeBetragswaehrung;
                        }
                    }
                    break;
                case 4:
                default:
                    transaktion.aussetzung = new Aussetzung3();
                    if (dauerauftrag.aussetzung != null) {
                        if (dauerauftrag.aussetzung.abweichenderBetragswert != null && dauerauftrag.aussetzung.abweichendeBetragswaehrung != null) {
                            transaktion.aussetzung.abweichenderBetrag = new Betrag1();
                            transaktion.aussetzung.abweichenderBetrag.wert = dauerauftrag.aussetzung.abweichenderBetragswert;
                            transaktion.aussetzung.abweichenderBetrag.waehrung = dauerauftrag.aussetzung.abweichendeBetragswaehrung;
                        }
                    }

                    break;
            }
            // These four fields are copied for every version, after the version-specific group has
            // been created above.
            transaktion.aussetzung.aussetzungJaehrlichWiederkehrend = dauerauftrag.aussetzung.aussetzungJaehrlichWiederkehrend;
            transaktion.aussetzung.anzahlAussetzungen = dauerauftrag.aussetzung.anzahlAussetzungen;
            transaktion.aussetzung.aussetzenVon = dauerauftrag.aussetzung.aussetzenVon;
            transaktion.aussetzung.aussetzenBis = dauerauftrag.aussetzung.aussetzenBis;
        }

        transaktion.segmentNummer = segmentNummer;
        return transaktion.toString();
    }

    @Override
    public void addResponseSegment(final Segment segment) {
        if (segment == null) return;
        // Only segments whose identifier equals this one StringTable entry are kept, which the
        // HIDAS cast in processResponse relies on.
        if (segment.segmentKennung.equals(StringTable.get(16408)))
            responseSegments.addElement(segment);
    }


    @Override
    public void processResponse() {
        // Zero or several reply segments leave the order and auftragsidentifikationAlt untouched.
        if (responseSegments.size() == 1) {
            HIDAS hidas = (HIDAS) responseSegments.firstElement();
            dauerauftrag.auftragsidentifikation = hidas.auftragsidentifikation;
            auftragsidentifikationAlt = hidas.auftragsidentifikationAlt;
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
        // Pads the amount to at least two characters after the first comma, e.g. "7" becomes
        // "7,00" and "7,5" becomes "7,50".
        String amount = dauerauftrag.betrag.wert.toStringFormatted().trim();
        if (amount.indexOf(',') == -1) amount += ",";
        while (amount.indexOf(',') > amount.length() - 3) amount += "0";
        return amount;
    }


    @Override
    public String getParameterChallengeKlasse(final int tanMediumKlasse) {

        // Classes 5 and 6 get the iterated layout amount:institution code::account
        // number:date:blz:iban:kontoNr, with an empty field between the payee's institution code
        // and account number. For example, "12,00" is followed by the payee's institution code, an
        // empty field, the payee account number, the execution date and the account's own blz,
        // iban and account number.
        if (tanMediumKlasse >= 5) {
            if ("41".equals(getChallengeClass(tanMediumKlasse))) {
                // Iterated HKDAS challenge
                HbciDate datum = new HbciDate(dauerauftrag.ausfuehrungsdatum);
                return getAmountForChallenge() + ":" + dauerauftrag.kontoverbindungEmpfaenger.kreditinstitutscode + "::" + dauerauftrag.kontoverbindungEmpfaenger.kontoNummer + ":"
                        + datum.toHbciString() + ":" + hbciAccount.blz + ":" + hbciAccount.iban + ":" + hbciAccount.kontoNr;
            }
            // Classes 7 and up get only the payee account number, class 4 gets it prefixed with
            // "HKDAS:", and lower classes get it bare.
            return dauerauftrag.kontoverbindungEmpfaenger.kontoNummer;
        } else if (tanMediumKlasse == 4) return "HKDAS:" + dauerauftrag.kontoverbindungEmpfaenger.kontoNummer;

        return dauerauftrag.kontoverbindungEmpfaenger.kontoNummer;
    }


    @Override
    public void writeStatus() {
        // Returns silently if the connector, its status listener or its string resources are
        // missing, so no status is reported.
        if (executingConnector == null || executingConnector.getStatusListener() == null || executingConnector.getStringResourceProvider() == null)
            return;
        executingConnector.getStatusListener().statusChanged(executingConnector.getStringResourceProvider().getStringResource("dauerauftrag.aussetzen"), hbciAccount);
    }

    @Override
    public String getChallengeClass(int type) {
        // Only types 5 and 6 produce the iterated class, which selects the long challenge layout
        // in getParameterChallengeKlasse.
        if (type == 5 || type == 6) return "41"; // iterated HKDAS
        return "10";  // normal, non iterated
    }

    @Override
    public String getGvKennung() {
        return "DAS";
    }

    @Override
    public String getKennung() {
        return "HKDAS";
    }
}
