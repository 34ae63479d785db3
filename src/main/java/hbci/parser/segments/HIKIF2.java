/*
 * Version 2 of HIKIF, parsed in the same order as version 1. It uses Kontoverbindung3 for the
 * account and the reference account and Verfuegungsberechtigte2 for the entries. After the account
 * group and the shared first block come the optional rates and credit line, the reference account
 * and the shared second block. Last comes a list that takes every group left in the segment.
 */
package hbci.parser.segments;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.groups.Verfuegungsberechtigte2;

import java.util.Vector;

import app.strings.StringTable;

public class HIKIF2 extends HIKIF {
    public static final int VERSION = 2;
    public Kontoverbindung3 kontoverbindung;
    public BDecimal sollzins;
    public BDecimal habenzins;
    public BDecimal ueberziehungszins;
    public Betrag1 kreditlinie;
    public Kontoverbindung3 referenzkonto;
    public Vector verfuegungsberechtigte;

    public HIKIF2() {
        segmentKennung = StringTable.getString(7447);
        segmentVersion = VERSION;
    }

    @Override
    public void parseSegment(HbciDataInputStream hbciDataInputStream) throws HbciParserException {
        kontoverbindung = new Kontoverbindung3();
        kontoverbindung.parseGroup(hbciDataInputStream);
        super.parse3to8(hbciDataInputStream);
        // Each rate is guarded by the one before it. For example, a segment ending after habenzins
        // leaves ueberziehungszins null and never checks for kreditlinie.
        if (!hbciDataInputStream.endOfSegment()) {
            sollzins = hbciDataInputStream.readFloat();
            if (!hbciDataInputStream.endOfSegment()) {
                habenzins = hbciDataInputStream.readFloat();
                if (!hbciDataInputStream.endOfSegment()) {
                    ueberziehungszins = hbciDataInputStream.readFloat();
                    if (!hbciDataInputStream.nextGroupOmitted()) {
                        kreditlinie = new Betrag1();
                        kreditlinie.parseGroup(hbciDataInputStream);
                    }
                }
            }
        }
        if (!hbciDataInputStream.nextGroupOmitted()) {
            referenzkonto = new Kontoverbindung3();
            referenzkonto.parseGroup(hbciDataInputStream);
        }
        super.parse2ndCommonBlock(hbciDataInputStream);
        verfuegungsberechtigte = new Vector();
        // Loops until endOfSegment with no upper bound on the number of entries. The local shadows
        // the field, which is why this. is used below.
        while (!hbciDataInputStream.endOfSegment()) {
            final Verfuegungsberechtigte2 verfuegungsberechtigte = new Verfuegungsberechtigte2();
            verfuegungsberechtigte.parseGroup(hbciDataInputStream);
            this.verfuegungsberechtigte.addElement(verfuegungsberechtigte);
        }
        // An empty list is replaced by null, so callers cannot tell a missing list from one with
        // no entries.
        if (verfuegungsberechtigte.size() == 0) {
            verfuegungsberechtigte = null;
        }
    }
}
