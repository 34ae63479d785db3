/*
 * Builds its views in code: a line for the host's secondary text, a numeric code field and two
 * buttons. The host activity must implement Listener, because the fragment casts to it without a
 * check. The host supplies both texts and hears whether the user completed registration or went
 * back.
 */
package unnamed;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;

/**
 * The last step of handy2handy's older onboarding: the code sent to the number entered before.
 * A code of the right form keeps the number and ends the registration; the user may go back to
 * change the number.
 */
public class CodeFragment extends Fragment {

	public interface Listener {
		String getPrimaryText();

		String getSecondaryText();

		void onReturnToPage2();

		void onRegistrationCompleted();
	}

	/**
	 * Created in onCreateView and filled in onResume, which runs after the view exists, so it
	 * follows changes the host made while the fragment was paused.
	 */
	private TextView numberView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final LinearLayout column = new LinearLayout(inflater.getContext());
		column.setOrientation(LinearLayout.VERTICAL);
		numberView = new TextView(inflater.getContext());
		column.addView(numberView);
		final EditText code = new EditText(inflater.getContext());
		// The fixed id lets the framework save and restore the typed code along with the view
		// hierarchy.
		code.setId(R.id.h2h_onboarding_sms_code);
		code.setInputType(InputType.TYPE_CLASS_NUMBER);
		column.addView(code);
		final Button confirm = new Button(inflater.getContext());
		confirm.setText(R.string.h2h_onboarding_next);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final GiroPayManagerImpl manager = GiroPayManagerImpl.getInstance();
				// A code of the wrong form only marks the field with an error and leaves the
				// registration open.
				if (!manager.isSmsCodeFormatValid(code.getText().toString())) {
					code.setError(getString(R.string.h2h_onboarding_sms_code_invalid));
					return;
				}
				final Listener listener = (Listener) requireActivity();
				// The number stored is the host's primary text, not the typed code; registration
				// is reported complete only after the number is set.
				manager.setPhoneNumber(listener.getPrimaryText());
				listener.onRegistrationCompleted();
			}
		});
		column.addView(confirm);
		final Button change = new Button(inflater.getContext());
		change.setText(R.string.h2h_onboarding_change_number);
		change.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Listener) requireActivity()).onReturnToPage2();
			}
		});
		column.addView(change);
		return column;
	}

	@Override
	public void onResume() {
		super.onResume();
		numberView.setText(((Listener) requireActivity()).getSecondaryText());
	}
}
