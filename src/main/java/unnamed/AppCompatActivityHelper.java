package unnamed;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The {@link ActivityHelper} of the AppCompat base screens, whose menu comes through the options
 * item callback.
 */
public class AppCompatActivityHelper<T extends AppCompatActivity> extends ActivityHelper<T> {

	public AppCompatActivityHelper(T activity) {
		super(activity);
	}

	public void onStart() {
		AppSessionHolder.attach(activity);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		return onMenuItemSelected(item);
	}
}
