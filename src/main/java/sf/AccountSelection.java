package sf;

import androidx.fragment.app.Fragment;

import unnamed.AccountRegistry;

/** The one account a screen was opened for: the session's current account. */
public final class AccountSelection {

    private AccountSelection() {
    }

    /** The session's current account, or null when no account is chosen. */
    public static Account getAccount(Fragment fragment) {
        com.jaldavik.smob.android.model.Konto konto = AccountRegistry.session.getCurrentAccount();
        return konto == null ? null : new Account(konto);
    }
}
