package unnamed;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.smob.android.lib.HinweisCodeHelper;

/**
 * A banking step that failed, with the notice code the screens show for it.
 */
public class BankingException extends Exception {

	private final HinweisCode error;

	public BankingException(HinweisCode error) {
		super(error == null ? null : error.name());
		this.error = error;
	}

	public BankingException(HinweisCode error, Throwable cause) {
		super(error == null ? null : error.name(), cause);
		this.error = error;
	}

	public HinweisCode getError() {
		return error;
	}

	/** The notice's text as the user reads it. */
	public String getMessageText() {
		return SFApplication.getContext().getString(HinweisCodeHelper.findIdForCode(error));
	}

	public String getDetails() {
		return getMessageText();
	}

	/** The notice's text as the user reads it in a notice. */
	public String getDisplayMessage() {
		return getMessageText();
	}

	/** The notice's text as the screens show it in an error message. */
	public String getErrorMessage() {
		return getMessage();
	}

	/** What the screens tell the user of it: the store's failure. */
	public CloudEvent getEvent() {
		return CloudEvent.STORE_ERROR;
	}
}
