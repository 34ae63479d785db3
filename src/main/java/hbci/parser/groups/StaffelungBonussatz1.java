/*
 * Parses one bonus rate step: an integer year ordinal followed by its interest rate, both read
 * unconditionally in that order.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class StaffelungBonussatz1 extends Group {
    public int jahrOrdinal;
    public BDecimal zinssatz;

    @Override
    public void parseGroup(HbciDataInputStream in) throws HbciParserException {
        jahrOrdinal = in.readInt();
        zinssatz = in.readFloat();
    }

}
