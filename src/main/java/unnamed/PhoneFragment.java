/*
 * Builds the step's layout in code: a number field, a next button and a cancel button in one
 * column. Both buttons cast the host activity to Listener, so the host must implement it. Next
 * trims the text and turns an empty entry into null without converting it. A null result shows an
 * error on the field and stays on this page.
 */
package unnamed;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;

/**
 * The phone number step of handy2handy's older onboarding: a number that converts to the standard
 * form goes on to the code step, in that form and as typed.
 */
public class PhoneFragment extends Fragment {

	public interface Listener {
		/**
		 * primaryText is the standard form, secondaryText the trimmed text as typed.
		 */
		void onNumberEntered(String primaryText, String secondaryText);

		void onCancelRegistration();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final LinearLayout column = new LinearLayout(inflater.getContext());
		column.setOrientation(LinearLayout.VERTICAL);
		final EditText number = new EditText(inflater.getContext());
		number.setId(R.id.h2h_onboarding_phone_number);
		// Opens the phone keypad; the typed text can still be in any form, and the converter
		// judges it.
		number.setInputType(InputType.TYPE_CLASS_PHONE);
		column.addView(number);
		final Button next = new Button(inflater.getContext());
		next.setText(R.string.h2h_onboarding_next);
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String typed = number.getText().toString().trim();
				final String standard = TextUtils.isEmpty(typed) ? null
						: GiroPayManagerImpl.getInstance().convertPhoneNumberToStandard(typed);
				// Null means empty, or not convertible; for example, spaces alone trim to empty
				// and get the error.
				if (standard == null) {
					number.setError(getString(R.string.h2h_onboarding_phone_number_invalid));
					return;
				}
				((Listener) requireActivity()).onNumberEntered(standard, typed);
			}
		});
		column.addView(next);
		final Button cancel = new Button(inflater.getContext());
		cancel.setText(R.string.h2h_dialog_button_cancel);
		// Cancel skips validation and leaves the choice to the activity.
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Listener) requireActivity()).onCancelRegistration();
			}
		});
		column.addView(cancel);
		return column;
	}
}
