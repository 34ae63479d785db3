/*
 * Robolectric tests for MessagesActivity. setUp wires DataManager to CipherDbAdapter, saves a
 * branding bank code and registers an initialised BrandingServiceImpl. It then swaps DataManager's
 * private messages adapter, via reflection, for a stub that serves message 7, its reply 8 and the
 * list in listed. The tests launch the activity, lay it out with PhoneScreen.layOut and check with
 * windowRect that views are shown inside SCREEN and inside their bar. Two tests go further: one
 * expects list row binding to throw, and one sends a result to the reply screen's handler after
 * that screen is gone. tearDown removes the stub, clears the flag and deletes the branding code.
 */
package com.jaldavik.smob.android.messages;

import static com.jaldavik.smob.android.PhoneScreen.SCREEN;
import static com.jaldavik.smob.android.PhoneScreen.layOut;
import static com.jaldavik.smob.android.PhoneScreen.windowRect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.BrandingPreferences;
import com.jaldavik.mobile.android.base.data.CipherDbAdapter;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.base.sfchannel.client.model.mim.Message;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.TestBankingApplication;
import com.jaldavik.smob.android.branding.BrandingServiceImpl;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.DefaultMessagesDbAdapter;
import com.jaldavik.smob.android.messages.entity.ChannelMessageWrapper;
import com.jaldavik.smob.android.messages.entity.MessageReplyWrapper;
import com.jaldavik.smob.android.messages.fragments.MessageReplyFragment;
import com.jaldavik.smob.android.messages.fragments.messagelist.MessageListItemViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The postbox: a stored message's detail, and a message type's list with its quick action bar, laid out at 720x1280; a reply's result after its screen was left. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class MessagesActivityTest {

	/**
	 * The message shared by the stub and the tests; findOne returns it only for id 7.
	 */
	private ChannelMessageWrapper message;
	/**
	 * Empty unless a test fills it before launch. The stub returns a new copy on each query, so
	 * the screens never change this list.
	 */
	private final List<IMessage> listed = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		DataManager.getInstance().createAdapter(CipherDbAdapter.getInstance());
		AppStatus.appStartedLegally = true;
		// the postbox's list of inboxes reads the branding bank, set up with the app
		BrandingPreferences.getInstance().saveBrandingBlz("10050000");
		// init() runs before the service is registered, so the postbox finds it ready.
		final BrandingServiceImpl branding = new BrandingServiceImpl();
		branding.init();
		ServiceManager.getInstance().addService(branding);
		final Message text = new Message();
		// This bank code differs from the branding code saved above; it is what the detail shows
		// as the sender.
		text.setBlz("30050000");
		text.setSubject("Ihr Kontoauszug");
		text.setText("Ihr Auszug liegt bereit.");
		text.setResponsible(true);
		message = new ChannelMessageWrapper(text);
		message.setId(7L);
		message.setRead(true);
		message.setReceivedTimeInMillis(1_699_963_200_000L); // 14.11.2023, noon UTC
		final MessageReplyWrapper reply = new MessageReplyWrapper(new com.jaldavik.mobile.android.base.sfchannel.client.model.mim.MessageReply());
		reply.setId(8L);
		reply.setParentId(7L);
		// The stub answers four queries: findOne and findByParent only for id 7,
		// findByDeletedAndType with the contents of listed, and getMessageTypes with an empty
		// list.
		messages(new DefaultMessagesDbAdapter() {
			@Override
			public IMessage findOne(long id) {
				return id == 7L ? message : null;
			}

			@Override
			public List<IMessage> findByParent(Long id) {
				return id == 7L ? Collections.singletonList(reply) : Collections.emptyList();
			}

			@Override
			public List<IMessage> findByDeletedAndType(boolean deleted, String type) {
				return new ArrayList<>(listed);
			}

			@Override
			public List<String> getMessageTypes() {
				return Collections.emptyList();
			}
		});
	}

	@After
	public void tearDown() throws Exception {
		// Setting the field to null removes the stub from the singleton before the next test.
		messages(null);
		AppStatus.appStartedLegally = false;
		BrandingPreferences.getInstance().deleteBrandingBlz();
	}

	/** The message store (SQLCipher, not on the JVM host) as far as the screens read it. */
	private static void messages(DefaultMessagesDbAdapter adapter) throws Exception {
		final java.lang.reflect.Field field = DataManager.class.getDeclaredField("messagesDbAdapter");
		field.setAccessible(true);
		field.set(DataManager.getInstance(), adapter);
	}

	private static MessagesActivity launch(Intent intent) {
		final ActivityController<MessagesActivity> controller = Robolectric.buildActivity(MessagesActivity.class, intent);
		controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
		final MessagesActivity activity = controller.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** The view is shown, drawn within the 720x1280 screen and, given a bar, stands in it. */
	private static void onScreen(View view, View bar) {
		// windowRect gives the view's position on the screen after layOut.
		final Rect drawn = windowRect(view);
		// The failure message names the view's id entry and its rectangle, so a failing view can
		// be identified.
		assertTrue(view.getResources().getResourceEntryName(view.getId()) + " at " + drawn,
				view.isShown() && !drawn.isEmpty() && SCREEN.contains(drawn));
		ViewParent parent = view.getParent();
		// Climbs from the view's parent toward the root. If the bar is never reached, parent ends
		// as null and the next assertion fails; with no bar given, the loop does not run.
		while (bar != null && parent != null && parent != bar) {
			parent = parent.getParent();
		}
		assertTrue(bar == null || parent == bar);
	}

	@Test
	public void aChosenMessageShowsItsTextsAndItsActionsInTheirBarWithinTheScreen() throws Exception {
		final MessagesActivity activity = launch(null);
		// as the list does for a touched message
		new ViewModelProvider(activity, SFApplication.getInstance().getViewModelFactory()).get(MessagesViewModel.class)
				.selectMessage(message);
		shadowOf(Looper.getMainLooper()).idle();
		final TextView subject = activity.findViewById(R.id.tv_subject);
		// Polls up to 100 times, 20 ms apart (about 2 s at most), running the main looper each
		// time and stopping once the subject shows. If it never shows, the assertion below reports
		// the text that is there.
		for (int i = 0; i < 100 && !"Ihr Kontoauszug".contentEquals(subject.getText()); i++) {
			Thread.sleep(20); // the detail loads its message off the main thread
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Layout happens after the texts are loaded, so the measured sizes include them.
		layOut(activity);

		final TextView sender = activity.findViewById(R.id.tv_sender);
		final TextView received = activity.findViewById(R.id.tv_received);
		assertEquals("Ihr Kontoauszug", subject.getText().toString());
		assertEquals("30050000", sender.getText().toString()); // no bank access names the bank: its code stands for it
		assertEquals("14.11.2023", received.getText().toString());
		// The texts only have to be on screen; the three actions must also lie within the detail's
		// quick action bar.
		for (View text : new View[] { subject, sender, received }) {
			onScreen(text, null);
		}
		final View bar = activity.findViewById(R.id.inbox_message_detail_quick_action_bar);
		for (int id : new int[] { R.id.inbox_message_detail_answer, R.id.inbox_message_detail_all_answer, R.id.inbox_message_detail_delete }) {
			onScreen(activity.findViewById(id), bar);
		}
	}

	@Test
	public void aMessageTypesListFindsItsQuickActionItemsInItsBar() {
		// The message type extra opens the list of that type rather than the detail.
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessagesActivity.class)
				.putExtra(MessagesActivity.BUNDLE_ARG_MESSAGE_TYPE, MessageType.CHANNEL_ID);
		final MessagesActivity activity = launch(intent);
		layOut(activity);

		// editMode(false) ran past its hidden key (a token here: no parent id, as for any type): select-all only
		final View bar = activity.findViewById(R.id.inbox_quick_action_bar);
		// Select-all must be shown inside the bar, while answer, deselect-all and delete-selected
		// stay GONE.
		onScreen(bar.findViewById(R.id.inbox_quick_action_bar_select_all), bar);
		for (int id : new int[] { R.id.inbox_quick_action_bar_answer, R.id.inbox_quick_action_bar_deselect_all,
				R.id.inbox_quick_action_bar_delete_selected }) {
			assertEquals(View.GONE, bar.findViewById(id).getVisibility());
		}
	}

	@Test
	public void aMessageTypesListOfStoredMessagesGetsPastItsItemsAnimatorsToItsRowsDatePattern() {
		// A second listed message with id 9, received 86,400,000 ms (24 hours) after message 7.
		final ChannelMessageWrapper other = new ChannelMessageWrapper(new Message());
		other.setId(9L);
		other.setRead(true);
		other.setReceivedTimeInMillis(1_700_049_600_000L);
		// Both messages are added before launch, since the stub copies listed at query time.
		listed.add(message);
		listed.add(other);
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessagesActivity.class)
				.putExtra(MessagesActivity.BUNDLE_ARG_MESSAGE_TYPE, MessageType.CHANNEL_ID);

		// each item loads its flip animators as sets; the first bound row then reads its hidden date pattern (a token here)
		final Throwable stop = assertThrows(Throwable.class, () -> layOut(launch(intent)));
		// The full stack trace becomes the failure message and is searched for the view holder's
		// class name. The JVM throws ExceptionInInitializerError when a class's static
		// initialisation first fails and NoClassDefFoundError on later uses of that class, so
		// either type is accepted.
		final StringWriter trace = new StringWriter();
		stop.printStackTrace(new PrintWriter(trace));
		assertTrue(trace.toString(), (stop instanceof ExceptionInInitializerError || stop instanceof NoClassDefFoundError)
				&& trace.toString().contains(MessageListItemViewHolder.class.getName()));
	}

	@Test
	public void aReplysFailureArrivingAfterItsScreenWasLeftIsStillShown() throws Exception {
		final MessagesActivity activity = launch(null);
		// The reply screen is added by tag alone, with no container view.
		final MessageReplyFragment replyScreen = new MessageReplyFragment();
		final Bundle args = new Bundle();
		args.putLong("MESSAGE_ID", 7L); // the key the screen reads (createInstance writes a hidden one)
		replyScreen.setArguments(args);
		activity.getSupportFragmentManager().beginTransaction().add(replyScreen, MessageReplyFragment.TAG).commitNow();
		// the handler a tap on send gives the send
		final java.lang.reflect.Constructor<?> handler = Class.forName(MessageReplyFragment.class.getName() + "$SendReplyFinishedHandler")
				.getDeclaredConstructor(MessageReplyFragment.class, MessageReplyWrapper.class);
		handler.setAccessible(true);
		final Handler finished = (Handler) handler.newInstance(replyScreen,
				new MessageReplyWrapper(new com.jaldavik.mobile.android.base.sfchannel.client.model.mim.MessageReply()));
		// The reply screen is removed before the handler gets anything, so the result arrives with
		// no fragment attached.
		activity.getSupportFragmentManager().beginTransaction().remove(replyScreen).commitNow();

		// The message is queued on the handler's looper and handled when the main looper is run
		// below.
		finished.sendEmptyMessage(-1);
		shadowOf(Looper.getMainLooper()).idle();

		// The error string must still reach the user as a toast.
		assertTrue(ShadowToast.showedToast(activity.getString(R.string.fehler)));
	}
}
