/*
 * Builds the page in code: a text line holding the terms title and the terms URL from the string
 * resources, then an accept button. A click only calls onGoToPage1 on the hosting activity, which
 * must implement Listener; the fragment itself keeps no acceptance state.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.handy2handy.R;

/**
 * The first page of handy2handy's older onboarding: where the terms of use are, and the button
 * that accepts them and goes on to the registration.
 */
public class TermsFragment extends Fragment {

	/**
	 * The hosting activity implements this; the accept click casts requireActivity() to it, so any
	 * other host fails with a ClassCastException on the click.
	 */
	public interface Listener {
		void onGoToPage1();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final LinearLayout column = new LinearLayout(inflater.getContext());
		column.setOrientation(LinearLayout.VERTICAL);
		final TextView terms = new TextView(inflater.getContext());
		terms.setText(getString(R.string.h2h_terms_of_use_title) + "\n" + getString(R.string.h2h_url_terms_of_use));
		column.addView(terms);
		final Button accept = new Button(inflater.getContext());
		accept.setId(R.id.h2h_onboarding_accept_terms);
		accept.setText(R.string.h2h_onboarding_accept_terms);
		accept.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Listener) requireActivity()).onGoToPage1();
			}
		});
		column.addView(accept);
		return column;
	}
}
