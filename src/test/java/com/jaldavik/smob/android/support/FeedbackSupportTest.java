package com.jaldavik.smob.android.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.mobile.android.base.data.CipherDbAdapter;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.core.protocols.ProtocolsStorage;
import com.jaldavik.mobile.android.mka.MkaLib;
import com.jaldavik.mobile.android.mka.facades.MkaFacade;
import com.jaldavik.mobile.android.mka.facades.ProtocolFacade;
import com.jaldavik.smob.android.FeedbackSupport;
import com.jaldavik.smob.android.FeedbackSupportChooseProtocols;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.TestBankingApplication;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.DefaultProtokolleDbAdapter;
import com.jaldavik.smob.android.model.Protokoll;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The older support request: the address and text are checked before the protocol choice opens;
 * the choice sends them and stays open when the support server can't be reached. The feedback
 * form's choice lists the recorded protocols by their titles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class FeedbackSupportTest {

	/**
	 * Runs before each test so that every screen launched finds the data manager's adapters in
	 * place and the legal-start flag raised.
	 */
	@Before
	public void setUp() {
		// the store's adapters as the start makes them; the encrypted database stays closed (no password)
		DataManager.getInstance().createAdapter(CipherDbAdapter.getInstance());
		AppStatus.appStartedLegally = true;
	}

	@After
	public void tearDown() throws Exception {
		for (Map.Entry<Field, Object[]> held : stoodIn.entrySet()) {
			held.getKey().set(held.getValue()[0], held.getValue()[1]);
		}
		AppStatus.appStartedLegally = false;
	}

	/** The fields a test stood in for, with their owner and what they held: put back after it. */
	private final Map<Field, Object[]> stoodIn = new HashMap<>();

	/**
	 * The old value is read before the new one is set, so tearDown can restore it; private fields
	 * are opened with setAccessible first.
	 */
	private void standIn(Class<?> type, Object owner, String name, Object value) throws Exception {
		final Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		stoodIn.put(field, new Object[] {owner, field.get(owner)});
		field.set(owner, value);
	}

	/**
	 * The protocol stores (SQLCipher, not on the JVM host) as far as the choice reads them: the app's keeps
	 * what is recorded, the library's (started by the app, not by the test application) holds no session.
	 */
	private void protocolStores() throws Exception {
		// Replaces the data manager singleton's protocol adapter with the in-memory store, so
		// protocols created in the test are kept in its list.
		standIn(DataManager.class, DataManager.getInstance(), "protokollDbAdapter", new ProtocolStore());
		standIn(MkaLib.class, null, "facade", Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {MkaFacade.class, ProtocolFacade.class, ProtocolsStorage.class},
				(proxy, method, args) -> "getAllSessions".equals(method.getName()) ? Collections.emptyList() : proxy));
	}

	/** Keeps what is recorded, and answers whether a general protocol is among it. */
	private static final class ProtocolStore extends DefaultProtokolleDbAdapter {
		/**
		 * Protocols live only in this list for the test's length and are gone when the store is
		 * dropped after it.
		 */
		private final ArrayList<Protokoll> stored = new ArrayList<>();

		@Override
		public boolean createProtokoll(Protokoll protokoll) {
			// ArrayList.add returns true, so a created protocol is always reported as stored.
			return stored.add(protokoll);
		}

		@Override
		public boolean hasGeneralProtokolle() {
			for (Protokoll protokoll : stored) {
				// A single protocol with the GENERAL session type is enough for a true answer; an
				// empty list gives false.
				if (protokoll.sessionType == Protocol.Model.SessionType.GENERAL) {
					return true;
				}
			}
			return false;
		}
	}

	private static <T extends Activity> T launch(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
		// The theme is set before setup() creates the screen, so its layout inflates under a
		// MaterialComponents theme.
		controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
		return controller.setup().get();
	}

	/**
	 * Launches the form with no intent, fills the address and text fields, and taps send. The
	 * looper is not idled, so only what the tap starts at once is seen.
	 */
	private static <T extends Activity> T request(Class<T> form, String email, String text) {
		T activity = launch(form, null);
		((EditText) activity.findViewById(R.id.edittext_support_email)).setText(email);
		((EditText) activity.findViewById(R.id.edittext_support_input)).setText(text);
		activity.findViewById(R.id.buttonbar_btn1).performClick();
		return activity;
	}

	/** The protocol choice the screen started, null when none (the base may start the login first). */
	private static Intent choiceStarted(Activity activity, Class<?> choice) {
		// Each call to getNextStartedActivity takes one intent off the queue, so intents before
		// the match are consumed and a second call would not see them again.
		for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
				next = shadowOf(activity).getNextStartedActivity()) {
			if (choice.getName().equals(next.getComponent().getClassName())) {
				return next;
			}
		}
		return null;
	}

	@Test
	public void aValidRequestOpensTheProtocolChoiceWithAddressAndText() {
		// A well-formed address and a non-empty text pass both checks.
		FeedbackSupport activity = request(FeedbackSupport.class, "kunde@example.org", "Die Umsätze fehlen");

		Intent next = choiceStarted(activity, FeedbackSupportChooseProtocols.class);
		assertEquals("kunde@example.org", next.getStringExtra("email"));
		assertEquals("Die Umsätze fehlen", next.getStringExtra("text"));
	}

	@Test
	public void anInvalidAddressIsRefusedBeforeTheText() {
		// Both the address (no @) and the text are bad, yet the toast names the address, showing
		// that the address is checked first.
		FeedbackSupport activity = request(FeedbackSupport.class, "kunde.example.org", "");

		assertNull(choiceStarted(activity, FeedbackSupportChooseProtocols.class));
		assertEquals(activity.getString(R.string.support_please_enter_email), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anEmptyTextIsRefused() {
		// The address is valid, so the toast names the empty text.
		FeedbackSupport activity = request(FeedbackSupport.class, "kunde@example.org", "");

		assertNull(choiceStarted(activity, FeedbackSupportChooseProtocols.class));
		assertEquals(activity.getString(R.string.support_please_enter_text), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theFeedbackFormsChoiceListsTheRecordedGeneralProtocolByTitleAndATapChecksIt() throws Exception {
		// Must run before the protocol is created, so that it goes into the in-memory store rather
		// than the closed database.
		protocolStores();
		// a general protocol as the alarmer's registration records one
		BankingApplication.getInstance().getProtocolBuilder().setSessionType(Protocol.Model.SessionType.GENERAL)
				.setName("Kontowecker").setType(Protocol.Model.TYPE.ALARMER)
				.addEntry(Protocol.Entry.TYPE.SEND, "{}").create();

		// The feedback package's form; the choice intent it started is then launched by hand,
		// since Robolectric only records started activities.
		Activity form = request(com.jaldavik.smob.android.feedback.FeedbackSupport.class, "kunde@example.org", "Die Umsätze fehlen");
		Activity choice = launch(com.jaldavik.smob.android.feedback.FeedbackSupportChooseProtocols.class,
				choiceStarted(form, com.jaldavik.smob.android.feedback.FeedbackSupportChooseProtocols.class));
		// Lets the work the choice posts to the main thread run before the list is read.
		shadowOf(Looper.getMainLooper()).idle();
		RecyclerView list = choice.findViewById(android.R.id.list);

		// One row: the recorded general protocol, shown under the general session title rather
		// than its own name.
		assertEquals(1, list.getChildCount());
		View general = list.getChildAt(0);
		assertEquals(choice.getString(R.string.protocol_session_title_general),
				((TextView) general.findViewById(R.id.title)).getText().toString());
		general.performClick();
		// The tap on the row toggles its checkbox from unchecked to checked.
		assertTrue(((CheckBox) general.findViewById(R.id.checkbox)).isChecked());
	}

	@Test
	public void theAlarmerInfoIsAddedToTheMessage() {
		com.jaldavik.smob.android.feedback.FeedbackSupport activity =
				launch(com.jaldavik.smob.android.feedback.FeedbackSupport.class, null);
		EditText email = activity.findViewById(R.id.edittext_support_email);
		EditText message = activity.findViewById(R.id.edittext_support_input);
		email.setText("kunde@example.org");
		message.setText("Die Umsätze fehlen");

		// The menu item is selected directly with a RoboMenuItem, with no options menu built.
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_insert_kontowecker_info));

		assertEquals("kunde@example.org", email.getText().toString());
		assertTrue(message.getText().toString().startsWith("Die Umsätze fehlen"));
		// The address is left as typed, and the info is added after the typed text.
		assertTrue(message.getText().toString().contains("GCM-Id: "));
	}

	@Test
	public void withTheSupportServerOutOfReachTheChoiceStaysOpen() throws InterruptedException {
		// The choice is built with its extras directly, bypassing the form's checks.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackSupportChooseProtocols.class)
				.putExtra("email", "kunde@example.org").putExtra("text", "Die Umsätze fehlen");
		FeedbackSupportChooseProtocols activity = Robolectric.buildActivity(FeedbackSupportChooseProtocols.class, intent)
				.setup().get();
		// the database is closed: no stored protocol is offered
		assertEquals(0, activity.getListAdapter().getCount());

		// Sending reaches no support server on the JVM host, so the send fails and its toast is
		// awaited.
		activity.findViewById(R.id.buttonbar_btn1).performClick();
		String expected = activity.getString(R.string.feedback_request_senderror);
		// Polls up to 100 times with 50 ms sleeps, about 5 seconds, idling the main looper each
		// time so the failure posted back from the background runs; the loop ends early once the
		// toast matches.
		for (int i = 0; i < 100 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertEquals(expected, ShadowToast.getTextOfLatestToast());
		// On the failure the choice stays open so the user can try again.
		assertFalse(activity.isFinishing());
	}
}
