/*
 * Checked exception that carries only a message, for HBCI parse and write failures.
 */
package hbci.parser;

public class HbciParserException extends Exception
{
	private static final long serialVersionUID = 2598580379261468718L;

	public HbciParserException(String message)
	{
		super( message );
	}
}
