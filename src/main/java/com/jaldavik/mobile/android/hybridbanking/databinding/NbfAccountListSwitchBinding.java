/*
 * Binds the nbf_account_list_switch layout, whose root is a ViewFlipper containing an
 * AppCompatImageView and a SwitchMaterial. inflate builds the tree and hands its root to bind.
 * bind finds both views by id, casts the root, and returns the binding, or throws
 * NullPointerException naming the first view not found.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import androidx.viewbinding.ViewBinding;

import app.strings.StringTable;

public final class NbfAccountListSwitchBinding implements ViewBinding
{

    @androidx.annotation.NonNull
    private final android.widget.ViewFlipper rootView;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView acivInfoIcon;

    /**
     * Typed as the Material library's SwitchMaterial, so the view with this id must be that class
     * or a subclass.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.switchmaterial.SwitchMaterial smSwitch;

    private NbfAccountListSwitchBinding(@androidx.annotation.NonNull android.widget.ViewFlipper rootView,
                                        @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView acivInfoIcon,
                                        @androidx.annotation.NonNull com.google.android.material.switchmaterial.SwitchMaterial smSwitch)
    {
        this.rootView = rootView;
        this.acivInfoIcon = acivInfoIcon;
        this.smSwitch = smSwitch;
    }

    @Override @androidx.annotation.NonNull
    public android.widget.ViewFlipper getRoot()
    {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static NbfAccountListSwitchBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static NbfAccountListSwitchBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                                      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent)
    {
        // The inflater does not attach, so it returns this layout's root for bind. parent only
        // provides layout params, and must be non-null when attachToParent is true.
        @androidx.annotation.NonNull android.view.View root =
                inflater.inflate(com.jaldavik.mobile.android.hybridbanking.R.layout.nbf_account_list_switch, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static NbfAccountListSwitchBinding bind(@androidx.annotation.NonNull android.view.View rootView)
    {
        // A missing child view leaves the block with its id for the error below.
        int id;
        missingId:
        {
            // Checked before sm_switch, so if both are missing the error names aciv_info_icon.
            id = com.jaldavik.mobile.android.hybridbanking.R.id.aciv_info_icon;
            androidx.appcompat.widget.AppCompatImageView acivInfoIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (acivInfoIcon == null)
            {
                break missingId;
            }

            id = com.jaldavik.mobile.android.hybridbanking.R.id.sm_switch;
            // The generic lookup casts to SwitchMaterial. A view with this id of another class
            // throws ClassCastException rather than reaching the null check.
            com.google.android.material.switchmaterial.SwitchMaterial smSwitch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (smSwitch == null)
            {
                break missingId;
            }

            // The root must be a ViewFlipper, or the cast throws ClassCastException.
            return new NbfAccountListSwitchBinding((android.widget.ViewFlipper) rootView, acivInfoIcon, smSwitch);
        }
        // Example: with sm_switch missing, id is R.id.sm_switch and its full resource name ends
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(8351).concat(missingId));
    }
}
