package sf;

/**
 * Whether orders from an account are restricted: without a bank access (user) of its own the
 * account can send none.
 */
public final class AccountRestrictions {

    private AccountRestrictions() {
    }

    public static boolean isRestricted(Account account) {
        return account.getKonto().getBenutzer() == null;
    }
}
