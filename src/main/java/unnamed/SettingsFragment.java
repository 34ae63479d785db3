/*
 * Builds the screen in code: a vertical column holding a radio group and a save button. The group
 * gets one button for each account from AppController whose type is "giro", tagged with its
 * account id, and the account the manager reports as in use starts checked. Saving reads the
 * checked button's tag and hands the hosting activity, which must implement Listener, the chosen
 * id and whether it differs from the one in use.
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
import com.jaldavik.mobile.android.handy2handy.KwittBankAccount;
import com.jaldavik.mobile.android.handy2handy.R;

/**
 * The account choice of handy2handy's older settings: the giro accounts, the one in use checked;
 * saving tells the screen whether another one was picked.
 */
public class SettingsFragment extends Fragment {

	/**
	 * The hosting activity implements this; the save click casts requireActivity() to it.
	 */
	public interface Listener {
		void onAccountChangeRequested(boolean changed, long accountId);

		void showHomeFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final LinearLayout column = new LinearLayout(inflater.getContext());
		column.setOrientation(LinearLayout.VERTICAL);
		final KwittBankAccount active = GiroPayManagerImpl.isInitialized() ? GiroPayManagerImpl.getInstance().getActualBankAccount() : null;
		// 0 stands for no account in use, when the manager is not initialized or reports none;
		// then no button starts checked unless an account has id 0.
		final long activeId = active == null ? 0L : active.getId();
		final RadioGroup accounts = new RadioGroup(inflater.getContext());
		accounts.setId(R.id.h2h_settings_accounts);
		for (Account account : AppController.getInstance().getAccounts()) {
			if ("giro".equals(((BankAccount) account).getType())) {
				final RadioButton button = new RadioButton(inflater.getContext());
				button.setId(View.generateViewId());
				button.setTag(account.getId());
				button.setText(account.getAccountNumber());
				accounts.addView(button);
				if (account.getId() == activeId) {
					accounts.check(button.getId());
				}
			}
		}
		column.addView(accounts);
		final Button save = new Button(inflater.getContext());
		save.setId(R.id.h2h_settings_save);
		save.setText(R.string.h2h_save_changes);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final View checked = accounts.findViewById(accounts.getCheckedRadioButtonId());
				// With nothing checked the in-use id is kept, so changed is false; with 7 in use
				// and the button tagged 9 checked, the listener gets (true, 9).
				final long chosen = checked == null ? activeId : (Long) checked.getTag();
				((Listener) requireActivity()).onAccountChangeRequested(chosen != activeId, chosen);
			}
		});
		column.addView(save);
		return column;
	}
}
