/*
 * Binds registered contacts as rows with a phone number and a block switch. The fragment passes
 * its set of blocked contact ids through setItems. Each bind derives the switch state from that
 * set and from the client configuration for the contact's feature set.
 */
package com.jaldavik.mobile.android.handy2handy.contact.contactlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.ccm.ClientConfiguration;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.utils.ImageLoader;

import java.util.HashSet;
import java.util.List;

public class BlockedContactListAdapter extends ContactListAdapter<ContactListAdapter.BlockedContactViewHolder> {
    /**
     * Starts empty, so rows bound before setItems all show unchecked switches.
     */
    private HashSet<String> blockedContactsCurrent = new HashSet<>();
    private ClientConfiguration clientConfiguration;

    BlockedContactListAdapter(Context context, ImageLoader imageLoader, int layoutToInflate, ClientConfiguration clientConfiguration) {
        super(context, imageLoader, layoutToInflate);
        this.clientConfiguration = clientConfiguration;
    }

    @Override
    protected BlockedContactViewHolder getContactViewHolder(View v, ViewGroup parent) {
        BlockedContactViewHolder vh = new BlockedContactViewHolder(v);
        // The layout passed to the constructor must contain both ids, or these fields stay null
        // and binding fails.
        vh.blockedSwitch = (SwitchCompat) v.findViewById(R.id.h2h_contact_list_item_blocked_switch);
        vh.phoneNumber = (TextView) v.findViewById(R.id.h2h_secondary_text);
        return vh;
    }

    public void setItems(List<H2HContact> items, HashSet<String> blockedContactsCurrent) {
        super.setItems(items);
        // Only the reference is stored, so later toggles the fragment makes in its own set show up
        // whenever a row is bound again.
        this.blockedContactsCurrent = blockedContactsCurrent;
    }

    @Override
    public void onBindViewHolder(BlockedContactViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        H2HContact item = getItem(position);

        // show the mobile number at least
        holder.phoneNumber.setText(item.getPhoneNumber());
        holder.phoneNumber.setVisibility(View.VISIBLE);

        boolean isBlockable = this.clientConfiguration.isBlockContacts(item.getFeatureSetName());

        // falls deaktiviert über CCM bleibt die Sperre inaktiv.
        holder.setEnabled(isBlockable);
        // The non-blockable branch forces unchecked. Reused holders could otherwise keep a checked
        // state from an earlier row.
        if (isBlockable) {
            holder.blockedSwitch.setChecked(blockedContactsCurrent.contains(item.getId()));
        } else {
            holder.blockedSwitch.setChecked(false);
        }

    }


}
