/*
 * Parses the parameters for SEPA transfers to a single recipient account: a mandatory purpose-code
 * string, then an optional list of formats.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

public class ParameterSEPAUeberweisungAufEinEmpfaengerkonto1 extends Group {

   
   public String zulaessigePurposeCodes1 = null;


	public Vector<String> unterstuetzteSEPADatenformate1 = null;

    public void parseGroup(HbciDataInputStream dis) throws HbciParserException {

        
        this.zulaessigePurposeCodes1 = dis.readString();

       
        if (!dis.endOfGroup()) {
            this.unterstuetzteSEPADatenformate1 = new Vector<String>();
            int noOfElems = 0;
            // Once the group continues, reads at least one format and stops at group end or after
            // 9 entries; if the group ends after the codes, the list stays null.
            do {
                unterstuetzteSEPADatenformate1.addElement(dis.readString());
                noOfElems++;
            } while (!dis.endOfGroup() && noOfElems < 9);
        }
    }
}
