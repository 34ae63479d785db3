/*
 * Binds the send-money bottom sheet layout: a LinearLayout root with six option rows, each with a
 * container, an icon, a title and a description, plus a handle view. inflate creates the tree from
 * nbf_send_money_bottom_sheet and passes it to bind. bind looks up all 25 children by id in a
 * fixed order, stops at the first one that is absent and throws with that id's resource name, so
 * any instance it returns has every field set. The constructor is private, so inflate and bind are
 * the only ways to get an instance.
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

public final class NbfSendMoneyBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six ConstraintLayout fields are the per-option containers: bank transfer, Epi, foreign
   * transfer, GiroPay, internal transfer and standing order. Icons, descriptions and titles follow
   * the same order.
   */
  @NonNull
  public final ConstraintLayout clItemBankTransfer;

  @NonNull
  public final ConstraintLayout clItemEpi;

  @NonNull
  public final ConstraintLayout clItemForeignTransfer;

  @NonNull
  public final ConstraintLayout clItemGiroPay;

  @NonNull
  public final ConstraintLayout clItemInternalTransfer;

  @NonNull
  public final ConstraintLayout clItemStandingOrder;

  /**
   * Icons follow the six-option order of the containers. Each is looked up by id under the root
   * rather than inside its own container.
   */
  @NonNull
  public final ImageView ivIconBankTransfer;

  @NonNull
  public final ImageView ivIconEpi;

  @NonNull
  public final ImageView ivIconForeignTransfer;

  @NonNull
  public final ImageView ivIconGiroPay;

  @NonNull
  public final ImageView ivIconInternalTransfer;

  @NonNull
  public final ImageView ivIconStandingOrder;

  /**
   * Description and title TextViews repeat the six-option order. If a layout change removes any of
   * them, bind throws rather than leaving a field null.
   */
  @NonNull
  public final TextView tvDescriptionBankTransfer;

  @NonNull
  public final TextView tvDescriptionEpi;

  @NonNull
  public final TextView tvDescriptionForeignTransfer;

  @NonNull
  public final TextView tvDescriptionGiroPay;

  @NonNull
  public final TextView tvDescriptionInternalTransfer;

  @NonNull
  public final TextView tvDescriptionStandingOrder;

  @NonNull
  public final TextView tvTitleBankTransfer;

  @NonNull
  public final TextView tvTitleEpi;

  @NonNull
  public final TextView tvTitleForeignTransfer;

  @NonNull
  public final TextView tvTitleGiroPay;

  @NonNull
  public final TextView tvTitleInternalTransfer;

  @NonNull
  public final TextView tvTitleStandingOrder;

  /**
   * vHandle is typed as plain View, so any view class declared under v_handle is accepted.
   */
  @NonNull
  public final View vHandle;

  /**
   * Parameters are taken in exactly the field order, and many share a type. Swapping two arguments
   * of the same type would still compile but would store the wrong view in a field.
   */
  private NbfSendMoneyBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clItemBankTransfer, @NonNull ConstraintLayout clItemEpi,
      @NonNull ConstraintLayout clItemForeignTransfer, @NonNull ConstraintLayout clItemGiroPay,
      @NonNull ConstraintLayout clItemInternalTransfer,
      @NonNull ConstraintLayout clItemStandingOrder, @NonNull ImageView ivIconBankTransfer,
      @NonNull ImageView ivIconEpi, @NonNull ImageView ivIconForeignTransfer,
      @NonNull ImageView ivIconGiroPay, @NonNull ImageView ivIconInternalTransfer,
      @NonNull ImageView ivIconStandingOrder, @NonNull TextView tvDescriptionBankTransfer,
      @NonNull TextView tvDescriptionEpi, @NonNull TextView tvDescriptionForeignTransfer,
      @NonNull TextView tvDescriptionGiroPay, @NonNull TextView tvDescriptionInternalTransfer,
      @NonNull TextView tvDescriptionStandingOrder, @NonNull TextView tvTitleBankTransfer,
      @NonNull TextView tvTitleEpi, @NonNull TextView tvTitleForeignTransfer,
      @NonNull TextView tvTitleGiroPay, @NonNull TextView tvTitleInternalTransfer,
      @NonNull TextView tvTitleStandingOrder, @NonNull View vHandle) {
    this.rootView = rootView;
    this.clItemBankTransfer = clItemBankTransfer;
    this.clItemEpi = clItemEpi;
    this.clItemForeignTransfer = clItemForeignTransfer;
    this.clItemGiroPay = clItemGiroPay;
    this.clItemInternalTransfer = clItemInternalTransfer;
    this.clItemStandingOrder = clItemStandingOrder;
    this.ivIconBankTransfer = ivIconBankTransfer;
    this.ivIconEpi = ivIconEpi;
    this.ivIconForeignTransfer = ivIconForeignTransfer;
    this.ivIconGiroPay = ivIconGiroPay;
    this.ivIconInternalTransfer = ivIconInternalTransfer;
    this.ivIconStandingOrder = ivIconStandingOrder;
    this.tvDescriptionBankTransfer = tvDescriptionBankTransfer;
    this.tvDescriptionEpi = tvDescriptionEpi;
    this.tvDescriptionForeignTransfer = tvDescriptionForeignTransfer;
    this.tvDescriptionGiroPay = tvDescriptionGiroPay;
    this.tvDescriptionInternalTransfer = tvDescriptionInternalTransfer;
    this.tvDescriptionStandingOrder = tvDescriptionStandingOrder;
    this.tvTitleBankTransfer = tvTitleBankTransfer;
    this.tvTitleEpi = tvTitleEpi;
    this.tvTitleForeignTransfer = tvTitleForeignTransfer;
    this.tvTitleGiroPay = tvTitleGiroPay;
    this.tvTitleInternalTransfer = tvTitleInternalTransfer;
    this.tvTitleStandingOrder = tvTitleStandingOrder;
    this.vHandle = vHandle;
  }

  /**
   * Returns the LinearLayout passed to the constructor, which bind obtained by casting the root
   * view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfSendMoneyBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfSendMoneyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the sheet's own root rather than
    // the parent. The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.nbf_send_money_bottom_sheet, parent, false);
    // Attaching by hand keeps the return value as the sheet root. Passing true with a null parent
    // throws when addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfSendMoneyBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each lookup first stores its id and then breaks out on null. After a break, id holds the
    // missing view's id and every later lookup is skipped.
    missingId: {
      // Containers are checked first. For example, with all six containers and the first icon
      // present but iv_icon_epi missing, the block exits on the eighth lookup and the message
      // names iv_icon_epi, even if later views are missing too.
      id = R.id.cl_item_bank_transfer;
      ConstraintLayout clItemBankTransfer = ViewBindings.findChildViewById(rootView, id);
      if (clItemBankTransfer == null) {
        break missingId;
      }

      id = R.id.cl_item_epi;
      ConstraintLayout clItemEpi = ViewBindings.findChildViewById(rootView, id);
      if (clItemEpi == null) {
        break missingId;
      }

      id = R.id.cl_item_foreign_transfer;
      ConstraintLayout clItemForeignTransfer = ViewBindings.findChildViewById(rootView, id);
      if (clItemForeignTransfer == null) {
        break missingId;
      }

      id = R.id.cl_item_giro_pay;
      ConstraintLayout clItemGiroPay = ViewBindings.findChildViewById(rootView, id);
      if (clItemGiroPay == null) {
        break missingId;
      }

      id = R.id.cl_item_internal_transfer;
      ConstraintLayout clItemInternalTransfer = ViewBindings.findChildViewById(rootView, id);
      if (clItemInternalTransfer == null) {
        break missingId;
      }

      id = R.id.cl_item_standing_order;
      ConstraintLayout clItemStandingOrder = ViewBindings.findChildViewById(rootView, id);
      if (clItemStandingOrder == null) {
        break missingId;
      }

      id = R.id.iv_icon_bank_transfer;
      ImageView ivIconBankTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ivIconBankTransfer == null) {
        break missingId;
      }

      id = R.id.iv_icon_epi;
      ImageView ivIconEpi = ViewBindings.findChildViewById(rootView, id);
      if (ivIconEpi == null) {
        break missingId;
      }

      id = R.id.iv_icon_foreign_transfer;
      ImageView ivIconForeignTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ivIconForeignTransfer == null) {
        break missingId;
      }

      id = R.id.iv_icon_giro_pay;
      ImageView ivIconGiroPay = ViewBindings.findChildViewById(rootView, id);
      if (ivIconGiroPay == null) {
        break missingId;
      }

      id = R.id.iv_icon_internal_transfer;
      ImageView ivIconInternalTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ivIconInternalTransfer == null) {
        break missingId;
      }

      id = R.id.iv_icon_standing_order;
      ImageView ivIconStandingOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivIconStandingOrder == null) {
        break missingId;
      }

      // Descriptions are checked before titles, so for an option lacking both texts the error
      // reports the description id.
      id = R.id.tv_description_bank_transfer;
      TextView tvDescriptionBankTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionBankTransfer == null) {
        break missingId;
      }

      id = R.id.tv_description_epi;
      TextView tvDescriptionEpi = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionEpi == null) {
        break missingId;
      }

      id = R.id.tv_description_foreign_transfer;
      TextView tvDescriptionForeignTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionForeignTransfer == null) {
        break missingId;
      }

      id = R.id.tv_description_giro_pay;
      TextView tvDescriptionGiroPay = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionGiroPay == null) {
        break missingId;
      }

      id = R.id.tv_description_internal_transfer;
      TextView tvDescriptionInternalTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionInternalTransfer == null) {
        break missingId;
      }

      id = R.id.tv_description_standing_order;
      TextView tvDescriptionStandingOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionStandingOrder == null) {
        break missingId;
      }

      id = R.id.tv_title_bank_transfer;
      TextView tvTitleBankTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBankTransfer == null) {
        break missingId;
      }

      id = R.id.tv_title_epi;
      TextView tvTitleEpi = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEpi == null) {
        break missingId;
      }

      id = R.id.tv_title_foreign_transfer;
      TextView tvTitleForeignTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleForeignTransfer == null) {
        break missingId;
      }

      id = R.id.tv_title_giro_pay;
      TextView tvTitleGiroPay = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGiroPay == null) {
        break missingId;
      }

      id = R.id.tv_title_internal_transfer;
      TextView tvTitleInternalTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInternalTransfer == null) {
        break missingId;
      }

      id = R.id.tv_title_standing_order;
      TextView tvTitleStandingOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStandingOrder == null) {
        break missingId;
      }

      // The handle is looked up last, so its absence is reported only when all 24 option views
      // were found.
      id = R.id.v_handle;
      View vHandle = ViewBindings.findChildViewById(rootView, id);
      if (vHandle == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. The root itself is cast to LinearLayout here,
      // so a layout with a different root type fails with ClassCastException instead of the
      // missing-id message.
      return new NbfSendMoneyBottomSheetBinding((LinearLayout) rootView, clItemBankTransfer,
          clItemEpi, clItemForeignTransfer, clItemGiroPay, clItemInternalTransfer,
          clItemStandingOrder, ivIconBankTransfer, ivIconEpi, ivIconForeignTransfer, ivIconGiroPay,
          ivIconInternalTransfer, ivIconStandingOrder, tvDescriptionBankTransfer, tvDescriptionEpi,
          tvDescriptionForeignTransfer, tvDescriptionGiroPay, tvDescriptionInternalTransfer,
          tvDescriptionStandingOrder, tvTitleBankTransfer, tvTitleEpi, tvTitleForeignTransfer,
          tvTitleGiroPay, tvTitleInternalTransfer, tvTitleStandingOrder, vHandle);
    }
    // getResourceName converts the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix comes from StringTable and the resource name is concatenated to it, so the
    // exception reports which id the layout lacks.
    throw new NullPointerException(StringTable.get(9382).concat(missingId));
  }
}
