package sf;

import com.jaldavik.mobile.android.banking.AccountContentListFragment;

import java.util.List;

/**
 * A giro list's turnovers from the store; opening one goes to the list's host.
 */
public class TurnoverProvider {

    private final AccountContentListFragment.Callbacks callbacks;

    public TurnoverProvider(AccountContentListFragment.Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public List<Turnover> getTurnovers(long accountId, TurnoverItem.Category category) {
        return TurnoverStore.getInstance().getTurnovers(accountId, category);
    }

    public int count(long accountId, TurnoverItem.Category category) {
        return TurnoverStore.getInstance().count(accountId, category);
    }

    public int countAll(long accountId) {
        return TurnoverStore.getInstance().countAll(accountId);
    }

    public boolean getExpandState(long accountId, TurnoverItem.Category category, boolean defaultValue) {
        return TurnoverStore.getInstance().getExpandState(accountId, category, defaultValue);
    }

    /** Opens the turnover's details. */
    public void showTurnover(long turnoverId, long accountId) {
        callbacks.onTurnoverSelected(accountId, turnoverId);
    }

    /** The long tap's action: the turnover is marked as shown. */
    public void handleTurnoverAction(long turnoverId, long accountId) {
        callbacks.onTurnoverShown(accountId, turnoverId);
    }
}
