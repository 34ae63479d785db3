package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.Depot;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.smob.hbci.exception.HbciException;
import com.jaldavik.smob.hbci.swift.DepotGenl;
import com.jaldavik.smob.hbci.swift.MT535Parser;
import com.jaldavik.smob.hbci.swift.MT571Parser;
import com.jaldavik.smob.hbci.swift.ParseException;

import hbci.parser.Segment;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.Kontoverbindung2;
import hbci.parser.requestsegments.HKWPD;
import hbci.parser.requestsegments.HKWPD2;
import hbci.parser.requestsegments.HKWPD3;
import hbci.parser.requestsegments.HKWPD4;
import hbci.parser.requestsegments.HKWPD5;
import hbci.parser.requestsegments.HKWPD6;
import hbci.parser.segments.HIWPD;
import hbci.parser.segments.HIWPDS;

import java.util.Vector;

import app.strings.StringTable;

/**
 * Requests the depot statement (business transaction WPD) for one account and turns the response
 * into Depot objects, merging depots that were split across records.
 */
public class DepotaufstellungAnfordernTransaction extends TanBusinessTransaction
{

    public static final String GV_KENNUNG = "WPD";

    /**
     * Das Depot, für das die Depotaufstellung angefordert werden soll.
     */
    private Kontoverbindung kontoverbindungAuftraggeber;

    /**
     * die Währung der Depotaufstellung.
     */
    private String waehrungDerDepotaufstellung;

    /**
     * die Qualität des anzuzeigenden Kurses.
     */
    private int kursQualitaet;

    /**
     * die Obergrenze für die maximale Anzahl der zurückzumeldenden Depots.
     */
    private int maximaleAnzahlEintraege;

    /**
     * Filled by processResponse and then replaced by the merged list, so getDepots reflects a
     * response only after processResponse has run.
     */
    private Vector<Depot> depots = new Vector<Depot>();

    /**
     * Default-Konstruktor zum Erstellen eines Abholens einer Summenaufstellung
     * der Depots
     * 
     * @param benutzer
     *            Der Benutzer, für den dieser Auftrag erstellt werden soll
     * @param account
     *            Der Auftraggeber
     */
    public DepotaufstellungAnfordernTransaction(Benutzer benutzer, HbciAccount account)
    {
        super(benutzer, account, null);
    }

    public String createRequestSegment(int nextFreeSegmentnumber)
    {
        StringBuffer inputbuffer = new StringBuffer();
        HIWPDS hiwpds = (HIWPDS) benutzer.getBpdUpdHandler()
                .getBpdSegment(getGvKennung());

        // The bank's parameter data has no entry for this transaction, so no request segment is
        // built and null is returned.
        if (null == hiwpds)
        {
            return null;
        }

        // Falls back to the account of this transaction only when the caller set no account
        // connection.
        if (null == kontoverbindungAuftraggeber)
        {
            kontoverbindungAuftraggeber = new Kontoverbindung2();
            kontoverbindungAuftraggeber.kontoNummer = hbciAccount.kontoNr;
            kontoverbindungAuftraggeber.unterkontomerkmal = hbciAccount.unterkontomerkmal;
            kontoverbindungAuftraggeber.laenderkennzeichen = hbciAccount.laenderKennzeichen;
            kontoverbindungAuftraggeber.kreditinstitutscode = hbciAccount.blz;
        }
        HKWPD requestSegment;
        // The segment version follows the bank's parameter data: versions 2 to 5 use their own
        // classes, and any other version is built as HKWPD6.
        switch (hiwpds.segmentVersion)
        {
            case 2:
                requestSegment = new HKWPD2();
                break;
            case 3:
                requestSegment = new HKWPD3();
                break;
            case 4:
                requestSegment = new HKWPD4();
                break;
            case 5:
                requestSegment = new HKWPD5();
                break;
            default:
                requestSegment = new HKWPD6();
        }
        requestSegment.segmentNummer = nextFreeSegmentnumber;
        // The request addresses the set account connection or its fallback from hbciAccount.
        requestSegment.kontoverbindung.kontoNummer = kontoverbindungAuftraggeber.kontoNummer;
        requestSegment.kontoverbindung.unterkontomerkmal = kontoverbindungAuftraggeber.unterkontomerkmal;
        requestSegment.kontoverbindung.laenderkennzeichen = kontoverbindungAuftraggeber.laenderkennzeichen;
        requestSegment.kontoverbindung.kreditinstitutscode = kontoverbindungAuftraggeber.kreditinstitutscode;

        // A continuation point is sent only when it is neither null nor empty; otherwise the
        // statement is requested from the start.
        if ((null != aufsetzpunkt) && (false == aufsetzpunkt.isEmpty()))
        {
            requestSegment.aufsetzpunkt = aufsetzpunkt;
        }

        inputbuffer.append(requestSegment.toString());
        return inputbuffer.toString();
    }

