/*
 * Runs the module's older activities under Robolectric with TestBankingApplication and checks
 * where each one leads. The checks cover which activity it starts next, read through started(),
 * whether it finishes, which fragment it shows and which toast it leaves. Contact permission is
 * granted through the application shadow only in the tests that call grantContacts. Elsewhere,
 * asking for the permission starts the system permission intent. Tests that call PhoneScreen's
 * layOut then check view rectangles against SCREEN or touch a view. One test sets static state,
 * the start flag and the manager's banking provider, and restores both in finally.
 */
package com.jaldavik.mobile.android.handy2handy;

import static com.jaldavik.smob.android.PhoneScreen.SCREEN;
import static com.jaldavik.smob.android.PhoneScreen.layOut;
import static com.jaldavik.smob.android.PhoneScreen.touch;
import static com.jaldavik.smob.android.PhoneScreen.windowRect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.handy2handy.contact.contactdetail.ContactDetailFragment;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.onboarding.fragment.ValidatePhoneNumberFragment;
import com.jaldavik.smob.android.TestBankingApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import unnamed.AppController;
import unnamed.ContactsManager;
import unnamed.WelcomeFragment;

/** handy2handy's older root screens: permission screen, entry routing, contact list and detail, onboarding, the number change form. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class OlderScreensTest {

	/**
	 * Passed to onRequestPermissionsResult beside a one-entry results array, so the names and
	 * results line up one to one.
	 */
	private static final String[] CONTACTS = { Manifest.permission.READ_CONTACTS };

	private static void grantContacts() {
		// The grant is made on the application's shadow, so a permission check from any activity
		// sees it.
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
				.grantPermissions(Manifest.permission.READ_CONTACTS);
	}

	private static Intent started(android.app.Activity activity) {
		// getNextStartedActivity removes the intent it returns, so each call yields the next
		// recorded start, or null once none is left.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void allowButtonRestartsTheEntryOnceContactsMayBeRead() {
		// The grant comes before the activity starts, so the click finds the permission already
		// held.
		grantContacts();
		NoPermissionsActivity activity = Robolectric.setupActivity(NoPermissionsActivity.class);
		activity.findViewById(R.id.allowButton).performClick();
		assertEquals(Handy2HandyActivity.class.getName(), started(activity).getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void refusedPermissionKeepsThePermissionScreen() {
		NoPermissionsActivity activity = Robolectric.setupActivity(NoPermissionsActivity.class);
		activity.findViewById(R.id.allowButton).performClick();
		// Without a grant, the click records the system permission request as a started intent.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started(activity).getAction());
		activity.onRequestPermissionsResult(1, CONTACTS, new int[] { PackageManager.PERMISSION_DENIED });
		// The permission intent was already taken above, so null means the denial started nothing
		// further.
		assertNull(started(activity));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void entryWithoutAGiroAccountShowsTheWelcome() {
		Handy2HandyActivity activity = Robolectric.setupActivity(Handy2HandyActivity.class);
		// The fragment transactions the activity posts run only once the main looper is idled.
		ShadowLooper.idleMainLooper();
		Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container_id);
		// No account is set up in this test, and the entry shows the welcome fragment.
		assertTrue(shown instanceof WelcomeFragment);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void contactListWithoutPermissionHandsOverToThePermissionScreen() {
		ContactListActivity activity = Robolectric.setupActivity(ContactListActivity.class);
		// A denied answer hands over to NoPermissionsActivity and closes the list.
		activity.onRequestPermissionsResult(1, CONTACTS, new int[] { PackageManager.PERMISSION_DENIED });
		assertEquals(NoPermissionsActivity.class.getName(), started(activity).getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aClosedContactListNoLongerListensToTheContacts() throws Exception {
		// listeners is a private field read by reflection, so renaming it in ContactsManager
		// breaks the test.
		Field field = ContactsManager.class.getDeclaredField("listeners");
		field.setAccessible(true);
		List<?> listeners = (List<?>) field.get(AppController.getInstance().contactsManager);
		// The size is taken before the activity exists, so an equal size afterwards means the
		// activity removed what it added.
		int before = listeners.size();
		// setup() then destroy() runs the whole lifecycle, registration included.
		Robolectric.buildActivity(ContactListActivity.class).setup().destroy();
		assertEquals(before, listeners.size());
	}

	@Test
	public void contactListPagesFavoritesAndAllAndOpensOnlyUnblockedContacts() {
		grantContacts();
		ContactListActivity activity = Robolectric.setupActivity(ContactListActivity.class);
		ViewPager pager = activity.findViewById(R.id.h2h_viewpager_activity_viewpager);
		// Two pages, with the second (index 1) titled with the all-contacts string.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(activity.getString(R.string.h2h_title_all_contacts), pager.getAdapter().getPageTitle(1));
		// laid out at a phone's size, the tabs lie within the screen and a touch on the second turns the pager to it
		layOut(activity);
		TabLayout tabs = activity.findViewById(R.id.h2h_viewpager_activity_tablayout);
		Rect tabsAt = windowRect(tabs);
		assertTrue("tabs at " + tabsAt, tabs.isShown() && !tabsAt.isEmpty() && SCREEN.contains(tabsAt));
		assertEquals(0, pager.getCurrentItem());
		// touch() delivers a touch to the second tab's view rather than calling the pager
		// directly.
		touch(activity, tabs.getTabAt(1).view);
		assertEquals(1, pager.getCurrentItem());

		H2HContact blocked = new H2HContact();
		blocked.setBlocked(true);
		// A blocked contact starts nothing and only shows the blocked-user toast.
		activity.onContactSelected(blocked);
		assertNull(started(activity));
		assertEquals(activity.getString(R.string.h2h_contactlist_blocked_user_info), ShadowToast.getTextOfLatestToast());

		H2HContact contact = new H2HContact();
		contact.setName("Anna");
		activity.onContactSelected(contact);
		Intent detail = started(activity);
		assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail intent carries the same contact as the serializable extra "contact".
		assertEquals(contact, detail.getSerializableExtra("contact"));

		// The error code 410 is answered with the invalid-registration toast.
		activity.onLoadError(410);
		assertEquals(activity.getString(R.string.h2h_your_registration_is_not_valid), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contactDetailHandsTheContactToItsFragment() {
		H2HContact contact = new H2HContact();
		contact.setName("Anna");
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ContactDetailActivity.class)
				.putExtra("contact", contact);
		// Only create() runs, and then idling the looper lets the fragment transaction run.
		ContactDetailActivity activity = Robolectric.buildActivity(ContactDetailActivity.class, intent).create().get();
		ShadowLooper.idleMainLooper();
		Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(ContactDetailFragment.class.getName());
		// The activity's "contact" extra reaches its fragment as the "partner" argument.
		assertEquals(contact, shown.getArguments().getSerializable("partner"));
	}

	@Test
	public void onboardingStepsThroughItsPagesAndEndsInTheContactList() {
		OnboardingActivity activity = Robolectric.setupActivity(OnboardingActivity.class);
		ViewPager pager = activity.findViewById(R.id.h2h_onboarding_icon_viewpager);
		// Pages 1 and 2, then the number step, leave the pager at index 3.
		activity.onGoToPage1();
		activity.onGoToPage2();
		activity.onNumberEntered("+4915112345678", "0151 12345678");
		assertEquals(3, pager.getCurrentItem());
		// The primary text is the first argument of onNumberEntered, the number starting with +49,
		// not the spaced local form.
		assertEquals("+4915112345678", activity.getPrimaryText());
		activity.onBackPressed();
		// Back goes exactly one page back, from 3 to 2.
		assertEquals(2, pager.getCurrentItem());

		// Completing registration opens the contact list and finishes the onboarding.
		activity.onRegistrationCompleted();
		assertEquals(ContactListActivity.class.getName(), started(activity).getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void settingsGoFromHomeToTheAccountChoiceAndBack() {
		SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
		ShadowLooper.idleMainLooper();
		assertTrue(shownIn(activity) instanceof unnamed.HomeFragment);
		// Clicking the account row replaces the home fragment in the same container, visible after
		// idling.
		activity.findViewById(R.id.h2h_settings_account).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(shownIn(activity) instanceof unnamed.SettingsFragment);
		activity.navigateBack();
		ShadowLooper.idleMainLooper();
		assertTrue(shownIn(activity) instanceof unnamed.HomeFragment);
	}

	@Test
	public void settingsAskBeforeAChangedAccountAndCloseWhenItIsDiscarded() {
		SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
		// With true the change is not applied at once. A confirm dialog is shown, found below
		// under the empty tag.
		activity.onAccountChangeRequested(true, 7L);
		ShadowLooper.idleMainLooper();
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("") instanceof unnamed.ConfirmDialogFragment);
		assertFalse(activity.isFinishing());
		// The negative answer, given with a blank Dialog and which-value 1, discards the change
		// and closes the settings.
		activity.onDialogNegativeClick(new android.app.Dialog(activity), 1);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void settingsCloseAtOnceWhenTheAccountIsUnchanged() {
		SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
		// With false no dialog is involved, and the activity finishes directly.
		activity.onAccountChangeRequested(false, 7L);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theNumberFormShowsAnInvalidNumberOnNext() {
		// With the form as numberForm builds it, Next shows the validation error.
		View view = numberForm().requireView();
		view.findViewById(R.id.wizard_button_next).performClick();
		assertEquals(View.VISIBLE, view.findViewById(R.id.h2h_phone_number_validation_error).getVisibility());
	}

	/** Laid out at a phone's size, no two of the number form's views lie on one another, and its field is its text input layout's. */
	@Test
	public void theNumberFormsViewsStandApartWithTheFieldInItsLayout() {
		ValidatePhoneNumberFragment form = numberForm();
		layOut(form.requireActivity());
		ViewGroup view = (ViewGroup) form.requireView();
		// Each pair of direct children is checked once, since j starts after i. Rect.intersects
		// needs real overlap, so views at y 0–100 and 100–200 that share only an edge still pass.
		for (int i = 0; i < view.getChildCount(); i++) {
			for (int j = i + 1; j < view.getChildCount(); j++) {
				assertFalse("view " + i + " over view " + j, Rect.intersects(windowRect(view.getChildAt(i)), windowRect(view.getChildAt(j))));
			}
		}
		TextInputLayout layout = view.findViewById(R.id.til_h2h_phone_number_input_field);
		// assertSame requires the layout's edit text to be the very view with the tie id, not just
		// an equal one.
		assertSame(view.findViewById(R.id.tie_h2h_phone_number_input_field), layout.getEditText());
	}

	/** The number form in a host with the material theme, as the h2h settings' number change gives it. */
	private static ValidatePhoneNumberFragment numberForm() {
		ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
		// The theme is set before setup() creates the activity, because the form's material views
		// are inflated with the activity's theme.
		controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
		FragmentActivity host = controller.setup().get();
		ValidatePhoneNumberFragment form = new ValidatePhoneNumberFragment();
		// The arguments come from the fragment's own static builder, with false and the prefix
		// "0151".
		form.setArguments(ValidatePhoneNumberFragment.getArguments(false, "0151"));
		// commitNow runs the transaction synchronously, so requireView() works as soon as this
		// returns.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
		return form;
	}

	@Test
	public void termsStepOpensWithItsLayoutAndNextGoesToTheAccountChoice() {
		// The flag is raised before the activity starts and lowered again in finally.
		com.jaldavik.mobile.android.base.app.AppStatus.appStartedLegally = true; // as the app's start sets it
		// the account step beside it lists the banking side's accounts: none
		GiroPayManagerImpl.getInstance().setBankingProvider((IBankingProvider) java.lang.reflect.Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { IBankingProvider.class }, (proxy, method, args) -> new java.util.ArrayList<>()));
		try {
			com.jaldavik.mobile.android.handy2handy.onboarding.OnboardingActivity activity =
					Robolectric.setupActivity(com.jaldavik.mobile.android.handy2handy.onboarding.OnboardingActivity.class);
			ShadowLooper.idleMainLooper();
			ViewPager pager = activity.findViewById(R.id.h2h_onboarding_icon_viewpager);
			View next = activity.findViewById(R.id.wizard_button_next);
			// Next stays disabled until the terms checkbox is ticked.
			assertFalse(next.isEnabled());
			((android.widget.CheckBox) activity.findViewById(R.id.h2h_checkbox_terms_of_use)).setChecked(true);
			next.performClick();
			// After the terms step, Next moves the pager to index 1, the account choice.
			assertEquals(1, pager.getCurrentItem());
		} finally {
			com.jaldavik.mobile.android.base.app.AppStatus.appStartedLegally = false;
			// The provider is reset to null so later tests do not see the proxy.
			GiroPayManagerImpl.getInstance().setBankingProvider(null);
		}
	}

	/**
	 * Both settings tests read the current fragment from the same main container.
	 */
	private static Fragment shownIn(SettingsActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container_id);
	}
}
