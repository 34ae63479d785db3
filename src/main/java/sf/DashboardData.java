/*
 * Lazily builds one LiveWidgetData per Type and caches it, so every caller asking for a type
 * shares the same object. DEEPLINKS gets its own in-memory QuickLaunchItems repository, filled
 * with fixed links. Every other type wraps the RepositoryManager's repository of the same name.
 * get is synchronized, so two threads asking at once still get a single entry.
 */
package sf;

import com.jaldavik.mobile.android.base.widgets.Repository;
import com.jaldavik.mobile.android.base.widgets.RepositoryManager;
import com.jaldavik.mobile.android.base.widgets.WidgetData;
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget;
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.Deeplink;
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.DeeplinksData;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The older dashboard's data: one entry per widget kind, over the application's widget
 * repositories; the quick launch entries are the older dashboard's own actions.
 */
public class DashboardData {

    public enum Type {
        DEEPLINKS, ACCOUNTS, PUSHTANACTIVATION, CONTACT, BANNER
    }

    private final RepositoryManager repositoryManager;
    /**
     * Holds each entry after its first request; an entry is never replaced or removed.
     */
    private final Map<Type, LiveWidgetData<?>> entries = new EnumMap<>(Type.class);

    public DashboardData(RepositoryManager repositoryManager) {
        this.repositoryManager = repositoryManager;
    }

    /**
     * Resolves a type by matching names: for CONTACT, RepoType.valueOf("CONTACT") picks the
     * repository. A Type with no RepoType of the same name makes valueOf throw
     * IllegalArgumentException.
     */
    public synchronized LiveWidgetData<?> get(Type type) {
        LiveWidgetData<?> entry = entries.get(type);
        if (entry == null) {
            if (type == Type.DEEPLINKS) {
                QuickLaunchItems items = new QuickLaunchItems();
                // The wrapper is built around the repository before init() runs, so the first
                // setData happens while the wrapper already holds it.
                entry = new LiveWidgetData<>(items);
                items.init();
            } else {
                entry = new LiveWidgetData<WidgetData>(repositoryManager.getRepository(RepositoryManager.RepoType.valueOf(type.name())));
            }
            entries.put(type, entry);
        }
        return entry;
    }

    /** Send money, the transfer between own accounts and, where the bank offers it, card control. */
    static class QuickLaunchItems extends Repository<DeeplinksData> {

        @Override
        public void init() {
            List<Deeplink> links = new ArrayList<>();
            links.add(item(NbfQuickLaunchTarget.SEND_MONEY, "SEND_MONEY"));
            links.add(item(NbfQuickLaunchTarget.INTERNAL_TRANSFER, "TRANSFER_MONEY"));
            // Checked on every init, so a refresh adds or drops the card control entry as its
            // setting changes.
            if (AppComponent.INSTANCE.cardControl().isEnabled()) {
                links.add(item(NbfQuickLaunchTarget.CARD_CONTROL, "ID_CARD_CONTROL"));
            }
            setData(new DeeplinksData(links, true));
        }

        @Override
        public void refresh() {
            // Rebuilds the whole link list rather than patching the old one.
            init();
        }

        private static Deeplink item(NbfQuickLaunchTarget target, String id) {
            // Only the title, icon and id vary per entry; the remaining Deeplink arguments are the
            // same for all.
            return new Deeplink(target.getTitleId(), target.getDrawableRes(), null, false, null, id);
        }
    }
}
