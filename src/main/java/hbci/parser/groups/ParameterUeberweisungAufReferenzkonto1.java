/*
 * Reads the maximum number of purpose lines as a mandatory integer, then collects every remaining
 * element as an integer text key.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

public class ParameterUeberweisungAufReferenzkonto1 extends Group {

   public int maximaleAnzahlVwzZeilen;

   public Vector<Integer> zulaessigeTextschluessel = new Vector<Integer>();


   public void parseGroup(HbciDataInputStream dis) throws HbciParserException {
       this.maximaleAnzahlVwzZeilen = dis.readInt();
       
       // The list exists from construction, so a group holding only the line count leaves it
       // empty.
       while (!dis.endOfGroup()) {
           zulaessigeTextschluessel.addElement(new Integer(dis.readInt()));
       }
   }
}
