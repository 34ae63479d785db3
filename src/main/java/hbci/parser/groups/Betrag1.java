package hbci.parser.groups;

/**
 * Variante von {@link Betrag}.
 */
public class Betrag1 extends Betrag
{
    /**
     * Adds nothing to Betrag; it names the amount variant the other groups use.
     */
    public Betrag1()
    {
    }
}
