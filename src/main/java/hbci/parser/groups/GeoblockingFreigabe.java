/*
 * Same layout as GeoBlockingInformation except that the second element is a string flag instead of
 * an integer: two mandatory strings and two optional dates, parsed while endOfGroup() returns
 * false.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;
import hbci.parser.types.HbciDate;

public class GeoblockingFreigabe extends Group{

    public String laenderschluessel;

    public String freigabeKennzeichen;

    public HbciDate gueltigAb;
    public HbciDate gueltigBis;


    public void parseGroup(HbciDataInputStream data) throws HbciParserException {
        this.laenderschluessel = data.readString();
        this.freigabeKennzeichen = data.readString();
        if (!data.endOfGroup()) {
            this.gueltigAb = data.readDate();
        }
        if (!data.endOfGroup()) {
            this.gueltigBis = data.readDate();
        }
    }

    public void writeGroup(HbciDataOutputStream data) throws HbciParserException {
        data.writeString(this.laenderschluessel);
        data.addGroupElementSeperator();

        data.writeString(this.freigabeKennzeichen);
        data.addGroupElementSeperator();

        // A date is written only if non-null and its toHbciString() has exactly eight characters;
        // any other length leaves the element empty.
        if (this.gueltigAb != null && this.gueltigAb.toHbciString() != null && this.gueltigAb.toHbciString().length() == 8) {
            data.writeString(this.gueltigAb.toHbciString());
        }
        // This separator is unconditional, keeping gueltigBis in the fourth position even when
        // gueltigAb is left empty.
        data.addGroupElementSeperator();

        if (this.gueltigBis != null && this.gueltigBis.toHbciString() != null && this.gueltigBis.toHbciString().length() == 8) {
            data.writeString(this.gueltigBis.toHbciString());
        }
    }

}
