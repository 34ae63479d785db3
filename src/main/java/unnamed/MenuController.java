package unnamed;

import android.app.Activity;
import android.view.MenuItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The options menu of a screen: the listeners registered app-wide fill it (populate) for the
 * screen it belongs to; home closes the screen.
 */
public class MenuController {

	private static final List<MenuListener> LISTENERS = new CopyOnWriteArrayList<>();

	private final Activity activity;

	/** How the menu shows: as the screen's options menu or as the slide menu. */
	public enum Mode {
		OPTIONS, SLIDE
	}

	public Mode mode = Mode.OPTIONS;

	public MenuController(Activity activity) {
		this.activity = activity;
	}

	/** One listener of each kind: a screen created again replaces the one its earlier instance registered. */
	public static void addMenuListener(MenuListener listener) {
		LISTENERS.removeIf(registered -> registered.getClass() == listener.getClass());
		LISTENERS.add(listener);
	}

	/**
	 * Lets every registered listener fill the menu for this controller's screen.
	 */
	public void populate() {
		for (MenuListener listener : LISTENERS) {
			listener.populate(activity, this);
		}
	}

	public boolean onItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			activity.finish();
			return true;
		}
		return false;
	}

	public interface MenuListener {
		void reset();

		void populate(Activity activity, MenuController controller);
	}
}
