package sf;

/**
 * Tells the screens that a sync of the accounts' data ended.
 */
public final class SyncObserver {

    private static final SyncObserver INSTANCE = new SyncObserver();

    private SyncObserver() {
    }

    public static SyncObserver getInstance() {
        return INSTANCE;
    }

    public void onSyncFinished() {
        DataChangeNotifier.notifyDataChanged();
    }
}
