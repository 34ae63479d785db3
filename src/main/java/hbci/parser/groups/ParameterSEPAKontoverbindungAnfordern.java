/*
 * Base parser for the account-link request parameters. It reads the three leading boolean flags in
 * a fixed order. The formats list is declared here, but subclasses fill it after calling this
 * method.
 */
package hbci.parser.groups;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import java.util.Vector;

public class ParameterSEPAKontoverbindungAnfordern extends Group {

   public boolean einzelkontenabrufErlaubt;

   public boolean nationaleKontoverbindungErlaubt;

   public boolean strukturierterVerwendungszweckErlaubt;

	public Vector<String> unterstuetzteSEPADatenformate;

	
	public void parseGroup(HbciDataInputStream dis) throws HbciParserException {
		this.einzelkontenabrufErlaubt = dis.readBoolean();
		this.nationaleKontoverbindungErlaubt = dis.readBoolean();
		this.strukturierterVerwendungszweckErlaubt = dis.readBoolean();
	}
}
