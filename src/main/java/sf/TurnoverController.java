package sf;

import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBarItem;

import java.util.List;

/**
 * Drives a giro account's list: builds its sections again when asked.
 */
public class TurnoverController {

    /** The giro list the controller drives. */
    public interface Host {
        boolean hasNewTurnovers();

        void createController();

        List<QuickActionBarItem> createQuickActionBarItems();

        void buildSections();

        int getTurnoverCount();

        void onTurnoverSelected(long selectedId, int selectedCount);

        void onTurnoverActionSelected(long selectedId, int selectedCount);

        long getAccountId();

        boolean isGiroTurnoverList();
    }

    private final Host host;

    public TurnoverController(Host host) {
        this.host = host;
    }

    /** Builds the list's sections again from the store. */
    public void refresh() {
        host.buildSections();
    }
}
