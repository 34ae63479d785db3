/*
 * Submitting a scheduled transfer reuses this change layout unchanged: three integers plus text
 * keys.
 */
package hbci.parser.groups;

public class ParameterTerminierteUeberweisungEinreichen extends ParameterTerminierteUeberweisungAendern {
	
}
