package com.jaldavik.mobile.android.handy2handy.contact.contactlist;

import androidx.recyclerview.widget.DiffUtil;

import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;

import java.util.List;

/**
 * The changes between the shown and the new contact list: the same contact is the same phone hash
 * (and id); its row changes when its name, registration or blocking does.
 */
class ContactDiffCallback extends DiffUtil.Callback {

    private final List<H2HContact> oldContacts;

    private final List<H2HContact> newContacts;

    ContactDiffCallback(List<H2HContact> oldContacts, List<H2HContact> newContacts) {
        this.oldContacts = oldContacts;
        this.newContacts = newContacts;
    }

    @Override
    public int getOldListSize() {
        return oldContacts == null ? 0 : oldContacts.size();
    }

    @Override
    public int getNewListSize() {
        return newContacts == null ? 0 : newContacts.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldContacts.get(oldItemPosition).equals(newContacts.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        H2HContact oldContact = oldContacts.get(oldItemPosition);
        H2HContact newContact = newContacts.get(newItemPosition);
        return StringUtils.equals(oldContact.getName(), newContact.getName())
                && oldContact.isRegistered() == newContact.isRegistered()
                && oldContact.isBlocked() == newContact.isBlocked();
    }
}
