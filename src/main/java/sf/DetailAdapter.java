package sf;

import android.content.Context;

/**
 * Builds the detail groups of an account's entry for the bank (provider) of its access.
 */
public class DetailAdapter {

    protected final Context context;
    protected final String provider;

    public DetailAdapter(Context context, String provider) {
        this.context = context;
        this.provider = provider;
    }
}
