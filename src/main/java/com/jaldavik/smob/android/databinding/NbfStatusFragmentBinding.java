/*
 * Binds the nbf_status_fragment layout to typed fields. The inflate overloads create the view tree
 * and hand its root to bind. bind resolves nine child views by id in a fixed order and passes
 * them, with the LinearLayout root, to the private constructor. The resulting object only holds
 * references in final fields. Either every lookup succeeds and a full binding is returned, or a
 * NullPointerException names the first id that was absent.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.view.BannerView;
import com.jaldavik.smob.android.transfer.banktransfer.summary.NbfSummaryList;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * Instances come only from bind, since the constructor is private, so every public field refers to
 * a view found in the layout.
 */
public final class NbfStatusFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnPrimaryAction;

    @NonNull
    public final Button btnSecondaryAction;

    @NonNull
    public final BannerView bvBannerView;

    @NonNull
    public final NbfSummaryList llSummary;

    @NonNull
    public final AppCompatButton tvAddToWhitelist;

    @NonNull
    public final TextView tvMoreInformation;

    @NonNull
    public final TextView tvRealtimeStatusText;

    @NonNull
    public final TextView tvTransferStatusText;

    @NonNull
    public final ViewFlipper vfTransferStatus;

    private NbfStatusFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnPrimaryAction,
            @NonNull Button btnSecondaryAction,
            @NonNull BannerView bvBannerView,
            @NonNull NbfSummaryList llSummary,
            @NonNull AppCompatButton tvAddToWhitelist,
            @NonNull TextView tvMoreInformation,
            @NonNull TextView tvRealtimeStatusText,
            @NonNull TextView tvTransferStatusText,
            @NonNull ViewFlipper vfTransferStatus) {
        this.rootView = rootView;
        this.btnPrimaryAction = btnPrimaryAction;
        this.btnSecondaryAction = btnSecondaryAction;
        this.bvBannerView = bvBannerView;
        this.llSummary = llSummary;
        this.tvAddToWhitelist = tvAddToWhitelist;
        this.tvMoreInformation = tvMoreInformation;
        this.tvRealtimeStatusText = tvRealtimeStatusText;
        this.tvTransferStatusText = tvTransferStatusText;
        this.vfTransferStatus = vfTransferStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NbfStatusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached view with no parent for layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NbfStatusFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so root is the layout's own top view even when parent is given;
        // parent only supplies layout params. With attachToParent true, parent must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.nbf_status_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NbfStatusFragmentBinding bind(@NonNull View rootView) {
        // Looks up each child view; the id of the first missing one is reported.
        int id;
        missingId: {
            // Lookups run in constructor-argument order, and each one overwrites id before it
            // runs. When a lookup fails, id therefore names that view: if btn_primary_action and
            // btn_secondary_action are found but bv_banner_view is not, the message reports
            // bv_banner_view.
            id = R.id.btn_primary_action;
            Button btnPrimaryAction = ViewBindings.findChildViewById(rootView, id);
            if (btnPrimaryAction == null) {
                break missingId;
            }

            id = R.id.btn_secondary_action;
            Button btnSecondaryAction = ViewBindings.findChildViewById(rootView, id);
            if (btnSecondaryAction == null) {
                break missingId;
            }

            id = R.id.bv_banner_view;
            BannerView bvBannerView = ViewBindings.findChildViewById(rootView, id);
            if (bvBannerView == null) {
                break missingId;
            }

            id = R.id.ll_summary;
            NbfSummaryList llSummary = ViewBindings.findChildViewById(rootView, id);
            if (llSummary == null) {
                break missingId;
            }

            id = R.id.tv_add_to_whitelist;
            // The generic return is cast on assignment, so this id must belong to an
            // AppCompatButton or subclass; a different view type throws ClassCastException rather
            // than breaking out.
            AppCompatButton tvAddToWhitelist = ViewBindings.findChildViewById(rootView, id);
            if (tvAddToWhitelist == null) {
                break missingId;
            }

            id = R.id.tv_more_information;
            TextView tvMoreInformation = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreInformation == null) {
                break missingId;
            }

            id = R.id.tv_realtime_status_text;
            TextView tvRealtimeStatusText = ViewBindings.findChildViewById(rootView, id);
            if (tvRealtimeStatusText == null) {
                break missingId;
            }

            id = R.id.tv_transfer_status_text;
            TextView tvTransferStatusText = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferStatusText == null) {
                break missingId;
            }

            id = R.id.vf_transfer_status;
            // Last lookup; only after it succeeds is the binding object created.
            ViewFlipper vfTransferStatus = ViewBindings.findChildViewById(rootView, id);
            if (vfTransferStatus == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a LinearLayout; any other type
            // throws ClassCastException.
            return new NbfStatusFragmentBinding((LinearLayout) rootView, btnPrimaryAction, btnSecondaryAction,
                    bvBannerView, llSummary, tvAddToWhitelist, tvMoreInformation, tvRealtimeStatusText,
                    tvTransferStatusText, vfTransferStatus);
        }
        // Runs only after a break; getResourceName turns the numeric id into its full resource
        // name, which is appended to the StringTable text as the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(4177).concat(missingId));
    }
}
