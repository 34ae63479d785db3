package hbci.parser;

/**
 * Errortexte
 * 
 * die Texte sind nicht uebersetzt!
 */
public final class Errors {

	/**
	 * Error
	 */
	public static final String PARAMETER_MUST_NOT_BE_NULL = "Parameter darf nicht NULL sein";

	/**
	 * Only holds message constants and is never instantiated.
	 */
	private Errors() {
		// private
	}
	
}
