package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Terminueberweisung;

import hbci.parser.Segment;
import hbci.parser.requestsegments.HKTUA;
import hbci.parser.requestsegments.HKTUA2;
import hbci.parser.requestsegments.HKTUA3;
import hbci.parser.requestsegments.HKTUA4;
import hbci.parser.segments.HITUA;
import hbci.parser.segments.HITUAS;

import app.strings.StringTable;

/**
 * Changes an existing scheduled transfer. The request carries the new data from terminueberweisung
 * and the order ID of the transfer as the bank knows it.
 */
public class TerminueberweisungAendernTransaction extends
        TanBusinessTransaction {
    public final static String GV_KENNUNG = "TUA";
    private final Terminueberweisung terminueberweisung;
    /**
     * Order ID of the transfer to be changed. It is sent instead of
     * terminueberweisung.auftragsidentifikation.
     */
    private final String auftragsidentifikationAlt;
    /**
     * Stays null until processResponse sees exactly one response segment.
     */
    private Terminueberweisung neueTerminueberweisung;

    /***********************************************************************
     * Anlegen des <code>TerminueberweisungAendernTransaction</code> mit
     * <code>term</code> als zu änderndem Termin. Dieser enthält auch die
     * neuen werte für die Daten.
     */
    public TerminueberweisungAendernTransaction(
            final Benutzer benutzer, final HbciAccount hbciAccount,
            final Terminueberweisung term, final String auftragsidentifikationAlt) {
        super(benutzer, hbciAccount, null);
        this.terminueberweisung = term;
        this.auftragsidentifikationAlt = auftragsidentifikationAlt;
    }

    /***********************************************************************
     * Getter für <code>terminueberweisung</code>.
     *
     * @return Den Wert von <code>terminueberweisung</code>.
     */
    public Terminueberweisung getTerminueberweisung() {
        return this.terminueberweisung;
    }

    /***********************************************************************
     * Erzeugt das Segment des Requests für diese
     * <code>TerminueberweisungAendernTransaction</code>.
     *
     * @param segmentStartNummer Nummer des Segmentes
     * @return String mit dem Datensegment dieses Requests oder
     *         <code>null</code>, wenn kein BPD Eintrag vorhanden ist
     */
    @Override
    public String createRequestSegment(final int segmentStartNummer) {
        /* Den BPD Eintrag holen */
        HITUAS bpdEintrag = (HITUAS) benutzer.getBpdUpdHandler().getBpdSegment(
                getGvKennung());
        /* Wenn kein BPD gefunden wird, gibt es kein Segment */
        if (bpdEintrag == null) {
            return null;
        }
        int version = bpdEintrag.segmentVersion;
        /* HKTUA Segment erzeugen */
        HKTUA segment;
        // Any BPD version other than 2 or 3, including unknown ones, gets the HKTUA4 layout.
        switch (version) {
        case 2:
            segment = new HKTUA2();
            break;
        case 3:
            segment = new HKTUA3();
            break;
        default:
            segment = new HKTUA4();
        }
        segment.kontoverbindungAuftraggeber = terminueberweisung.kontoverbindungAuftraggeber;
		segment.kontoverbindungEmpfaenger = terminueberweisung.kontoverbindungEmpfaenger;
        segment.ausfuehrungsdatum = terminueberweisung.ausfuehrungsdatum;
        segment.betrag = terminueberweisung.betrag;
        segment.name1 = terminueberweisung.name1;
        segment.name2 = terminueberweisung.name2;
        segment.textschluessel = terminueberweisung.textschluessel;
        segment.textschluesselErgaenzung = terminueberweisung.textschluesselErgaenzung;
        segment.verwendungszweck = terminueberweisung.verwendungszweck;
        // The old order ID is sent, not the one held in terminueberweisung, so the bank can find
        // the order to change.
        segment.auftragsidentifikation = auftragsidentifikationAlt;
        segment.segmentNummer = segmentStartNummer;

        /* Segment in eine Zeichenkette umwandeln und zurückgeben */
        return segment.toString();
    }

    /***********************************************************************
     * Verarbeitet ein validiertes Segment des Response für die aktuelle
     * Transaktion.
     *
     * @param segment
     *            Segment des Response
     */
    @Override
    public void addResponseSegment(final Segment segment) {
        if (segment != null) {
            // processResponse casts every kept segment to HITUA, so this filter must admit only
            // segments of that type.
            if (segment.segmentKennung.equals(StringTable
                    .getString(396))) {
                this.responseSegments.addElement(segment);
            }
        }
    }

    /***********************************************************************
     * Verarbeitet den Response
     */
    @Override
    public void processResponse() {
        // With zero or several segments nothing is taken over, and getNeueTerminueberweisung keeps
        // returning null.
        if (this.responseSegments.size() == 1) {
            HITUA segment = (HITUA) this.responseSegments.firstElement();
            // A new Terminueberweisung is built from terminueberweisung and only then gets the
            // order ID returned by the bank.
            neueTerminueberweisung = new Terminueberweisung(terminueberweisung);
            neueTerminueberweisung.auftragsidentifikation = segment.auftragsidentifikation;
        }
    }

    /***********************************************************************
     * Getter für <code>neueTerminueberweisung</code>.
     *
     * @return Den Wert von <code>neueTerminueberweisung</code>.
     */
    public Terminueberweisung getNeueTerminueberweisung() {
        return this.neueTerminueberweisung;
    }

    /***********************************************************************
     * Liefert den Betrag für die Challenge mit Komma und mindestens zwei
     * Nachkommastellen.
     *
     * @return Betrag für die Challenge
     */
    @Override
    public String getAmountForChallenge() {
        String s = terminueberweisung.betrag.wert.toStringFormatted().trim();
        // Ensures at least two characters after the comma. "12" becomes "12,00", "12,5" becomes
        // "12,50", and "12,345" stays as is.
        if (s.indexOf(',') == -1) {
            s += ",";
        }
        // Loops while fewer than two characters follow the first comma.
        while (s.indexOf(',') > s.length() - 3) {
            s += "0";
        }
        return s;
    }

    /***********************************************************************
     * Liefert die Parameter der Challenge-Klasse für die TAN-Abfrage.
     *
     * @param stellenzahl Kennzahl, von der die Challenge-Klasse abhängt
     * @return Parameter der Challenge-Klasse
     */
    @Override
    public String getParameterChallengeKlasse(final int stellenzahl) {
        // getChallengeClass returns "43" only for 5 and 6, so only those reach this branch. The
        // result is "1:" plus the amount, then the account's BLZ, IBAN and account number,
        // separated by colons, e.g. "1:12,00:…".
        if(stellenzahl >= 5 && "43".equals(getChallengeClass(stellenzahl))) {
            final String k1 = "1";
            final String amount = getAmountForChallenge();
            final String blz = hbciAccount.blz;
            final String iban = hbciAccount.iban;
            final String kontonummer = hbciAccount.kontoNr;
            String challenge = k1
                + ":"
                + amount
                + ":"
                + blz
                + ":"
                + iban
                + ":"
                + kontonummer;
            return challenge;
        }
        // Stellenzahl 4 prefixes the recipient account number with "HKTUA:". All other values
        // below 5 get the bare number.
        if (stellenzahl == 4) {
            return getKennung()
                + ":"
                + terminueberweisung.kontoverbindungEmpfaenger.kontoNummer;
        }
        return terminueberweisung.kontoverbindungEmpfaenger.kontoNummer;
    }

    /***********************************************************************
     * Gibt den Status der aktuellen Transaktion aus.
     */
    @Override
    public void writeStatus() {
        // Status is reported only when both the listener and the string provider exist; otherwise
        // the call does nothing.
        if (this.executingConnector.getStatusListener() != null
                && this.executingConnector.getStringResourceProvider() != null) {
            executingConnector.getStatusListener().statusChanged(
                    executingConnector.getStringResourceProvider().getStringResource("terminueberweisung.aendern"),
                    hbciAccount
            );
        }
    }

    /***********************************************************************
     * Gib die TAN Klasse für diese Transaktion zurück.
     * @param stellenzahl Kennzahl, von der die Challenge-Klasse abhängt
     * @return Challenge-Klasse
     */
    @Override
    public String getChallengeClass(final int stellenzahl) {
        if (stellenzahl == 5 || stellenzahl == 6) {
            return "43";

        } else {
            return "10";
        }
    }

    /***********************************************************************
     * Liefert die Kennung dieses Geschäftsvorfalles.
     * @return Kennung dieses Geschäftsvorfalles
     */
    @Override
    public String getGvKennung() {
        return GV_KENNUNG;
    }

    /***********************************************************************
     * Liefert die Kennung dieses Requests.
     * @return Kennung dieses Requests
     */
    @Override
    public String getKennung() {
        return "HKTUA";
    }
}
