/*
 * Holds the fields of a two-version search request segment and writes them for both versions,
 * since DKDFS2 adds nothing and DKDFS1 adds only parsing. The first nine elements are always
 * emitted, empty when null. Positions 11 to 14 are emitted only up to the last one set, as
 * reported by getLastSetPropertyOrder. Parsing here always throws, so any version without its own
 * parseSegment rejects input.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;

import app.strings.O;

public abstract class DKDFS extends Segment {
    /**
     * The identifier constant and the version range 1 to 2 match the two subclasses.
     */
    public static final String KENNUNG = "DKDFS";
    public static final String GV_KENNUNG = "DFS";
    public static final int MIN_VERSION = 1;
    public static final int MAX_VERSION = 2;

    public String isin;
    public String fondsproduktnummer;
    public String nameFondsAnsparmodell;
    public String freitextsuche;
    public String fondsgesellschaftCodiert;
    public String fondstypCodiert;
    public Boolean ausgabeaufschlagJN;
    public String filterFonds;
    public String filterAnsparmodelle;
    public String fondswaehrung;
    public String anlageschwerpunktCodiert;
    public Integer maxAnzahlEintraege;
    public String aufsetzpunkt;

    @Override
    public void parseSegment(HbciDataInputStream hdis) throws HbciParserException {
        // Builds the error text from a string-table entry followed by the identifier and version,
        // so DKDFS2 reports its own version 2.
        throw new HbciParserException(O.a(16527) + this.segmentKennung
                + this.segmentVersion);
    }

    @Override
    public void writeSegment(HbciDataOutputStream hdos)
            throws HbciParserException {
        boolean write;
        this.writeHeader(hdos);
        // Data elements
        hdos.addElementSeperator();
        if (this.isin != null) {
            hdos.writeString(this.isin);
        }
        hdos.addElementSeperator();
        if (this.fondsproduktnummer != null) {
            hdos.writeString(this.fondsproduktnummer);
        }
        hdos.addElementSeperator();

        if (this.nameFondsAnsparmodell != null) {
            hdos.writeString(this.nameFondsAnsparmodell);
        }
        hdos.addElementSeperator();

        if (this.freitextsuche != null) {
            hdos.writeString(this.freitextsuche);
        }
        hdos.addElementSeperator();

        if (this.fondsgesellschaftCodiert != null) {
            hdos.writeString(this.fondsgesellschaftCodiert);
        }
        hdos.addElementSeperator();

        if (this.fondstypCodiert != null) {
            hdos.writeString(this.fondstypCodiert);
        }
        hdos.addElementSeperator();

        if (this.ausgabeaufschlagJN != null) {
            hdos.writeBooleanObject(this.ausgabeaufschlagJN);
        }
        hdos.addElementSeperator();

        if (this.filterFonds != null) {
            hdos.writeString(this.filterFonds);
        }
        hdos.addElementSeperator();
        // filterAnsparmodelle at position 10 has no null check and is the fixed floor of the
        // trailing logic, so it must always be set.
        hdos.writeString(this.filterAnsparmodelle);

        // Each block advances the counter and keeps going only while laenge exceeds it. With
        // laenge 13, fondswaehrung, anlageschwerpunktCodiert and maxAnzahlEintraege are emitted,
        // empty if null, and the aufsetzpunkt separator is dropped.
        int orderTransferOnly = 10;
        int laenge = this.getLastSetPropertyOrder();
        write = (laenge > orderTransferOnly);
        if (write) {
            hdos.addElementSeperator();
            orderTransferOnly++;
            write = (laenge > orderTransferOnly);
            if (this.fondswaehrung != null) {
                hdos.writeString(this.fondswaehrung);
            }
        }

        if (write) {
            hdos.addElementSeperator();
            orderTransferOnly++;
            write = (laenge > orderTransferOnly);
            if (this.anlageschwerpunktCodiert != null) {
                hdos.writeString(this.anlageschwerpunktCodiert);
            }
        }
        if (write) {
            hdos.addElementSeperator();
            orderTransferOnly++;
            write = (laenge > orderTransferOnly);
            if (this.maxAnzahlEintraege != null) {
                hdos.writeInteger(this.maxAnzahlEintraege);
            }
        }

        if (write) {
            hdos.addElementSeperator();
            if (this.aufsetzpunkt != null) {
                hdos.writeString(this.aufsetzpunkt);
            }
        }

        hdos.addSegmentSeperator();
    }

    /**
     * Returns the position of the highest non-null trailing field, checked from 14 down, or 10
     * when none is set; for example, fondswaehrung alone gives 11.
     */
    protected int getLastSetPropertyOrder() {
        return this.aufsetzpunkt != null ? 14
                : this.maxAnzahlEintraege != null ? 13
                : this.anlageschwerpunktCodiert != null ? 12 : this.fondswaehrung != null ? 11 : 10;
    }
}
