package sf;

import com.jaldavik.mobile.android.base.lib.HinweisCode;

/**
 * Stored data could not be read or written; carries the notice the user is shown.
 */
public class DataException extends Exception {

    private final HinweisCode error;

    public DataException(HinweisCode error) {
        super(error.name());
        this.error = error;
    }

    public HinweisCode getError() {
        return error;
    }
}
