/*
 * Hosts a two-tab pager of favorite and all contacts and keeps both lists in step with the
 * contacts manager. onCreate registers a manager listener and then requests the read-contacts
 * permission. Only the granted callback builds the two fragments, wires the pager and tabs, sets
 * initialized, starts the contacts loader and forwards any "contact" extra to the detail screen.
 * Fragment reloads go through loadContactsWithPermission, which re-checks the permission before
 * telling each added fragment to reload, and setLoading toggles the spinner on whichever fragments
 * are added. The listener is removed again in onDestroy.
 */
package com.jaldavik.mobile.android.handy2handy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;

import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.utils.AbstractH2HActivity;
import com.jaldavik.mobile.android.handy2handy.utils.H2HToast;

import java.util.List;

import unnamed.AllContactsFragment;
import unnamed.AppController;
import com.jaldavik.mobile.android.handy2handy.R;
import unnamed.ContactSelection;
import unnamed.ContactsLoader;
import unnamed.ContactsLoaderCallbacks;
import unnamed.ContactsManager;
import unnamed.FavoritesFragment;
import unnamed.PermissionCallbacks;
import unnamed.SyncError;

/**
 * Shows a sliding view pager with all contacts on one side and favorites on
 * the other side.
 * 
 * To display a contact, start the activity with an intent which has the contact
 * information in a Contact object in the extras of the intent. The Contact object
 * is stored with the key "contact". If such an intent is found the details 
 * view for this contact is shown.
 */
public class ContactListActivity extends AbstractH2HActivity implements ContactsLoader.Callbacks, ContactSelection.Listener {
	public static final String TAG = ContactListActivity.class.getSimpleName();

	/**
	 * Kept in a field so the same instance can be removed from the contacts manager in onDestroy.
	 */
	private ContactsManager.Listener contactsListener;
	/**
	 * Both fragments are created only in the permission-granted callback, so they stay null until
	 * then; each use checks for null and isAdded.
	 */
	private FavoritesFragment favoritesFragment;
	private AllContactsFragment allContactsFragment;
	/**
	 * Null until permission is granted; showAllContacts checks for that.
	 */
	private ViewPager viewPager;
	/**
	 * Set once the pager is built; it keeps onResumeFragments from reloading before permission was
	 * granted.
	 */
	private boolean initialized = false;


	/**
	 * Finishes the caller after starting the list, so the caller is not left beneath it.
	 */
	public static void startContactList(Activity source) {
		final Intent intent = new Intent(source, ContactListActivity.class);
		source.startActivity(intent);
		source.finish();
	}


	/**
	 * Same as startContactList, but passes the contact under "contact"; the granted callback in
	 * onCreate then opens the detail screen for it.
	 */
	public static void startContactListWithContact(Activity source, H2HContact contact) {
		final Intent intent = new Intent(source, ContactListActivity.class);
		intent.putExtra("contact", contact);
		source.startActivity(intent);
		source.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_viewpager);

		Toolbar toolbar = (Toolbar) findViewById(R.id.h2h_viewpager_activity_toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);

		// refresh the lists when the contacts manager reports updates
		this.contactsListener = new ContactsManager.Listener() {

			@Override
			public final void onContactsLoaded(List<Transaction> transactions) {
				// A finished load triggers a permission-checked reload of both fragments before
				// the spinner is cleared.
				loadContactsWithPermission();
				setLoading(false);
			}

			@Override
			public final void onContactsError(SyncError error) {
				// do nothing
			}

			@Override
			public final void onContactsChanged() {
				setLoading(false);
			}
		};
		// The manager may be null; then no listener is registered and this screen gets no load
		// events, though onRefresh still clears the spinner.
		ContactsManager contactsManager = AppController.getInstance().contactsManager;
		if (contactsManager != null) {
			contactsManager.addListener(contactsListener);
		}

