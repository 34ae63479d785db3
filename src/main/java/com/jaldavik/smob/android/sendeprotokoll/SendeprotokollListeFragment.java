/*
 * Lists the stored send protocols with account name, hint marker, display text, date and type
 * icon, and reports a tapped protocol's id and display text to the host. The host must implement
 * OnEntrySelectedListener, and the reference is held from onAttach to onDetach. The list is read
 * from the store once in onCreate. A feedback/support menu entry follows an app setting for its
 * visibility.
 */
package com.jaldavik.smob.android.sendeprotokoll;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldavik.smob.android.feedback.FeedbackSupport;

import java.util.ArrayList;

import unnamed.AccountRegistry;
import com.jaldavik.smob.android.R;
import unnamed.Protocol;
import unnamed.ProtocolLabels;

public class SendeprotokollListeFragment extends ListFragment {

	public SendeprotokollListeFragment() {

	}

	/**
	 * Binds Protocol objects to list rows, reusing the recycled row when given and inflating the
	 * item layout otherwise.
	 */
	public final class EntryAdapter extends ArrayAdapter<Protocol> {

		private Context context;

		public EntryAdapter(Context context, ArrayList<Protocol> data) {
			super(context, 0, data);
			this.context = context;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			Protocol entry = getItem(position);
			View view = convertView;
			if (view == null) {
				view = LayoutInflater.from(context).inflate(R.layout.sendeprotokoll_liste_item, parent, false);
			}
			TextView kontoname = (TextView) view.findViewById(R.id.sendeprotokoll_liste_item_kontoname);
			ImageView hinweis = (ImageView) view.findViewById(R.id.sendeprotokoll_liste_item_hinweis);
			TextView name = (TextView) view.findViewById(R.id.sendeprotokoll_liste_item_transaktionsname);
			TextView datum = (TextView) view.findViewById(R.id.sendeprotokoll_liste_item_datum);
			ImageView typ = (ImageView) view.findViewById(R.id.sendeprotokoll_liste_item_typ);

			kontoname.setText(entry.accountName);
			// The hint marker is visible only when the hint string equals "true"; any other value
			// hides it.
			hinweis.setVisibility(entry.hint.equals("true") ? ImageView.VISIBLE : ImageView.GONE);
			name.setText(getDisplayText(entry));
			datum.setText(entry.date);
			// HBCI protocols show the bank icon and all others the cloud icon. The setting can
			// hide the icon altogether.
			typ.setImageResource(entry.type == Protocol.Type.HBCI ? R.drawable.ic_account_balance_black_24dp1
					: R.drawable.ic_cloud_black_24dp1);
			typ.setVisibility(AccountRegistry.AppSettings.isTypeIconVisible() ? ImageView.VISIBLE : ImageView.GONE);

			return view;
		}
	}

	public static SendeprotokollListeFragment newInstance(final Context context) {
		SendeprotokollListeFragment f = (SendeprotokollListeFragment) instantiate(context,
				SendeprotokollListeFragment.class.getName(), new Bundle());

		return f;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		final ArrayList<Protocol> items = AccountRegistry.ProtocolStore.getAllProtocols();
		final ArrayAdapter<Protocol> adapter = new EntryAdapter(getActivity(), items);
		setListAdapter(adapter);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// ListFragment shows this text when the adapter has no items.
		setEmptyText(getActivity().getString(R.string.keine_sendeprotokolle_vorhanden));

	}

	public interface OnEntrySelectedListener {

		void onEntrySelected(long protokollId, String title);

	}

	private OnEntrySelectedListener listener;

	@Override
	public void onListItemClick(final ListView l, final View v, final int position,
			final long id) {
		super.onListItemClick(l, v, position, id);
		ListAdapter adapter = l.getAdapter();

		// The Protocol is taken from the ListView's adapter at the clicked position. The reported
		// title uses the same display text as the row.
		Protocol protokoll = (Protocol) adapter.getItem(position);

		listener.onEntrySelected(protokoll.id, getDisplayText(protokoll));

	}

	public void onAttach(Activity a) {
		super.onAttach(a);
		// The cast requires the host activity to implement OnEntrySelectedListener.
		listener = (OnEntrySelectedListener) a;
	}

	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	/**
	 * HBCI display text is passed through ProtocolLabels before showing, while other types show
	 * the stored text unchanged.
	 */
	private String getDisplayText(Protocol protokoll) {
		String displayText;

		if (protokoll.type == (Protocol.Type.HBCI)) {
			displayText = new ProtocolLabels(getActivity()).translate(protokoll.displayText);
		} else {
			displayText = protokoll.displayText;
		}

		return displayText;
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.sendeprotokoll_liste, menu);

	}

	@Override
	public void onPrepareOptionsMenu(final Menu menu) {
		// Checked each time the menu is prepared, so the support item follows the current value of
		// feedbackSupportEnabled.
		menu.findItem(R.id.MenuFeedbackSupportRequest)
				.setVisible(AccountRegistry.AppSettings.feedbackSupportEnabled);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean result;

		// Starts the feedback screen with request code 0 and marks the item handled; other items
		// go to the superclass.
		if (item.getItemId() == R.id.MenuFeedbackSupportRequest) {
			result = true;
			startActivityForResult(
					new Intent(getActivity(), FeedbackSupport.class), 0);

		} else {
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

}
