package sf;

import com.jaldavik.smob.android.model.KontoVector;

/** Whether the stored accounts must be read again; asking for it tells the account lists. */
public final class AccountDataStore {

    private static final AccountDataStore INSTANCE = new AccountDataStore();

    private boolean reloadRequired;

    private AccountDataStore() {
    }

    public static AccountDataStore getInstance() {
        return INSTANCE;
    }

    public boolean isReloadRequired() {
        return reloadRequired;
    }

    public void setReloadRequired(boolean reloadRequired) {
        this.reloadRequired = reloadRequired;
        if (reloadRequired) {
            KontoVector.update();
        }
    }
}
