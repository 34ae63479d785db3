package sf;

import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Benutzer;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored bank accesses (users), in their stored order.
 */
public final class BankingDataManager {

    private static final BankingDataManager INSTANCE = new BankingDataManager();

    private BankingDataManager() {
    }

    public static BankingDataManager getInstance() {
        return INSTANCE;
    }

    public List<BankAccess> getBankAccesses() {
        List<BankAccess> accesses = new ArrayList<>();
        if (DataManager.getInstance().getBenutzer() != null) {
            for (Benutzer benutzer : DataManager.getInstance().getBenutzer()) {
                accesses.add(new BankAccess(benutzer));
            }
        }
        return accesses;
    }

    public boolean hasMultipleBankAccesses() {
        return getBankAccesses().size() > 1;
    }

    /** The account's turnover of that id, or null. */
    public Turnover getTurnover(long accountId, long turnoverId) {
        return TurnoverStore.getInstance().find(accountId, turnoverId);
    }

    /** Keeps the turnover's edits (comment, category); fails for a turnover the store lacks. */
    public void saveTurnover(Turnover turnover) throws DataException {
        for (Long accountId : TurnoverStore.getInstance().accountIds()) {
            if (TurnoverStore.getInstance().find(accountId, turnover.getId()) == turnover) {
                return;
            }
        }
        throw new DataException(HinweisCode.UNBEKANNT);
    }
}
