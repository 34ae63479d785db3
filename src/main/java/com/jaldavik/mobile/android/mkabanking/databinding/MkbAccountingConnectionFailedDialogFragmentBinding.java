/*
 * Holds typed references to the views of the accounting connection-failed dialog layout. A caller
 * either inflates the layout through an inflate overload, which always ends in bind, or passes an
 * already inflated view to bind. bind resolves the six child views by ID and builds the object
 * only when all are present; otherwise it throws, naming the first ID it could not find.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.mkabanking.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;

import app.strings.StringTable;

public final class MkbAccountingConnectionFailedDialogFragmentBinding implements ViewBinding {
    public final PrimaryButton btnAccountingOpenWebsite;
    public final SecondaryButton btnAccountingSendMail;
    public final ImageView ivAccountingConnectionFailed;
    public final LinearLayout llAccountingInfoButtons;
    /**
     * The view that every lookup in bind searched beneath; it is private and reached only through
     * getRoot.
     */
    private final LinearLayout rootView;
    public final TextView tvAccountingConnectionFailedInfo;
    public final TextView tvAccountingConnectionFailedTitle;

    private MkbAccountingConnectionFailedDialogFragmentBinding(LinearLayout rootView, PrimaryButton btnAccountingOpenWebsite, SecondaryButton btnAccountingSendMail, ImageView ivAccountingConnectionFailed, LinearLayout llAccountingInfoButtons, TextView tvAccountingConnectionFailedInfo, TextView tvAccountingConnectionFailedTitle) {
        this.rootView = rootView;
        this.btnAccountingOpenWebsite = btnAccountingOpenWebsite;
        this.btnAccountingSendMail = btnAccountingSendMail;
        this.ivAccountingConnectionFailed = ivAccountingConnectionFailed;
        this.llAccountingInfoButtons = llAccountingInfoButtons;
        this.tvAccountingConnectionFailedInfo = tvAccountingConnectionFailedInfo;
        this.tvAccountingConnectionFailedTitle = tvAccountingConnectionFailedTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static MkbAccountingConnectionFailedDialogFragmentBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and no attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    public static MkbAccountingConnectionFailedDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when a parent is given, so the parent only supplies layout
        // params and inflate returns the layout's own root rather than the parent, which is what
        // bind must receive.
        View root = inflater.inflate(R.layout.mkb_accounting_connection_failed_dialog_fragment, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    public static MkbAccountingConnectionFailedDialogFragmentBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a check fails it still holds the ID that
        // came back null, and the exception below reports that ID.
        int id = R.id.btn_accounting_open_website;
        PrimaryButton btnAccountingOpenWebsite = (PrimaryButton) ViewBindings.findChildViewById(rootView, id);
        if (btnAccountingOpenWebsite != null) {
            id = R.id.btn_accounting_send_mail;
            SecondaryButton btnAccountingSendMail = (SecondaryButton) ViewBindings.findChildViewById(rootView, id);
            if (btnAccountingSendMail != null) {
                id = R.id.iv_accounting_connection_failed;
                ImageView ivAccountingConnectionFailed = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivAccountingConnectionFailed != null) {
                    id = R.id.ll_accounting_info_buttons;
                    LinearLayout llAccountingInfoButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (llAccountingInfoButtons != null) {
                        id = R.id.tv_accounting_connection_failed_info;
                        TextView tvAccountingConnectionFailedInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvAccountingConnectionFailedInfo != null) {
                            id = R.id.tv_accounting_connection_failed_title;
                            TextView tvAccountingConnectionFailedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvAccountingConnectionFailedTitle != null) {
                                // Reached only when all six views were found; the cast requires
                                // the root itself to be a LinearLayout, or a ClassCastException is
                                // thrown instead.
                                return new MkbAccountingConnectionFailedDialogFragmentBinding((LinearLayout) rootView, btnAccountingOpenWebsite, btnAccountingSendMail, ivAccountingConnectionFailed, llAccountingInfoButtons, tvAccountingConnectionFailedInfo, tvAccountingConnectionFailedTitle);
                            }
                        }
                    }
                }
            }
        }
        // The message is a stored prefix followed by the full resource name of the missing ID, for
        // example btn_accounting_send_mail's name when only that button is absent.
        throw new NullPointerException(StringTable.get(11238).concat(rootView.getResources().getResourceName(id)));
    }
}
