package unnamed;

import com.jaldavik.mobile.android.handy2handy.model.H2HContact;

/**
 * How handy2handy's older contact lists hand a tapped contact to their screen.
 */
public final class ContactSelection {

	private ContactSelection() {
	}

	public interface Listener {
		void onContactSelected(H2HContact contact);

		/** Moves from the favourites to the list of all contacts. */
		void showAllContacts();
	}
}
