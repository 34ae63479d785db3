package sf;

/** The stored accounts as the charting reads them: a snapshot taken when it is asked for. */
public final class DataStore {

    /** The stored accounts, in their stored order. */
    public final AccountList accounts;

    private DataStore(AccountList accounts) {
        this.accounts = accounts;
    }

    public static DataStore getInstance() {
        return new DataStore(DataManager.getInstance().getAccounts());
    }
}
