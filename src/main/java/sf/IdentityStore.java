package sf;

import androidx.appcompat.app.AppCompatActivity;

import com.jaldavik.mobile.android.base.app.LoginManager;

/**
 * The login session as the photo-transfer camera screen sees it, over {@link LoginManager}: the
 * screen in front, whether the user must log in again, the relogin and the last interaction.
 */
public final class IdentityStore {

	private static final IdentityStore INSTANCE = new IdentityStore();

	private IdentityStore() {
	}

	public static IdentityStore getInstance() {
		return INSTANCE;
	}

	public void attach(AppCompatActivity activity) {
		LoginManager.getInstance().setActivity(activity);
	}

	public boolean needsAuthentication() {
		LoginManager loginManager = LoginManager.getInstance();
		return loginManager.isTimeout() || !loginManager.isLoggedIn();
	}

	public void authenticate() {
		LoginManager.getInstance().startReloginActivity();
	}

	public void registerUserInteraction() {
		LoginManager.getInstance().resetLastAccess();
	}
}
