package sf;

/**
 * What follows the refresh of all accounts: the lists are told the refresh ended.
 */
public final class PostRefreshTask {

    private static final PostRefreshTask INSTANCE = new PostRefreshTask();

    private PostRefreshTask() {
    }

    public static PostRefreshTask getInstance() {
        return INSTANCE;
    }

    public void run() {
        DataChangeNotifier.notifyRefreshFinished();
    }
}
