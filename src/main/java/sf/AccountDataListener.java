package sf;

/**
 * A screen that shows an account's data: told when it changed and when a refresh ended.
 */
public interface AccountDataListener {

    void onDataChanged();

    void onRefreshFinished();
}
