/*
 * Binds each row of a contact list, adding a status badge, a registered icon and a phone-number
 * line to what the base adapter already fills in. onBindViewHolder lets the superclass bind the
 * common fields first. Only for a logged-in user does it then ask the shared persistence provider
 * twice per row, once for unread messages and once for required actions, both keyed by the
 * contact's id-or-phone-hash. The answers choose the badge, and the contact's lookup key decides
 * whether the phone line shows. getContactViewHolder fills in the three extra holder fields that
 * onBindViewHolder later writes to.
 */
package com.jaldavik.mobile.android.handy2handy.contact.contactlist;

import android.content.Context;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.utils.ImageLoader;

import app.strings.StringTable;

/**
 * RecyclerView Adapter for a List with full contact lists including flags for
 * unread messages and open tasks.
 */
public class FullContactListAdapter extends ContactListAdapter<ContactListAdapter.FullContactViewHolder> {

    public FullContactListAdapter(Context context, ImageLoader imageLoader,
                                  int flagSizeInDp) {
        super(context, imageLoader, flagSizeInDp);
    }

    @Override
    public void onBindViewHolder(FullContactViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // With nobody logged in, only the superclass binding runs, so a reused holder keeps the
        // badge, icon and phone-line state it was last given.
        if (!LoginManager.getInstance().isLoggedIn()) {
            return;
        }
        H2HContact contact = getItem(position);

        /* FLAG begin */
        boolean hasUnreadMessages = GiroPayManagerImpl.getInstance()
                .getPersistanceProvider()
                .hasContactUnreadMessages(contact.getIdOrPhoneHash());
        boolean hasOpenTasks = GiroPayManagerImpl.getInstance()
                .getPersistanceProvider()
                .hasContactActionsRequired(contact.getIdOrPhoneHash());
        // Open tasks outrank unread messages. Unread alone shows new_flag, open tasks alone or
        // together with unread show action_flag, and neither hides the badge, though its image is
        // still set to new_flag.
        holder.badge.setVisibility((hasUnreadMessages || hasOpenTasks) ? View.VISIBLE : View.GONE);
        holder.badge.setImageResource((!hasOpenTasks) ? R.drawable.new_flag : R.drawable.action_flag);
        /* FLAG end */

        /* REGISTERED ICON begin */
        if (contact.isRegistered()) {
            holder.registeredIcon.setVisibility(View.VISIBLE);
        } else {
            holder.registeredIcon.setVisibility(View.GONE);
        }
        /* REGISTERED ICON end */

        /* MAIN VIEW begin */
        // set the phone number and type string
        holder.phoneNumber.setText(String.format(StringTable.get(11989), contact.getPhoneNumber(),
                getTitleForPhoneType(contact.getPhoneType())));
        // show the second line if the contact has more than one phone number
        boolean multipleNumbers = hasContactMultipleNumbers(contact.getGoogleLookUpKey());
        // When the lookup key yields only one number, the line is hidden, so the text set above is
        // seen only for contacts with several numbers.
        holder.phoneNumber.setVisibility(multipleNumbers ? View.VISIBLE : View.GONE);
        /* MAIN VIEW end */
    }

    /**
     * Gets the localized name of the phone type.
     *
     * @param phoneType The phone type
     * @return phone type name
     */
    private String getTitleForPhoneType(int phoneType) {
        String title;
        // Work and work-mobile map to the work title, home and mobile map to the private title,
        // and every other type, custom ones included, falls to the other title. For example,
        // TYPE_MOBILE gives the private label.
        switch (phoneType) {
            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE:
                title = context.getString(R.string.h2h_phone_type_work);
                break;
            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                title = context.getString(R.string.h2h_phone_type_private);
                break;
            default:
                title = context.getString(R.string.h2h_phone_type_other);
        }
        return title;
    }

    @Override
    protected FullContactViewHolder getContactViewHolder(View view, ViewGroup parent) {
        // The flag, registered icon and secondary text views are found once per holder, so each
        // later bind reuses them without another lookup.
        FullContactViewHolder holder = new FullContactViewHolder(view);
        holder.badge = view.findViewById(R.id.h2h_contact_list_item_flag);
        holder.registeredIcon = view
                .findViewById(R.id.h2h_contact_list_item_registered_icon);
        holder.phoneNumber = view.findViewById(R.id.h2h_secondary_text);
        return holder;
    }
}
