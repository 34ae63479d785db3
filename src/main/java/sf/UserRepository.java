/*
 * Reads the users from the DataManager singleton on every call and wraps each one in a
 * BankingUser. findUser and the refresh filter each walk a fresh list from getUsers, so they see
 * the store as it is at that moment.
 */
package sf;

import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Benutzer;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's users as the local store (the {@link DataManager}) holds them.
 */
public final class UserRepository {

    private UserRepository() {
    }

    public static boolean hasValue(String value) {
        return value != null && !value.isEmpty();
    }

    public static List<BankingUser> getUsers() {
        List<BankingUser> users = new ArrayList<>();
        DataManager dataManager = DataManager.getInstance();
        // A missing manager or user list gives an empty list, not null.
        if (dataManager != null && dataManager.getBenutzer() != null) {
            for (Benutzer benutzer : dataManager.getBenutzer()) {
                users.add(new BankingUser(benutzer));
            }
        }
        return users;
    }

    /** The user with this login name, null when none. */
    public static BankingUser findUser(String loginName) {
        for (BankingUser user : getUsers()) {
            // equals is called on the argument, so users without a login name never match, but a
            // null loginName throws.
            if (loginName.equals(user.getLoginName())) {
                return user;
            }
        }
        return null;
    }

    public static List<BankingUser> getUsersForTanMediumRefresh() {
        List<BankingUser> users = new ArrayList<>();
        for (BankingUser user : getUsers()) {
            // The users keep the store's order.
            if (user.isTanMediumPending()) {
                users.add(user);
            }
        }
        return users;
    }
}
