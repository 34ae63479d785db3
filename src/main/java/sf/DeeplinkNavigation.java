package sf;

import android.content.Intent;
import android.net.Uri;

import com.jaldavik.smob.android.data.BankingApplication;

/** Opens an app link (the app's own scheme or a web page) from outside a screen. */
public final class DeeplinkNavigation {

    private static final DeeplinkNavigation INSTANCE = new DeeplinkNavigation();

    private DeeplinkNavigation() {
    }

    public static DeeplinkNavigation getInstance() {
        return INSTANCE;
    }

    public void navigate(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BankingApplication.getContext().startActivity(intent);
    }
}
