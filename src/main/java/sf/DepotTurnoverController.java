package sf;

import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBarItem;

import java.util.List;

/**
 * Drives a depot's list: loads its holdings again when asked.
 */
public class DepotTurnoverController {

    /** The depot list the controller drives. */
    public interface Callback {
        void createController();

        List<QuickActionBarItem> createQuickActionItems();

        void loadData();

        int getTotalCount();

        void selectEntry(long childId, int groupId);

        boolean isGrouped();
    }

    private final Callback callback;

    public DepotTurnoverController(Callback callback) {
        this.callback = callback;
    }

    public void refresh() {
        callback.loadData();
    }
}
