package sf;

/**
 * Loads the state of a bank turnover's transaction, as the store holds the turnover now.
 */
public class TransactionStatusLoader {

    private final BankTurnover turnover;
    private final BankingDataManager dataManager;
    private final StatusSource source;

    public TransactionStatusLoader(BankTurnover turnover, BankingDataManager dataManager, StatusSource source) {
        this.turnover = turnover;
        this.dataManager = dataManager;
        this.source = source;
    }

    public Task<StatusSource.Status> load() {
        return new Task<>(() -> source.statusOf(turnover));
    }
}
