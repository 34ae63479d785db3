package unnamed;

/**
 * The PIN entry's answer to a caller waiting on this object: the PIN, its input type (1
 * alphanumeric, 3 numeric) and whether it is to be saved.
 */
public class PinResult {

	public String pin;
	public int inputType;
	public boolean savePin;
}
