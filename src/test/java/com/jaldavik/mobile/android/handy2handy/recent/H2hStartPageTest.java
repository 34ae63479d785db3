/*
 * Starts the h2h start pages under Robolectric against a fresh GiroPayManagerImpl singleton, lays
 * them out at phone size through PhoneScreen and checks where the warning, list, dismiss button
 * and banner are drawn. The before-method sets the legal-start flag, clears the singleton's
 * instance field by reflection, and gives the new instance the application context and a proxy
 * store. The after-method resets both, so state does not leak between tests. withAWarningAnd sets
 * a server warning before the activity is built, then publishes contact conversations through the
 * activity's KwittMainViewModel. It idles the main looper after each step so observers have run
 * before the test looks.
 */
package com.jaldavik.mobile.android.handy2handy.recent;

import static com.jaldavik.smob.android.PhoneScreen.SCREEN;
import static com.jaldavik.smob.android.PhoneScreen.layOut;
import static com.jaldavik.smob.android.PhoneScreen.touch;
import static com.jaldavik.smob.android.PhoneScreen.windowRect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.IH2HPersistenceProvider;
import com.jaldavik.mobile.android.handy2handy.KwittMainViewModel;
import com.jaldavik.mobile.android.handy2handy.KwittStartScreenActivity;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.ServerWarningEntity;
import com.jaldavik.smob.android.Giro4friendsActivity;
import com.jaldavik.smob.android.TestBankingApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The h2h start page (Giro4friendsActivity's H2hFragment), laid out at a phone's size and touched where it is drawn. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class H2hStartPageTest {

	/**
	 * A fresh module over a store that keeps nothing (the app's SQLCipher store does not load here); the
	 * module is a singleton that keeps a server's warning, so each test starts with a new one. Contacts
	 * sync at the start, as the user set it (with no contacts permission the start screen syncs nothing).
	 */
	@Before
	public void startLegally() throws Exception {
		// The proxy store set up below answers every list query with an empty list and every
		// boolean query with false, except isAutomaticContactSyncAtStartTurnedOn, which gets true;
		// any other query gets null.
		AppStatus.appStartedLegally = true; // as the app's start sets it
		set(null, "instance", null);
		set(GiroPayManagerImpl.getInstance(), "context", RuntimeEnvironment.getApplication());
		set(GiroPayManagerImpl.getInstance(), "persistanceProvider", Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IH2HPersistenceProvider.class }, (proxy, method, args) ->
						method.getReturnType() == List.class ? new ArrayList<>() : method.getReturnType() == boolean.class
								? (Object) method.getName().equals("isAutomaticContactSyncAtStartTurnedOn") : null));
	}

	@After
	public void forgetTheModule() throws Exception {
		AppStatus.appStartedLegally = false;
		set(null, "instance", null);
	}

	/**
	 * Writes a private field of GiroPayManagerImpl by reflection; a null target writes a static
	 * field, which is how the instance field is cleared.
	 */
	private static void set(Object manager, String name, Object value) throws Exception {
		final Field field = GiroPayManagerImpl.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(manager, value);
	}

	@Test
	public void aServerWarningShowsOverTheRecentConversationsAndATouchOnDismissHidesIt() {
		// With two conversations published, the list is not empty, so the empty picture and text
		// must stay hidden while the list, warning and dismiss button all lie within the screen.
		final Giro4friendsActivity activity = withAWarningAnd(Giro4friendsActivity.class, "Anna", "Ben");
		layOut(activity);

		final View list = activity.findViewById(R.id.h2h_recents_recycler_view);
		final TextView warning = activity.findViewById(R.id.warning_msg);
		final View dismiss = activity.findViewById(R.id.warning_dismiss_button);
		assertOnScreen(list);
		assertOnScreen(warning);
		assertOnScreen(dismiss);
		assertEquals("Maintenance tonight", warning.getText().toString());
		assertFalse("the empty picture shows over the conversations", activity.findViewById(R.id.empty_image_view).isShown());
		assertFalse("the empty text shows over the conversations", activity.findViewById(R.id.empty_text_view).isShown());

		touch(activity, dismiss);
		// A fresh layout after the touch is needed so isShown and the window rectangles reflect
		// the hidden warning.
		layOut(activity);
		assertFalse("the warning stays after dismiss", warning.isShown());
		assertFalse("the dismiss button stays after dismiss", dismiss.isShown());
		assertOnScreen(list);
	}

	/** In the activity that the h2h module opens (activity_recents, the page under its swipe-refresh layout). */
	@Test
	public void withNineConversationsTheWarningStaysOnScreenTheNinthScrollsIntoViewAndATouchAnywhereThrowsNothing() {
		final KwittStartScreenActivity activity = withAWarningAnd(KwittStartScreenActivity.class,
				"Anna", "Ben", "Cleo", "Dan", "Eva", "Finn", "Gina", "Hugo", "Ida");
		layOut(activity);
		assertOnScreen(activity.findViewById(R.id.warning_msg));
		assertOnScreen(activity.findViewById(R.id.warning_dismiss_button));

		final RecyclerView list = activity.findViewById(R.id.h2h_recents_recycler_view);
		// The ninth conversation is index 8; the layout pass after scrolling is what binds its
		// row, so findViewHolderForAdapterPosition can return it.
		list.scrollToPosition(8);
		layOut(activity);
		assertOnScreen(list.findViewHolderForAdapterPosition(8).itemView);

		// Touches at x 360 from y 50 to 1250 in steps of 100, thirteen points down the middle of
		// the page.
		for (int y = 50; y < 1280; y += 100) { // the swipe-refresh layout threw with no view in it
			touch(activity, 360, y);
		}
	}

	@Test
	public void withoutAWarningNoneShowsAndATouchOnTheBannerOpensTheGiropaySite() {
		final Giro4friendsActivity activity = startPage();
		layOut(activity);
		assertFalse("a warning shows with none given", activity.findViewById(R.id.warning_msg).isShown());
		assertFalse("a dismiss button shows with no warning", activity.findViewById(R.id.warning_dismiss_button).isShown());

		final View banner = activity.findViewById(R.id.giropay_banner_image);
		assertOnScreen(banner);
		touch(activity, banner);
		// getNextStartedActivity returns the intent the banner touch started; it must be a VIEW of
		// the h2h_giropay_url string resource, over https.
		final Intent site = shadowOf(activity).getNextStartedActivity();
		assertTrue("a touch on the banner opens nothing", site != null);
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals(Uri.parse(activity.getString(R.string.h2h_giropay_url)), site.getData());
		assertEquals("https", site.getData().getScheme());
	}

	/**
	 * Builds Giro4friendsActivity with no warning set and no conversations published, then drains
	 * the main looper once.
	 */
	private static Giro4friendsActivity startPage() {
		final Giro4friendsActivity activity = Robolectric.buildActivity(Giro4friendsActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/** The page in that activity with a server's warning and the recent conversations with these names. */
	private static <T extends FragmentActivity> T withAWarningAnd(Class<T> page, String... names) {
		// as a server response's header hands it over
		GiroPayManagerImpl.getInstance().setWarningFromServer(ServerWarningEntity.fromJson(
				"{\"msgId\":\"1\",\"message\":\"Maintenance tonight\",\"expiresOn\":" + (System.currentTimeMillis() + 3600000) + "}"));
		// The warning is handed to the module before the activity is built, so the page can find
		// it while starting; its expiry is one hour, 3600000 ms, after the current time.
		final T activity = Robolectric.buildActivity(page).setup().get();
		ShadowLooper.idleMainLooper();
		// the recent conversations, as the start screen's model publishes what its loader found
		final ArrayList<Conversation> recents = new ArrayList<>();
		// Each name also serves as the contact's Google lookup key, so the contacts differ in
		// both; each becomes a ContactConversation in the order given.
		for (String name : names) {
			final H2HContact contact = new H2HContact();
			contact.setName(name);
			contact.setGoogleLookUpKey(name);
			recents.add(new ContactConversation(false, false, contact, 0));
		}
		((MutableLiveData<ArrayList<Conversation>>) new ViewModelProvider(activity).get(KwittMainViewModel.class)
				.getRecentConversations()).setValue(recents);
		// Draining the looper after setValue delivers the published list to the page's observers
		// before the caller lays the page out.
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/**
	 * A view counts as on screen only if it is shown, its window rectangle is not empty and SCREEN
	 * contains that rectangle whole; the failure message reads the view's resource entry name, so
	 * the view needs an id.
	 */
	private static void assertOnScreen(View view) {
		final Rect rect = windowRect(view);
		assertTrue(view.getResources().getResourceEntryName(view.getId()) + " at " + rect + " is not shown within the screen",
				view.isShown() && !rect.isEmpty() && SCREEN.contains(rect));
	}
}
