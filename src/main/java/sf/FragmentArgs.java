package sf;

import androidx.fragment.app.Fragment;

/**
 * The account a banking fragment shows, from its arguments.
 */
public final class FragmentArgs {

    public static final String ACCOUNT_ID = "com.jaldavik.smob.android.data.ACCOUNT_ID";
    /** The entry of an account a details screen shows: a turnover. */
    public static final String ACCOUNT_CONTENT_ID = "com.jaldavik.smob.android.data.TURNOVER_ID";

    private FragmentArgs() {
    }

    /** The account id of the arguments, -1 when none. */
    public static long getAccountId(Fragment fragment) {
        return fragment.getArguments() == null ? -1L : fragment.getArguments().getLong(ACCOUNT_ID, -1L);
    }

    /** The id of the account's entry (turnover) the fragment shows, -1 when none. */
    public static long getAccountContentId(Fragment fragment) {
        return fragment.getArguments() == null ? -1L : fragment.getArguments().getLong(ACCOUNT_CONTENT_ID, -1L);
    }

    /** The stored account of the arguments, or null. */
    public static Account getAccount(Fragment fragment) {
        return AccountStore.getInstance().getAccount(getAccountId(fragment));
    }
}
