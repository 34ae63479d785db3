package sf;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * What the banking screen keeps of one account's content list: its sections' filters.
 */
public class AccountContentState {

    private final long accountId;
    private final Map<TurnoverItem.Category, Boolean> filters = new EnumMap<>(TurnoverItem.Category.class);

    public AccountContentState(long accountId) {
        this.accountId = accountId;
    }

    /** The account's rows of the section. */
    public List<TurnoverItem> getFilterItems(TurnoverItem.Category type) {
        return new ArrayList<>(TurnoverStore.getInstance().getTurnovers(accountId, type));
    }

    public void setFilter(TurnoverItem.Category type, boolean selected) {
        filters.put(type, selected);
    }

    public boolean isFilterSelected(TurnoverItem.Category type, boolean defaultValue) {
        Boolean selected = filters.get(type);
        return selected == null ? defaultValue : selected;
    }
}
