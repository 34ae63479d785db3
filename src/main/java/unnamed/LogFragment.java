package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The girogo card's last transactions (its screen is not in the tree): a fragment holding the
 * purse content read from the card.
 */
public class LogFragment extends Fragment {

	public static LogFragment newInstance(final Context context, final VendingPurseContent content) {
		final LogFragment fragment = new LogFragment();
		final Bundle args = new Bundle();
		args.putSerializable("VendingPurseContent.PROVIDER", content);
		fragment.setArguments(args);
		return fragment;
	}
}
