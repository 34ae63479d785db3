/*
 * Gives typed access to the transfer_input_item_instant_payment_switch layout: an info ImageView,
 * a ProgressBar, a SwitchCompat and a label TextView. It also exposes the root LinearLayout a
 * second time as the container field. The inflate overloads pass the new tree to bind. bind
 * resolves the four children in a fixed order and casts the root for both the container and
 * rootView. If any child is missing, it throws an exception naming the first missing child.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class TransferInputItemInstantPaymentSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivInstantPaymentInfo;

  /**
   * Holds the same object as rootView, so this field and getRoot return one LinearLayout.
   */
  @NonNull
  public final LinearLayout llInstantPaymentContainer;

  @NonNull
  public final ProgressBar pbInstantPaymentProgress;

  @NonNull
  public final SwitchCompat scInstantPaymentSwitch;

  @NonNull
  public final TextView tvInstantPaymentLabel;

  private TransferInputItemInstantPaymentSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivInstantPaymentInfo, @NonNull LinearLayout llInstantPaymentContainer,
      @NonNull ProgressBar pbInstantPaymentProgress,
      @NonNull SwitchCompat scInstantPaymentSwitch, @NonNull TextView tvInstantPaymentLabel) {
    this.rootView = rootView;
    this.ivInstantPaymentInfo = ivInstantPaymentInfo;
    this.llInstantPaymentContainer = llInstantPaymentContainer;
    this.pbInstantPaymentProgress = pbInstantPaymentProgress;
    this.scInstantPaymentSwitch = scInstantPaymentSwitch;
    this.tvInstantPaymentLabel = tvInstantPaymentLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferInputItemInstantPaymentSwitchBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferInputItemInstantPaymentSwitchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the tree, so bind receives the layout root; that root also
    // becomes the container field. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.transfer_input_item_instant_payment_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferInputItemInstantPaymentSwitchBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      // The lookups run in this order: info icon, progress bar, switch, label. The first one that
      // returns null is the one reported.
      id = R.id.iv_instant_payment_info;
      ImageView ivInstantPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInstantPaymentInfo == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than looked up. findChildViewById searches
      // only below rootView, so this step cannot fail, and it leaves id unchanged.
      LinearLayout llInstantPaymentContainer = (LinearLayout) rootView;

      id = R.id.pb_instant_payment_progress;
      ProgressBar pbInstantPaymentProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbInstantPaymentProgress == null) {
        break missingId;
      }

      // Reached only when the icon and the progress bar both exist; a layout missing all four
      // children reports the info icon.
      id = R.id.sc_instant_payment_switch;
      SwitchCompat scInstantPaymentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scInstantPaymentSwitch == null) {
        break missingId;
      }

      id = R.id.tv_instant_payment_label;
      TextView tvInstantPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInstantPaymentLabel == null) {
        break missingId;
      }

      // rootView is cast a second time here. Both casts throw ClassCastException if the root is
      // not a LinearLayout.
      return new TransferInputItemInstantPaymentSwitchBinding((LinearLayout) rootView,
          ivInstantPaymentInfo, llInstantPaymentContainer, pbInstantPaymentProgress,
          scInstantPaymentSwitch, tvInstantPaymentLabel);
    }
    // id names the lookup that failed, never the container, and its resource name is appended to
    // the StringTable message.
    String missingId = rootView.getResources().getResourceName(id);
    String StringTable_11841 = StringTable.get(11841);
    throw new NullPointerException(StringTable_11841.concat(missingId));
  }
}
