package sf;

import com.jaldavik.smob.android.model.Konto;

/**
 * An entry of the banking screen's account list: an account, or the TAN app's entry, which
 * carries the data the TAN app is opened with.
 */
public class AccountItem extends Account {

    private final String tanAppData;

    public AccountItem(Konto konto) {
        this(konto, null);
    }

    public AccountItem(Konto konto, String tanAppData) {
        super(konto);
        this.tanAppData = tanAppData;
    }

    public boolean isTanAppAccount() {
        return tanAppData != null;
    }

    public String getTanAppData() {
        return tanAppData;
    }
}
