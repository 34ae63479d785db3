/*
 * Holds the turnover lists of all accounts and the open or closed state of their sections in one
 * shared instance. Callers replace an account's whole list with put, then read filtered copies, so
 * no caller ever holds the stored list itself. All methods that touch the maps are synchronized on
 * the instance; count is not, but it reads only through the synchronized getTurnovers.
 */
package sf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The turnovers of the accounts as the lists show them, by account and category, and which of
 * an account's sections are open.
 */
public final class TurnoverStore {

    private static final TurnoverStore INSTANCE = new TurnoverStore();

    private final Map<Long, List<Turnover>> turnovers = new HashMap<>();
    private final Map<String, Boolean> expandStates = new HashMap<>();

    private TurnoverStore() {
    }

    public static TurnoverStore getInstance() {
        return INSTANCE;
    }

    /** Puts the account's turnovers in place of those held. */
    public synchronized void put(long accountId, List<Turnover> list) {
        // The list is copied, so later changes to the caller's list do not reach the store; a null
        // list throws.
        turnovers.put(accountId, new ArrayList<>(list));
    }

    public synchronized List<Long> accountIds() {
        return new ArrayList<>(turnovers.keySet());
    }

    public synchronized void clear() {
        // Expand states go too, so every section falls back to the default its caller passes.
        turnovers.clear();
        expandStates.clear();
    }

    public synchronized List<Turnover> getTurnovers(long accountId, TurnoverItem.Category category) {
        List<Turnover> result = new ArrayList<>();
        // An account that was never put gives an empty list, not null, so callers need no null
        // check.
        List<Turnover> all = turnovers.get(accountId);
        if (all != null) {
            for (Turnover turnover : all) {
                if (turnover.getCategory() == category) {
                    result.add(turnover);
                }
            }
        }
        return result;
    }

    /**
     * The whole filtered list is built only to take its size.
     */
    public int count(long accountId, TurnoverItem.Category category) {
        return getTurnovers(accountId, category).size();
    }

    public synchronized int countAll(long accountId) {
        List<Turnover> all = turnovers.get(accountId);
        return all == null ? 0 : all.size();
    }

    /** The account's turnover of that id, or null. */
    public synchronized Turnover find(long accountId, long turnoverId) {
        List<Turnover> all = turnovers.get(accountId);
        if (all != null) {
            for (Turnover turnover : all) {
                // If ids repeat, the first match in the stored order wins.
                if (turnover.getId() == turnoverId) {
                    return turnover;
                }
            }
        }
        return null;
    }

    public synchronized boolean getExpandState(long accountId, TurnoverItem.Category category, boolean defaultValue) {
        // The key joins the account id and the category's text with a slash, e.g. account 42 gives
        // "42/" followed by that text; only a stored state overrides defaultValue.
        Boolean state = expandStates.get(accountId + "/" + category);
        return state == null ? defaultValue : state;
    }

    public synchronized void setExpandState(long accountId, TurnoverItem.Category category, boolean expanded) {
        expandStates.put(accountId + "/" + category, expanded);
    }
}
