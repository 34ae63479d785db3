package sf;

import android.content.Context;

import com.jaldavik.mobile.android.base.SInvest;

/** The bank's brokerage app a depot opens in: the sInvest app. */
public final class ExternalBankingApp {

    private ExternalBankingApp() {
    }

    public static boolean isEnabled() {
        return SInvest.isAllowed();
    }

    public static boolean isInstalled(Context context) {
        return SInvest.isInstalled(context);
    }

    /** Opens the app at the depot, or its store page when it is missing. */
    public static void open(Context context, String depotNumber) {
        SInvest.openAppOrPlaystore(context, depotNumber);
    }
}
