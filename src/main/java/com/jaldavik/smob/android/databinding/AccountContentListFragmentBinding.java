/*
 * Binds a layout rooted in a MultiSwipeRefreshLayout to six typed children: account name and
 * balance views, a preview container, a ScrollView with its own TextView, and a RecyclerView.
 * inflate builds the tree and defers to bind. bind resolves the children in a fixed order and
 * constructs the binding only when none is null. On the first absent id it throws a
 * NullPointerException carrying that id's resource name.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.view.MultiSwipeRefreshLayout;
import com.jaldavik.mobile.android.base.view.SaldoViewUpperCase;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class AccountContentListFragmentBinding implements ViewBinding {

    /**
     * Exposed only through getRoot, which returns it as a MultiSwipeRefreshLayout so callers need
     * no cast.
     */
    private final MultiSwipeRefreshLayout rootView;
    public final TextView accountName;

    public final LinearLayout accountPreview;

    public final SaldoViewUpperCase accountSaldo;

    public final TextView emptyTextView;

    public final ScrollView emptyView;

    public final RecyclerView recycler;

    private AccountContentListFragmentBinding(final MultiSwipeRefreshLayout rootView,
                                              final TextView accountName,
                                              final LinearLayout accountPreview,
                                              final SaldoViewUpperCase accountSaldo,
                                              final TextView emptyTextView,
                                              final ScrollView emptyView,
                                              final RecyclerView recycler) {
        this.rootView = rootView;
        this.accountName = accountName;
        this.accountPreview = accountPreview;
        this.accountSaldo = accountSaldo;
        this.emptyTextView = emptyTextView;
        this.emptyView = emptyView;
        this.recycler = recycler;
    }

    @Override
    public MultiSwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root gets no parent-derived layout params and stays detached.
     */
    public static AccountContentListFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AccountContentListFragmentBinding inflate(LayoutInflater inflater,
                                                            ViewGroup parent, boolean attachToParent) {
        // The inflater sees parent only for layout params; when attachToParent is true, the add
        // happens below, so parent must be non-null then.
        View root = inflater.inflate(R.layout.account_content_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AccountContentListFragmentBinding bind(View rootView) {
        // Looks up each child view; the first missing id is reported.
        int id;
        // Lookups run in field order. The first null jumps past the return to the throw, with id
        // left at the failing lookup's value.
        missingId:
        {
            id = R.id.account_name;
            TextView accountName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountName == null) {
                break missingId;
            }

            id = R.id.account_preview;
            LinearLayout accountPreview = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (accountPreview == null) {
                break missingId;
            }

            id = R.id.account_saldo;
            // A child with this id that is not a SaldoViewUpperCase ends in ClassCastException,
            // not in the missing-id message.
            SaldoViewUpperCase accountSaldo = (SaldoViewUpperCase) ViewBindings.findChildViewById(rootView, id);
            if (accountSaldo == null) {
                break missingId;
            }

            id = R.id.empty_textView;
            TextView emptyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyTextView == null) {
                break missingId;
            }

            id = R.id.empty_view;
            // Must be a ScrollView. It is resolved separately from emptyTextView, and both are
            // required.
            ScrollView emptyView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a MultiSwipeRefreshLayout.
            return new AccountContentListFragmentBinding((MultiSwipeRefreshLayout) rootView, accountName,
                    accountPreview, accountSaldo, emptyTextView, emptyView, recycler);
        }
        // Example: if account_saldo is missing, accountName and accountPreview resolve, id equals
        // R.id.account_saldo, and the message ends with that id's package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(6099).concat(missingId));
    }
}
