package sf;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.lib.HinweisCode;

/** The start's data request could not be made: the local store failed. */
public class StartupException extends Exception {

	private final HinweisCode code;

	public StartupException(SFSQLiteException cause) {
		super(cause);
		this.code = cause.getHinweisCode();
	}

	/** The notice the error dialog shows. */
	public HinweisCode getErrorMessage() {
		return code;
	}
}
