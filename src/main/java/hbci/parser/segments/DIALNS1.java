/*
 * Version 1 of the change-contract parameter segment, which extends the base parse with the
 * change-parameter group.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.groups.ParameterVertragAboladenAendern;

import app.strings.StringTable;

public class DIALNS1 extends DIALNS {
    
    public static final int VERSION = 1;

    public DIALNS1() {
        this.segmentVersion = VERSION;
        this.segmentKennung = StringTable.get(17787);
    }

    @Override
    public void parseSegment(HbciDataInputStream ds) throws HbciParserException {
        super.parseSegment(ds);
        
        // This has to run after super.parseSegment because the group follows the three common
        // elements in the stream. A new instance is created on every parse.
        this.parameterVertragAboladenAendern = new ParameterVertragAboladenAendern();
        this.parameterVertragAboladenAendern.parseGroup(ds);
    }

}
