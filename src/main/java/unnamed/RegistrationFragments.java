/*
 * Inflates the done screen and sends both the done button and the back key to the host activity's
 * onFinished, so the step always ends the same way. The host must implement RegistrationListener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldavik.smob.android.R;

/** The account alarm registration's last step: the alarm is registered; done ends it. */
public class RegistrationFragments extends BackPressListener {

	/** The screen the step runs in. */
	public interface RegistrationListener {
		void onFinished();
	}

	/**
	 * The context is not used and the fragment gets no arguments.
	 */
	public static RegistrationFragments newInstance(final Context context) {
		return new RegistrationFragments();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.alarm_registration_done, container, false);
		view.findViewById(R.id.alarm_registration_done).setOnClickListener(v -> listener().onFinished());
		return view;
	}

	@Override
	public void onBackPressed() {
		listener().onFinished();
	}

	/**
	 * The host is looked up on each call rather than kept. If the activity does not implement
	 * RegistrationListener, the cast throws ClassCastException.
	 */
	private RegistrationListener listener() {
		return (RegistrationListener) requireActivity();
	}
}
