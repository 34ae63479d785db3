package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.ITerminueberweisungBestand;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Terminueberweisung;

import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.Kontoverbindung1;
import hbci.parser.groups.Kontoverbindung2;
import hbci.parser.requestsegments.HKTUB;
import hbci.parser.requestsegments.HKTUB1;
import hbci.parser.requestsegments.HKTUB2;
import hbci.parser.requestsegments.HKTUB3;
import hbci.parser.segments.HITUB;
import hbci.parser.segments.HITUBS;

import java.util.Calendar;
import java.util.Vector;

import app.strings.StringTable;

/*******************************************************************************
 * Diese Klasse erzeugt die Abfrage der Terminüberweisungen und verarbeitet die
 * Response
 */
public class TerminueberweisungBestandTransaction extends TanBusinessTransaction implements ITerminueberweisungBestand{

    /***************************************************************************
     * Kennung für die Transaktion 
     */
    final public static String GV_KENNUNG = "TUB";
    /***************************************************************************
     * Die Anzahl der zu übertragenden Datensätze 
     */
    private int maximaleAnzahlEintraege = -1;
    /***************************************************************************
     * Kontoverbindung des Auftraggebers 
     */
    private Kontoverbindung kontoverbindungAuftraggeber;
    /***************************************************************************
     * Datum, ab dem Terminüberweisungen angefordert werden 
     */
    private Calendar vonDatum;
    /***************************************************************************
     * Datum, bis zu dem Terminüberweisungen angefordert werden 
     */
    private Calendar bisDatum;
    /***************************************************************************
     * Die Terminüberweisungen 
     */
    private Vector<Terminueberweisung> terminueberweisungen = new Vector<Terminueberweisung>();

    /***************************************************************************
     * Anlegen einer neuen <code>TerminueberweisungBestandTransaction</code>
     *
     * @param benutzer     Nutzer
     * @param hbciAccount Bankkonto
     */
    public TerminueberweisungBestandTransaction(final Benutzer benutzer, final HbciAccount hbciAccount) {
        super(benutzer, hbciAccount, null);
    }

    /***************************************************************************
     * Anlegen einer neuen <code>TerminueberweisungBestandTransaction</code>
     *
     * @param benutzer     Nutzer
     * @param hbciAccount Bankkonto
     * @param terminueberweisungen Terminüberweisungen die angehängt werden
     */
    public TerminueberweisungBestandTransaction(final Benutzer benutzer,
    		final HbciAccount hbciAccount, final Vector<Terminueberweisung> terminueberweisungen) {
        super(benutzer, hbciAccount, null);
        // A null argument keeps the fresh empty vector. Otherwise the caller's vector is used
        // directly, so processResponse appends into that same object.
        if (terminueberweisungen != null) {
            this.terminueberweisungen = terminueberweisungen;
        }
    }

    /**
     * Erzeugt das Segment für die Abfrage der Terminüberweisungen.
     * 
     * @param segmentStartNummer Nummer des Segmentes
     * @return String mit dem Datensegment oder <code>null</code>, wenn kein
     *         BPD Eintrag vorhanden ist
     */
    @Override
    public String createRequestSegment(final int segmentStartNummer) {
        /* Den BPD Eintrag holen */
        HITUBS bpdEintrag = (HITUBS) benutzer.getBpdUpdHandler().getBpdSegment(
                getGvKennung());

        /* Wenn kein BPD gefunden wird, gibt es kein Segment */
        if (bpdEintrag == null) {
            return null;
        }
        // Versions 1 and 2 get their own classes; every other value, including unknown ones, gets
        // HKTUB3.
        final int version = bpdEintrag.segmentVersion;
        HKTUB segment;

        /* HKTUB Segment erzeugen */
        switch (version) {
            case 1:
                segment = new HKTUB1();
                break;

            case 2:
                segment = new HKTUB2();
                break;

            default:
                segment = new HKTUB3();
        }

        segment.vonDatum = vonDatum;
        segment.bisDatum = bisDatum;
        segment.segmentNummer = segmentStartNummer;
        // Stays -1 unless setMaximaleAnzahlEintraege was called; the value is passed on as is.
        segment.maximaleAnzahlEintraege = maximaleAnzahlEintraege;

        // Kontoobjekt nur einmal erzeugen und wiederverwenden
        if (kontoverbindungAuftraggeber == null) {
            // The account connection is built from hbciAccount only on the first call, and only if
            // none was set through setKontoverbindungAuftraggeber. Later calls reuse it. HKTUB1
            // gets Kontoverbindung1. Other versions get Kontoverbindung2, which also carries the
            // sub-account feature.
            if (segment instanceof HKTUB1) {
                kontoverbindungAuftraggeber = new Kontoverbindung1();
            } else {
                kontoverbindungAuftraggeber = new Kontoverbindung2();
                ((Kontoverbindung2) kontoverbindungAuftraggeber).unterkontomerkmal = hbciAccount.unterkontomerkmal;
            }
            kontoverbindungAuftraggeber.kontoNummer = hbciAccount.kontoNr;
            kontoverbindungAuftraggeber.kreditinstitutscode = hbciAccount.blz;
            // Falls back to "280" when the account holds no country code.
            kontoverbindungAuftraggeber.laenderkennzeichen = (hbciAccount.laenderKennzeichen == null) ? "280"
                    : hbciAccount.laenderKennzeichen;
        }

        // Kontoobjekt setzen und bei Bedarf konvertieren
        segment.kontoverbindungAuftraggeber = kontoverbindungAuftraggeber;
        // For HKTUB1, a cached or externally set connection of another type is copied into a
        // Kontoverbindung1 with account number, bank code and country code only. The copy replaces
        // the cached field, so later calls keep the type 1 form even for newer versions.
        if (segment instanceof HKTUB1
                && !(kontoverbindungAuftraggeber instanceof Kontoverbindung1)) {
            Kontoverbindung1 tmp = new Kontoverbindung1();
            tmp.kontoNummer = kontoverbindungAuftraggeber.kontoNummer;
            tmp.kreditinstitutscode = kontoverbindungAuftraggeber.kreditinstitutscode;
            tmp.laenderkennzeichen = kontoverbindungAuftraggeber.laenderkennzeichen;
            segment.kontoverbindungAuftraggeber = tmp;
            kontoverbindungAuftraggeber = tmp;
        }

        // A null or empty aufsetzpunkt leaves the segment's field as the segment class initialises
        // it.
        if (aufsetzpunkt != null
                && !"".equals(aufsetzpunkt)) {
            segment.aufsetzpunkt = aufsetzpunkt;
        }

        /* Segment in eine Zeichenkette umwandeln und zurückgeben */
        return segment.toString();
    }

