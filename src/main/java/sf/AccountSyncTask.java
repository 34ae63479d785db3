package sf;

/**
 * Takes the refreshed data of the accounts into their lists: the turnovers held for each are
 * dropped while its sync runs, so the lists read them from the store again; then the screens are
 * told.
 */
public class AccountSyncTask {

    private final AccountRepository repository;
    private final SyncObserver observer;
    private final SyncAccounts accounts;

    public AccountSyncTask(AccountRepository repository, SyncObserver observer, SyncAccounts accounts) {
        this.repository = repository;
        this.observer = observer;
        this.accounts = accounts;
    }

    public void execute() {
        for (BankAccount account : repository.getAccounts()) {
            long id = account.getId();
            if (accounts.contains(id) && !AccountStore.getInstance().isSyncRunning(id)) {
                AccountStore.getInstance().startSync(id);
                repository.refreshAccount(id);
                AccountStore.getInstance().finishSync(id);
            }
        }
        observer.onSyncFinished();
    }
}
