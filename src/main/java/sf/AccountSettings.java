package sf;

import unnamed.BankingException;

/**
 * The account settings the banking screen reads: the daily TAN check, the day it last ran, and
 * whether the task after a refresh is switched off.
 */
public final class AccountSettings {

    private static final AccountSettings INSTANCE = new AccountSettings();

    private AccountSettings() {
    }

    public static AccountSettings getInstance() {
        return INSTANCE;
    }

    public boolean isDailyTanCheckEnabled() {
        try {
            return AppPreferences.getInstance().getBoolean("KEY_DAILY_TAN_CHECK", false);
        } catch (BankingException e) {
            return false;
        }
    }

    /** The day ("yyyyMMdd") the daily TAN check last ran; a day long past when it never ran. */
    public String getLastTanCheckDate() throws BankingException {
        return AppPreferences.getInstance().getString("KEY_LAST_TAN_CHECK_DATE", "19700101");
    }

    public void setLastTanCheckDate(String day) throws BankingException {
        AppPreferences.getInstance().putString("KEY_LAST_TAN_CHECK_DATE", day);
    }

    public boolean isRefreshTaskSuppressed() {
        try {
            return AppPreferences.getInstance().getBoolean("KEY_SUPPRESS_REFRESH_TASK", false);
        } catch (BankingException e) {
            return false;
        }
    }
}
