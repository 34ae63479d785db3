package hbci.parser.groups;

/**
 * Generation 3 of group {@link Dauerauftragdetails}
 */
public class Dauerauftragdetails3 extends Dauerauftragdetails
{

}
