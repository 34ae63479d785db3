package sf;

import java.util.ArrayList;
import java.util.List;
import com.jaldavik.smob.android.model.KontoVector;
import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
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

    /** The stored accounts' bank sides, always the store's current ones (the charting's list). */
    public final java.util.AbstractList<BankAccount> accounts = new java.util.AbstractList<BankAccount>() {
        @Override
        public BankAccount get(int index) {
            return new BankAccount(store().getKonten().get(index));
        }

        @Override
        public int size() {
            return store().getKonten() == null ? 0 : store().getKonten().size();
        }
    };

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

    /** The stored accounts as the account settings lists change them. */
    public KontoVector getKonten() {
        return store().getKonten();
    }

    /** Stores the account's changed settings; true when the store took them. */
    public boolean saveKonto(Konto konto, boolean loadTurnovers) throws DataManagerException {
        try {
            return store().updateKonto(konto, loadTurnovers);
        } catch (SFSQLiteException e) {
            throw new DataManagerException(e);
        }
    }

    /** Stores the account's changed settings. */
    public void saveAccount(BankAccount account, boolean loadTurnovers) throws DataException {
        try {
            store().updateKonto(account.getKonto(), loadTurnovers);
        } catch (SFSQLiteException e) {
            throw new DataException(e.getHinweisCode());
        }
    }

    /** Tells the account list's observers that accounts changed. */
    public void setKontenChanged(boolean changed) {
        if (changed) {
            KontoVector.update();
        }
    }

    /** The savings banks of the stored accounts to brand the app for, the preselected one first. */
    public List<BrandingManager.BrandingEntry> getBrandings(String preselectedBankCode) {
        List<BrandingManager.BrandingEntry> entries = new ArrayList<>();
        for (IBrandingService.BrandingInfosExtended info : store().getAvailableSparkasseBrandingInfos(preselectedBankCode)) {
            entries.add(new BrandingManager.BrandingEntry(info.bankName, info.blz));
        }
        return entries;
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
        /** The sum of the balances of the accounts the total-balance setting includes. */
        public BigDecimal getTotalBalance() {
            BigDecimal total = BigDecimal.ZERO;
            for (Account account : getAccounts()) {
                if (account.getKonto().isIncludeInTotalBalance()) {
                    total = total.add(account.hasCurrentBalance() ? account.getCurrentBalance() : account.getBalance());
                }
            }
            return total;
        }
    }
}
