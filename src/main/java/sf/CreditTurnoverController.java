package sf;

import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBarItem;

import java.util.List;

/**
 * Drives a credit card account's list: loads its sections again when asked.
 */
public class CreditTurnoverController {

    /** The credit card list the controller drives. */
    public interface Callback {
        void createController();

        boolean hasNewEntries();

        List<QuickActionBarItem> createQuickActionItems();

        void loadData();

        int getTotalCount();

        void openDetails(long childId, int groupPosition);

        void selectEntry(long childId, int position);

        boolean isGrouped();
    }

    private final Callback callback;

    public CreditTurnoverController(Callback callback) {
        this.callback = callback;
    }

    public void refresh() {
        callback.loadData();
    }
}
