/*
 * Version 1 inherits the single-boolean parsing unchanged and declares no fields.
 */
package hbci.parser.groups;

public class ParameterSEPADauerauftragsbestand1 extends ParameterSEPADauerauftragsbestand
{

}
