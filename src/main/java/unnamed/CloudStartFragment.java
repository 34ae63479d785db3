package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jaldavik.smob.android.R;

/** The cloud connection's first step: what the cloud does, and on to the connection. */
public class CloudStartFragment extends Fragment {

	/** The host that shows the connection step. */
	public interface Listener {
		void showConnectFragment();
	}

	public static CloudStartFragment newInstance() {
		return new CloudStartFragment();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.cloud_start_fragment, container, false);
		view.findViewById(R.id.cloud_start_next).setOnClickListener(v -> {
			if (getActivity() instanceof Listener) {
				((Listener) getActivity()).showConnectFragment();
			}
		});
		return view;
	}
}
