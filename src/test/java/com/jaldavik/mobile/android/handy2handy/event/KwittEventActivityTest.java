package com.jaldavik.mobile.android.handy2handy.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.mobile.android.handy2handy.DeltaSyncManager;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.IH2HPersistenceProvider;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.ccm.ClientConfigurationManagerImpl;
import com.jaldavik.mobile.android.handy2handy.event.expense.KwittEventExpenseFragment;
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

	/** Where the view is drawn in its window. */
	private static Rect rect(View view) {
		final int[] at = new int[2];
		view.getLocationInWindow(at);
		return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
	}

	/** A finger's down and up at (x, y), the screen laid out at a phone's size as it is then. */
	private static void touch(View decor, float x, float y) {
		decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 720, 1280);
		final long time = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			final MotionEvent touch = MotionEvent.obtain(time, time, action, x, y, 0);
			decor.dispatchTouchEvent(touch);
			touch.recycle();
		}
		ShadowLooper.idleMainLooper();
	}

	/** Touches every 100 px down the screen's middle. */
	private static void touchAllOver(View decor) {
		for (int y = 50; y < 1280; y += 100) {
			touch(decor, 360, y);
		}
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

		// the event id under the key the screen reads (KwittEventActivity.newIntent's key is a hidden string)
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), KwittEventActivity.class)
				.putExtra("EXTRA_EVENT_OBJECT_ID", event.getEventId());
		final KwittEventActivity activity = Robolectric.buildActivity(KwittEventActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		assertFalse(activity.isFinishing());

		final KwittImageToolbar toolbar = activity.findViewById(R.id.toolbar);
		assertEquals("Ski trip", ((TextView) toolbar.findViewById(R.id.title)).getText().toString());
		toolbar.getCircleImageView().performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.h2h_transaction_submit_image_expanded).getVisibility());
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
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), KwittEventActivity.class)
				.putExtra("EXTRA_EVENT_OBJECT_ID", event.getEventId());
		final KwittEventActivity activity = Robolectric.buildActivity(KwittEventActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();

		final BottomNavigationView bottomBar = activity.findViewById(R.id.kwitt_event_bottom_navigation);
		assertEquals(2, bottomBar.getMenu().size());
		final View decor = activity.getWindow().getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 720, 1280);
		final Rect content = rect(activity.findViewById(R.id.activity_kwitt_event_fragment_container));
		assertTrue(content.top >= rect(activity.findViewById(R.id.toolbar)).bottom && rect(bottomBar).top >= content.bottom);
		for (View view : new View[] { bottomBar, activity.findViewById(R.id.kwitt_fab_event_activity) }) {
			final Rect at = rect(view);
			assertTrue(activity.getResources().getResourceEntryName(view.getId()) + " lies at " + at,
					view.isShown() && !at.isEmpty() && new Rect(0, 0, 720, 1280).contains(at));
		}

		// the add button opens the expense page, whose creditor spinner is selected while empty: as on a device,
		// that selects nothing (Robolectric's own spinner would report item 0 of none); back returns to the list
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		final Rect balance = rect(bottomBar.findViewById(R.id.kwitt_event_bottom_navigation_balance));
		touchAllOver(decor);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.activity_kwitt_event_fragment_container)
				instanceof KwittEventExpenseFragment);
		activity.onBackPressed();
		ShadowLooper.idleMainLooper();
		touch(decor, balance.exactCenterX(), balance.exactCenterY());
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.activity_kwitt_event_fragment_container)
				instanceof KwittEventBalanceFragment);
		touchAllOver(decor); // the swipe-refresh layout threw here (no view in it)

		final Menu options = ((KwittImageToolbar) activity.findViewById(R.id.toolbar)).getMenu();
		assertNotNull(options.findItem(R.id.kwitt_event_edit));
		assertNotNull(options.findItem(R.id.kwitt_event_delete));
		assertNotNull(options.findItem(R.id.kwitt_event_copy));
		assertNull(options.findItem(R.id.kwitt_event_bottom_navigation_balance));
	}
}
