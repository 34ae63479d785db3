/*
 * Binds a bottom-sheet layout with a LinearLayout root to nine child views: two ConstraintLayout
 * containers, two icons, four text views and a handle view. Either inflate overload inflates the
 * layout and passes the root to bind. bind looks up the nine ids in a fixed order and constructs
 * the binding only when every one is found. On the first miss it stops, turns the failing id into
 * its resource name and throws NullPointerException with that name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfGiropayKwittBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clItemGiroPay;

  @NonNull
  public final ConstraintLayout clItemOnlinePayment;

  @NonNull
  public final ImageView ivIconGiroPay;

  @NonNull
  public final ImageView ivIconOnlinePayment;

  @NonNull
  public final TextView tvDescriptionGiroPay;

  @NonNull
  public final TextView tvDescriptionOnlinePayment;

  @NonNull
  public final TextView tvTitleGiroPay;

  @NonNull
  public final TextView tvTitleOnlinePayment;

  @NonNull
  public final View vHandle;

  /**
   * Private; bind is the sole caller and passes only views it has found, so every public field is
   * non-null.
   */
  private NbfGiropayKwittBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clItemGiroPay, @NonNull ConstraintLayout clItemOnlinePayment,
      @NonNull ImageView ivIconGiroPay, @NonNull ImageView ivIconOnlinePayment,
      @NonNull TextView tvDescriptionGiroPay, @NonNull TextView tvDescriptionOnlinePayment,
      @NonNull TextView tvTitleGiroPay, @NonNull TextView tvTitleOnlinePayment,
      @NonNull View vHandle) {
    this.rootView = rootView;
    this.clItemGiroPay = clItemGiroPay;
    this.clItemOnlinePayment = clItemOnlinePayment;
    this.ivIconGiroPay = ivIconGiroPay;
    this.ivIconOnlinePayment = ivIconOnlinePayment;
    this.tvDescriptionGiroPay = tvDescriptionGiroPay;
    this.tvDescriptionOnlinePayment = tvDescriptionOnlinePayment;
    this.tvTitleGiroPay = tvTitleGiroPay;
    this.tvTitleOnlinePayment = tvTitleOnlinePayment;
    this.vHandle = vHandle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfGiropayKwittBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is detached and carries no parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfGiropayKwittBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added by hand below, so the
    // parent must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.nbf_giropay_kwitt_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfGiropayKwittBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in declaration order and stop at the first null. For instance, if only v_handle
    // is missing, all eight earlier lookups succeed and id is R.id.v_handle when the break fires.
    missingId: {
      id = R.id.cl_item_giro_pay;
      ConstraintLayout clItemGiroPay = ViewBindings.findChildViewById(rootView, id);
      if (clItemGiroPay == null) {
        break missingId;
      }

      id = R.id.cl_item_online_payment;
      ConstraintLayout clItemOnlinePayment = ViewBindings.findChildViewById(rootView, id);
      if (clItemOnlinePayment == null) {
        break missingId;
      }

      id = R.id.iv_icon_giro_pay;
      ImageView ivIconGiroPay = ViewBindings.findChildViewById(rootView, id);
      if (ivIconGiroPay == null) {
        break missingId;
      }

      id = R.id.iv_icon_online_payment;
      ImageView ivIconOnlinePayment = ViewBindings.findChildViewById(rootView, id);
      if (ivIconOnlinePayment == null) {
        break missingId;
      }

      id = R.id.tv_description_giro_pay;
      TextView tvDescriptionGiroPay = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionGiroPay == null) {
        break missingId;
      }

      id = R.id.tv_description_online_payment;
      TextView tvDescriptionOnlinePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionOnlinePayment == null) {
        break missingId;
      }

      id = R.id.tv_title_giro_pay;
      TextView tvTitleGiroPay = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGiroPay == null) {
        break missingId;
      }

      id = R.id.tv_title_online_payment;
      TextView tvTitleOnlinePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOnlinePayment == null) {
        break missingId;
      }

      id = R.id.v_handle;
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new NbfGiropayKwittBottomSheetBinding((LinearLayout) rootView, clItemGiroPay,
          clItemOnlinePayment, ivIconGiroPay, ivIconOnlinePayment, tvDescriptionGiroPay,
          tvDescriptionOnlinePayment, tvTitleGiroPay, tvTitleOnlinePayment, vHandle);
    }
    // Only the break path reaches here, so id names the failing view. getResourceName gives its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(6416).concat(missingId));
  }
}
