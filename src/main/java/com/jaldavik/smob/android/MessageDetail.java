/*
 * Shows one message in a MessageDetailFragment that is built from the parsed launch intent.
 * Between onStart and onStop the activity is registered on the default EventBus. It closes itself
 * when a relevant message event concerns the shown message, or when that message is missing or
 * deleted.
 */
package com.jaldavik.smob.android;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.Menu;

import com.jaldavik.smob.android.app.StarMoneyActivity;
import com.jaldavik.smob.android.messages.IMessage;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

import com.jaldavik.smob.android.R;
import unnamed.BankingException;
import unnamed.EventDispatch;
import unnamed.IntentParser;
import unnamed.Log2;
import unnamed.MessageDetailFragment;

public class MessageDetail extends StarMoneyActivity implements MessageDetailFragment.Host {

	private static final String logTag = Log2.makeTag(MessageDetail.class);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getString(R.string.mitteilung));
		setContentView(R.layout.fragment_container_root);

		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment container = fragmentManager.findFragmentById(R.id.main_fragment_container_id);
		// The container is empty only on first creation; after recreation the fragment manager
		// restores the earlier fragment, so a second one is not added.
		if (container == null) {
			container = MessageDetailFragment.newInstance(this, IntentParser.parse(getIntent()));
			fragmentManager.beginTransaction().add(R.id.main_fragment_container_id, container).commit();
		}
	}

	/**
	 * A registration failure is swallowed so that onStart always completes.
	 */
	protected final void subscribe() {
		try {
			EventBus.getDefault().register(this);
		} catch (EventBusException e) {
		}
	}

	protected final void unsubscribe() {
		try {
			EventBus.getDefault().unregister(this);
		} catch (EventBusException e) {
		}
	}

	/**
	 * Registering in onStart and unregistering in onStop limits event delivery to the time the
	 * activity is started.
	 */
	protected void onStart() {
		super.onStart();
		subscribe();
	}

	protected void onStop() {
		super.onStop();
		unsubscribe();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStack();
		}
		try {
			Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_fragment_container_id);
			EventDispatch.begin();
			IMessage message = ((MessageDetailFragment) fragment).getMessage();
			EventDispatch.end();
		} catch (BankingException e) {
			e.getMessage();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * EventBus calls this for each MessageEvent posted while this activity is registered;
	 * irrelevant events are ignored.
	 */
	public void onEvent(EventDispatch.MessageEvent event) {
		if (event.isRelevant()) {
			IMessage msg = null;
			Fragment container = getSupportFragmentManager().findFragmentById(R.id.main_fragment_container_id);
			// If the container holds anything other than a MessageDetailFragment, msg stays null
			// and the activity finishes.
			if ((container instanceof MessageDetailFragment)) {
				msg = ((MessageDetailFragment) container).getMessage();
			}
			// Close the detail view when the shown message is gone or affected by the event
			if ((msg == null) || (msg.equals(event.message)) || (msg.isDeleted())) {
				finish();
			}
		}
	}

	/**
	 * Invalidating makes the system call onCreateOptionsMenu again, which adds no items here and
	 * returns true.
	 */
	@Override
	public final void refreshMenu() {
		supportInvalidateOptionsMenu();
	}
}
