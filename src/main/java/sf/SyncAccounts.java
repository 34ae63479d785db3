package sf;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts whose stored data is taken into the lists after a refresh: those of the refresh of
 * all accounts.
 */
public class SyncAccounts {

    private final List<Long> accountIds;

    private SyncAccounts(List<Long> accountIds) {
        this.accountIds = accountIds;
    }

    public static SyncAccounts get(Context context) {
        List<Long> ids = new ArrayList<>();
        for (BankAccount account : AccountRepository.getInstance().getAllAccounts()) {
            if (account.needsTan()) {
                ids.add(account.getId());
            }
        }
        return new SyncAccounts(ids);
    }

    public boolean contains(long accountId) {
        return accountIds.contains(accountId);
    }
}
