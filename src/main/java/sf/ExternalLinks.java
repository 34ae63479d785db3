package sf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an address outside the app (the browser).
 */
public final class ExternalLinks {

    private ExternalLinks() {
    }

    /** Does nothing without an address. */
    public static void open(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
