package sf;

/** A shared document could not be handed to the capture. */
public class ProcessingException extends Exception {

	public ProcessingException(Throwable cause) {
		super(cause);
	}
}
