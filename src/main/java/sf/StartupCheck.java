package sf;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.jaldavik.smob.android.communication.ChannelManager;

/** What runs once the start's data requests are finished. */
public final class StartupCheck {

	private StartupCheck() {
	}

	/** The listener hears each finished channel request. */
	public static void run(Activity activity, Observer<Void> onRequestsFinished) {
		ChannelManager.addRequestFinishedEventObserver(onRequestsFinished);
	}
}
