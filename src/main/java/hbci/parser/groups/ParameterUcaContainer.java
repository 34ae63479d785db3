/*
 * Reads the single boolean encryption flag of this container parameter group; nothing else is
 * parsed.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class ParameterUcaContainer extends Group {

   public boolean ucaDatenVerschluesselungskennzeichen;


   public void parseGroup(HbciDataInputStream dis) throws HbciParserException {
       this.ucaDatenVerschluesselungskennzeichen = dis.readBoolean();
   }
}
