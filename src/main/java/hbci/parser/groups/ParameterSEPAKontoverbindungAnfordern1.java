/*
 * Version 1 reads the shared flags through the superclass, then collects every remaining string as
 * a supported SEPA format until the group ends; the list is empty, not null, when nothing follows.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

public class ParameterSEPAKontoverbindungAnfordern1 extends ParameterSEPAKontoverbindungAnfordern {

   
   public void parseGroup(HbciDataInputStream dis) throws HbciParserException {
		super.parseGroup(dis);

		
		this.unterstuetzteSEPADatenformate = new Vector<String>();
       
       while(!dis.endOfGroup())
			unterstuetzteSEPADatenformate.addElement(dis.readString());
	}
}
