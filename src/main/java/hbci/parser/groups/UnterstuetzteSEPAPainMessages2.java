package hbci.parser.groups;

/**
 * Element: Unterstützte SEPA-Pain-Messages
 */
public class UnterstuetzteSEPAPainMessages2 extends
		UnterstuetzteSEPAPainMessages1
{
	// Keine Unterschiede.
}
