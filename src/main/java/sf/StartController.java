package sf;

import androidx.appcompat.app.AppCompatActivity;

import com.jaldavik.smob.android.SFActivityHelper;

/** The older start screen's helper: the app's activity helper (dialogs) for that screen. */
public class StartController extends SFActivityHelper {

	public StartController(AppCompatActivity activity) {
		super(activity);
	}
}
