package sf;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Konto;

import app.strings.StringTable;
import unnamed.AccountRegistry;

/**
 * The account id of a list fragment's arguments, and the account a details screen shows.
 */
public final class AccountArguments {

    private AccountArguments() {
    }

    public static long getAccountId(Fragment fragment) {
        return FragmentArgs.getAccountId(fragment);
    }

    /**
     * The account id of the screen's intent, under the extra its start puts it; without it, the
     * account the banking screen chose (-1 when none).
     */
    public static long getAccountId(Activity activity) {
        return activity.getIntent().getLongExtra(StringTable.get(4558), AccountRegistry.bankingState.selectedAccountId);
    }

    /** The loaded account of the screen's intent, or null. */
    public static Konto getAccount(Activity activity) {
        return DataManager.getInstance().getKonto(getAccountId(activity));
    }

    /** The loaded account of the fragment's arguments, or null. */
    public static Konto getFragmentAccount(Fragment fragment) {
        return DataManager.getInstance().getKonto(getAccountId(fragment));
    }
}
