/*
 * Gives typed access to the eleven views of the accounting screen layout, from the upload button
 * and illustrations to the warning texts and error message. inflate inflates the layout,
 * optionally attaches it to a parent, and passes the result to bind; bind can also be called
 * directly on a view inflated elsewhere. bind checks the views in a fixed order and constructs the
 * binding only if none is missing. Otherwise it throws a NullPointerException that names the first
 * missing ID.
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

import app.strings.StringTable;

public final class MkbAccountingFragmentBinding implements ViewBinding {
    public final PrimaryButton btnAccountingUpload;
    public final ImageView ivAccountingIllustrationUpload;
    public final ImageView ivAccountingIllustrationWarning;
    public final LinearLayout llAccountingNoConnection;
    public final LinearLayout rlAccountingUploadInfo;
    /**
     * Root of the layout, returned by getRoot; unlike the child views it has no public field.
     */
    private final LinearLayout rootView;
    public final TextView tvAccountingUploadInfo;
    public final TextView tvAccountingUploadTitle;
    public final TextView tvAccountingWarningInfo;
    public final TextView tvAccountingWarningTitle;
    public final TextView tvErrorMessage;

    private MkbAccountingFragmentBinding(LinearLayout rootView, PrimaryButton btnAccountingUpload, ImageView ivAccountingIllustrationUpload, ImageView ivAccountingIllustrationWarning, LinearLayout llAccountingNoConnection, LinearLayout rlAccountingUploadInfo, TextView tvAccountingUploadInfo, TextView tvAccountingUploadTitle, TextView tvAccountingWarningInfo, TextView tvAccountingWarningTitle, TextView tvErrorMessage) {
        this.rootView = rootView;
        this.btnAccountingUpload = btnAccountingUpload;
        this.ivAccountingIllustrationUpload = ivAccountingIllustrationUpload;
        this.ivAccountingIllustrationWarning = ivAccountingIllustrationWarning;
        this.llAccountingNoConnection = llAccountingNoConnection;
        this.rlAccountingUploadInfo = rlAccountingUploadInfo;
        this.tvAccountingUploadInfo = tvAccountingUploadInfo;
        this.tvAccountingUploadTitle = tvAccountingUploadTitle;
        this.tvAccountingWarningInfo = tvAccountingWarningInfo;
        this.tvAccountingWarningTitle = tvAccountingWarningTitle;
        this.tvErrorMessage = tvErrorMessage;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static MkbAccountingFragmentBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument overload with a null parent and attachToParent false, so the
        // root gets no layout params from any container.
        return inflate(inflater, null, false);
    }

    public static MkbAccountingFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so inflate returns the layout's own root rather than the
        // parent, and that root is what bind must receive; a non-null parent still provides layout
        // params for it.
        View root = inflater.inflate(R.layout.mkb_accounting_fragment, parent, false);
        // Passing true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MkbAccountingFragmentBinding bind(View rootView) {
        // Lookups run in field order, and each one happens only once every earlier view has been
        // found, so a single missing view ends the search.
        int id = R.id.btn_accounting_upload;
        PrimaryButton btnAccountingUpload = (PrimaryButton) ViewBindings.findChildViewById(rootView, id);
        if (btnAccountingUpload != null) {
            id = R.id.iv_accounting_illustration_upload;
            ImageView ivAccountingIllustrationUpload = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAccountingIllustrationUpload != null) {
                id = R.id.iv_accounting_illustration_warning;
                ImageView ivAccountingIllustrationWarning = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivAccountingIllustrationWarning != null) {
                    id = R.id.ll_accounting_no_connection;
                    LinearLayout llAccountingNoConnection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (llAccountingNoConnection != null) {
                        id = R.id.rl_accounting_upload_info;
                        LinearLayout rlAccountingUploadInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (rlAccountingUploadInfo != null) {
                            id = R.id.tv_accounting_upload_info;
                            TextView tvAccountingUploadInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvAccountingUploadInfo != null) {
                                id = R.id.tv_accounting_upload_title;
                                TextView tvAccountingUploadTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvAccountingUploadTitle != null) {
                                    id = R.id.tv_accounting_warning_info;
                                    TextView tvAccountingWarningInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvAccountingWarningInfo != null) {
                                        id = R.id.tv_accounting_warning_title;
                                        TextView tvAccountingWarningTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvAccountingWarningTitle != null) {
                                            // Worked case: if tv_error_message is the only absent
                                            // view, the nine lookups before it succeed and id ends
                                            // as R.id.tv_error_message. The check below is then
                                            // false, and control falls through to the throw naming
                                            // that ID.
                                            id = R.id.tv_error_message;
                                            TextView tvErrorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvErrorMessage != null) {
                                                // All eleven views exist at this point; the cast
                                                // assumes the layout's root is a LinearLayout.
                                                return new MkbAccountingFragmentBinding((LinearLayout) rootView, btnAccountingUpload, ivAccountingIllustrationUpload, ivAccountingIllustrationWarning, llAccountingNoConnection, rlAccountingUploadInfo, tvAccountingUploadInfo, tvAccountingUploadTitle, tvAccountingWarningInfo, tvAccountingWarningTitle, tvErrorMessage);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last ID looked up, which is the one that returned null;
        // getResourceName turns it into its package:type/entry name, which is appended to a stored
        // prefix.
        throw new NullPointerException(StringTable.get(18838).concat(rootView.getResources().getResourceName(id)));
    }
}
