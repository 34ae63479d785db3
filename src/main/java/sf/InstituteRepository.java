package sf;

/**
 * What the institute offers beside the accounts, from the bank's configuration in the key-value
 * store: the brokerage and the addresses of credit card and depot entry details.
 */
public final class InstituteRepository {

    private static final InstituteRepository INSTANCE = new InstituteRepository();

    private InstituteRepository() {
    }

    public static InstituteRepository getInstance() {
        return INSTANCE;
    }

    public boolean hasBrokerage(BankAccount account) {
        return getBrokerageKey(account) != null;
    }

    /** The brokerage's key for the account's bank, or null. */
    public String getBrokerageKey(BankAccount account) {
        return StoredValues.load("brokerage_" + account.getBankCode());
    }

    /** The key of a credit card entry's details address, or null when the bank offers none. */
    public String getUrlKey(long accountId, long entryId) {
        return StoredValues.load("creditcard_details");
    }

    /** The key of a depot entry's broker address, or null when the bank offers none. */
    public String getBrokerUrlKey(long accountId, long entryId) {
        return StoredValues.load("depot_broker_details");
    }
}
