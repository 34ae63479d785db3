/*
 * Parses conditional SEPA instant payment parameters with the same layout as the unconditional
 * variant: a purpose-code string, then an optional format list.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

public class ParameterSepaInstantPaymentZahlungConditional extends Group {
	
   public String zulaessigePurposeCodes = null;

	public Vector<String> unterstuetzteSEPADatenformate = null;

	
	public void parseGroup(HbciDataInputStream dis) throws HbciParserException {
	   
	    this.zulaessigePurposeCodes = dis.readString();

   
        if(!dis.endOfGroup()) {
            this.unterstuetzteSEPADatenformate = new Vector<String>();
            int noOfElems = 0;
            // The cap of 9 ends the loop even if more formats remain, so with 9 or more present
            // exactly 9 are stored.
            do {
                unterstuetzteSEPADatenformate.addElement(dis.readString());
                noOfElems++;
            }
            while(!dis.endOfGroup() && noOfElems < 9);
        }
	}
}
