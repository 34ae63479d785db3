/*
 * Shows the stored cloud id. The disconnect button clears every cloud preference, then tells a
 * host activity that implements Listener.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaldavik.smob.android.R;

/** The cloud connection's screen: names the cloud connected to and removes the connection. */
public class CloudSettingsFragment extends Fragment {

	/** Told once the connection is removed. */
	public interface Listener {
		void onDisconnected();
	}

	public static CloudSettingsFragment newInstance() {
		return new CloudSettingsFragment();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.cloud_settings_fragment, container, false);
		((TextView) view.findViewById(R.id.cloud_settings_connected)).setText(CloudSettings.getInstance().getCloudId());
		final Button disconnect = view.findViewById(R.id.cloud_settings_disconnect);
		disconnect.setOnClickListener(v -> {
			// The connection is cleared before the host is told, so a host that reads
			// CloudSettings in onDisconnected finds no cloud id; a host that does not implement
			// Listener is not told.
			CloudSettings.getInstance().disconnect();
			if (getActivity() instanceof Listener) {
				((Listener) getActivity()).onDisconnected();
			}
		});
		return view;
	}
}
