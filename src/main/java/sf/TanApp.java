package sf;

import android.content.Context;

import com.jaldavik.mobile.android.mka.presentation.pushtan.PushTanAppHelper;

/**
 * The bank's TAN app beside this one: whether it may be used, is installed, and opening it.
 */
public final class TanApp {

    private static final PushTanAppHelper APP =
            new PushTanAppHelper("com.jaldavik.mobile.android.pushtan", 700);

    private TanApp() {
    }

    public static boolean isSupported() {
        return FeatureToggles.getInstance().isEnabled(FeatureToggles.Feature.TAN_APP);
    }

    public static boolean isInstalled(Context context) {
        return APP.isPushTanAppInstalled(context);
    }

    /** Opens the app at its start (the entry's data names the login the app asks for itself). */
    public static void open(Context context, String tanAppData) {
        APP.startPushTanApp(context, false);
    }
}
