/*
 * Shows the chosen bank's name and, on first creation only, stores the chosen bank code as the
 * account setup's prefill and starts KEAActivity for a result. When that activity returns, the
 * host collects the new accounts through its navigator, takes over the result code and finishes.
 * The host must be a KontoeinrichtungActivity whose values hold "bankname" and "blz".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.jaldavik.mobile.android.base.data.BrandingPreferences;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.KontoeinrichtungActivity;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.kea.KEAActivity;

/**
 * The account setup's second step: login and accounts of the chosen bank, in the app's account
 * setup (its bank step prefilled with the chosen bank); the accounts it stores become the flow's.
 */
public class SecondStepFragment extends BackPressListener implements FlowStepCallback {

	/**
	 * The launcher is registered as a field initializer, because the Activity Result API requires
	 * registration before the fragment is started.
	 */
	private final ActivityResultLauncher<Intent> setup = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(), result -> {
				final KontoeinrichtungActivity activity = (KontoeinrichtungActivity) requireActivity();
				activity.navigator.collectNewAccounts();
				activity.setResult(result.getResultCode());
				activity.finish();
			});

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final TextView view = new TextView(inflater.getContext());
		final Object bankName = ((KontoeinrichtungActivity) requireActivity()).getValues().get("bankname");
		// The setup title is shown when no bank name was passed.
		view.setText(bankName != null ? bankName.toString() : getString(R.string.kea_titel));
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// After recreation the launch is not repeated; the pending result still reaches the
		// callback registered above.
		if (savedInstanceState == null) {
			final Object blz = ((KontoeinrichtungActivity) requireActivity()).getValues().get("blz");
			if (blz != null) {
				try {
					BrandingPreferences.getInstance().savePrefilledKeaBlz(blz.toString());
				} catch (SFSQLiteException e) {
					// the account setup starts without a bank then
				}
			}
			setup.launch(new Intent(requireContext(), KEAActivity.class));
		}
	}

	@Override
	public FlowState.Step getStep() {
		return FlowState.Step.KEA2;
	}

	/**
	 * Back is consumed and does nothing, so this step ends only through the launched setup's
	 * result.
	 */
	@Override
	public void onBackPressed() {
	}
}
