/*
 * Version 1 adds nothing and parses exactly the base's up to sixteen elements.
 */
package hbci.parser.groups;

public class ParameterSEPADauerauftragsaenderung1 extends ParameterSEPADauerauftragsaenderung
{
}
