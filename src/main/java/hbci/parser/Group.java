package hbci.parser;

import app.strings.StringTable;

/**
 * This class is the base class for all HBCI groups.
 * 
 */
public abstract class Group {

    public abstract void parseGroup(HbciDataInputStream data) throws HbciParserException;

    /**
     * By default writing is refused; a group that can be serialized must override this.
     */
    public void writeGroup(HbciDataOutputStream data) throws HbciParserException {
        throw new HbciParserException(StringTable.get(37));
    }
}
