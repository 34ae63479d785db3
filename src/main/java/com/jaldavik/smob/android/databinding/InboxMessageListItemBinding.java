/*
 * Binds the inbox list row layout: a LinearLayout root holding a date wrapper, day, month and year
 * text views, title and subtitle text views, and two image views. inflate builds the row from the
 * layout resource and passes its root to bind, which looks up the eight views by id in field order
 * and either constructs the binding or throws naming the first id not found. One instance refers
 * to exactly one inflated row's views.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * Fields are final and set only in the constructor, so an instance always refers to the views of
 * the tree it was bound to.
 */
public final class InboxMessageListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout inboxMessageListDateWrapper;
    @NonNull
    public final ImageView inboxMessageListItemAnswered;
    @NonNull
    public final TextView inboxMessageListItemDateDay;
    @NonNull
    public final TextView inboxMessageListItemDateMonth;
    @NonNull
    public final TextView inboxMessageListItemDateYear;
    @NonNull
    public final TextView inboxMessageListItemSubtitle;
    @NonNull
    public final TextView inboxMessageListItemTitle;
    @NonNull
    public final ImageView inboxMessageListSelectedIcon;

    /**
     * Only bind calls this, after checking each of the eight views is non-null.
     */
    private InboxMessageListItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout inboxMessageListDateWrapper,
            @NonNull ImageView inboxMessageListItemAnswered,
            @NonNull TextView inboxMessageListItemDateDay,
            @NonNull TextView inboxMessageListItemDateMonth,
            @NonNull TextView inboxMessageListItemDateYear,
            @NonNull TextView inboxMessageListItemSubtitle,
            @NonNull TextView inboxMessageListItemTitle,
            @NonNull ImageView inboxMessageListSelectedIcon) {
        this.rootView = rootView;
        this.inboxMessageListDateWrapper = inboxMessageListDateWrapper;
        this.inboxMessageListItemAnswered = inboxMessageListItemAnswered;
        this.inboxMessageListItemDateDay = inboxMessageListItemDateDay;
        this.inboxMessageListItemDateMonth = inboxMessageListItemDateMonth;
        this.inboxMessageListItemDateYear = inboxMessageListItemDateYear;
        this.inboxMessageListItemSubtitle = inboxMessageListItemSubtitle;
        this.inboxMessageListItemTitle = inboxMessageListItemTitle;
        this.inboxMessageListSelectedIcon = inboxMessageListSelectedIcon;
    }

    /**
     * Covariant return, giving the LinearLayout root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent, so the row gets no layout params until the caller adds it to a container.
     */
    @NonNull
    public static InboxMessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InboxMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the row's root rather than the parent; the parent still
        // provides layout params for it.
        View root = inflater.inflate(R.layout.inbox_message_list_item, parent, false);
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this row's root, a LinearLayout; a different view makes the lookups miss or
     * the final cast fail.
     */
    @NonNull
    public static InboxMessageListItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported.
        int id;
        // The first null lookup leaves the block, so later views are not searched for.
        missingId: {
            id = R.id.inbox_message_list_date_wrapper;
            LinearLayout inboxMessageListDateWrapper = ViewBindings.findChildViewById(rootView, id);
            if (inboxMessageListDateWrapper == null) {
                break missingId;
            }

            id = R.id.inbox_message_list_item_answered;
            // A view under this id that is not an ImageView throws ClassCastException here, as
            // findChildViewById casts to the declared type unchecked.
            ImageView inboxMessageListItemAnswered = ViewBindings.findChildViewById(rootView, id);
            if (inboxMessageListItemAnswered == null) {
                break missingId;
            }

            id = R.id.inbox_message_list_item_date_day;
            TextView inboxMessageListItemDateDay = ViewBindings.findChildViewById(rootView, id);
            if (inboxMessageListItemDateDay == null) {
                break missingId;
            }

            id = R.id.inbox_message_list_item_date_month;
            TextView inboxMessageListItemDateMonth = ViewBindings.findChildViewById(rootView, id);
            if (inboxMessageListItemDateMonth == null) {
                break missingId;
            }

            id = R.id.inbox_message_list_item_date_year;
            TextView inboxMessageListItemDateYear = ViewBindings.findChildViewById(rootView, id);
            if (inboxMessageListItemDateYear == null) {
                break missingId;
            }

            id = R.id.inbox_message_list_item_subtitle;
            TextView inboxMessageListItemSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (inboxMessageListItemSubtitle == null) {
                break missingId;
            }

            id = R.id.inbox_message_list_item_title;
            TextView inboxMessageListItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (inboxMessageListItemTitle == null) {
                break missingId;
            }

            id = R.id.inbox_message_list_selected_icon;
            ImageView inboxMessageListSelectedIcon = ViewBindings.findChildViewById(rootView, id);
            if (inboxMessageListSelectedIcon == null) {
                break missingId;
            }

            // Reached only after all eight lookups return a view.
            return new InboxMessageListItemBinding((LinearLayout) rootView, inboxMessageListDateWrapper,
                    inboxMessageListItemAnswered, inboxMessageListItemDateDay, inboxMessageListItemDateMonth,
                    inboxMessageListItemDateYear, inboxMessageListItemSubtitle, inboxMessageListItemTitle,
                    inboxMessageListSelectedIcon);
        }
        // Example: if the year text view is absent, id is R.id.inbox_message_list_item_date_year
        // and the name ends in id/inbox_message_list_item_date_year.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, with a StringTable entry chosen by number placed before
        // the name.
        throw new NullPointerException(StringTable.get(2782).concat(missingId));
    }
}
