/*
 * Parses SEPA instant payment parameters. The purpose-code string is always read, and the format
 * list follows only if the group has not ended.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

public class ParameterSepaInstantPaymentZahlung extends Group {

   
   public String zulaessigePurposeCodes = null;

	public Vector<String> unterstuetzteSEPADatenformate = null;


	
	public void parseGroup(HbciDataInputStream dis) throws HbciParserException {

	   
	    this.zulaessigePurposeCodes = dis.readString();

	   
	    if(!dis.endOfGroup()) {

	        this.unterstuetzteSEPADatenformate = new Vector<String>();
            int noOfElems = 0;
            // At most 9 formats are read; with 4 present, the loop adds 4 and exits on group end.
            do {
                unterstuetzteSEPADatenformate.addElement(dis.readString());
                noOfElems++;
            }
            while(!dis.endOfGroup() && noOfElems < 9);
	    }
	}
}
