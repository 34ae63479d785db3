package sf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jaldavik.smob.android.webviews.WebViewActivity;

/**
 * The move of a mobile TAN user to pushTAN: the bank's migration page, where the bank stored one.
 */
public final class SmsActions {

    private SmsActions() {
    }

    /** Opens the migration page for the user's bank; false when the bank has none. */
    public static boolean open(Context context, long userId, String title) {
        for (BankingUser user : UserRepository.getUsers()) {
            if (user.getId() == userId && user.hasAccounts()) {
                String url = PushTanMigration.getUrl(user.getAccounts().get(0).getBankCode());
                if (url != null) {
                    Intent intent = new Intent(context, WebViewActivity.class)
                            .putExtra("EXTRA_INTENT_TITLE", title)
                            .putExtra("EXTRA_INTENT_URL", url);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    return true;
                }
            }
        }
        return false;
    }
}
