package app.strings;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the app protection's secure app rom, whose encrypted assets and native reader
 * can't be had. It opens the app's plain assets of the same name.
 */
public final class AssetStreamOpener {

    private final Context context;

    private AssetStreamOpener(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static AssetStreamOpener create(Context context) {
        return new AssetStreamOpener(context);
    }

    public static AssetStreamOpener getInstance(Context context) {
        return new AssetStreamOpener(context);
    }

    public InputStream open(String assetName) throws IOException {
        return context.getAssets().open(assetName);
    }

    public InputStream openAsset(String assetName) throws IOException {
        return open(assetName);
    }
}
