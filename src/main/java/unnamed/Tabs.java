package unnamed;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.app.ITabHost;

/** The tabs of an older tabbed smob screen. */
public final class Tabs {

	private Tabs() {
	}

	/** A tab of the base's tab host; {@link #closable} marks one the user may close. */
	public static class Tab extends ITabHost.FragmentTabWidget {

		public boolean closable = true;

		public Tab(final String tag, final Fragment fragment) {
			super(tag, fragment);
		}
	}
}
