package sf;

import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelper;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl;

/**
 * Makes the UI helper of an HBCI job: its result comes back to the callback under the request id.
 */
public final class HbciHandlerFactory {

    private HbciHandlerFactory() {
    }

    /** The account may be null (a job over several accounts). */
    public static HbciTransactionTaskUiHelper create(HbciCallback callback, int requestId, BankAccount account,
            String pinText) {
        return HbciTransactionTaskUiHelperImpl.create(callback, requestId,
                account == null ? null : account.getKonto(), pinText);
    }
}
