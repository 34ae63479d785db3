/*
 * Version 1 inherits both lead-time reads unchanged and adds no fields.
 */
package hbci.parser.groups;

public class ParameterSepaTerminierteUeberweisungAendern1 extends ParameterSepaTerminierteUeberweisungAendern {
	
}
