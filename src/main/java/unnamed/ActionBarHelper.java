package unnamed;

import android.app.ActionBar;

/**
 * The action bar of an older screen with its display mode, for the fragments it shows.
 */
public class ActionBarHelper {

	/** A screen that hands its action bar helper to its fragments. */
	public interface Provider {
		ActionBarHelper getActionBarHelper();
	}

	private final ActionBar actionBar;
	private final byte mode;

	public ActionBarHelper(final ActionBar actionBar, final byte mode) {
		this.actionBar = actionBar;
		this.mode = mode;
	}

	/** The bar, null for a screen without a platform action bar. */
	public ActionBar getActionBar() {
		return actionBar;
	}

	public byte getMode() {
		return mode;
	}
}
