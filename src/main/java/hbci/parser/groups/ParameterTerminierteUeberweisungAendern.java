/*
 * Reads the minimum lead time, the maximum lead time and the maximum number of purpose lines as
 * three mandatory integers, followed by text keys until the group ends.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

public class ParameterTerminierteUeberweisungAendern extends Group {

  

   public int minimaleVorlaufzeit;

  

   public int maximaleVorlaufzeit;


  

   public int maximaleAnzahlVwzZeilen;

	public Vector<Integer> textschluessel = new Vector<Integer>();

   public void parseGroup(HbciDataInputStream dis) throws HbciParserException {
       this.minimaleVorlaufzeit = dis.readInt();
       this.maximaleVorlaufzeit = dis.readInt();
       this.maximaleAnzahlVwzZeilen = dis.readInt();
       
       // Keys are appended to the list created with the object, so it is empty rather than null
       // when none follow.
       while (!dis.endOfGroup()) {
           textschluessel.addElement(new Integer(dis.readInt()));
       }
   }
}
