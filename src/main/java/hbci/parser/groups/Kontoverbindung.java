/*
 * Abstract base that holds the four text fields of an account connection and defines no parsing
 * itself.
 */
package hbci.parser.groups;

import hbci.parser.Group;

public abstract class Kontoverbindung extends Group {
	public String kreditinstitutscode;
	public String kontoNummer;
	public String unterkontomerkmal;
	public String laenderkennzeichen;
}
