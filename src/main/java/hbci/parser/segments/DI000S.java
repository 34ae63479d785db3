/*
 * Parameter segment base that reads, in order, the maximum order count, the minimum signature
 * count, the security class and a UCA parameter group. The min and max getters both report version
 * 1. getDKGv, required by IDKGv, returns the transaction code taken from the string table.
 */
package hbci.parser.segments;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;
import hbci.parser.IDKGv;
import hbci.parser.Segment;
import hbci.parser.groups.ParameterUcaContainer;

import app.strings.StringTable;

public abstract class DI000S extends Segment implements IDKGv {

    public static final String KENNUNG = "DI000S";
    
    public int maximaleAnzahlAuftraege; //0..99
    public int anzahlSignaturenMindestens;   //0..99
    public String sicherheitsklasse;  //0..1
    public ParameterUcaContainer parameterUcaContainer; //0..1

    protected static final int MIN_VERSION = 1;
    protected static final int MAX_VERSION = 1;

    public int getMaxVersion() {
        return MAX_VERSION;
    }

    public int getMinVersion() {
        return MIN_VERSION;
    }
    
    public void parseSegment (HbciDataInputStream ds) throws HbciParserException {
        this.maximaleAnzahlAuftraege = ds.readInt();
        this.anzahlSignaturenMindestens = ds.readInt();
        // The security class is read without escape processing.
        this.sicherheitsklasse = ds.readStringWithoutEscaping();
        
        // A new container is built on every parse, so after a successful parse the field is
        // non-null and holds no values from an earlier parse.
        this.parameterUcaContainer = new ParameterUcaContainer();
        this.parameterUcaContainer.parseGroup(ds);        
    }

    public String getDKGv () {
        return StringTable.get(550);
    }
    
}