		// Request code 1 keeps this first request apart from the reload check, which uses 2.
		requestPermissionsWithCallbacks(1, new String[] { Manifest.permission.READ_CONTACTS }, new PermissionCallbacks.GrantedCallback() {

			@Override
			public final void onGranted() {
				favoritesFragment = new FavoritesFragment();
				allContactsFragment = new AllContactsFragment();
				// The adapter hands out the two fragment fields by position, so they must be
				// assigned before setAdapter.
				ContactsPagerAdapter pagerAdapter = new ContactsPagerAdapter(getSupportFragmentManager());
				viewPager = (ViewPager) findViewById(R.id.h2h_viewpager_activity_viewpager);
				viewPager.setAdapter(pagerAdapter);

				TabLayout tabLayout = (TabLayout) findViewById(R.id.h2h_viewpager_activity_tablayout);
				tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
				// Tab titles come from the adapter's getPageTitle.
				tabLayout.setupWithViewPager(viewPager);

				// Set before the reload calls so every later onResumeFragments reloads too.
				initialized = true;
				loadContactsWithPermission();
				// Starts loader id 1 and turns the spinner on; the reload just above only reaches
				// fragments that are already added.
				loadContacts();

				// check if activity was started with a contact to show
				if (getIntent() != null && getIntent().getExtras() != null) {
					if (getIntent().getExtras().containsKey("contact")) {
						// Opens the detail screen on top of the list; the list is not finished, so
						// back returns to it.
						H2HContact contact = (H2HContact) getIntent().getExtras().get("contact");
						ContactDetailActivity.startWithContact(ContactListActivity.this, contact);
					}
				}
			}

			@Override
			public final void onRationaleShown() {
				// A shown rationale is handled the same way as a denial.
				onDenied();
			}

			@Override
			public final void onDenied() {
				// The permission screen is started with a cleared task, and this list finishes.
				NoPermissionsActivity.start(ContactListActivity.this);
				finish();
			}
		}, PermissionCallbacks.DeniedCallback.BLOCK_ON_SECOND_REQUEST);
	}

	@Override
	public void onResumeFragments() {
		super.onResumeFragments();
		// Reload contacts once the pager has been set up.
		if (initialized) {
			// Runs on every resume after setup, so returning from the detail screen refreshes both
			// lists.
			loadContactsWithPermission();
		}
	}

	@Override
	protected void onDestroy() {
		// Looked up again rather than cached; if the manager is null here, the listener is not
		// removed.
		ContactsManager contactsManager = AppController.getInstance().contactsManager;
		if (contactsManager != null) {
			contactsManager.removeListener(contactsListener);
		}
		super.onDestroy();
	}

	@Override
	public final void onRefresh(boolean forceReload) {
		ContactsManager contactsManager = AppController.getInstance().contactsManager;
		if (contactsManager != null) {
			// The result arrives through the listener's onContactsLoaded, which clears the
			// spinner; without a manager the spinner is cleared at once.
			contactsManager.refresh();
		} else {
			setLoading(false);
		}
	}

	@Override
	public final void onLoadError(int code) {
		// Code 410 shows the invalid-registration message and -1 the connection message; any other
		// code, say 500, is passed as the argument of the generic error string.
		if (code == 410) {
			H2HToast.showImportantToast(getApplicationContext(), getString(R.string.h2h_your_registration_is_not_valid));
		} else if(code == -1) {
			H2HToast.showImportantToast(getApplicationContext(), getString(R.string.h2h_connection_problem));
		} else {
			H2HToast.showImportantToast(getApplicationContext(), getString(R.string.h2h_an_error_occured_x, code));
		}
		// Loading is cleared whatever the code.
		setLoading(false); 
	}

	private void setLoading(boolean isLoading) {
		// Fragments not yet created or not attached are skipped, so this can be called before the
		// pager exists.
		if(favoritesFragment!=null && favoritesFragment.isAdded()){
			favoritesFragment.setLoading(isLoading);
		}
		if(allContactsFragment!=null && allContactsFragment.isAdded()){
			allContactsFragment.setLoading(isLoading);
		}
	}

	/**
	 * Reloads all fragments after checking the permissions.
	 */
	private void loadContactsWithPermission() {
		// Request code 2 keeps this check apart from the initial request in onCreate.
		requestPermissionsWithCallbacks(2, new String[] { Manifest.permission.READ_CONTACTS }, new PermissionCallbacks.GrantedCallback() {

			@Override
			public final void onGranted() {
				if (favoritesFragment != null && favoritesFragment.isAdded()) {
					favoritesFragment.reload();
				}
				if (allContactsFragment != null && allContactsFragment.isAdded()) {
					allContactsFragment.reload();
				}
			}

			@Override
			public final void onRationaleShown() {
				onDenied();
			}

			@Override
			public final void onDenied() {
				// Unlike the denial in onCreate, this opens the permission screen with a plain
				// intent and does not finish the list.
				Intent intent = new Intent(ContactListActivity.this, NoPermissionsActivity.class);
				startActivity(intent);
			}
		}, PermissionCallbacks.DeniedCallback.BLOCK_ON_SECOND_REQUEST);
	}

	@Override
	public final void onContactSelected(H2HContact c) {
		// it is only possible to pick an unblocked user
		if (c != null && !c.isBlocked()) {
			ContactDetailActivity.startWithContact(this, c);
		} else {
			// A null or blocked contact only shows the blocked-user toast.
			H2HToast.showImportantToast(getApplicationContext(), R.string.h2h_contactlist_blocked_user_info);
		}
	}

	@Override
	public final void loadContacts() {
		// A new loader object is built on each call, but initLoader with id 1 reuses an existing
		// loader of that id instead of creating another.
		ContactsLoader contactLoader = new ContactsLoader(this);
		// Wires the objects both ways: the loader reports to this activity, and its callbacks
		// object points back at the loader.
		contactLoader.callbacks = this;
		ContactsLoaderCallbacks loaderCallbacks = contactLoader.loaderCallbacks;
		loaderCallbacks.contactsLoader = contactLoader;
		// Reaches the support loader manager through the activity held by the callbacks object.
		loaderCallbacks.activity.getSupportLoaderManager().initLoader(1, null, loaderCallbacks);
		setLoading(true);
	}


	@Override
	public final void showAllContacts() {
		// Moves from the favorites tab (0) to the all-contacts tab (1); it does nothing on tab 1
		// or before the pager exists.
		if (viewPager != null && viewPager.getCurrentItem() == 0) {
			viewPager.setCurrentItem(1);
		}
	}

	public final class ContactsPagerAdapter extends FragmentPagerAdapter {

		/**
		 * Indexed by page position: 0 is favorites and 1 is all contacts, matching getItem and
		 * getCount.
		 */
		final int[] titles = { 
				R.string.h2h_title_favorites, 
				R.string.h2h_title_all_contacts
		};

		public ContactsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final Fragment getItem(int position) {
			// Returns the activity's own fragment fields instead of creating new ones; any
			// position other than 0 or 1 yields null.
			if (position == 0) {
				return favoritesFragment;
			} else if (position == 1) {
				return allContactsFragment;
			}
			return null;
		}

		@Override
		public final int getCount() {
			return 2;
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			return getString(titles[position]);
		}
	}
}
