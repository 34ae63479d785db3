package unnamed;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

/**
 * The host's side of one of the banking screen's fragments: whether the fragment fills the master
 * pane, and the list state it keeps across fragment changes.
 */
public interface FragmentListener {

	boolean isMasterShowing(Fragment currentFragment);

	void setSavedState(Parcelable savedState);

	Parcelable getSavedState();
}
