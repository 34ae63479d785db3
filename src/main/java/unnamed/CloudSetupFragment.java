/*
 * Shows the privacy box from the stored consent. The next button stores the box's state and, only
 * when it is checked, restarts CloudSettingsActivity on the next step and closes this activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.cloud.CloudSettingsActivity;

/**
 * The cloud's set-up: the privacy consent; once given, the accounts screen opens (the settings
 * screen's value 2).
 */
public class CloudSetupFragment extends Fragment {

	public static CloudSetupFragment newInstance() {
		return new CloudSetupFragment();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.cloud_setup_fragment, container, false);
		final CheckBox privacy = view.findViewById(R.id.cloud_setup_privacy);
		privacy.setChecked(CloudSettings.getInstance().privacyAccepted);
		view.findViewById(R.id.cloud_setup_next).setOnClickListener(v -> {
			// The consent is saved even when unchecked, so unchecking withdraws an earlier
			// consent; the screen then stays open.
			CloudSettings.getInstance().setPrivacyAccepted(privacy.isChecked());
			if (privacy.isChecked()) {
				startActivity(new Intent(getActivity(), CloudSettingsActivity.class).putExtra("PARAM_NEXT_FRAGMENT", 2));
				// Finishing this activity leaves the new one in its place, so back does not return
				// to the consent step.
				getActivity().finish();
			}
		});
		return view;
	}
}
