package sf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jaldavik.smob.android.R;

/**
 * The invest offer: active where the bank stored it; its app is named in
 * res/values/banking_config.xml (none: not installed).
 */
public final class InvestSupport {

    private InvestSupport() {
    }

    public static boolean isInvestActive() {
        return "true".equals(StoredValues.load("invest_active"));
    }

    public static boolean isInvestAppInstalled(Context context) {
        return launchIntent(context) != null;
    }

    /** Opens the invest app on the target; nothing without the app. */
    public static void openInvest(Activity activity, String target) {
        Intent intent = launchIntent(activity);
        if (intent != null) {
            intent.putExtra("target", target);
            activity.startActivity(intent);
        }
    }

    private static Intent launchIntent(Context context) {
        String app = context.getString(R.string.invest_app_package);
        return app.isEmpty() ? null : context.getPackageManager().getLaunchIntentForPackage(app);
    }
}
