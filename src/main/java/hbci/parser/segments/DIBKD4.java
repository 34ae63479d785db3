/*
 * Version 4 keeps version 2's elements and view and replaces only the information groups with
 * their version 4 forms. The getter and parseSegment overrides simply delegate to the parent.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.InformationDarlehenskonto4;
import hbci.parser.groups.InformationKreditkonto4;
import hbci.parser.groups.InformationSparkonto4;

import java.util.Vector;

public class DIBKD4 extends DIBKD2 {
    
    public static final int VERSION = 4;
       
    @Override
    public Vector getBausparDetailansicht() {
        return super.getBausparDetailansicht();
    }

    @Override
    public void parseSegment(HbciDataInputStream ds) throws HbciParserException {
        // The parent's parse order applies; dynamic dispatch routes its final call to the version
        // 4 group parser below.
        super.parseSegment(ds);
    }

    @Override
    protected void parseInformationSegment(HbciDataInputStream ds) throws HbciParserException {
        // Each version 4 group is built only when present; skipped groups leave their fields null.
        if (!ds.endOfSegment()) {
            if (!ds.nextElementOmitted()) {
                this.informationSparkonto = new InformationSparkonto4();
                this.informationSparkonto.parseGroup(ds);
            }
        }

        if (!ds.endOfSegment()) {
            if (!ds.nextElementOmitted()) {
                this.informationKreditkonto = new InformationKreditkonto4();
                this.informationKreditkonto.parseGroup(ds);
            }
        }

        if (!ds.endOfSegment()) {
            if (!ds.nextElementOmitted()) {
                this.informationDarlehenskonto = new InformationDarlehenskonto4();
                this.informationDarlehenskonto.parseGroup(ds);
            }
        }
    }

}
