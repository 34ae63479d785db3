/*
 * Binds the nbf_account_list_prefix layout, whose root is a ViewFlipper with two
 * AppCompatImageViews below it. inflate creates the view tree and calls bind. bind requires both
 * image views, then stores them with the root. A layout lacking either view gets a
 * NullPointerException naming it.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import androidx.viewbinding.ViewBinding;

import app.strings.StringTable;

public final class NbfAccountListPrefixBinding implements ViewBinding
{

    /**
     * The ViewFlipper root returned by getRoot. It shows one child at a time; switching between
     * children is left to callers.
     */
    @androidx.annotation.NonNull
    private final android.widget.ViewFlipper rootView;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView acivInfo;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView acivMinus;

    private NbfAccountListPrefixBinding(@androidx.annotation.NonNull android.widget.ViewFlipper rootView,
                                        @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView acivInfo,
                                        @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView acivMinus)
    {
        this.rootView = rootView;
        this.acivInfo = acivInfo;
        this.acivMinus = acivMinus;
    }

    @Override @androidx.annotation.NonNull
    public android.widget.ViewFlipper getRoot()
    {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static NbfAccountListPrefixBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static NbfAccountListPrefixBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                                      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent)
    {
        // Inflates without attaching, so the returned view is the flipper itself. With
        // attachToParent true, parent must be non-null for addView.
        @androidx.annotation.NonNull android.view.View root =
                inflater.inflate(com.jaldavik.mobile.android.hybridbanking.R.layout.nbf_account_list_prefix, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static NbfAccountListPrefixBinding bind(@androidx.annotation.NonNull android.view.View rootView)
    {
        // A missing child view leaves the block with its id for the error below.
        int id;
        missingId:
        {
            // Order matters only for the error: aciv_info is checked first, so if both are missing
            // the message names it.
            id = com.jaldavik.mobile.android.hybridbanking.R.id.aciv_info;
            androidx.appcompat.widget.AppCompatImageView acivInfo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (acivInfo == null)
            {
                break missingId;
            }

            id = com.jaldavik.mobile.android.hybridbanking.R.id.aciv_minus;
            androidx.appcompat.widget.AppCompatImageView acivMinus = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (acivMinus == null)
            {
                break missingId;
            }

            // A root that is not a ViewFlipper throws ClassCastException here, after both lookups
            // have succeeded.
            return new NbfAccountListPrefixBinding((android.widget.ViewFlipper) rootView, acivInfo, acivMinus);
        }
        // The failing id becomes its full package:type/entry name, appended to a string-table
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(11784).concat(missingId));
    }
}
