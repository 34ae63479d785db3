/*
 * Builds the account choice in code: one radio button for each giro bank account from the app
 * controller, with the first one preset, plus buttons to go on or cancel. Going on stores the
 * chosen account's id in the handy2handy manager and then tells the host activity, which must
 * implement Listener.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;

/**
 * The account step of handy2handy's older onboarding: the user picks the giro account that
 * takes part (the first is preset); with none to pick, only cancelling is left.
 */
public class RegistrationFragment extends Fragment {

	public interface Listener {
		void onGoToPage2();

		void onCancelRegistration();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final LinearLayout column = new LinearLayout(inflater.getContext());
		column.setOrientation(LinearLayout.VERTICAL);
		final RadioGroup accounts = new RadioGroup(inflater.getContext());
		for (Account account : AppController.getInstance().getAccounts()) {
			// Only bank accounts of type giro are offered; other accounts get no button.
			if (account instanceof BankAccount && "giro".equals(((BankAccount) account).getType())) {
				final RadioButton button = new RadioButton(inflater.getContext());
				// Each button needs its own id so the radio group can check it and findViewById
				// can fetch it.
				button.setId(View.generateViewId());
				button.setTag(account.getId());
				button.setText(account.getAccountNumber());
				accounts.addView(button);
				// Checks only the first button added, so one account is always chosen when any
				// exist.
				if (accounts.getCheckedRadioButtonId() == View.NO_ID) {
					accounts.check(button.getId());
				}
			}
		}
		column.addView(accounts);
		final Button next = new Button(inflater.getContext());
		next.setText(R.string.h2h_onboarding_next);
		// With no giro account the next button stays disabled, so its click never runs without a
		// checked button.
		next.setEnabled(accounts.getChildCount() > 0);
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final View checked = accounts.findViewById(accounts.getCheckedRadioButtonId());
				// The tag holds the account id set when the button was created.
				GiroPayManagerImpl.getInstance().setBankAccountId((Long) checked.getTag());
				((Listener) requireActivity()).onGoToPage2();
			}
		});
		column.addView(next);
		final Button cancel = new Button(inflater.getContext());
		cancel.setText(R.string.h2h_dialog_button_cancel);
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
