package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;

/**
 * handy2handy's welcome for a user with no giro account: it offers to open one (the host's
 * account opening) and, once the user comes back, asks its screen to check again.
 */
public class WelcomeFragment extends Fragment {

	public interface Listener {
		void onRefreshRequested();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final LinearLayout column = new LinearLayout(inflater.getContext());
		column.setOrientation(LinearLayout.VERTICAL);
		final TextView text = new TextView(inflater.getContext());
		text.setId(R.id.h2h_welcome_text);
		text.setText(R.string.h2h_welcome_no_giro_account);
		column.addView(text);
		final Button open = new Button(inflater.getContext());
		open.setId(R.id.h2h_welcome_open_account);
		open.setText(R.string.h2h_welcome_open_account);
		open.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getActivity() instanceof Listener) {
					((Listener) getActivity()).onRefreshRequested();
				}
				GiroPayManagerImpl.getInstance().getBankingProvider().callKea(getActivity());
			}
		});
		column.addView(open);
		return column;
	}
}
