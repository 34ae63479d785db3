package sf;

import com.jaldavik.smob.android.model.Benutzer;

/**
 * A bank access: the stored user (login at one bank) the accounts are reached through.
 */
public class BankAccess {

    private final Benutzer benutzer;

    public BankAccess(Benutzer benutzer) {
        this.benutzer = benutzer;
    }

    public Benutzer getBenutzer() {
        return benutzer;
    }

    public long getId() {
        return benutzer.getId();
    }

    /** The bank code of the bank behind this access. */
    public String getProvider() {
        return benutzer.getBankCodeNumber();
    }
}
