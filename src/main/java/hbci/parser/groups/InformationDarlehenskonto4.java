/*
 * Adds no fields and inherits parsing unchanged from InformationDarlehenskonto2, so both read the
 * same element sequence.
 */
package hbci.parser.groups;

public class InformationDarlehenskonto4 extends InformationDarlehenskonto2
{
}
