package sf;

/** Hears how the processing of a shared document ended. */
public interface ProcessingCallback {

	void onError(Exception exception);

	/** The result: the intent of the capture screen for the document. */
	void onResult(Object result);

	void onCancel();
}
