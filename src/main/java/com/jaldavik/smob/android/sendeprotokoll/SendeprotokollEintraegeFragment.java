/*
 * Shows the entries of one send protocol as an expandable list and offers sharing or copying the
 * whole protocol as text. The host activity sets protokollId and then shows this fragment, so
 * onHiddenChanged reloads the protocol and its entries from the store on each show. The id
 * survives recreation through the saved state, and the menu actions format the protocol loaded
 * last.
 */
package com.jaldavik.smob.android.sendeprotokoll;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.jaldavik.mobile.android.base.view.expandingLayout.ExpandingListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountRegistry;
import com.jaldavik.smob.android.R;
import unnamed.ExpandingAdapter;
import unnamed.ExpandingItem;
import unnamed.Notifications;
import unnamed.Protocol;
import unnamed.ProtocolEntry;
import unnamed.ProtocolFormatter;

public class SendeprotokollEintraegeFragment extends Fragment {
	private Protocol protokoll;
	/**
	 * Package-private so the list activity can assign it directly before showing the fragment; it
	 * stays 0 until it is set or restored.
	 */
	long protokollId;

	public SendeprotokollEintraegeFragment() {

	}

	/**
	 * Created with an empty arguments bundle, so the host activity can later put the protocol id
	 * into getArguments().
	 */
	public static SendeprotokollEintraegeFragment newInstance(final Context context) {
		SendeprotokollEintraegeFragment f = (SendeprotokollEintraegeFragment) instantiate(context,
				SendeprotokollEintraegeFragment.class.getName(), new Bundle());

		return f;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		if (savedInstanceState != null) {
			protokollId = savedInstanceState.getLong("KEY_PROTOKOLL_ID");
		}

	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.sendeprotokoll_eintraege, container, false);
	}

	/**
	 * Called on every hide and show, but only a show rebuilds the list, so the displayed entries
	 * match the protocol id current at that moment.
	 */
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			protokoll = AccountRegistry.ProtocolStore.getProtocol(protokollId);
			protokoll.entries = AccountRegistry.ProtocolStore.getEntries(protokollId);
			List<ExpandingItem> items = new ArrayList<>();
			for (ProtocolEntry entry : protokoll.entries) {
				String title;
				int icon;
				// HBCI entries are titled by direction, sent or received, with a matching arrow
				// icon; other protocol types get a cloud icon.
				if (protokoll.type == Protocol.Type.HBCI) {
					if (entry.direction == ProtocolEntry.Direction.SEND) {
						title = getActivity().getString(R.string.gesendet);
						icon = R.drawable.ic_call_made_black_24dp1;
					} else {
						title = getActivity().getString(R.string.empfangen);
						icon = R.drawable.ic_call_received_black_24dp1;
					}
				} else {
					// Die erste Zeile des Eintrags dient als Titel
					int lineEnd = entry.text.indexOf("\n");
					// Example: the text "Sync\nDetails" gives the title "Sync", and text without a
					// newline gives "Cloud". The full text is always the expanded body.
					title = lineEnd != -1 ? entry.text.substring(0, lineEnd) : "Cloud";
					icon = R.drawable.ic_cloud_black_24dp1;
				}
				items.add(new ExpandingItem(title, icon, entry.text));
			}
			ExpandingAdapter exAdapter = new ExpandingAdapter(getActivity(), items);
			// The list view is looked up in the activity's view hierarchy, not through this
			// fragment's own view.
			ExpandingListView exListView = (ExpandingListView) getActivity().findViewById(
					R.id.sendeprotokoll_eintraege_expanding_list_view);
			exListView.setAdapter(exAdapter);
		}
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("KEY_PROTOKOLL_ID", protokollId);

	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.sendeprotokoll_eintraege, menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The protocol is formatted before the item check, so this runs for every menu item
		// selected.
		final String text = ProtocolFormatter.format(protokoll, getActivity());
		if (item.getItemId() == R.id.MenuSendeprotokollVersenden) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_TEXT, "\n\n" + text);
			// The message/rfc822 type directs the chooser at e-mail apps, and the body is the
			// formatted text after two line breaks.
			intent.setType("message/rfc822");
			try {
				startActivity(Intent.createChooser(intent, "wählen Sie ein E-Mail-Programm"));
			} catch (android.content.ActivityNotFoundException ex) {
				Notifications.showMessage(this.getActivity(), R.string.kein_mail_programm);
			} catch (Exception e) {
				Notifications.showMessage(this.getActivity(), R.string.sendeprotokoll_zu_gross);
			}

		} else if (item.getItemId() == R.id.MenuSendeprotokollKopieren) {

			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			android.content.ClipData clip = android.content.ClipData.newPlainText("simple text", text);
			clipboard.setPrimaryClip(clip);
			Notifications.showMessage(this.getActivity(), R.string.protokoll_in_zwischenablage);
		}
		// The superclass result is returned even for the two items handled above.
		return super.onOptionsItemSelected(item);

	}

}
