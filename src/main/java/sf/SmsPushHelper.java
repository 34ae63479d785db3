package sf;

import android.content.Context;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.smob.android.R;

import unnamed.BankingException;

/**
 * The offer to users of mobile TAN to move to pushTAN: which user it is offered to, whether a user
 * took it up, and the bank's migration page that is still to be opened. Kept in the app's
 * preferences.
 */
public class SmsPushHelper {

    private static final String KEY_OFFER = "KEY_SMS_PUSH_OFFER_USER";
    private static final String KEY_PENDING = "KEY_SMS_PUSH_PENDING_USER";
    private static final String KEY_ACTIVATED = "KEY_SMS_PUSH_ACTIVATED";

    /** Whether the user's bank offers the move (it stored a migration page). */
    public boolean isPushAvailable(long userId) {
        BankingUser user = find(userId);
        return user != null && user.hasAccounts() && PushTanMigration.isAvailable(user.getAccounts().get(0));
    }

    /** Whether a user took up the move and it is not done yet. */
    public Boolean isActivated() {
        return getBoolean(KEY_ACTIVATED);
    }

    /** The move is done once the user no longer uses mobile TAN. */
    public void updateTanList(Context context, long userId) {
        BankingUser user = find(userId);
        if (user != null && !user.isTanMediumPending() && userId == getLong(KEY_PENDING)) {
            reset();
        }
    }

    /** Offers the move for the user's TAN medium; the message handler shows it. */
    public void showTanMedium(Context context, long userId, String tanMedium) {
        put(KEY_OFFER, String.valueOf(userId));
    }

    /** The user the move is offered to, taken off the offer; null when none. */
    public BankingUser takeOffer() {
        BankingUser user = find(getLong(KEY_OFFER));
        put(KEY_OFFER, "");
        return user;
    }

    /** The user took up the move: its migration page is opened next. */
    public void accept(long userId) {
        put(KEY_PENDING, String.valueOf(userId));
        putBoolean(KEY_ACTIVATED, true);
    }

    /** Opens the migration page still to be opened. */
    public void openPendingAction() {
        Context context = SFApplication.getContext();
        long userId = getLong(KEY_PENDING);
        if (userId != -1 && SmsActions.open(context, userId, context.getString(R.string.sms2push))) {
            put(KEY_PENDING, "");
        }
    }

    public void reset() {
        put(KEY_OFFER, "");
        put(KEY_PENDING, "");
        putBoolean(KEY_ACTIVATED, false);
    }

    private static BankingUser find(long userId) {
        for (BankingUser user : UserRepository.getUsers()) {
            if (user.getId() == userId) {
                return user;
            }
        }
        return null;
    }

    private static long getLong(String key) {
        try {
            String value = AppPreferences.getInstance().getString(key, "");
            return value.isEmpty() ? -1 : Long.parseLong(value);
        } catch (BankingException e) {
            return -1;
        }
    }

    private static boolean getBoolean(String key) {
        try {
            return AppPreferences.getInstance().getBoolean(key, false);
        } catch (BankingException e) {
            return false;
        }
    }

    private static void put(String key, String value) {
        try {
            AppPreferences.getInstance().putString(key, value);
        } catch (BankingException e) {
            // not kept: the offer is made again
        }
    }

    private static void putBoolean(String key, boolean value) {
        try {
            AppPreferences.getInstance().putBoolean(key, value);
        } catch (BankingException e) {
            // not kept
        }
    }
}