    public void addResponseSegment(Segment segment)
    {
        // Only segments with the expected response identifier are kept; all others are dropped
        // without notice.
        if ((null != segment)
                && (segment.segmentKennung
                        .equals(StringTable.get(19771))))
        {
            responseSegments.addElement(segment);
        }
    }

    public void processResponse()
    {
        // With no response segments, depots is left as it was.
        if (!responseSegments.isEmpty())
        {

            // One parser instance per format is shared by all response segments.
            MT535Parser parser = new MT535Parser();
            MT571Parser parserOld = new MT571Parser();

            for (int i = 0; i < responseSegments.size(); i++)
            {
                /*
                 * Antwortsegmente versionsabhaengig parsen
                 */
                HIWPD rs = (HIWPD) responseSegments.elementAt(i);
                // A segment that fails to parse adds no records and marks the transaction failed,
                // and the loop goes on with the next segment.
                try
                {
                    // Segment version 5 and later carry MT535 data; older versions carry MT571
                    // data.
                    if (rs.segmentVersion >= 5)
                    {

                        // A set continuation point marks the data as shortened for the parser.
                        boolean versionIsVerkuerzt = (aufsetzpunkt != null) && !aufsetzpunkt.isEmpty();
                        parser.parse(rs.depotaufstellung
                                .copyFullStreamToString(),
                                versionIsVerkuerzt);

                    }
                    else
                    {
                        parserOld.parse(rs.depotaufstellung
                                .copyFullStreamToString());
                    }

                }
                catch (ParseException e)
                {
                    executionDidFail();
                }
                catch (HbciException e)
                {
                    executionDidFail();
                }

            }
            // MT535 results take precedence; the MT571 records are used only when the newer parser
            // produced none.
            Vector<DepotGenl> depotGenlVector = parser.getDepotRecords();

            if ((null == depotGenlVector) || (true == depotGenlVector.isEmpty()))
            {
                depotGenlVector = parserOld.getDepotRecords();
            }

            Depot depot;
            for (int i = 0; i < depotGenlVector.size(); i++)
            {
                DepotGenl genl = depotGenlVector.elementAt(i);
                depot = new Depot();
                depot.fillByDepotGenl(genl);
                depots.addElement(depot);
            }

            /*
             * Depots nochmal durchsuchen ob Depots aufgeteilt wurden (kann vorkommen!)
             * und die wieder zusammenbauen.
             */
            depots = mergeDepots(depots);
        }

    }

