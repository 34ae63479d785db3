package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Terminueberweisung;

import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung1;
import hbci.parser.requestsegments.HKTUL;
import hbci.parser.requestsegments.HKTUL1;
import hbci.parser.requestsegments.HKTUL2;
import hbci.parser.requestsegments.HKTUL3;
import hbci.parser.segments.HITULS;

import app.strings.StringTable;

/******************************************************************************
 * Löschen einer Terminüberweisung.
 */
public class TerminueberweisungLoeschenTransaction extends
        TanBusinessTransaction {

    /**************************************************************************
     * Kennung im FinTS für diese Transaktion
     */
    final public static String GV_KENNUNG = "TUL";
    /**************************************************************************
     * Der Terminüberweisungsauftrag, der gelöscht wird.
     */
    private final Terminueberweisung terminueberweisung;
    /**************************************************************************
     * Auftragsidentifikation der Terminüberweisung, die gelöscht wird
     */
    private final String auftragsidentifikation;

    /**************************************************************************
     * Anlegen einer neuen <code>TerminueberweisungLoeschenTransaction</code>
     * 
     * @param benutzer Nutzer
     * @param hbciAccount Bankkonto
     * @param term Überweisungstermin, der gelöscht wird
     * @param ident Auftragsidentifikationsnummer der Terminüberweisung, die
     *            gelöscht wird
     */
    public TerminueberweisungLoeschenTransaction(final Benutzer benutzer,
    		final HbciAccount hbciAccount,
            final Terminueberweisung term, final String ident) {
        super(benutzer, hbciAccount, null);
        this.terminueberweisung = term;
        this.auftragsidentifikation = ident;
    }

    /**************************************************************************
     * Erzeugt das Segment des Requests für diese
     * <code>TerminueberweisungLoeschenTransaction</code>.
     * 
     * @param segmentStartNummer Nummer des Segmentes
     * @return String mit dem Datensegment dieses Requests oder
     *         <code>null</code>, wenn kein BPD Eintrag vorhanden ist
     */
    @Override
    public String createRequestSegment(final int segmentStartNummer) {
        /* Den BPD Eintrag holen */
        HITULS bpdEintrag = (HITULS) benutzer.getBpdUpdHandler().getBpdSegment(
                getGvKennung());
        /* Wenn kein BPD gefunden wird, gibt es kein Segment */
        if (bpdEintrag == null) {
            return null;
        }
        // Versions 1 and 2 get their own classes; every other value gets HKTUL3.
        int version = bpdEintrag.segmentVersion;
        /* HKTUL Segment erzeugen */
        HKTUL segment;
        switch (version) {
        case 1:
            segment = new HKTUL1();
            break;
        case 2:
            segment = new HKTUL2();
            break;
        default:
            segment = new HKTUL3();
        }
        segment.kontoverbindungAuftraggeber = terminueberweisung.kontoverbindungAuftraggeber;
        segment.kontoverbindungEmpfaenger = terminueberweisung.kontoverbindungEmpfaenger;

        /* Bei Segmentversion 1 Kontoverbindungen, die nicht vom Typ 1 sind,
         * in eine vom Typ 1 umwandeln.
         */
        if(segment.segmentVersion == 1
                && !(terminueberweisung.kontoverbindungAuftraggeber instanceof Kontoverbindung1)) {
            // Only version 1 converts, and only a connection not already of type Kontoverbindung1.
            // The copy holds account number, bank code and country code.
            segment.kontoverbindungAuftraggeber = new Kontoverbindung1();
            segment.kontoverbindungAuftraggeber.kontoNummer = terminueberweisung.kontoverbindungAuftraggeber.kontoNummer;
            segment.kontoverbindungAuftraggeber.kreditinstitutscode = terminueberweisung.kontoverbindungAuftraggeber.kreditinstitutscode;
            segment.kontoverbindungAuftraggeber.laenderkennzeichen = terminueberweisung.kontoverbindungAuftraggeber.laenderkennzeichen;
        }
        if(segment.segmentVersion == 1
                && !(terminueberweisung.kontoverbindungEmpfaenger instanceof Kontoverbindung1)) {
            // The recipient connection is checked and converted independently of the ordering
            // party's.
            segment.kontoverbindungEmpfaenger = new Kontoverbindung1();
            segment.kontoverbindungEmpfaenger.kontoNummer = terminueberweisung.kontoverbindungEmpfaenger.kontoNummer;
            segment.kontoverbindungEmpfaenger.kreditinstitutscode = terminueberweisung.kontoverbindungEmpfaenger.kreditinstitutscode;
            segment.kontoverbindungEmpfaenger.laenderkennzeichen = terminueberweisung.kontoverbindungEmpfaenger.laenderkennzeichen;
        }
        segment.ausfuehrungsdatum = terminueberweisung.ausfuehrungsdatum;
        segment.betrag = terminueberweisung.betrag;
        segment.name1 = terminueberweisung.name1;
        segment.name2 = terminueberweisung.name2;
        segment.textschluessel = terminueberweisung.textschluessel;
        segment.textschluesselErgaenzung = terminueberweisung.textschluesselErgaenzung;
        segment.verwendungszweck = terminueberweisung.verwendungszweck;
        // The order ID given to the constructor is sent, not the one stored in terminueberweisung.
        segment.auftragsidentifikation = auftragsidentifikation;
        segment.segmentNummer = segmentStartNummer;

        /* Segment in eine Zeichenkette umwandeln und zurückgeben */
        return segment.toString();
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
     * Verarbeitet ein validiertes Segment des Response für die aktuelle
     * Transaktion. Antwortsegmente werden nicht übernommen.
     * 
     * @param segment Segment des Response
     */
    @Override
    public void addResponseSegment(@SuppressWarnings("unused") final Segment segment) {
    }

    /**************************************************************************
     * Liefert die Parameter der Challenge-Klasse für die TAN-Abfrage.
     * 
     * @param stellenzahl Kennzahl, von der die Challenge-Klasse abhängt
     * @return Parameter der Challenge-Klasse
     */
    @Override
    public String getParameterChallengeKlasse(final int stellenzahl) {
        // getChallengeClass returns "40" only for 5 and 6, so only those reach this branch.
        if(stellenzahl >= 5
                && "40".equals(getChallengeClass(stellenzahl))) {
            final String kontoAuftraggeber = hbciAccount.kontoNr;
            final String konto = terminueberweisung.kontoverbindungEmpfaenger.kontoNummer;
            final String blz = terminueberweisung.kontoverbindungEmpfaenger.kreditinstitutscode;
            final String amount = getAmountForChallenge();
            // Fields sit in fixed positions. The empty fields made by "::" and ":::" must stay so
            // later values keep their places. The order ID comes from terminueberweisung here, not
            // from the constructor argument.
            String challenge = "1"
                    + ":" + terminueberweisung.auftragsidentifikation
                    +   ":" + amount
                    +   ":" + kontoAuftraggeber
                    +   "::" + konto
                    +   ":::" + blz;
            return challenge;
        } else if(stellenzahl == 4) {
            // Stellenzahl 4 prefixes the recipient account number with "HKTUL:". All other values
            // below 5 get the bare number.
            return getKennung()
                    + ":"
                    + terminueberweisung.kontoverbindungEmpfaenger.kontoNummer;
            } else {
                return terminueberweisung.kontoverbindungEmpfaenger.kontoNummer;
            }
    }

    /**************************************************************************
     * Verarbeitet den Response für diese Transaktion. Hier ist nichts zu tun.
     */
    @Override
    public void processResponse() {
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
                    executingConnector.getStringResourceProvider().getStringResource("terminueberweisung.loeschen"),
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
            return "40";
        } else {
            return "10";
        }
    }

    /**************************************************************************
     * Liefert die Kennung dieses Geschäftsvorfalles.
     * 
     * @return Kennung dieses Geschäftsvorfalles
     */
    @Override
    public String getGvKennung() {
        return GV_KENNUNG;
    }
    
    /**************************************************************************
     * Liefert die Kennung dieses Requests.
     * 
     * @return Kennung dieses Requests
     */
    @Override
    public String getKennung() {
        return "HKTUL";
    }

    /**
     * Liefert den Betrag für die Challenge mit mindestens zwei
     * Nachkommastellen.
     *
     * @return Betrag für die Challenge
     */
    @Override
    public String getAmountForChallenge() {
      String s = terminueberweisung.betrag.wert.toStringFormatted().trim();
      if (s.indexOf(',') == -1) {
          s += StringTable.getString(9471);
      }
      // Padding counts from the first comma: "12,5" becomes "12,50", while "12,34" stays as is.
      while (s.indexOf(',') > s.length() - 3) {
          s += "0";
      }
      return s;
    }
}
