/*
 * Parses one tier of conditions: an interest rate, then the lower investment bound as amount and
 * currency, then the upper bound as amount and currency. All five elements are read
 * unconditionally, so each must be present in this order.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class StaffelungKonditionen1 extends Group {
    public BDecimal zinssatz;
    public BDecimal anlagebetragVonWert;
    public String anlagebetragVonWaehrung;
    public BDecimal anlagebetragBisWert;
    public String anlagebetragBisWaehrung;

    @Override
    public void parseGroup(HbciDataInputStream in) throws HbciParserException {
        zinssatz = in.readFloat();
        anlagebetragVonWert = in.readFloat();
        anlagebetragVonWaehrung = in.readString();
        anlagebetragBisWert = in.readFloat();
        anlagebetragBisWaehrung = in.readString();
    }

}
