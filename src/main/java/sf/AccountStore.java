package sf;

import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;

import java.util.HashSet;
import java.util.Set;

/**
 * The stored accounts and bank accesses by id, and the account refreshes (syncs) under way.
 */
public final class AccountStore {

    private static final AccountStore INSTANCE = new AccountStore();

    private final Set<Long> runningSyncs = new HashSet<>();

    private AccountStore() {
    }

    public static AccountStore getInstance() {
        return INSTANCE;
    }

    /** The stored account of that id, or null. */
    public Account getAccount(long accountId) {
        Konto konto = DataManager.getInstance().getKonto(accountId);
        return konto == null ? null : new Account(konto);
    }

    /** The stored bank access of that id, or null. */
    public BankAccess loadAccess(long accessId) {
        if (DataManager.getInstance().getBenutzer() != null) {
            for (Benutzer benutzer : DataManager.getInstance().getBenutzer()) {
                if (benutzer.getId() == accessId) {
                    return new BankAccess(benutzer);
                }
            }
        }
        return null;
    }

    public synchronized boolean isSyncRunning(long accountId) {
        return runningSyncs.contains(accountId);
    }

    /** Marks a refresh of the account as under way. */
    public synchronized void startSync(long accountId) {
        runningSyncs.add(accountId);
        RefreshState.getInstance().setRefreshing(true);
    }

    /** A screen that shows the account again keeps its running refresh. */
    public synchronized void continueSync(long accountId) {
        if (runningSyncs.contains(accountId)) {
            RefreshState.getInstance().setRefreshing(true);
        }
    }

    /** The refresh of the account ended: the screens are told. */
    public void finishSync(long accountId) {
        boolean last;
        synchronized (this) {
            runningSyncs.remove(accountId);
            last = runningSyncs.isEmpty();
        }
        if (last) {
            RefreshState.getInstance().setRefreshing(false);
        }
        DataChangeNotifier.notifyRefreshFinished();
    }
}
