/*
 * Version 2 of DKDFO, which adds a link KID and its version to the inherited fields and replaces
 * the inherited writer; parsing stays the inherited one. writeSegment emits the header and eleven
 * fixed elements in order, leaving an element empty when its field is null or, for the strings,
 * empty. It then appends only as many trailing optional elements as are needed to reach the last
 * one that is set.
 */
package hbci.parser.requestsegments;

import com.jaldavik.smob.hbci.HBCI;
import com.jaldavik.smob.hbci.HbciStringUtils;

import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

public class DKDFO2 extends DKDFO {

    /**
     * SEGMENT VERSION.
     */
    public static final int SEGMENT_VERSION = 2;

    /**
     * Link KID.
     */
    public String linkKid;

    /**
     * Version Link KID: Versionsnummer der KID
     */
    public String versionLinkKid;

    /**
     * Erzeugt ein neues DKDFO2-Segment mit Versionsnummer 2.
     */
    public DKDFO2() {
        this.segmentKennung = StringTable.get(19764);
        this.segmentVersion = SEGMENT_VERSION;
    }

    @Override
    public void writeSegment(HbciDataOutputStream output) throws HbciParserException {
        this.writeHeader(output);
        output.addElementSeperator();
        // An empty order id is treated like null and leaves the first element empty.
        if (this.auftragsidentifikation != null && this.auftragsidentifikation.length() > 0)
            output.writeString(this.auftragsidentifikation);

        output.addElementSeperator();
        // In this segment the Kauf/Verkauf/Tausch indicator comes before the depot group.
        output.writeString(this.kennzeichenKaufVerkaufTausch);

        output.addElementSeperator();
        this.depot.writeGroup(output);

        output.addElementSeperator();
        output.writeString(this.isin);

        output.addElementSeperator();
        if (this.tauschInIsin != null && this.tauschInIsin.length() > 0)
            output.writeString(this.tauschInIsin);

        output.addElementSeperator();
        if (this.unterkonto != null && this.unterkonto.length() > 0)
            output.writeString(this.unterkonto);

        output.addElementSeperator();
        if (this.betrag != null)
            this.betrag.writeGroup(output);

        output.addElementSeperator();
        if (this.fondsanteile != null) {
            // The fondsanteile value is serialised by its own toHBCI method and written without
            // escaping. A null or empty result leaves the element empty.
            String fondsanteile2 = this.fondsanteile.toHBCI();
            if ((fondsanteile2 != null) && (fondsanteile2.length() > 0)) {
                output.writeStringWithoutEscaping(fondsanteile2);
            }
        }

        output.addElementSeperator();
        if (this.preislimit != null)
            this.preislimit.writeGroup(output);

        output.addElementSeperator();
        // The terminlimit value is converted by HbciStringUtils.fromCalendarToDat and written
        // unescaped.
        if (this.terminlimit != null)
            output.writeStringWithoutEscaping(HbciStringUtils.fromCalendarToDat(this.terminlimit));

        output.addElementSeperator();
        output.writeBoolean(this.kennzeichenStammverrechnungskonto);

        // optional trailing elements are only written up to the last one that is set
        int lastPropertyOrder = 0;
        // The scan runs from the last optional element backwards. For example, with only linkKid
        // set the order is 4: separators for the alternate account, the holder and gesamtbestand
        // are written as empty slots before linkKid, and versionLinkKid is left out. An empty
        // holder name does not count as set.
        if (this.versionLinkKid != null) {
            lastPropertyOrder = 5;
        } else if (this.linkKid != null) {
            lastPropertyOrder = 4;
        } else if (this.gesamtbestand != null) {
            lastPropertyOrder = 3;
        } else if (this.kontoinhaber != null && this.kontoinhaber.length() > 0) {
            lastPropertyOrder = 2;
        } else if (this.abweichendeKontoverbindung != null) {
            lastPropertyOrder = 1;
        }

        if (lastPropertyOrder > 0) {
            output.addElementSeperator();
            if (this.abweichendeKontoverbindung != null)
                this.abweichendeKontoverbindung.writeGroup(output);
        }

        if (lastPropertyOrder > 1) {
            output.addElementSeperator();
            if (this.kontoinhaber != null) {
                // The holder name is upper-cased. When segmentVersion is above 2 it is also passed
                // through HBCI.hbci2dtaus.
                output.writeString((this.segmentVersion > 2) ? HBCI.hbci2dtaus(this.kontoinhaber.toUpperCase()) : this.kontoinhaber.toUpperCase());
            }

        }

        if (lastPropertyOrder > 2) {
            output.addElementSeperator();
            if (this.gesamtbestand != null)
                output.writeBoolean(this.gesamtbestand);
        }

        if (lastPropertyOrder > 3) {
            output.addElementSeperator();
            output.writeString(this.linkKid);
        }

        if (lastPropertyOrder > 4) {
            output.addElementSeperator();
            output.writeString(this.versionLinkKid);
        }
        output.addSegmentSeperator();
    }
}
