package sf;

import android.content.Context;
import android.content.Intent;

import com.jaldavik.smob.android.webviews.WebViewUtils;

/** Opens a security's further information: its ISIN page, else the general page. */
public final class DekaWertpapierInformation {

    private DekaWertpapierInformation() {
    }

    public static void open(Context context, String title, String isinUrl, String url) {
        Intent intent = WebViewUtils.getContactWebViewIntent(context, title, isinUrl != null ? isinUrl : url, false);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
