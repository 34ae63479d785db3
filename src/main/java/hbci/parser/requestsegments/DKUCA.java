/*
 * Serializes a segment carrying a segment identifier, an encryption flag and binary data, followed
 * by optional binary visualization data and an optional international account. Parsing throws a
 * RuntimeException, and subclasses set the identifier and version.
 */
package hbci.parser.requestsegments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.Segment;
import hbci.parser.groups.KontoverbindungInternational;

import app.strings.StringTable;

public abstract class DKUCA extends Segment {

    public static final int MIN_VERSION = 1;
    public static final int MAX_VERSION = 1;
    public static final String KENNUNG = "DKUCA";
    public String ucaSegmentkennung;
    public boolean ucaDatenVerschluesselungsKennzeichen;
    public byte[] ucaDaten;
    public byte[] secoderVisualisierungsDaten = null;
    /**
     * When set, this forces an empty visualization slot if no visualization data is present, so
     * the account stays in fifth position.
     */
    public KontoverbindungInternational kontoverbindungInternational = null;

    @Override
    public int getMinVersion() {
        return MIN_VERSION;
    }

    @Override
    public int getMaxVersion() {
        return MAX_VERSION;
    }

    @Override
    public void parseSegment(HbciDataInputStream in) throws HbciParserException {
        throw new RuntimeException(StringTable.get(10259) + segmentKennung + segmentVersion);
    }

    @Override
    public void writeSegment(HbciDataOutputStream out) throws HbciParserException {
        writeHeader(out);

        // The three leading elements are mandatory and always written.
        out.addElementSeperator();
        out.writeString(ucaSegmentkennung);

        out.addElementSeperator();
        out.writeBoolean(ucaDatenVerschluesselungsKennzeichen);

        out.addElementSeperator();
        out.writeBinary(ucaDaten);

        // Each optional element writes its own separator only when present or when a later element
        // follows it, so an unset trailing value adds nothing to the segment.
        if (secoderVisualisierungsDaten != null) {
            out.addElementSeperator();
            out.writeBinary(secoderVisualisierungsDaten);
        } else if (kontoverbindungInternational != null) {
            out.addElementSeperator();
        }

        if (kontoverbindungInternational != null) {
            out.addElementSeperator();
            kontoverbindungInternational.writeGroup(out);
        }

        out.addSegmentSeperator();
    }
}
