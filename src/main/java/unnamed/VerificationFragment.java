/*
 * Asks for a new phone number and has the manager send a verification code to it. The next button
 * trims the input, converts it to the standard form and, when that yields a number, sends the
 * validation request; on success the hosting activity, which must implement Listener, gets the
 * validation session id and the standardised number for the code entry. Cancel only calls
 * navigateBack.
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
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.ValidationResponse;
import com.jaldavik.mobile.android.handy2handy.ServiceResponseCallbacks;

/**
 * The new phone number in handy2handy's older settings: the server is asked to send a code to it;
 * its session goes on to the code entry.
 */
public class VerificationFragment extends Fragment {

	public interface Listener {
		void showPhoneNumberUpdate(String validationSessionId, String phoneNumber);

		void navigateBack();
	}

	/**
	 * onCreateView reads the number back from "PHONE_NUMBER" to pre-fill the field.
	 */
	public static Bundle newArguments(String phoneNumber) {
		final Bundle args = new Bundle();
		args.putString("PHONE_NUMBER", phoneNumber);
		return args;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final LinearLayout column = new LinearLayout(inflater.getContext());
		column.setOrientation(LinearLayout.VERTICAL);
		final EditText number = new EditText(inflater.getContext());
		number.setId(R.id.h2h_onboarding_phone_number);
		number.setInputType(InputType.TYPE_CLASS_PHONE);
		// Without arguments the field starts empty.
		number.setText(getArguments() == null ? null : getArguments().getString("PHONE_NUMBER"));
		column.addView(number);
		final Button send = new Button(inflater.getContext());
		send.setText(R.string.h2h_onboarding_next);
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String typed = number.getText().toString().trim();
				// Blank input skips the conversion; it and a null from
				// convertPhoneNumberToStandard both count as invalid, mark the field with the
				// error and send nothing.
				final String standard = TextUtils.isEmpty(typed) ? null
						: GiroPayManagerImpl.getInstance().convertPhoneNumberToStandard(typed);
				if (standard == null) {
					number.setError(getString(R.string.h2h_onboarding_phone_number_invalid));
					return;
				}
				// The standardised number, not the typed text, goes to the server and later to the
				// listener.
				GiroPayManagerImpl.getInstance().validatePhoneNumberRequest(new ServiceResponseCallbacks.ErrorHandling(getActivity()) {
					@Override
					public void onSuccess(BaseResponse response) {
						((Listener) requireActivity()).showPhoneNumberUpdate(((ValidationResponse) response).getSessionId(), standard);
					}

					@Override
					public void onFail(int errorCode, BaseResponse response) {
					}
				}, standard);
			}
		});
		column.addView(send);
		final Button cancel = new Button(inflater.getContext());
		cancel.setText(R.string.h2h_dialog_button_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Listener) requireActivity()).navigateBack();
			}
		});
		column.addView(cancel);
		return column;
	}
}