    /**
     * Geht alle Depots durch und merged alle Depots, die die gleiche BLZ,
     * Kontonummer und Waehrung wie das erste Depot haben, in das erste Depot.
     * @param depotsUnsortiert
     * @return die zusammengefuehrten Depots
     */
    private Vector<Depot> mergeDepots(Vector<Depot> depotsUnsortiert)
    {
        // Null or empty input yields a new empty vector, never null.
        if ((null == depotsUnsortiert) || (true == depotsUnsortiert.isEmpty()))
        {
            return new Vector<Depot>();
        }
        else
        {
            Vector<Depot> result = new Vector<Depot>();
            // The first depot is the only merge target and is changed in place. Every later depot
            // is compared with it alone, so two later depots that match each other but not the
            // first stay separate.
            Depot depotFinal = depotsUnsortiert.firstElement();
            result.addElement(depotFinal);
            for (int i = 1; i < depotsUnsortiert.size(); i++)
            {
                Depot depot = depotsUnsortiert.elementAt(i);
                if (depot.blz.equals(depotFinal.blz)
                        && (depot.kontonummer.equals(depotFinal.kontonummer))
                        && (depot.gesamtWert.waehrung.equals(depotFinal.gesamtWert.waehrung)))
                {
                    /*
                     * Wenn BLZ, Kontonummer und Waehrung des aktuellen Depots mit dem ersten Depot uebereinstimmen
                     * werden hier beide Depots gemergt.
                     */
                    depotFinal.aufstellungsdatum = depot.aufstellungsdatum;
                    // The dates are overwritten by each matching depot, so the last matching one
                    // wins.
                    depotFinal.erstellungsdatum = depot.erstellungsdatum;
                    // Example: a first depot worth 1000.00 EUR and a matching depot worth 250.00
                    // EUR give 1250.00 EUR, with the holdings of both in one list.
                    depotFinal.gesamtWert.wert = depotFinal.gesamtWert.wert.add(depot.gesamtWert.wert);
                    for (int j = 0; j < depot.bestaende.size(); j++) // Aktuelle Bestände an das erste Depot anhaengen
                    {
                        depotFinal.bestaende.addElement(depot.bestaende.elementAt(j));
                    }
                }
                else
                { // anderes Depot
                    // Depots that do not match keep their original order.
                    result.addElement(depot);
                }
            }
            return result;
        }
    }

    /**
     * @return the kontoverbindungAuftraggeber
     */
    public Kontoverbindung getKontoverbindungAuftraggeber()
    {
        return kontoverbindungAuftraggeber;
    }

    /**
     * @param kontoverbindungAuftraggeber
     *            the kontoverbindungAuftraggeber to set
     */
    public void setKontoverbindungAuftraggeber(
            Kontoverbindung kontoverbindungAuftraggeber)
    {
        this.kontoverbindungAuftraggeber = kontoverbindungAuftraggeber;
    }

    /**
     * @return the maximaleAnzahlEintraege
     */
    public int getMaximaleAnzahlEintraege()
    {
        return maximaleAnzahlEintraege;
    }

    /**
     * @param maximaleAnzahlEintraege
     *            the maximaleAnzahlEintraege to set
     */
    public void setMaximaleAnzahlEintraege(int maximaleAnzahlEintraege)
    {
        this.maximaleAnzahlEintraege = maximaleAnzahlEintraege;
    }

    /**
     * @return the aufsetzpunkt
     */
    public String getAufsetzpunkt()
    {
        return aufsetzpunkt;
    }

    /**
     * @param aufsetzpunkt
     *            the aufsetzpunkt to set
     */
    public void setAufsetzpunkt(String aufsetzpunkt)
    {
        this.aufsetzpunkt = aufsetzpunkt;
    }

    /**
     * @return the waehrungDerDepotaufstellung
     */
    public String getWaehrungDerDepotaufstellung()
    {
        return waehrungDerDepotaufstellung;
    }

    /**
     * @param waehrungDerDepotaufstellung
     *            the waehrungDerDepotaufstellung to set
     */
    public void setWaehrungDerDepotaufstellung(
            String waehrungDerDepotaufstellung)
    {
        this.waehrungDerDepotaufstellung = waehrungDerDepotaufstellung;
    }

    /**
     * @return the kursQualitaet
     */
    public int getKursQualitaet()
    {
        return kursQualitaet;
    }

    /**
     * @param kursQualitaet
     *            the kursQualitaet to set
     */
    public void setKursQualitaet(int kursQualitaet)
    {
        this.kursQualitaet = kursQualitaet;
    }

    /**
     * @return the depots
     */
    public Vector<Depot> getDepots()
    {
        return depots;
    }

    public void writeStatus()
    {
        // Status is reported only when both a listener and a string provider exist.
        if ((executingConnector.getStatusListener() != null)
                && (executingConnector.getStringResourceProvider() != null))
        {
            executingConnector.getStatusListener().statusChanged(
                    executingConnector.getStringResourceProvider()
                            .getStringResource("hkwpd.holen"), hbciAccount);
        }
    }

    @Override
    public String getGvKennung()
    {
        return GV_KENNUNG;
    }

    @Override
    public String getKennung()
    {
        return "HKWPD";
    }

}