    /**
     * Verarbeitet ein validiertes Segment des Response für die aktuelle
     * Transaktion.
     * 
     * @param segment Segment des Response
     */
    @Override
    public void addResponseSegment(final Segment segment) {
        if (segment != null) {
            // processResponse casts every kept segment to HITUB, so only segments of that type may
            // pass here.
            if (segment.segmentKennung.equals(StringTable
                    .getString(6837))) {
                responseSegments.addElement(segment);
            }
        }
    }

    /**
     * Verarbeitet die vom Bank Server erhaltene Antwort für diesen Request
     */
    @Override
    public void processResponse() {
        // Each response segment becomes one entry, appended after existing ones. The vector is
        // never cleared here, so repeated processing adds up.
        for (int i = 0; i < responseSegments.size(); ++i) {
            HITUB hitub = (HITUB) responseSegments.elementAt(i);
            terminueberweisungen.addElement(new Terminueberweisung(hitub));
        }
    }

    /**
     * Gib das Auftraggeberkonto zurück
     * 
     * @return Returns the kontoverbindungAuftraggeber.
     */
    public Kontoverbindung getKontoverbindungAuftraggeber() {
        return kontoverbindungAuftraggeber;
    }

    /**
     * @param kontoverbindungAuftraggeber
     *            The kontoverbindungAuftraggeber to set.
     */
    public void setKontoverbindungAuftraggeber(
            final Kontoverbindung kontoverbindungAuftraggeber) {
        this.kontoverbindungAuftraggeber = kontoverbindungAuftraggeber;
    }

    /**
     * @return Returns the maximaleAnzahlEintraege.
     */
    public int getMaximaleAnzahlEintraege() {
        return maximaleAnzahlEintraege;
    }

    /**
     * Setzt die Anzahl der zu übertragenden Datensätze
     * @param maximaleAnzahlEintraege
     *            Die Anzahl der zu übertragenden Datensätze.
     */
    public void setMaximaleAnzahlEintraege(final int maximaleAnzahlEintraege) {
        this.maximaleAnzahlEintraege = maximaleAnzahlEintraege;
    }

    /**
     * @return Returns the aufsetzpunkt.
     */
    public String getAufsetzpunkt() {
        return aufsetzpunkt;
    }

    /**
     * @param aufsetzpunkt
     *            The aufsetzpunkt to set.
     */
    public void setAufsetzpunkt(final String aufsetzpunkt) {
        this.aufsetzpunkt = aufsetzpunkt;
    }

    /**
     * @return Returns the vonDatum.
     */
    public Calendar getVonDatum() {
        return vonDatum;
    }

    /**
     * @param vonDatum
     *            The vonDatum to set.
     */
    public void setVonDatum(final Calendar vonDatum) {
        this.vonDatum = vonDatum;
    }

    /**
     * @return Returns the bisDatum.
     */
    public Calendar getBisDatum() {
        return bisDatum;
    }

    /**
     * @param bisDatum The bisDatum to set.
     */
    public void setBisDatum(final Calendar bisDatum) {
        this.bisDatum = bisDatum;
    }

    /**
     * @return Returns the Ueberweisungen.
     */
    public Vector<Terminueberweisung> getTerminueberweisungen() {
		// Returns the held vector itself, the same object getAllTerminueberweisungen returns.
		return terminueberweisungen;
	}
    
    @Override
    public void writeStatus() {
        // Status is reported only when both the listener and the string provider exist.
        if (this.executingConnector.getStatusListener() != null
                && this.executingConnector.getStringResourceProvider() != null) {
            executingConnector.getStatusListener().statusChanged(
                    executingConnector.getStringResourceProvider().getStringResource("terminueberweisung.holen"),
                    hbciAccount
            );
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.jaldavik.hbci.ITerminueberweisungBestand#getAllTerminueberweisungen()
     */
    @Override
    public Vector<Terminueberweisung> getAllTerminueberweisungen() {
        return terminueberweisungen;
    }

    @Override
    public String getGvKennung() {
        return GV_KENNUNG;
    }

    @Override
    public String getKennung() {
        return "HKTUB";
    }
}
