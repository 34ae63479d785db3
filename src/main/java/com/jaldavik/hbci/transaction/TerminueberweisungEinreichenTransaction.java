package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Terminueberweisung;
import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung1;
import hbci.parser.requestsegments.HKTUE;
import hbci.parser.requestsegments.HKTUE2;
import hbci.parser.requestsegments.HKTUE3;
import hbci.parser.requestsegments.HKTUE4;
import hbci.parser.segments.HITUE;
import hbci.parser.segments.HITUES;

import app.strings.StringTable;

/******************************************************************************
 * Anlegen einer Terminüberweisung.
 */
public class TerminueberweisungEinreichenTransaction extends
        TanBusinessTransaction {
    
    /**************************************************************************
     * Die Kennung für diese Transaktion.
     */
    public final static String GV_KENNUNG= "TUE";
    /**************************************************************************
     * Die Terminüberweisung, die eingereicht wird.
     */
    private final Terminueberweisung terminueberweisung;

    /**************************************************************************
     * Anlegen einer neuen <code>TerminueberweisungEinreichenTransaction</code>
     *
     * @param benutzer            Nutzer
     * @param hbciAccount        Bankkonto
     * @param ueberweisung     In diesem Element sind alle Daten der zur
     *                            Einreichung bestimmten Terminüberweisung
     *                            vermerkt.
     */
    public TerminueberweisungEinreichenTransaction(final Benutzer benutzer,
    		final HbciAccount hbciAccount,
    		final Terminueberweisung ueberweisung) {
        super(benutzer, hbciAccount, null);
        this.terminueberweisung = ueberweisung;
    }

    /**************************************************************************
     * Erzeugt das Segment des Requests für diese
     * <code>TerminueberweisungEinreichenTransaction</code>.
     *
     * @param segmentStartNummer Nummer des Segmentes
     * @return String mit dem Datensegment dieses Requests oder
     *         <code>null</code>, wenn kein BPD Eintrag vorhanden ist
     */
    @Override
    public String createRequestSegment(final int segmentStartNummer) {
        /* Den BPD Eintrag holen */
        HITUES bpdEintrag = (HITUES) benutzer.getBpdUpdHandler().getBpdSegment(
                getGvKennung());
        /* Wenn kein BPD gefunden wird, gibt es kein Segment */
        if (bpdEintrag == null) {
            return null;
        }
        int version = bpdEintrag.segmentVersion;
        /* HKTUE Segment erzeugen */
        HKTUE segment;
        // Any BPD version other than 2 or 3 gets the HKTUE4 layout.
        switch (version) {
        case 2:
            segment = new HKTUE2();
            break;
        case 3:
            segment = new HKTUE3();
            break;
        default:
            segment = new HKTUE4();
        }
        // Both connections are passed through unchanged except for version 2.
        segment.kontoverbindungAuftraggeber = terminueberweisung.kontoverbindungAuftraggeber;
        segment.kontoverbindungEmpfaenger = terminueberweisung.kontoverbindungEmpfaenger;
        // Segmentversion 2 erhält Kontoverbindungen vom Typ 1
        if (segment.segmentVersion == 2) {
            // Version 2 always replaces both connections with new Kontoverbindung1 objects, even
            // when the originals already have that type. Only account number, bank code and
            // country code are copied. The transfer's own connection objects stay untouched.
            segment.kontoverbindungAuftraggeber = new Kontoverbindung1();
            segment.kontoverbindungEmpfaenger = new Kontoverbindung1();
            segment.kontoverbindungAuftraggeber.kontoNummer = terminueberweisung.kontoverbindungAuftraggeber
                    .kontoNummer;
            segment.kontoverbindungAuftraggeber.kreditinstitutscode = terminueberweisung.kontoverbindungAuftraggeber
                    .kreditinstitutscode;
            segment.kontoverbindungAuftraggeber.laenderkennzeichen = terminueberweisung.kontoverbindungAuftraggeber
                    .laenderkennzeichen;
            segment.kontoverbindungEmpfaenger.kontoNummer = terminueberweisung.kontoverbindungEmpfaenger
                    .kontoNummer;
            segment.kontoverbindungEmpfaenger.kreditinstitutscode = terminueberweisung.kontoverbindungEmpfaenger
                    .kreditinstitutscode;
            segment.kontoverbindungEmpfaenger.laenderkennzeichen = terminueberweisung.kontoverbindungEmpfaenger
                    .laenderkennzeichen;
        }
        segment.ausfuehrungsdatum = terminueberweisung.ausfuehrungsdatum;
        segment.betrag = terminueberweisung.betrag;
        segment.name1 = terminueberweisung.name1;
        segment.name2 = terminueberweisung.name2;
        segment.textschluessel = terminueberweisung.textschluessel;
        segment.textschluesselErgaenzung = terminueberweisung.textschluesselErgaenzung;
        segment.verwendungszweck = terminueberweisung.verwendungszweck;
        segment.segmentNummer = segmentStartNummer;

        /* Segment in eine Zeichenkette umwandeln und zurückgeben */
        return segment.toString();
    }

    /**************************************************************************
     * Verarbeitet ein validiertes Segment des Response für die aktuelle
     * Transaktion.
     *
     * @param segment Segment des Response
     */
    @Override
    public void addResponseSegment(final Segment segment) {
        if (segment != null) {
            // processResponse casts every kept segment to HITUE, so this filter must admit only
            // segments of that type.
            if (segment.segmentKennung.equals(StringTable
                    .getString(2285))) {
                this.responseSegments.addElement(segment);
            }
        }
    }

    /**************************************************************************
     * Verarbeitet den Response mit der eigentlichen Einreichung.
     */
    @Override
    public void processResponse() {
        // Acts only on exactly one segment. It writes the bank's order ID into the transfer passed
        // to the constructor, which callers also see through getTerminueberweisung.
        if (this.responseSegments.size() == 1) {
            HITUE segment = (HITUE) this.responseSegments.firstElement();
            terminueberweisung.auftragsidentifikation = segment.auftragsidentifikation;
        }
    }

    /**************************************************************************
     * Liefert den Betrag für die Challenge mit Komma und mindestens zwei
     * Nachkommastellen.
     *
     * @return Betrag für die Challenge
     */
    @Override
    public String getAmountForChallenge() {
        // Ensures at least two characters after the comma. "7" becomes "7,00", "7,5" becomes
        // "7,50", and longer fractions stay as they are.
        String s = terminueberweisung.betrag.wert.toStringFormatted().trim();
        if (s.indexOf(',') == -1) {
            s += ",";
        }
        while (s.indexOf(',') > s.length() - 3) {
            s += "0";
        }
        return s;
    }

    /**************************************************************************
     * Liefert die Parameter der Challenge-Klasse für die TAN-Abfrage.
     *
     * @param stellenzahl Kennzahl, von der die Challenge-Klasse abhängt
     * @return Parameter der Challenge-Klasse
     */
    @Override
	public String getParameterChallengeKlasse(final int stellenzahl) {
        // getChallengeClass returns "22" only for 5 and 6. The layout is amount, recipient BLZ,
        // recipient account, execution date, own BLZ, own account and recipient name,
        // colon-separated in that order.
        if(stellenzahl >= 5 && "22".equals(getChallengeClass(stellenzahl))) {
            final String amount = getAmountForChallenge();
            final String blz = terminueberweisung.kontoverbindungEmpfaenger.kreditinstitutscode;
            final String kontonummer=terminueberweisung.kontoverbindungEmpfaenger.kontoNummer;
            final String datum = HbciStringUtils.fromCalendarToDat(terminueberweisung.ausfuehrungsdatum);
            final String blz2 = hbciAccount.blz;
            final String kontonummer2= hbciAccount.kontoNr;
            // name1 must be set, since it is upper-cased before going into the challenge.
            final String empfaenger=terminueberweisung.name1.toUpperCase();
            String challenge = amount +
                ":" +
                blz +
                ":" +
                kontonummer+
                ":" +
                datum+
                ":" +
                blz2 +
                ":" +
                kontonummer2+
                ":" +
                empfaenger
                ;
            return challenge;
        }
        // Stellenzahl 4 prefixes the recipient account number with "HKTUE:". All other values
        // below 5 get the bare number.
        if (stellenzahl == 4) {
            return getKennung()
                + ":"
                + terminueberweisung.kontoverbindungEmpfaenger.kontoNummer;
        }
        return terminueberweisung.kontoverbindungEmpfaenger.kontoNummer;
    }

    /**************************************************************************
     * Getter für <code>terminueberweisung</code>.
     *
     * @return Den Wert von <code>terminueberweisung</code>.
     */
    public Terminueberweisung getTerminueberweisung() {
        return this.terminueberweisung;
    }

    /**************************************************************************
     * Gibt den Status der aktuellen Transaktion aus.
     */
    @Override
    public void writeStatus() {
        // Status is reported only when both the listener and the string provider exist.
        if (this.executingConnector.getStatusListener() != null
                && this.executingConnector.getStringResourceProvider() != null) {
            executingConnector.getStatusListener().statusChanged(
                    executingConnector.getStringResourceProvider().getStringResource("terminueberweisung.einreichen"),
                    hbciAccount
            );
        }
    }

    /**************************************************************************
     * Gib die TAN Klasse für diese Transaktion zurück.
     * @param stellenzahl Kennzahl, von der die Challenge-Klasse abhängt
     * @return Challenge-Klasse
     */
    @Override
    public String getChallengeClass(final int stellenzahl) {
        if (stellenzahl == 5 || stellenzahl == 6) {
            return "22";
        }
        return "10";
    }

    /**************************************************************************
     * Liefert die Kennung dieses Geschäftsvorfalles.
     * @return Kennung dieses Geschäftsvorfalles
     */
    @Override
    public String getGvKennung() {
        return GV_KENNUNG;
    }

    /**************************************************************************
     * Liefert die Kennung dieses Requests.
     * @return Kennung dieses Requests
     */
    @Override
    public String getKennung() {
        return "HKTUE";
    }
}
