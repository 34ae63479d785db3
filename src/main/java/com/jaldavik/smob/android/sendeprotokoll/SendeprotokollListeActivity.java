/*
 * Hosts the protocol list and the entry view as two fragments in the content area and switches
 * between them by hiding one and showing the other. Selecting a list entry passes its id to the
 * entries fragment and shows it, and back from the entries returns to the list. The visible
 * fragment and the title are saved and restored across recreation.
 */
package com.jaldavik.smob.android.sendeprotokoll;

import android.os.Bundle;

import com.jaldavik.smob.android.app.StarMoneyActivity;

import com.jaldavik.smob.android.R;

public class SendeprotokollListeActivity extends StarMoneyActivity
		implements SendeprotokollListeFragment.OnEntrySelectedListener {

	public SendeprotokollListeActivity() {

	}

	private String title = "";

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On first creation both fragments are added and executed immediately so that
		// setEntriesVisible can find them by tag. On recreation the fragment manager restores them
		// itself.
		if (savedInstanceState == null) {
			SendeprotokollListeFragment f1 = findListFragment();
			SendeprotokollEintraegeFragment f2 = findLogEntriesFragment();

			getFragmentManager().beginTransaction().add(android.R.id.content, f1, "SendeprotokollListeFragment")
					.add(android.R.id.content, f2, "SendeprotokollEintragFragment").commit();
			getFragmentManager().executePendingTransactions();
			setEntriesVisible(false);

		} else {

			title = savedInstanceState.getString("KEY_TITLE");
			setEntriesVisible(savedInstanceState.getBoolean("KEY_EINTREAGEFRAGMENT_VISIBLE"));

		}
	}

	/**
	 * Looks up by tag first so an added or restored fragment is reused; a new one is only made
	 * when none is found.
	 */
	private SendeprotokollListeFragment findListFragment() {

		SendeprotokollListeFragment detailFragment = (SendeprotokollListeFragment) getFragmentManager()
				.findFragmentByTag("SendeprotokollListeFragment");
		if (detailFragment == null) {
			detailFragment = SendeprotokollListeFragment.newInstance(this);
		}
		return detailFragment;
	}

	private SendeprotokollEintraegeFragment findLogEntriesFragment() {

		SendeprotokollEintraegeFragment detailFragment2 = (SendeprotokollEintraegeFragment) getFragmentManager()
				.findFragmentByTag("SendeprotokollEintragFragment");
		if (detailFragment2 == null) {
			detailFragment2 = SendeprotokollEintraegeFragment.newInstance(this);
		}
		return detailFragment2;
	}

	@Override
	public final void onEntrySelected(long id, String entryTitle) {
		SendeprotokollEintraegeFragment fragment = findLogEntriesFragment();
		// The id is stored in the arguments and copied to the field. Showing the fragment
		// afterwards triggers its onHiddenChanged, which loads that protocol.
		fragment.getArguments().putLong("KEY_PROTOKOLL_ID", id);

		fragment.protokollId = fragment.getArguments().getLong("KEY_PROTOKOLL_ID");

		title = entryTitle;
		setEntriesVisible(true);
	}

	@Override
	public void onBackPressed() {
		SendeprotokollEintraegeFragment f = findLogEntriesFragment();
		// Back while the entries are visible returns to the list instead of leaving the activity.
		if (f.isVisible()) {
			setEntriesVisible(false);
		} else {
			super.onBackPressed();
		}

	}

	/**
	 * Hides both fragments, then shows the requested one. The list resets the title to the
	 * protocol list title, while the entries keep the title set in onEntrySelected.
	 */
	private void setEntriesVisible(boolean indeed) {
		getFragmentManager().beginTransaction().hide(findLogEntriesFragment()).hide(findListFragment()).commit();
		if (indeed) {
			getFragmentManager().beginTransaction().show(findLogEntriesFragment()).hide(findListFragment()).commit();
		} else {
			title = getString(R.string.option_sendeprotokolle);
			getFragmentManager().beginTransaction().show(findListFragment()).hide(findLogEntriesFragment()).commit();
		}
		setTitle(title);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("KEY_EINTREAGEFRAGMENT_VISIBLE", findLogEntriesFragment().isVisible());
		outState.putString("KEY_TITLE", title);
	}

}
