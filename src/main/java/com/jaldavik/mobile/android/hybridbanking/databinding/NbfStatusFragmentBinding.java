/*
 * Binds the views of the nbf_status_fragment layout to typed fields so callers need no id lookups
 * of their own. Both inflate overloads build the view tree from that layout and pass its root to
 * bind. bind finds nine child views by id, stops on the first one absent, and otherwise hands them
 * with the root to the private constructor. The object only holds references to views in that tree
 * and adds no behavior beyond getRoot, which returns the top LinearLayout.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.view.BannerView;
import com.jaldavik.mobile.android.hybridbanking.R;
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.summary.NbfSummaryList;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.TextButton;

import app.strings.StringTable;

public final class NbfStatusFragmentBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts it to LinearLayout, so the layout's outermost element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton btnPrimaryAction;

  @NonNull
  public final SecondaryButton btnSecondaryAction;

  @NonNull
  public final BannerView bvBannerView;

  @NonNull
  public final NbfSummaryList llSummary;

  @NonNull
  public final TextButton tvAddToWhitelist;

  @NonNull
  public final TextView tvMoreInformation;

  @NonNull
  public final TextView tvRealtimeStatusText;

  @NonNull
  public final TextView tvTransferStatusText;

  /**
   * A ViewFlipper displays one child at a time; which child is shown is not decided anywhere in
   * this class.
   */
  @NonNull
  public final ViewFlipper vfTransferStatus;

  private NbfStatusFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton btnPrimaryAction, @NonNull SecondaryButton btnSecondaryAction,
      @NonNull BannerView bvBannerView, @NonNull NbfSummaryList llSummary,
      @NonNull TextButton tvAddToWhitelist, @NonNull TextView tvMoreInformation,
      @NonNull TextView tvRealtimeStatusText, @NonNull TextView tvTransferStatusText,
      @NonNull ViewFlipper vfTransferStatus) {
    // Only bind calls this constructor, and only after every lookup returned non-null, so each
    // field here really is non-null as its annotation says.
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
    // With no parent the root gets no LayoutParams from a container and is left detached; the
    // caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfStatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's LayoutParams from parent's
    // type without attaching it. The inflater therefore returns the layout root rather than
    // parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.nbf_status_fragment, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException before bind ever runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfStatusFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Checks run in field order. If both btn_secondary_action and ll_summary are absent, the block
    // breaks at the second check, and the exception names btn_secondary_action only.
    missingId: {
      id = R.id.btn_primary_action;
      // findChildViewById returns null when nothing under rootView has this id. If the view found
      // is not a PrimaryButton, the assignment throws ClassCastException instead.
      PrimaryButton btnPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryAction == null) {
        break missingId;
      }

      id = R.id.btn_secondary_action;
      SecondaryButton btnSecondaryAction = ViewBindings.findChildViewById(rootView, id);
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
      TextButton tvAddToWhitelist = ViewBindings.findChildViewById(rootView, id);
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
      ViewFlipper vfTransferStatus = ViewBindings.findChildViewById(rootView, id);
      if (vfTransferStatus == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type fails here with
      // ClassCastException even when all nine children were found.
      return new NbfStatusFragmentBinding((LinearLayout) rootView, btnPrimaryAction,
          btnSecondaryAction, bvBannerView, llSummary, tvAddToWhitelist, tvMoreInformation,
          tvRealtimeStatusText, tvTransferStatusText, vfTransferStatus);
    }
    // Reached only through a break, with id still holding the missing view's id. getResourceName
    // turns it into a name of the form package:id/tv_more_information.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a StringTable prefix followed by that name. Throwing here means callers never
    // receive a partly filled binding.
    throw new NullPointerException(StringTable.get(9989).concat(missingId));
  }
}
