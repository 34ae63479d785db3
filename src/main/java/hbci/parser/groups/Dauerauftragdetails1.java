package hbci.parser.groups;

/**
 * Generation 1 of group {@link Dauerauftragdetails}
 */
public class Dauerauftragdetails1 extends Dauerauftragdetails
{

}
