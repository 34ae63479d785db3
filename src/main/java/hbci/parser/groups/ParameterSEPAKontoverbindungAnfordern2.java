/*
 * Version 2 reads the shared flags, then one extra boolean, then all remaining strings as
 * supported SEPA formats.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

public class ParameterSEPAKontoverbindungAnfordern2 extends ParameterSEPAKontoverbindungAnfordern {

   public boolean eingabeAnzahlEintraegeErlaubt;
   
   public void parseGroup(HbciDataInputStream dis) throws HbciParserException {
		super.parseGroup(dis);
		
		// This flag must be read before the list, because the loop consumes everything up to group
		// end.
		this.eingabeAnzahlEintraegeErlaubt = dis.readBoolean();
		
		this.unterstuetzteSEPADatenformate = new Vector<String>();
       
		while(!dis.endOfGroup()) {
			unterstuetzteSEPADatenformate.addElement(dis.readString());
		}
	}
}
