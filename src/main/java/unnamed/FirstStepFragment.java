/*
 * Shows the account setup's bank-choice step: a plain text view stays on screen while the bank
 * choice runs, launched once when the view is first created. A chosen bank's code and name go into
 * the setup activity's values, then the second step follows; any other result closes the setup.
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

import com.jaldavik.smob.android.ChooseBank;
import com.jaldavik.smob.android.KontoeinrichtungActivity;
import com.jaldavik.smob.android.R;

/** The account setup's first step: the bank, chosen in the bank choice; then the second step. */
public class FirstStepFragment extends BackPressListener implements FlowStepCallback {

	/**
	 * Registered as a field so the launcher exists before the fragment is created, as
	 * registerForActivityResult requires.
	 */
	private final ActivityResultLauncher<Intent> chooseBank = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(), result -> {
				final KontoeinrichtungActivity activity = (KontoeinrichtungActivity) requireActivity();
				if (result.getResultCode() == android.app.Activity.RESULT_OK && result.getData() != null) {
					activity.putValue("blz", result.getData().getStringExtra("blz"));
					activity.putValue("bankname", result.getData().getStringExtra("bankname"));
					activity.navigator.show(new SecondStepFragment());
				} else {
					activity.finish();
				}
			});

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final TextView view = new TextView(inflater.getContext());
		view.setText(R.string.institutsauswahl);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Skipped on recreation, so the bank choice is not launched a second time.
		if (savedInstanceState == null) {
			chooseBank.launch(new Intent(requireContext(), ChooseBank.class));
		}
	}

	@Override
	public FlowState.Step getStep() {
		return FlowState.Step.KEA1;
	}

	/**
	 * Left empty so back does nothing on the first step.
	 */
	@Override
	public void onBackPressed() {
	}
}
