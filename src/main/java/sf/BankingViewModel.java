/*
 * Keeps the banking screen's account list and per-account state, with all accounts keyed by id.
 * refreshAccountList rebuilds the shown items and their ids from the repository. loadAccounts also
 * resets every account's content state and tells the listener. The per-account filters live in
 * contentStates, and the saved list positions live in itemPositions. The listener may be null
 * between removeListener and setListener, so each call to it is guarded.
 */
package sf;

import android.net.Uri;

import com.jaldavik.mobile.android.banking.BankingViewPagerFragment;
import com.jaldavik.smob.android.model.Konto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The banking screen's state across recreation: the accounts shown, the lists' positions, filters
 * and search, the photo being taken.
 */
public class BankingViewModel extends BaseViewModel {

    /** The banking screen, as the view model and its photo handler reach it. */
    public interface Listener {

        void onAccountsRefreshed();

        void reloadAccounts();

        void refreshAccountItems(long accountId);

        void updateContentItems(long accountId, List<TurnoverItem> turnovers, int count);

        void updateContentItem(long accountId, TurnoverItem turnover, int position);

        int getItemPosition(long accountId);

        BankingViewPagerFragment getBankingViewPagerFragment();

        void requestCameraPermissionForKea();

        void requestCameraPermission();

        void openDirectDebit(long accountId);

        void openTransferChooser(long accountId);

        void openWebView(String title, String url);
    }

    /**
     * This stays null until the first refreshAccountList. accountIds holds the same ids in the
     * same order.
     */
    public Vector<AccountItem> accounts;
    public long[] accountIds = new long[0];
    public final Map<Long, Integer> accountIndices = new HashMap<>();
    /**
     * Each account's filter state is kept under its id. An account without an entry reports the
     * caller's defaults.
     */
    public final Map<Long, AccountContentState> contentStates = new HashMap<>();
    public String searchQuery = "";
    public Uri photoSource;
    public final PhotoHandler photoHandler = new PhotoHandler(this);

    /**
     * Both saveItemPosition and onSearchResultSelected write this map, so whichever ran last
     * decides the restored position.
     */
    private final Map<Long, Integer> itemPositions = new HashMap<>();
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        listener = null;
    }

    /** Reads the accounts from the store; the screen is told. */
    public void loadAccounts() {
        refreshAccountList();
        // Clearing first drops the states and filters of accounts no longer shown. Every shown
        // account then starts from a fresh state.
        contentStates.clear();
        for (long id : accountIds) {
            contentStates.put(id, new AccountContentState(id));
        }
        if (listener != null) {
            listener.onAccountsRefreshed();
        }
    }

    /** Whether the store holds other accounts than those shown. */
    public boolean needsReload() {
        List<BankAccount> stored = AccountRepository.getInstance().getAccounts();
        // Before the first load, accounts is null, so a reload is always asked for.
        if (accounts == null || stored.size() != accountIds.length) {
            return true;
        }
        for (int i = 0; i < accountIds.length; i++) {
            // The ids are compared by position, so order matters. For example, a store holding 5,7
            // against a shown list of 7,5 needs a reload.
            if (stored.get(i).getId() != accountIds[i]) {
                return true;
            }
        }
        return false;
    }

    public void refreshAccountList() {
        Vector<AccountItem> items = new Vector<>();
        for (Konto konto : AccountRepository.getInstance().accounts()) {
            items.add(new AccountItem(konto));
        }
        long[] ids = new long[items.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = items.get(i).getId();
        }
        // Both arrays are built before either field is set, so the two are replaced together.
        accounts = items;
        accountIds = ids;
    }

    /** The account's content is read again: its rows are taken from the store anew. */
    public void refreshAccountContent(Long accountId) {
        // An existing state is kept, so an account's filters survive this call. Only a missing
        // state is created.
        if (!contentStates.containsKey(accountId)) {
            contentStates.put(accountId, new AccountContentState(accountId));
        }
    }

    public void refreshAllContent() {
        for (long id : accountIds) {
            refreshAccountContent(id);
        }
    }

    public int getItemCount(long accountId, TurnoverItem.Category type) {
        return TurnoverStore.getInstance().count(accountId, type);
    }

    /** The saved scroll position of the account's list, 0 when none. */
    public int getItemPosition(long accountId) {
        Integer position = itemPositions.get(accountId);
        // An account with no saved position starts at the top.
        return position == null ? 0 : position;
    }

    public void saveItemPosition(long accountId, long contentId, int position) {
        itemPositions.put(accountId, position);
    }

    /** A section of the account's list was opened (value not 0) or closed. */
    public void onItemAction(long accountId, TurnoverItem.Category type, int value) {
        // Any nonzero value opens the section, a negative one included. Only 0 closes it.
        TurnoverStore.getInstance().setExpandState(accountId, type, value != 0);
    }

    public void onSearchResultSelected(Account account, String query, int position) {
        searchQuery = query;
        itemPositions.put(account.getId(), position);
    }

    public void setFilter(long accountId, TurnoverItem.Category type, boolean selected) {
        // This ensures a state exists, so the get below never returns null.
        refreshAccountContent(accountId);
        contentStates.get(accountId).setFilter(type, selected);
    }

    public boolean isFilterSelected(long accountId, TurnoverItem.Category type, boolean defaultValue) {
        AccountContentState state = contentStates.get(accountId);
        // When the account has no state yet, the caller's default answers.
        return state == null ? defaultValue : state.isFilterSelected(type, defaultValue);
    }

    public void clearPhoto() {
        photoSource = null;
        photoHandler.clear();
    }
}
