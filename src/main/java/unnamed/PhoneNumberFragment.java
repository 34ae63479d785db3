/*
 * Lets the user confirm a new phone number with the code sent by SMS. The view is built in code: a
 * numeric code field, a confirm button and a button to go back and change the number. Confirming
 * strips spaces and checks the code's form. It then puts the listener's phone number and the code
 * into the manager's registration and sends the phone hash update under the listener's validation
 * session id. Only a successful answer stores the registration and number in the manager and
 * reports the change; the hosting activity must implement Listener, since both buttons cast it.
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

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.ServiceResponseCallbacks;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.model.Registration;

/**
 * The code sent to the new phone number, in handy2handy's older settings: a code of the right form
 * goes with the number to the server, which moves the registration to it.
 */
public class PhoneNumberFragment extends Fragment {

	public interface Listener {
		String getPhoneNumber();

		String getValidationSessionId();

		void onPhoneNumberChanged();

		void retryVerification();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final LinearLayout column = new LinearLayout(inflater.getContext());
		column.setOrientation(LinearLayout.VERTICAL);
		final EditText code = new EditText(inflater.getContext());
		// The fixed id lets the framework keep the typed code when the view is re-created.
		code.setId(R.id.h2h_onboarding_sms_code);
		code.setInputType(InputType.TYPE_CLASS_NUMBER);
		column.addView(code);
		final Button confirm = new Button(inflater.getContext());
		confirm.setText(R.string.h2h_onboarding_next);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final GiroPayManagerImpl manager = GiroPayManagerImpl.getInstance();
				// Spaces are removed before the check, so "123 456" is tested and sent as
				// "123456".
				final String smsCode = code.getText().toString().replace(" ", "");
				if (!manager.isSmsCodeFormatValid(smsCode)) {
					code.setError(getString(R.string.h2h_onboarding_sms_code_invalid));
					return;
				}
				// Cast on each click, so the current host activity is used; an activity that
				// doesn't implement Listener throws ClassCastException here.
				final Listener listener = (Listener) requireActivity();
				final Registration registration = manager.getRegistration();
				registration.setPhoneNumber(listener.getPhoneNumber());
				registration.setSmsCode(smsCode);
				manager.updatePhoneHashRequest(new ServiceResponseCallbacks.ErrorHandling(getActivity()) {
					@Override
					public void onSuccess(BaseResponse response) {
						// The registration and number are stored in the manager only here, after
						// the server accepted the request.
						manager.setRegistration(registration);
						manager.setPhoneNumber(registration.getPhoneNumber());
						listener.onPhoneNumberChanged();
					}

					@Override
					public void onFail(int errorCode, BaseResponse response) {
					}
				}, listener.getValidationSessionId(), registration, false);
			}
		});
		column.addView(confirm);
		final Button retry = new Button(inflater.getContext());
		retry.setText(R.string.h2h_onboarding_change_number);
		retry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Listener) requireActivity()).retryVerification();
			}
		});
		column.addView(retry);
		return column;
	}
}
