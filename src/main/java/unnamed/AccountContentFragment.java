package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * One account's content in the master pane: a depot's holdings or an account's turnovers, shown as
 * the inner list of this fragment.
 */
public class AccountContentFragment extends Fragment {

	/** What the host does for the account content. */
	public interface AccountContentListener extends FragmentListener {
	}

	public static Fragment create(long accountId, boolean depot) {
		final AccountContentFragment fragment = new AccountContentFragment();
		final Bundle arguments = new Bundle();
		arguments.putLong("accountId", accountId);
		arguments.putBoolean("depot", depot);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final FrameLayout content = new FrameLayout(inflater.getContext());
		content.setId(View.generateViewId());
		return content;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (savedInstanceState == null) {
			final Fragment list = requireArguments().getBoolean("depot")
					? DepotHoldingsFragment.create(true) : TurnoverListFragment.create();
			getChildFragmentManager().beginTransaction().replace(view.getId(), list).commit();
		}
	}
}
