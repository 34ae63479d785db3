package sf;

import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.data.DataManager;

/**
 * The banking screens' view of the login session.
 */
public final class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public boolean isSessionActive() {
        return LoginManager.getInstance().isLoggedIn();
    }

    /**
     * A screen found its account gone (deleted meanwhile): the accounts are read again from the
     * store and the screens told.
     */
    public void onAccountMissing() {
        try {
            if (DataManager.getInstance().getKonten() != null) {
                DataManager.getInstance().loadKonten();
            }
        } catch (SFSQLiteException | RuntimeException e) {
            // the store is closed: the screens keep what they have
        }
        DataChangeNotifier.notifyDataChanged();
    }
}
