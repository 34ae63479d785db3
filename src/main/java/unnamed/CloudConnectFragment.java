package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.jaldavik.smob.android.R;

/**
 * The cloud connection: the cloud account's id is entered and kept as the connection; then the
 * host opens the cloud settings. An empty id is refused.
 */
public class CloudConnectFragment extends Fragment {

	/** The host that opens the cloud settings once connected. */
	public interface Listener {
		void showCloudSettings();
	}

	public static CloudConnectFragment newInstance() {
		return new CloudConnectFragment();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.cloud_connect_fragment, container, false);
		final EditText cloudId = view.findViewById(R.id.cloud_connect_id);
		view.findViewById(R.id.cloud_connect_button).setOnClickListener(v -> {
			final String id = cloudId.getText().toString().trim();
			if (TextUtils.isEmpty(id)) {
				cloudId.setError(getString(R.string.cloud_connect_id_missing));
				return;
			}
			CloudSettings.getInstance().setCloudId(id);
			if (getActivity() instanceof Listener) {
				((Listener) getActivity()).showCloudSettings();
			}
		});
		return view;
	}
}
