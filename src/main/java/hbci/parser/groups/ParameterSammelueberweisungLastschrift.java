/*
 * Reads the bulk transfer and direct debit limits as two mandatory integers, then any number of
 * integer text keys until the group ends.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

public class ParameterSammelueberweisungLastschrift extends Group {

   public int maximaleAnzahlCSaetze;

   public int maximaleAnzahlVerwendungszweckzeilen;

   public Vector<Integer> textschluessel = new Vector<Integer>();

   public void parseGroup(HbciDataInputStream dis) throws HbciParserException {
       this.maximaleAnzahlCSaetze = dis.readInt();
       this.maximaleAnzahlVerwendungszweckzeilen = dis.readInt();
       
       // The key list is created with the object, so calling parseGroup again appends to the keys
       // already stored.
       while (!dis.endOfGroup()) {
           textschluessel.addElement(new Integer(dis.readInt()));
       }
   }
}
