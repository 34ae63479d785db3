/*
 * Shows the entries of one communication protocol in an expanding list and lets the user copy the
 * protocol as text. createInstance puts the protocol id and the type ordinal into the arguments.
 * onViewCreated passes either those arguments or the saved state to setContent, which loads the
 * protocol and its entries from DataManager, maps each entry to an ExpandableListItem and installs
 * the adapter. mProtokoll, filled there, is what the copy menu action formats, so that action
 * relies on setContent having loaded it.
 */
package com.jaldavik.smob.android.sendeprotokoll;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.view.expandingLayout.ExpandableListItem;
import com.jaldavik.mobile.android.base.view.expandingLayout.ExpandingListView;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.app.StarMoneyToast;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.lib.MessageUtils;
import com.jaldavik.smob.android.model.Protokoll;
import com.jaldavik.smob.android.model.ProtokollEintrag;

import java.util.ArrayList;
import java.util.List;

import app.strings.StringTable;

public class ComProtocolEntryDetailFragment extends Fragment {

    public static final String TAG = "ComProtocolEntryDetailFragment";
    /**
     * Set in setContent and read by the copy action; stays null when setContent returns early.
     */
    private Protokoll mProtokoll;

    public static ComProtocolEntryDetailFragment createInstance(long protocolEntryId, int type) {
        ComProtocolEntryDetailFragment fragment = new ComProtocolEntryDetailFragment();
        Bundle args = new Bundle();

        // The id is stored under the key from StringTable entry 4941, the type as its ordinal
        // under PROTOCOL_TYPE.
        args.putLong(StringTable.get(4941), protocolEntryId);
        args.putInt(ComProtocolBaseActivity.PROTOCOL_TYPE, type);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Keeps this instance, and with it mProtokoll, across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.sendeprotokoll_eintraege, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // After recreation the saved-state bundle, filled by onSaveInstanceState from the
        // arguments, is used instead of the arguments.
        if (savedInstanceState == null)
            setContent(getArguments());
        else
            setContent(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both values are copied from the arguments, so the saved state carries what
        // createInstance received.
        outState.putLong(ComProtocolBaseActivity.ID_PROTOCOL, getArguments().getLong(ComProtocolBaseActivity.ID_PROTOCOL));
        outState.putInt(ComProtocolBaseActivity.PROTOCOL_TYPE, getArguments().getInt(ComProtocolBaseActivity.PROTOCOL_TYPE));
    }

    private void setContent(Bundle savedInstanceState) {
        // Without a usable bundle nothing is loaded and the list gets no adapter.
        if (savedInstanceState == null || savedInstanceState.isEmpty()) {
            return;
        }

        // -1 is the fallback id when the key is absent.
        long protocolId = savedInstanceState.getLong(ComProtocolBaseActivity.ID_PROTOCOL, -1);

        // The ordinal is mapped back to the enum; a missing value defaults to the first constant,
        // and one outside the enum's range throws ArrayIndexOutOfBoundsException.
        Protocol.Model.TYPE type = Protocol.Model.TYPE.values()[savedInstanceState.getInt(ComProtocolBaseActivity.PROTOCOL_TYPE, 0)];

        mProtokoll = DataManager.getInstance().getProtokollById(protocolId, type);
        // Entries are fetched separately and attached to mProtokoll because createData iterates
        // mProtokoll.eintraege.
        mProtokoll.eintraege = DataManager.getInstance().getProtokolleintraegeById(protocolId, type);

        List<ExpandableListItem> data = createData(mProtokoll);

        ProtocolDetailsAdapter adapter = new ProtocolDetailsAdapter(getActivity(), data);
        ExpandingListView listView = (ExpandingListView) getActivity().findViewById(R.id.sendeprotokoll_eintraege_expanding_list_view);
        listView.setAdapter(adapter);
    }

    /**
     * Fills the data for the list.
     */
    private List<ExpandableListItem> createData(Protokoll mProtokoll) {
        List<ExpandableListItem> data = new ArrayList<>();

        for (ProtokollEintrag entry : mProtokoll.eintraege) {
            String title;
            int sourceId;
            // Color is never changed, so every item gets 0.
            int color = 0;

            // SEND and RECEIVE get direction icons, and every other listed type shares the
            // alignment icon. An unknown type still yields an item with a null title and icon 0,
            // so the list keeps one row per entry in the same order.
            switch (entry.type) {
                case SEND:
                    title = getString(R.string.gesendet);
                    sourceId = R.drawable.ic_call_made_black_24dp1;
                    break;
                case RECEIVE:
                    title = getString(R.string.empfangen);
                    sourceId = R.drawable.ic_call_received_black_24dp1;
                    break;
                case LOG:
                    title = getString(R.string.protocol_name_log_entry);
                    sourceId = R.drawable.ic_format_align_left_24dp;
                    break;
                case ACCESS:
                    title = getString(R.string.protocol_name_access);
                    sourceId = R.drawable.ic_format_align_left_24dp;
                    break;
                case ACCOUNT:
                    title = getString(R.string.protocol_name_account);
                    sourceId = R.drawable.ic_format_align_left_24dp;
                    break;
                case INSTITUTE:
                    title = getString(R.string.protocol_name_institute);
                    sourceId = R.drawable.ic_format_align_left_24dp;
                    break;
                case PERMISSION:
                    title = getString(R.string.protocol_name_permissions);
                    sourceId = R.drawable.ic_format_align_left_24dp;
                    break;
                case NOTIFICATION:
                    title = getString(R.string.protocol_name_notifications);
                    sourceId = R.drawable.ic_format_align_left_24dp;
                    break;
                case SETTINGS:
                    title = getString(R.string.protocol_name_settings);
                    sourceId = R.drawable.ic_format_align_left_24dp;
                    break;
                case ERROR:
                    title = getString(R.string.protocol_name_error);
                    sourceId = R.drawable.ic_format_align_left_24dp;
                    break;
                default:
                    title = null;
                    sourceId = 0;
                    break;
            }

            ExpandableListItem actItem = new ExpandableListItem(title,
                    sourceId, color, entry.text);
            data.add(actItem);
        }

        return data;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu items for use in the action bar
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.sendeprotokoll_eintraege, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The copy action formats mProtokoll through MessageUtils, puts the text on the clipboard
        // as a plain-text clip and confirms with a toast.
        if (itemId == R.id.MenuSendeprotokollKopieren) {
            String txt = MessageUtils.listSendeprotokoll(mProtokoll, getActivity());

            final ClipboardManager clipboard = (ClipboardManager) getActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            final ClipData clip = ClipData.newPlainText("simple text", txt);
            clipboard.setPrimaryClip(clip);

            StarMoneyToast.showToast(getActivity(),
                    R.string.protokoll_in_zwischenablage);
        }

        return super.onOptionsItemSelected(item);
    }

}
