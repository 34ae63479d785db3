/*
 * Connects sepa_card_qrcode_fragment: a LinearLayout root holding the TextView sepaCardAdvice and
 * the ImageViews sepaCardLogo and sepaCardQRCode. inflate expands the layout and passes its root
 * to bind. bind finds the three children in order and builds the binding, or throws a
 * NullPointerException naming the first id it could not find.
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

public final class SepaCardQrcodeFragmentBinding
        implements
        ViewBinding {

    private final LinearLayout rootView;

    @NonNull
    public final TextView sepaCardAdvice;

    @NonNull
    public final ImageView sepaCardLogo;

    @NonNull
    public final ImageView sepaCardQRCode;

    private SepaCardQrcodeFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull TextView sepaCardAdvice,
            @NonNull ImageView sepaCardLogo,
            @NonNull ImageView sepaCardQRCode) {
        this.rootView = rootView;
        this.sepaCardAdvice = sepaCardAdvice;
        this.sepaCardLogo = sepaCardLogo;
        this.sepaCardQRCode = sepaCardQRCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SepaCardQrcodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SepaCardQrcodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the result is the layout's own root. Attaching, if asked for,
        // is done by addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.sepa_card_qrcode_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SepaCardQrcodeFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId:
        {
            // Lookups run advice, logo, QR code. For example, if both logo and QR code are
            // missing, the exception names only sepaCardLogo.
            id = R.id.sepaCardAdvice;
            TextView sepaCardAdvice = ViewBindings.findChildViewById(rootView, id);
            if (sepaCardAdvice == null) {
                break missingId;
            }

            id = R.id.sepaCardLogo;
            ImageView sepaCardLogo = ViewBindings.findChildViewById(rootView, id);
            if (sepaCardLogo == null) {
                break missingId;
            }

            id = R.id.sepaCardQRCode;
            ImageView sepaCardQRCode = ViewBindings.findChildViewById(rootView, id);
            if (sepaCardQRCode == null) {
                break missingId;
            }

            // The LinearLayout cast comes after all three lookups, so a root of another type fails
            // with ClassCastException only when every child exists.
            return new SepaCardQrcodeFragmentBinding((LinearLayout) rootView,
                    sepaCardAdvice,
                    sepaCardLogo,
                    sepaCardQRCode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is a StringTable entry with the missing id's full resource name appended.
        throw new NullPointerException(StringTable.getString(12479).concat(missingId));
    }
}
