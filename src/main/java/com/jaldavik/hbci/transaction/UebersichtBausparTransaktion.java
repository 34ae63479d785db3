/*
 * Requests an overview of building-society (Bauspar) contracts. createRequestSegment picks the
 * DKBKU version that matches the DIBKUS parameter segment in the user's BPD. It fills in the
 * contract number, the maximum number of entries and the aufsetzpunkt according to that segment's
 * rules. addResponseSegment keeps replies in versions 1 to 3, and processResponse merges the
 * entries of all DIBKU segments into one vector. setVertragsnummer, setMaxEintraege and
 * setAufsetzpunkt take effect only if called before createRequestSegment.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.BausparUebersicht;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;

import hbci.parser.Segment;
import hbci.parser.requestsegments.DKBKU;
import hbci.parser.requestsegments.DKBKU1;
import hbci.parser.requestsegments.DKBKU2;
import hbci.parser.requestsegments.DKBKU3;
import hbci.parser.segments.DIBKU;
import hbci.parser.segments.DIBKUS;
import hbci.parser.segments.DIBKUS1;
import hbci.parser.segments.DIBKUS2;
import hbci.parser.segments.DIBKUS3;

import java.util.Vector;

import app.strings.StringTable;

public class UebersichtBausparTransaktion extends TanBusinessTransaction {

    public final static String GV_KENNUNG = "BKU";

    /**
     * Optional; when it is null or empty, the account number is sent instead, and only if the bank
     * parameters require a contract number.
     */
    private String vertragsnummer;

    /**
     * Die Anzahl der Eintraege, die die Bank maximal zurueckliefern soll
     */
    private int maxEintraege;

    /**
     * Ein Vector der BausparUebersicht-Objekte
     */
    private Vector<BausparUebersicht> bausparUebersichten = null;

    /**
     * Uebersicht der Bausparkonten
     * 
     * @param benutzer
     * @param hbciAccount
     */
    public UebersichtBausparTransaktion(Benutzer benutzer,
            HbciAccount hbciAccount) {
        super(benutzer, hbciAccount, null);
    }

    @Override
    public String createRequestSegment(int segmentNummer) {

        // The parameter segment is looked up in the BPD under the code "BKU".
        DIBKUS diUm = (DIBKUS) benutzer.getBpdUpdHandler()
            .getBpdSegment(getGvKennung());
        DKBKU dkBk = null;

        // wenn Parameter nicht vorhanden, dann macht es keinen Sinn
        if (diUm == null) {
            // Returns null, and so builds no segment, when the bank published no parameters for
            // this transaction; callers must handle the null.
            return null;
        }

        boolean isVertragsangabePflicht = false;
        // These are the defaults for version 1, whose parameters have no max-entries flag, so a
        // maximum is allowed there and only the contract-number flag is read.
        boolean isMaxEintraegeErlaubt = true;
        // DIBKUS1
        if (diUm.segmentVersion == 1) {
            dkBk = new DKBKU1();
            isVertragsangabePflicht = ((DIBKUS1) diUm).parameterKontenuebersichtBausparkonten.vertragsnummerErforderlich;

        } else {
            if (diUm.segmentVersion == 2) {
                DIBKUS2 diBkUS2 = (DIBKUS2) diUm;
                isVertragsangabePflicht = diBkUS2.parameterKontenuebersichtBausparkonten.vertragsnummerErforderlich;
                isMaxEintraegeErlaubt = diBkUS2.parameterKontenuebersichtBausparkonten.eingabeAnzahlEintraegeErlaubt;
                dkBk = new DKBKU2();

            } else if (diUm.segmentVersion == 3) {
                DIBKUS3 diBkUS3 = (DIBKUS3) diUm;
                isVertragsangabePflicht = diBkUS3.parameterKontenuebersichtBausparkonten.vertragsnummerErforderlich;
                isMaxEintraegeErlaubt = diBkUS3.parameterKontenuebersichtBausparkonten.eingabeAnzahlEintraegeErlaubt;
                dkBk = new DKBKU3();
            }
        }

        dkBk.segmentNummer = segmentNummer;

        if (vertragsnummer != null && !vertragsnummer.isEmpty()) {
            dkBk.vertragsnummer = vertragsnummer;
        } else {
            if (isVertragsangabePflicht) {
                // keine Vertragsnummer mitgeschickt, aber die Bank fordert sie:
                // Kontonummer verwenden
                dkBk.vertragsnummer = hbciAccount.kontoNr;
            }
        }

        if (isMaxEintraegeErlaubt) {
            // wenn 0, nicht sinnvoll
            if (maxEintraege > 0) {
                dkBk.maximaleAnzahlEintraege = maxEintraege;
            }
        }

        // The aufsetzpunkt is sent only when it is non-empty.
        if (aufsetzpunkt != null && !aufsetzpunkt.isEmpty()) {
            dkBk.aufsetzpunkt = aufsetzpunkt;
        }

        return dkBk.toString();
    }

    /**
     * Akzeptiert nur die Antwortsegmente in Version 1 bis 3
     */
    @Override
    public void addResponseSegment(Segment segment) {
        // Accepts versions 1 to 3 of the segment whose identifier equals the string-table entry;
        // all other segments are dropped.
        if (segment != null && (segment.segmentKennung.equals(StringTable.get(1341))
                && (segment.segmentVersion == 1
                        || segment.segmentVersion == 2 || segment.segmentVersion == 3))) {
            responseSegments.addElement(segment);
        }
    }

    /**
     * Sammelt die Bauspar-Uebersichten aller DIBKU-Segmente
     */
    @Override
    public void processResponse() {

        if (responseSegments != null && !responseSegments.isEmpty()) {
            // A new vector replaces any earlier result on each call. If no segment was accepted,
            // the field stays null rather than empty.
            bausparUebersichten = new Vector<BausparUebersicht>();
            for (int i = 0; i < responseSegments.size(); ++i) {
                // The instanceof check skips accepted segments that are not DIBKU objects instead
                // of failing on the cast.
                if (responseSegments.elementAt(i) instanceof DIBKU) {
                    Vector<BausparUebersicht> uebersicht = ((DIBKU) responseSegments.elementAt(i)).getBausparUebersichten();
                    for (int j = 0; j < uebersicht.size(); ++j) {
                        bausparUebersichten.addElement(uebersicht.elementAt(j));
                    }
                }
            }
        }

    }

    public String getVertragsnummer() {
        return vertragsnummer;
    }

    public void setVertragsnummer(String vertrNu) {
        vertragsnummer = vertrNu;
    }

    public int getMaxEintraege() {
        return maxEintraege;
    }

    public void setMaxEintraege(int max) {
        maxEintraege = max;
    }

    public String getAufsetzpunkt() {
        return aufsetzpunkt;
    }

    public void setAufsetzpunkt(String aufsetzpunkt) {
        this.aufsetzpunkt = aufsetzpunkt;
    }

    /** Status Message */
    @Override
    public void writeStatus() {
        if (executingConnector.getStatusListener() != null && executingConnector.getStringResourceProvider() != null) {
            executingConnector.getStatusListener()
                .statusChanged(executingConnector.getStringResourceProvider().getStringResource("abholen.saldo"), hbciAccount);
        }
    }

    /**
     * Auslesen der von der Bank erhaltenen Bausparkonto-Uebersichten
     * 
     * @return Vector mit den BausparUebersicht-Objekten
     */
    public Vector<BausparUebersicht> getBausparUebersichten() {
        // Returns null before processResponse, or when no response segment was accepted.
        return bausparUebersichten;
    }

    @Override
    public String getGvKennung() {
        return GV_KENNUNG;
    }

    @Override
    public String getKennung() {
        return "DKBKU";
    }

}
