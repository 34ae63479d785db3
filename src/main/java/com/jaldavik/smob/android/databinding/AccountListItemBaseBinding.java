/*
 * Binds a RelativeLayout-rooted layout to five TextViews and one ImageView. inflate builds the
 * view tree and passes it to bind. bind finds the six children by id in a fixed order and
 * constructs the binding only after all are found, so every field of a returned instance is
 * non-null. If an id is absent, bind throws a NullPointerException naming the first one missing.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class AccountListItemBaseBinding implements ViewBinding {

    /**
     * Private; getRoot returns it as a RelativeLayout so callers need no cast.
     */
    private final RelativeLayout rootView;
    public final TextView accountListItemAccountName;

    public final TextView accountListItemBadge;

    public final TextView accountListItemIban;

    public final TextView accountListItemInstitute;

    public final ImageView accountListItemIsGiro;

    public final TextView accountListItemOwner;

    private AccountListItemBaseBinding(final RelativeLayout rootView,
                                       final TextView accountListItemAccountName,
                                       final TextView accountListItemBadge,
                                       final TextView accountListItemIban,
                                       final TextView accountListItemInstitute,
                                       final ImageView accountListItemIsGiro,
                                       final TextView accountListItemOwner) {
        this.rootView = rootView;
        this.accountListItemAccountName = accountListItemAccountName;
        this.accountListItemBadge = accountListItemBadge;
        this.accountListItemIban = accountListItemIban;
        this.accountListItemInstitute = accountListItemInstitute;
        this.accountListItemIsGiro = accountListItemIsGiro;
        this.accountListItemOwner = accountListItemOwner;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static AccountListItemBaseBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root receives no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static AccountListItemBaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing parent with attach set to false gives the root the parent's layout params
        // without adding it. When attachToParent is true, parent must be non-null, since addView
        // is called below.
        View root = inflater.inflate(R.layout.account_list_item_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AccountListItemBaseBinding bind(View rootView) {
        // Looks up each child view; the first missing id is reported.
        int id;
        // A break from any step skips the return. The code after this block then reads id, which
        // holds the failing lookup.
        missingId:
        {
            id = R.id.account_list_item_account_name;
            // findChildViewById searches the root's descendants. A view with this id but another
            // class throws ClassCastException instead of taking the missing-id path.
            TextView accountListItemAccountName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountListItemAccountName == null) {
                break missingId;
            }

            id = R.id.account_list_item_badge;
            TextView accountListItemBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountListItemBadge == null) {
                break missingId;
            }

            id = R.id.account_list_item_iban;
            TextView accountListItemIban = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountListItemIban == null) {
                break missingId;
            }

            id = R.id.account_list_item_institute;
            TextView accountListItemInstitute = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountListItemInstitute == null) {
                break missingId;
            }

            id = R.id.account_list_item_is_giro;
            // Must be an ImageView. This is the only non-TextView child.
            ImageView accountListItemIsGiro = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (accountListItemIsGiro == null) {
                break missingId;
            }

            id = R.id.account_list_item_owner;
            TextView accountListItemOwner = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountListItemOwner == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new AccountListItemBaseBinding((RelativeLayout) rootView, accountListItemAccountName,
                    accountListItemBadge, accountListItemIban, accountListItemInstitute, accountListItemIsGiro,
                    accountListItemOwner);
        }
        // Example: if account_list_item_iban is absent, the name and badge lookups succeed, id is
        // R.id.account_list_item_iban, and its package:type/entry name is appended to the
        // StringTable text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(11164).concat(missingId));
    }
}
