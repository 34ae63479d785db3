package sf;

import android.app.Activity;
import android.content.Intent;

/**
 * The account id a screen was started for, from its intent's extras.
 */
public final class AccountExtras {

    public static final String ACCOUNT_ID = "com.jaldavik.smob.android.data.ACCOUNT_ID";

    private AccountExtras() {
    }

    public static boolean hasAccountId(Intent intent) {
        return intent.hasExtra(ACCOUNT_ID);
    }

    /** The account id of the activity's intent, -1 when none. */
    public static long getAccountId(Activity activity) {
        return activity.getIntent().getLongExtra(ACCOUNT_ID, -1L);
    }
}
