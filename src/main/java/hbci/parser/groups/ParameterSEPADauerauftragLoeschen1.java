/*
 * Version 1 adds nothing and parses exactly the base's four elements.
 */
package hbci.parser.groups;

public class ParameterSEPADauerauftragLoeschen1 extends ParameterSEPADauerauftragLoeschen
{
}
