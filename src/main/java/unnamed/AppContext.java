package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.sfpcontent.connector.SfmContentConnector;
import com.jaldavik.mobile.android.sfpcontent.db.SfmContentDataHelper;

/**
 * The application context and handler of the providers, taken from the host a provider is
 * attached to, and the device's connectivity.
 */
public final class AppContext {

    private static Context context;
    private static Handler handler;
    private static final AppContext INSTANCE = new AppContext();

    /** The content store's pages, by page key. */
    public static final ContentStore contentStore = new ContentStore();

    private AppContext() {
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    /** The key a page is stored under. */
    public static String toPageKey(long pageId) {
        return String.valueOf(pageId);
    }

    /** The stored navigation of the content server, or null. */
    public String getNavigationJson() throws BankingException {
        try {
            return SfmContentDataHelper.getInstance().loadRawNavigationContent();
        } catch (SFSQLiteException e) {
            throw new BankingException(e.getHinweisCode(), e);
        }
    }

    public Settings getSettings() {
        return new Settings();
    }

    public Customer getCustomer() {
        return new Customer();
    }

    /** The content server's settings. */
    public static final class Settings {

        public String getBaseUrl() {
            return SfmContentConnector.getServerUrl();
        }
    }

    /** The customer's institute: the bank code the content is asked for. */
    public static final class Customer {

        public String getInstituteId() {
            return SfmContentDataHelper.getInstance().getInterface().getBankcodeForSfmRequest();
        }
    }

    /** The stored content pages. */
    public static final class ContentStore {

        /** The stored page under the key, or the default when none is stored. */
        public String loadPage(String pageKey, String defaultValue) throws BankingException {
            try {
                String page = SfmContentDataHelper.getInstance().loadRawPagesContent(Long.parseLong(pageKey));
                return page == null ? defaultValue : page;
            } catch (SFSQLiteException e) {
                throw new BankingException(e.getHinweisCode(), e);
            }
        }
    }

    static void attach(Activity host, Handler hostHandler) {
        context = host.getApplicationContext();
        handler = hostHandler;
    }

    public static Context get() {
        return context;
    }

    public static Handler getHandler() {
        return handler;
    }

    /** Whether the device has a connected network. */
    public static boolean isConnected(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** A provider finished: its host's handler gets no more messages. */
    public static void onFinish() {
        handler = null;
    }
}
