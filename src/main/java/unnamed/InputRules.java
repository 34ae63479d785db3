package unnamed;

import java.io.Serializable;

/**
 * The input rules of a PIN as the PIN entry takes them in its intent: input mode (1 and 2 start
 * with the numeric keyboard), minimum and maximum length (0: none).
 */
public class InputRules implements Serializable {

	private static final long serialVersionUID = 1L;

	public int inputMode;
	public int minLength;
	public int maxLength;

	public InputRules(final int inputMode, final int minLength, final int maxLength) {
		this.inputMode = inputMode;
		this.minLength = minLength;
		this.maxLength = maxLength;
	}
}
