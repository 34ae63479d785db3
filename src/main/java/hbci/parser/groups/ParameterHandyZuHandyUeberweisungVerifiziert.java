/*
 * Parses, in order, a reach string, two optional Betrag1 amounts, an int limit, a string of
 * purpose codes, and up to nine format strings. The constructor presets the optional fields to
 * null or zero, so an omitted amount stays null after parsing.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

public class ParameterHandyZuHandyUeberweisungVerifiziert extends Group
{

    public String zulaessigeReichweite;
    public Betrag1 auftragsLimit;
    public Betrag1 tageslimitProPerson;
    public int maximaleAnzahlAuftraegeProEmpfaengerkonto;
    public String zulaessigePurposeCodes;
    public Vector unterstuetzteSEPADatenformate;

    public ParameterHandyZuHandyUeberweisungVerifiziert() {
        this.auftragsLimit = null;
        this.tageslimitProPerson = null;
        this.maximaleAnzahlAuftraegeProEmpfaengerkonto = 0;
        this.zulaessigePurposeCodes = null;
    }
    
    @Override
    public void parseGroup(HbciDataInputStream stream) throws HbciParserException
    {
        this.zulaessigeReichweite = stream.readString();
        
        // Each amount is parsed only when the stream reports that the next group is present;
        // otherwise the field keeps the null set in the constructor.
        if (!stream.nextGroupOmitted()) {
            this.auftragsLimit = new Betrag1();
            this.auftragsLimit.parseGroup(stream);
        }
        
        if (!stream.nextGroupOmitted()) {
            this.tageslimitProPerson = new Betrag1();
            this.tageslimitProPerson.parseGroup(stream);
        }
        
        this.maximaleAnzahlAuftraegeProEmpfaengerkonto = stream.readInt();
        this.zulaessigePurposeCodes = stream.readString();
        
        this.unterstuetzteSEPADatenformate = new Vector();
        // The do-while always reads at least one string and stops after nine: count starts at 9,
        // and the body repeats only while --count stays above zero (8, 7 … 1).
        int count = 9;
        do {
            this.unterstuetzteSEPADatenformate.addElement(stream.readString());
        } while(!stream.endOfGroup() && --count > 0);
    }
}
