/*
 * Checked exception declared by ISepaPainParser's parse methods, with or without a message.
 */
package hbci.parser.pain;

public class PainParserException extends Exception {
	public PainParserException() {
		super();
	}

	public PainParserException(String msg) {
		super(msg);
	}
}
