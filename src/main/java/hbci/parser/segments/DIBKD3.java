/*
 * Version 3 keeps version 2's elements and view unchanged and swaps only the information groups
 * for their version 3 forms. The overridden getter and parseSegment just delegate to the parent.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.InformationDarlehenskonto3;
import hbci.parser.groups.InformationKreditkonto3;
import hbci.parser.groups.InformationSparkonto3;

import java.util.Vector;

public class DIBKD3 extends DIBKD2 {
    
    public static final int VERSION = 3;
       
    @Override
    public Vector getBausparDetailansicht() {
        return super.getBausparDetailansicht();
    }

    @Override
    public void parseSegment(HbciDataInputStream ds) throws HbciParserException {
        // The parent's parseSegment calls this class's parseInformationSegment, so the version 3
        // groups are used with no further code here.
        super.parseSegment(ds);
    }

    @Override
    protected void parseInformationSegment(HbciDataInputStream ds) throws HbciParserException {

        // As in the parent, each group is created and parsed only if the segment has not ended and
        // the element is present.
        if (!ds.endOfSegment()){
            if (!ds.nextElementOmitted()) {
                this.informationSparkonto = new InformationSparkonto3();
                this.informationSparkonto.parseGroup(ds);
            }
        }

        if (!ds.endOfSegment()){
            if (!ds.nextElementOmitted()) {
                this.informationKreditkonto = new InformationKreditkonto3();
                this.informationKreditkonto.parseGroup(ds);
            }
        }

        if (!ds.endOfSegment()){
            if (!ds.nextElementOmitted()){
                this.informationDarlehenskonto = new InformationDarlehenskonto3();
                this.informationDarlehenskonto.parseGroup(ds);
            }
        }
    }
}
