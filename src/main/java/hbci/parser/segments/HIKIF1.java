/*
 * Version 1 of HIKIF, which uses Kontoverbindung2 for both the account and the reference account
 * and Verfuegungsberechtigte1 for the trailing list. parseSegment reads the account group and the
 * shared first block. It then reads up to three interest rates and a credit line, the reference
 * account and the shared second block, and finally treats every remaining group as a list entry.
 */
package hbci.parser.segments;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung2;
import hbci.parser.groups.Verfuegungsberechtigte1;

import java.util.Vector;

import app.strings.StringTable;

public class HIKIF1 extends HIKIF {
    public static final int VERSION = 1;
    public Kontoverbindung2 kontoverbindung;
    public BDecimal sollzins;
    public BDecimal habenzins;
    public BDecimal ueberziehungszins;
    public Betrag1 kreditlinie;
    public Kontoverbindung2 referenzkonto;
    public Vector verfuegungsberechtigte;

    public HIKIF1() {
        segmentKennung = StringTable.getString(7442);
        segmentVersion = VERSION;
    }

    @Override
    public void parseSegment(HbciDataInputStream hbciDataInputStream) throws HbciParserException {
        kontoverbindung = new Kontoverbindung2();
        kontoverbindung.parseGroup(hbciDataInputStream);
        super.parse3to8(hbciDataInputStream);
        // The rates are nested, so each is read only if the previous one was. For example, a
        // segment that ends after sollzins leaves habenzins, ueberziehungszins and kreditlinie
        // null.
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
            referenzkonto = new Kontoverbindung2();
            referenzkonto.parseGroup(hbciDataInputStream);
        }
        super.parse2ndCommonBlock(hbciDataInputStream);
        verfuegungsberechtigte = new Vector();
        while (!hbciDataInputStream.endOfSegment()) {
            // This local shadows the field of the same name, so this. is needed to add the entry
            // to the Vector.
            final Verfuegungsberechtigte1 verfuegungsberechtigte = new Verfuegungsberechtigte1();
            verfuegungsberechtigte.parseGroup(hbciDataInputStream);
            this.verfuegungsberechtigte.addElement(verfuegungsberechtigte);
        }
        // Outside the loop the name refers to the field again. An empty list becomes null, so
        // callers must test for null rather than checking size.
        if (verfuegungsberechtigte.size() == 0) {
            verfuegungsberechtigte = null;
        }
    }
}
