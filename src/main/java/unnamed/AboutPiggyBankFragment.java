package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * About the piggy bank (its screen is not in the tree): a fragment holding the arguments its activity passes.
 */
public class AboutPiggyBankFragment extends Fragment {

	public static AboutPiggyBankFragment newInstance(final Context context) {
		final AboutPiggyBankFragment fragment = new AboutPiggyBankFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}
}
