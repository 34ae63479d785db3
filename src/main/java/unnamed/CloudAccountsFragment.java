/*
 * Shows one check box bound to the cloud settings' syncAccounts flag. It starts from the stored
 * value, and each toggle writes straight back to the shared preferences.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.jaldavik.smob.android.R;

/** The cloud's synchronized objects: whether the accounts with their turnovers are synchronized. */
public class CloudAccountsFragment extends Fragment {

	public static CloudAccountsFragment newInstance() {
		return new CloudAccountsFragment();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.cloud_accounts_fragment, container, false);
		final CheckBox accounts = view.findViewById(R.id.cloud_accounts_sync);
		// getInstance reloads the preferences on every call, so the box shows the value stored
		// when the view is created.
		accounts.setChecked(CloudSettings.getInstance().syncAccounts);
		accounts.setOnCheckedChangeListener((b, checked) -> CloudSettings.getInstance().setSyncAccounts(checked));
		return view;
	}
}
