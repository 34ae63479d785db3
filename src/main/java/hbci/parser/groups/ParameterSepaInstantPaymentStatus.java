/*
 * Reads the status-query parameters for SEPA instant payments: a mandatory minimum waiting time,
 * then up to 9 supported format strings.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

public class ParameterSepaInstantPaymentStatus extends Group {
   
   public int mindestwartezeit;
  

   public Vector<String> unterstuetzteSEPADatenformate1 = null;


   public void parseGroup(HbciDataInputStream dis) throws HbciParserException {
       this.mindestwartezeit = dis.readInt();
       // The list is created only when more elements follow, so it is null rather than empty when
       // the group ends after the waiting time.
       if(!dis.endOfGroup()) {
           this.unterstuetzteSEPADatenformate1 = new Vector<String>();
            int noOfElems = 0;
            do {
                unterstuetzteSEPADatenformate1.addElement(dis.readString());
                noOfElems++;
            }
            while(!dis.endOfGroup() && noOfElems < 9);
       }
   }
}
