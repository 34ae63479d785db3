/*
 * Version 1 adds nothing and parses exactly the parent's two flags.
 */
package hbci.parser.groups;

public class ParameterSEPATerminierteUeberweisungBestand1 extends ParameterSEPATerminierteUeberweisungBestand {
	
}
