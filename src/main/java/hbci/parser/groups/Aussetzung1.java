/*
 * Concrete suspension group that uses the base layout unchanged, with no deviating amount.
 */
package hbci.parser.groups;

public class Aussetzung1 extends Aussetzung
{
    public Aussetzung1()
    {
    }
}
