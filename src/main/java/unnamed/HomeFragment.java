/*
 * Builds its page in code, without a layout file: a vertical column with a text of the
 * participant's phone number above its account label, then four buttons stacked in the order they
 * are added. Each button only forwards its click to the host activity through Listener, so the
 * host decides which screen or dialog follows; the fragment keeps no state between views.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.handy2handy.R;

/**
 * The first page of handy2handy's older settings: the participant's phone number and account,
 * and the ways on: change the account or the number, read the terms, unregister.
 */
public class HomeFragment extends Fragment {

	/**
	 * The host activity must implement this, since onCreateView casts it and throws
	 * ClassCastException otherwise.
	 */
	public interface Listener {
		void showSettingsFragment();

		void showVerificationFragment();

		void showTermsOfUse();

		void showUnregisterDialog();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final LinearLayout column = new LinearLayout(inflater.getContext());
		column.setOrientation(LinearLayout.VERTICAL);
		// The participant is read anew each time the view is created; a null participant throws
		// NullPointerException below, and a null field shows as the text null.
		final Participant participant = ServiceLocator.getInstance().getParticipant();
		final TextView summary = new TextView(inflater.getContext());
		summary.setId(R.id.h2h_settings_participant);
		summary.setText(participant.phoneNumber + "\n" + participant.accountLabel);
		column.addView(summary);
		final Listener listener = (Listener) requireActivity();
		addButton(column, R.id.h2h_settings_account, R.string.h2h_settings_change_account, new Runnable() {
			@Override
			public void run() {
				listener.showSettingsFragment();
			}
		});
		addButton(column, R.id.h2h_settings_phone_number, R.string.h2h_settings_change_phone_number, new Runnable() {
			@Override
			public void run() {
				listener.showVerificationFragment();
			}
		});
		addButton(column, R.id.h2h_settings_terms, R.string.h2h_terms_of_use_title, new Runnable() {
			@Override
			public void run() {
				listener.showTermsOfUse();
			}
		});
		addButton(column, R.id.h2h_settings_unregister, R.string.h2h_settings_unregister, new Runnable() {
			@Override
			public void run() {
				listener.showUnregisterDialog();
			}
		});
		return column;
	}

	/**
	 * Adds the button below the views already in the column, so the order of calls sets the order
	 * on screen.
	 */
	private static void addButton(LinearLayout column, int id, int text, final Runnable action) {
		final Button button = new Button(column.getContext());
		button.setId(id);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				action.run();
			}
		});
		column.addView(button);
	}
}
