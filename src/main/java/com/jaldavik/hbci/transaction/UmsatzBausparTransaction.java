/*
 * Fetches the turnovers of a building-savings contract and streams them to a
 * MultiTypeTurnoverWriter. executionWillStart records the connector and initialises the writer for
 * the account. addResponseSegment keeps matching response segments and writes each contained
 * turnover as it arrives, and processResponse tells the writer the run is finished, so the writer
 * sees init, any number of writes, then processFinished. The request segment is built from the
 * bank parameters for "BUM" together with the contract number, account type, entry limit and
 * inherited resume point, all set before execution.
 */
package com.jaldavik.hbci.transaction;

import com.jaldavik.hbci.MultiTypeTurnoverWriter;
import com.jaldavik.hbci.model.BausparTurnover;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.smob.connector.Connector;

import hbci.parser.Segment;
import hbci.parser.groups.UmsatzBausparkonto;
import hbci.parser.requestsegments.DKBUM1;
import hbci.parser.requestsegments.DKBUM2;
import hbci.parser.requestsegments.DKBUM3;
import hbci.parser.segments.DIBUM;
import hbci.parser.segments.DIBUM1;
import hbci.parser.segments.DIBUM2;
import hbci.parser.segments.DIBUMS;
import hbci.parser.segments.DIBUMS3;

import java.util.Vector;

import app.strings.StringTable;

public class UmsatzBausparTransaction extends TanBusinessTransaction {

    public final static String GV_KENNUNG = "BUM";

    /**
     * Receives every turnover parsed from the responses; its init and processFinished calls
     * bracket the writes.
     */
    private MultiTypeTurnoverWriter turnoverWriter;

    /**
     * Contract number copied into the request segment as set, including null.
     */
    private String vertragsnummer;

    /**
     * Building-savings account type; version 2 and 3 requests always send it, version 1 requests
     * only when it is above zero, and it is passed to the writer with each turnover.
     */
    private int bausparkontoart;

    /**
     * Requested maximum of entries; it is sent only in version 3 requests, only when positive, and
     * only if the bank parameters permit it.
     */
    private int maxEintraege;

    public UmsatzBausparTransaction(Benutzer benutzer, HbciAccount hbciAccount, MultiTypeTurnoverWriter turnoverWriter) {
        super(benutzer, hbciAccount, null);

        this.turnoverWriter = turnoverWriter;
    }

    @Override
    public String createRequestSegment(int segmentNummer) {
        DKBUM1 result = null;
        DIBUMS parameter = (DIBUMS) this.benutzer.getBpdUpdHandler()
                .getBpdSegment(this.getGvKennung());

        if (parameter == null)
            return null;

        // The version of the bank's DIBUMS parameter segment selects DKBUM1, DKBUM2 or DKBUM3, and
        // the later types are handled through the DKBUM1 reference.
        if (parameter.segmentVersion == 1)
            result = new DKBUM1();
        else if (parameter.segmentVersion == 2)
            result = new DKBUM2();
        else if (parameter.segmentVersion == 3)
            result = new DKBUM3();

        result.segmentNummer = segmentNummer;
        result.vertragsnummer = vertragsnummer;
        // Example: with bausparkontoart 0, a version 1 request leaves the field unset, while
        // versions 2 and 3 send the 0.
        if ((this.bausparkontoart > 0) || (parameter.segmentVersion != 1))
            result.bausparkontoart = this.bausparkontoart;

        if (parameter.segmentVersion == 3) {
            DKBUM3 umsatzparam = (DKBUM3) result;

            // The entry limit is sent only if the bank's version 3 parameters allow entering it
            // and a positive limit was set.
            if (((DIBUMS3) parameter).parameterUmsaetzeBausparvertrag.eingabeAnzahlEintraegeErlaubt)
                if (this.maxEintraege > 0)
                    umsatzparam.maximaleAnzahlEintraege = this.maxEintraege;

            // The inherited aufsetzpunkt is sent only when it is non-null and non-empty.
            if ((aufsetzpunkt != null) && (!aufsetzpunkt.isEmpty()))
                umsatzparam.aufsetzpunkt = aufsetzpunkt;
        }

        return result.toString();
    }

    @Override
    public void executionWillStart(Connector executingConnector) {
        // Stores the connector that writeStatus uses and prepares the writer before any response
        // segment arrives.
        this.executingConnector = executingConnector;
        turnoverWriter.init(hbciAccount);
    }

    @Override
    public void processResponse() {
        // Tells the writer the run has ended, after all response segments have been written.
        turnoverWriter.processFinished(hbciAccount);
    }

    @Override
    public Vector<Segment> getResponseSegments() {
        // Returns the collected vector itself, not a copy, so callers see later additions.
        return responseSegments;
    }

    @Override
    public void addResponseSegment(Segment responseSegment) {
        // Only segments whose code equals the string table entry are kept; each is stored and its
        // turnovers are written at once, and any other segment is dropped.
        if ((responseSegment != null)
                && (responseSegment.segmentKennung.equals(StringTable.get(18506)))) {
            responseSegments.addElement(responseSegment);
            processResponseSegment((DIBUM) responseSegment);
        }
    }

    private void processResponseSegment(DIBUM responseSegment) {
        Vector<UmsatzBausparkonto> umBausparkontoResponse = null;
        if (responseSegment != null) {
            // Version 1 segments are read as DIBUM1 and every other version as DIBUM2; a segment
            // without a turnover list writes nothing.
            if (responseSegment.segmentVersion == 1)
                umBausparkontoResponse = ((DIBUM1) responseSegment).umsaetzeBausparkonto;
            else
                umBausparkontoResponse = ((DIBUM2) responseSegment).umsaetzeBausparkonto;

            if (umBausparkontoResponse != null)
                for (int i = 0; i < umBausparkontoResponse.size(); i++) {
                    UmsatzBausparkonto bausparkontoUmsatz = umBausparkontoResponse
                            .elementAt(i);
                    // Each entry is wrapped in a BausparTurnover and written with this
                    // transaction's account type, in response order.
                    turnoverWriter.write(new BausparTurnover(bausparkontoUmsatz), bausparkontoart);
                }
        }
    }

    public String getVertragsnummer() {
        return vertragsnummer;
    }

    public void setVertragsnummer(String vertragsnummer) {
        this.vertragsnummer = vertragsnummer;
    }

    public int getBausparkontoart() {
        return bausparkontoart;
    }

    public void setBausparkontoart(int bausparkontoart) {
        this.bausparkontoart = bausparkontoart;
    }

    public int getMaxEintraege() {
        return maxEintraege;
    }

    public void setMaxEintraege(int maxEintraege) {
        this.maxEintraege = maxEintraege;
    }

    @Override
    public void writeStatus() {
        // The fetch is reported only when the connector supplies both a status listener and a
        // string resource provider.
        if ((executingConnector.getStatusListener() != null)
                && (executingConnector.getStringResourceProvider() != null)) {
            executingConnector.getStatusListener().statusChanged(
                    executingConnector.getStringResourceProvider()
                            .getStringResource("abholen.umsaetze"), hbciAccount);
        }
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
        return "DKBUM";
    }
}
