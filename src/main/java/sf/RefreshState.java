package sf;

/**
 * Whether an account refresh is running, shared by the screens that show its spinner.
 */
public final class RefreshState {

    private static final RefreshState INSTANCE = new RefreshState();

    private volatile boolean refreshing;

    private RefreshState() {
    }

    public static RefreshState getInstance() {
        return INSTANCE;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }
}
