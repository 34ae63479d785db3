/*
 * Version 1 adds nothing, so it parses exactly the base's int and boolean.
 */
package hbci.parser.groups;

public class ParameterKontoumsaetze1 extends ParameterKontoumsaetze
{
}
