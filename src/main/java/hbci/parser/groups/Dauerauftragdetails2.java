package hbci.parser.groups;

/**
 * Generation 2 of group {@link Dauerauftragdetails}
 */
public class Dauerauftragdetails2 extends Dauerauftragdetails
{

}
