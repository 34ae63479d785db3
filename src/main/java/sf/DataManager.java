package sf;

import com.jaldavik.smob.android.model.Konto;

import java.math.BigDecimal;

/**
 * The overview's view of the stored accounts (the app's {@link
 * com.jaldavik.smob.android.data.DataManager}): the accounts, whether any bank access is set up,
 * and the summary of the selected accounts.
 */
public final class DataManager {

    private static final DataManager INSTANCE = new DataManager();

    /** The total of the accounts selected for the overview. */
    public final Summary summary = new Summary();

    private DataManager() {
    }

    public static DataManager getInstance() {
        return INSTANCE;
    }

    private static com.jaldavik.smob.android.data.DataManager store() {
        return com.jaldavik.smob.android.data.DataManager.getInstance();
    }

    /** The stored accounts, in their stored order. */
    public AccountList getAccounts() {
        AccountList accounts = new AccountList();
        if (store().getKonten() != null) {
            for (Konto konto : store().getKonten()) {
                accounts.add(new Account(konto));
            }
        }
        return accounts;
    }

    /** True once at least one bank access is stored. */
    public boolean isConfigured() {
        return store().getBenutzer() != null && !store().getBenutzer().isEmpty();
    }

    /** The stored account of that id under the contract key, or null. */
    public Account findAccount(long contractKey, long accountId) {
        Account account = AccountStore.getInstance().getAccount(accountId);
        return account != null && account.getContractKey() == contractKey ? account : null;
    }

    public class Summary {
        /** The sum of the balances of the accounts selected for the overview. */
        public BigDecimal getTotalBalance() {
            BigDecimal total = BigDecimal.ZERO;
            for (Account account : getAccounts()) {
                if (account.getKonto().isPreselected()) {
                    total = total.add(account.hasCurrentBalance() ? account.getCurrentBalance() : account.getBalance());
                }
            }
            return total;
        }
    }
}
