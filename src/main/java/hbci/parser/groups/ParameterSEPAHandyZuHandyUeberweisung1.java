/*
 * Reads one mobile-to-mobile SEPA transfer parameter group from an HBCI stream into public fields.
 * Only the first string is mandatory. Each later element is read only while the stream says the
 * group has not ended, so a short group leaves the remaining fields null.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

public class ParameterSEPAHandyZuHandyUeberweisung1 extends Group {

   

   public String zulaessigeReichweite1 = null;


	public Betrag1 auftragslimit1 = null;

   
	public Betrag1 tageslimitJePerson1 = null;

   
   public Integer maxAnzAuftraegeJeEmpfaengerkonto1 = null;

    public String zulaessigePurposeCodes1 = null;

	public Vector<String> unterstuetzteSEPADatenformate1 = null;

    public void parseGroup(HbciDataInputStream dis) throws HbciParserException {

        
        this.zulaessigeReichweite1 = dis.readString();

        
        if(!dis.endOfGroup()) {
            this.auftragslimit1 = new Betrag1();
            this.auftragslimit1.parseGroup(dis);
        }

        
        if(!dis.endOfGroup()) {
            this.tageslimitJePerson1 = new Betrag1();
            this.tageslimitJePerson1.parseGroup(dis);
        }
        
        // The purpose codes are read before the order count, which is not the order the fields are
        // declared in; keep this sequence.
        if(!dis.endOfGroup())
            this.zulaessigePurposeCodes1 = dis.readString();

       
        if(!dis.endOfGroup())
            this.maxAnzAuftraegeJeEmpfaengerkonto1 = dis.readInteger();

       
        if(!dis.endOfGroup()) {
            this.unterstuetzteSEPADatenformate1 = new Vector<String>();
             int noOfElems = 0;
             // The do-while reads at least one format and stops at group end or after 9 entries;
             // with 12 formats present, only the first 9 are taken here.
             do {
                 unterstuetzteSEPADatenformate1.addElement(dis.readString());
                 noOfElems++;
             }
             while(!dis.endOfGroup() && noOfElems < 9);
        }
    }
}
