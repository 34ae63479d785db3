/*
 * Version 1 reads a list of binary elements into the inherited Vector and writes them back,
 * padding the output with separators.
 */
package hbci.parser.groups;

import hbci.parser.HbciByteArrayInputStream;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciDataOutputStream;
import hbci.parser.HbciParserException;

public class GebuchteCamtUmsaetze1 extends GebuchteCamtUmsaetze {

    public static final int VERSION = 1;

    public void parseGroup(HbciDataInputStream dataInputStream) throws HbciParserException {
        dataInputStream.endOfGroup();
        int i = 0;

        // At least one binary element is always read; reading stops when endOfGroup() returns true
        // or after 10000 elements, whichever comes first.
        while (i < 10000) {
            i++;
            this.camtUmsaetzeGebucht.addElement(dataInputStream.readBin());
            if (dataInputStream.endOfGroup() == true) {
                break;
            }
        }
    }

    public void writeGroup(HbciDataOutputStream dataOutputStream) throws HbciParserException {
        for (int i = 0; this.camtUmsaetzeGebucht != null && i < this.camtUmsaetzeGebucht.size(); i++) {
            if (this.camtUmsaetzeGebucht.elementAt(i) == null) {
                continue;
            }
            // A separator precedes each written element except the one at index 0; null entries
            // are skipped.
            if (i > 0) {
                dataOutputStream.addGroupElementSeperator();
            }
            dataOutputStream.writeBinary(((HbciByteArrayInputStream) this.camtUmsaetzeGebucht.elementAt(i)).copyFullStreamToByteArray());
        }
        // the group is padded with separators up to 10 elements
        int leftOverGroupElementSeperators = 10;
        // The count subtracts the Vector size, nulls included: with 3 entries 7 separators follow,
        // and with 10 or more none do, because the loop needs a positive count.
        if (this.camtUmsaetzeGebucht != null) {
            leftOverGroupElementSeperators -= this.camtUmsaetzeGebucht.size();
        }

        while (leftOverGroupElementSeperators > 0) {
            leftOverGroupElementSeperators--;
            dataOutputStream.addGroupElementSeperator();
        }
    }

    protected int getLastSetPropertyOrder() {
        return 1;
    }
}
