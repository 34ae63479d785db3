package com.jaldavik.mobile.android.handy2handy.event;

import static com.jaldavik.smob.android.PhoneScreen.SCREEN;
import static com.jaldavik.smob.android.PhoneScreen.layOut;
import static com.jaldavik.smob.android.PhoneScreen.touch;
import static com.jaldavik.smob.android.PhoneScreen.windowRect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.mobile.android.handy2handy.DeltaSyncManager;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.IH2HPersistenceProvider;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.ccm.ClientConfigurationManagerImpl;
import com.jaldavik.mobile.android.handy2handy.event.expense.KwittEventExpenseFragment;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;
import com.jaldavik.mobile.android.handy2handy.model.KwittImage;
import com.jaldavik.mobile.android.handy2handy.model.Registration;
import com.jaldavik.mobile.android.handy2handy.repositories.ClientConfigurationRepositoryImpl;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;
import com.jaldavik.mobile.android.handy2handy.view.KwittImageToolbar;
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

/** The h2h event screen, as the recent list and the event creation open it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class KwittEventActivityTest {

	/**
	 * A fresh module that knows "me" as its registration, over a store that keeps nothing (the app's
	 * SQLCipher store does not load here; the repositories' caches hold what is saved). Its
	 * {@code init} builds the server client (a native certificate lookup), so only its parts are set.
	 */
	@Before
	public void registerMe() throws Exception {
		AppStatus.appStartedLegally = true; // as the app's start sets it
		final Registration me = new Registration();
		me.setId("me");
		me.setPhoneNumber("+4915112345678");
		final IH2HPersistenceProvider store = (IH2HPersistenceProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IH2HPersistenceProvider.class }, (proxy, method, args) ->
						method.getName().equals("getRegistration") ? me : method.getReturnType() == List.class ? new ArrayList<>()
								: method.getReturnType() == boolean.class ? (Object) false : null);
		set(null, "instance", null);
		set(GiroPayManagerImpl.getInstance(), "context", RuntimeEnvironment.getApplication());
		set(GiroPayManagerImpl.getInstance(), "persistanceProvider", store);
		set(GiroPayManagerImpl.getInstance(), "syncManager", new DeltaSyncManager(store));
		set(GiroPayManagerImpl.getInstance(), "clientConfigurationManager",
				new ClientConfigurationManagerImpl(new ClientConfigurationRepositoryImpl(store), null));
	}

	@After
	public void unregister() throws Exception {
		AppStatus.appStartedLegally = false;
		System.clearProperty("robolectric.useRealSpinnerSelection");
		set(null, "instance", null);
	}

	/** Touches every 100 px down the screen's middle. */
	private static void touchAllOver(KwittEventActivity activity) {
		for (int y = 50; y < 1280; y += 100) {
			touch(activity, 360, y);
		}
	}

	/** Opens the screen on the stored event, its id under the key the screen reads (KwittEventActivity.newIntent's key is a hidden string). */
	private static KwittEventActivity open(KwittEvent event) {
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), KwittEventActivity.class)
				.putExtra("EXTRA_EVENT_OBJECT_ID", event.getEventId());
		final KwittEventActivity activity = Robolectric.buildActivity(KwittEventActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	private static void set(Object manager, String name, Object value) throws Exception {
		final Field field = GiroPayManagerImpl.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(manager, value);
	}

	@Test
	public void theEventsNameIsTheToolbarsTitleAndItsImageZoomsFromTheToolbar() {
		// stored as the event creation stores a new event with a picture
		final GiroPayManagerImpl manager = GiroPayManagerImpl.getInstance();
		final KwittEvent event = new KwittEvent(manager.getOwnContact());
		event.setEventName("Ski trip");
		manager.getKwittEventRepository().persistAndSendKwittEvent(event, null, null);
		final KwittImage image = new KwittImage(event.getEventId(), KwittImage.OriginType.kwittEvent)
				.setImageBytes(Utils.compressToByteArray(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		manager.getKwittImageRepository().saveKwittImage(image);

		final KwittEventActivity activity = open(event);
		assertFalse(activity.isFinishing());

		final KwittImageToolbar toolbar = activity.findViewById(R.id.toolbar);
		assertEquals("Ski trip", ((TextView) toolbar.findViewById(R.id.title)).getText().toString());
		toolbar.getCircleImageView().performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.h2h_transaction_submit_image_expanded).getVisibility());
	}

	/** The add button gives way to the zoomed image and comes back when back closes it. */
	@Test
	public void theAddButtonHiddenForTheZoomedImageComesBackWhenTheImageCloses() {
		final GiroPayManagerImpl manager = GiroPayManagerImpl.getInstance();
		final KwittEvent event = new KwittEvent(manager.getOwnContact());
		event.setEventName("Ski trip");
		manager.getKwittEventRepository().persistAndSendKwittEvent(event, null, null);
		final KwittImage image = new KwittImage(event.getEventId(), KwittImage.OriginType.kwittEvent)
				.setImageBytes(Utils.compressToByteArray(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		manager.getKwittImageRepository().saveKwittImage(image);
		final KwittEventActivity activity = open(event);
		assertTrue(image.isImageAvailable()); // the repository holds its images weakly: kept until the screen has read it
		final View add = activity.findViewById(R.id.kwitt_fab_event_activity);
		assertEquals(View.VISIBLE, add.getVisibility());

		((KwittImageToolbar) activity.findViewById(R.id.toolbar)).getCircleImageView().performClick();
		assertEquals(View.GONE, add.getVisibility());
		activity.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, activity.findViewById(R.id.h2h_transaction_submit_image_expanded).getVisibility());
		assertEquals(View.VISIBLE, add.getVisibility());
	}

	/**
	 * Laid out at a phone's size, the toolbar, the content and the bottom bar stand one below another,
	 * the bar and the add button within the screen; a touch on the bar's balance item shows the balances;
	 * a finger put down anywhere, before and after that, throws nothing.
	 */
	@Test
	public void theBottomBarsSecondItemShowsTheBalancesAndTheOptionsMenuHoldsTheEventsItems() {
		// stored as the event creation stores a new event
		final GiroPayManagerImpl manager = GiroPayManagerImpl.getInstance();
		final KwittEvent event = new KwittEvent(manager.getOwnContact());
		event.setEventName("Ski trip");
		manager.getKwittEventRepository().persistAndSendKwittEvent(event, null, null);
		final KwittEventActivity activity = open(event);

		final BottomNavigationView bottomBar = activity.findViewById(R.id.kwitt_event_bottom_navigation);
		assertEquals(2, bottomBar.getMenu().size());
		layOut(activity);
		final Rect content = windowRect(activity.findViewById(R.id.activity_kwitt_event_fragment_container));
		assertTrue(content.top >= windowRect(activity.findViewById(R.id.toolbar)).bottom && windowRect(bottomBar).top >= content.bottom);
		for (View view : new View[] { bottomBar, activity.findViewById(R.id.kwitt_fab_event_activity) }) {
			final Rect at = windowRect(view);
			assertTrue(activity.getResources().getResourceEntryName(view.getId()) + " lies at " + at,
					view.isShown() && !at.isEmpty() && SCREEN.contains(at));
		}
		// an open event of my own shows neither the warning nor the delete button: a touch under the toolbar deletes nothing
		assertFalse(activity.findViewById(R.id.warning_msg).isShown() || activity.findViewById(R.id.event_mark_deleted).isShown());
		for (int y = windowRect(activity.findViewById(R.id.toolbar)).bottom; y < content.top; y += 4) {
			touch(activity, 360, y);
		}

		// the add button opens the expense page, whose creditor spinner is selected while empty: as on a device,
		// that selects nothing (Robolectric's own spinner would report item 0 of none); back returns to the list
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		final Rect balance = windowRect(bottomBar.findViewById(R.id.kwitt_event_bottom_navigation_balance));
		layOut(activity);
		touch(activity, activity.findViewById(R.id.kwitt_fab_event_activity));
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.activity_kwitt_event_fragment_container)
				instanceof KwittEventExpenseFragment);
		activity.onBackPressed();
		ShadowLooper.idleMainLooper();
		touch(activity, balance.exactCenterX(), balance.exactCenterY());
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.activity_kwitt_event_fragment_container)
				instanceof KwittEventBalanceFragment);
		touchAllOver(activity); // the swipe-refresh layout threw here (no view in it)

		final Menu options = ((KwittImageToolbar) activity.findViewById(R.id.toolbar)).getMenu();
		assertNotNull(options.findItem(R.id.kwitt_event_edit));
		assertNotNull(options.findItem(R.id.kwitt_event_delete));
		assertNotNull(options.findItem(R.id.kwitt_event_copy));
		assertNull(options.findItem(R.id.kwitt_event_bottom_navigation_balance));
		assertFalse(manager.getKwittEventRepository().getKwittEvent(event.getEventId()).isDeleted());
	}

	/**
	 * A closed event is orphaned: laid out at a phone's size, its hint holds the reason and the delete button,
	 * both within the screen, and a touch on the button marks the event deleted and closes the screen.
	 */
	@Test
	public void aClosedEventsHintShowsWhyAndItsDeleteButtonMarksItDeleted() {
		final GiroPayManagerImpl manager = GiroPayManagerImpl.getInstance();
		final KwittEvent event = new KwittEvent(manager.getOwnContact());
		event.setEventName("Ski trip");
		event.setEventState(KwittEvent.KwittEventState.closed);
		manager.getKwittEventRepository().persistAndSendKwittEvent(event, null, null);
		final KwittEventActivity activity = open(event);
		layOut(activity);

		final TextView warning = activity.findViewById(R.id.warning_msg);
		assertEquals(activity.getString(R.string.membership_event_orphanded), warning.getText().toString());
		final Rect hint = windowRect(activity.findViewById(R.id.deletion_hint));
		for (View view : new View[] { warning, activity.findViewById(R.id.event_mark_deleted) }) {
			final Rect at = windowRect(view);
			assertTrue(activity.getResources().getResourceEntryName(view.getId()) + " lies at " + at + ", the hint at " + hint,
					view.isShown() && !at.isEmpty() && SCREEN.contains(at) && hint.contains(at));
		}
		touch(activity, activity.findViewById(R.id.event_mark_deleted));
		assertTrue(manager.getKwittEventRepository().getKwittEvent(event.getEventId()).isDeleted());
		assertTrue(activity.isFinishing());
	}

	/** An event the store does not hold (deleted meanwhile, say) closes the screen instead of crashing it. */
	@Test
	public void anEventTheStoreDoesNotHoldClosesTheScreen() {
		final KwittEvent event = new KwittEvent(GiroPayManagerImpl.getInstance().getOwnContact()); // never stored
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), KwittEventActivity.class)
				.putExtra("EXTRA_EVENT_OBJECT_ID", event.getEventId());
		assertTrue(Robolectric.buildActivity(KwittEventActivity.class, intent).create().get().isFinishing());
	}

	/**
	 * The add button opens the expense page of an event with four members: laid out at a phone's size,
	 * the four member rows stand one below another, and each row, both fields in their layouts and the
	 * save button lie within the screen or scroll into view within it.
	 */
	@Test
	public void theExpensePagesFourMemberRowsStandOneBelowAnotherAndAllScrollIntoView() {
		// stored as the event creation stores a new event with three members besides me
		final GiroPayManagerImpl manager = GiroPayManagerImpl.getInstance();
		final KwittEvent event = new KwittEvent(manager.getOwnContact());
		event.setEventName("Ski trip");
		for (String name : new String[] { "Elif", "Jonas", "Mia" }) {
			final H2HContact contact = new H2HContact();
			contact.setId(name);
			contact.setPhoneHash("hash" + name);
			contact.setName(name);
			event.getEventMembers().add(contact);
		}
		manager.getKwittEventRepository().persistAndSendKwittEvent(event, null, null);
		final KwittEventActivity activity = open(event);
		layOut(activity);

		// the creditor spinner is selected while still empty (see the test above)
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		touch(activity, activity.findViewById(R.id.kwitt_fab_event_activity));
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.activity_kwitt_event_fragment_container)
				instanceof KwittEventExpenseFragment);
		layOut(activity);
		final LinearLayout rows = activity.findViewById(R.id.position_member_list);
		assertEquals(4, rows.getChildCount());
		for (int i = 1; i < 4; i++) {
			assertTrue("row " + i + " at " + windowRect(rows.getChildAt(i)),
					windowRect(rows.getChildAt(i)).top >= windowRect(rows.getChildAt(i - 1)).bottom);
		}
		final List<View> views = new ArrayList<>();
		for (int i = 0; i < 4; i++) {
			views.add(rows.getChildAt(i));
		}
		for (int id : new int[] { R.id.tie_h2h_edit_event_position_create_description, R.id.til_h2h_edit_event_position_create_description,
				R.id.tie_h2h_edit_event_position_create_amount, R.id.til_h2h_edit_event_position_create_amount, R.id.save_expense }) {
			views.add(activity.findViewById(id));
		}
		for (View view : views) {
			view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
			layOut(activity);
			final Rect at = windowRect(view);
			assertTrue((view.getId() == View.NO_ID ? "a row" : activity.getResources().getResourceEntryName(view.getId())) + " lies at " + at,
					view.isShown() && !at.isEmpty() && SCREEN.contains(at));
		}
		// each field lies in its layout
		assertTrue(windowRect(views.get(5)).contains(windowRect(views.get(4))) && windowRect(views.get(7)).contains(windowRect(views.get(6))));
	}
}
