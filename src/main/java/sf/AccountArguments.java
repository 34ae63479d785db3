package sf;

import androidx.fragment.app.Fragment;

/**
 * The account id of a list fragment's arguments.
 */
public final class AccountArguments {

    private AccountArguments() {
    }

    public static long getAccountId(Fragment fragment) {
        return FragmentArgs.getAccountId(fragment);
    }
}
