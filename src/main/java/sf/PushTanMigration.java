package sf;

/**
 * The move from SMS-TAN to pushTAN, offered where the bank stored its migration address.
 */
public final class PushTanMigration {

    private PushTanMigration() {
    }

    public static boolean isAvailable(BankAccount account) {
        return getUrl(account.getBankCode()) != null;
    }

    public static boolean isAvailable(BankAccess access) {
        return access != null && getUrl(access.getProvider()) != null;
    }

    /** The migration address of the bank, or null. */
    public static String getUrl(String bankCode) {
        return StoredValues.load("pushtan_migration_" + bankCode);
    }

    /** The migration names the account by its number. */
    public static String getMigrationId(String accountNumber) {
        return accountNumber;
    }

    /** The migration names a bank access by its id. */
    public static String getMigrationKey(long accessId) {
        return String.valueOf(accessId);
    }
}
