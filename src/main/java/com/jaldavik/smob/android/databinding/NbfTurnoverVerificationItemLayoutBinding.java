/*
 * Wraps one key/value row of a turnover verification list, inflated from
 * R.layout.nbf_turnover_verification_item_layout under a RelativeLayout root. bind finds four
 * child views by id and also exposes the root a second time as rlTurnoverContainer. The first
 * missing id stops bind with a NullPointerException that names it.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfTurnoverVerificationItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * This is the same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final RelativeLayout rlTurnoverContainer;

  @NonNull
  public final TextView turnoverDetailItemKey;

  @NonNull
  public final TextView turnoverDetailItemValue;

  @NonNull
  public final View vBorder;

  private NbfTurnoverVerificationItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout rlTurnoverContainer,
      @NonNull TextView turnoverDetailItemKey, @NonNull TextView turnoverDetailItemValue,
      @NonNull View vBorder) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.rlTurnoverContainer = rlTurnoverContainer;
    this.turnoverDetailItemKey = turnoverDetailItemKey;
    this.turnoverDetailItemValue = turnoverDetailItemValue;
    this.vBorder = vBorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverVerificationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params for the root; it is attached only when attachToParent is true,
   * and then it must be non-null.
   */
  @NonNull
  public static NbfTurnoverVerificationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_turnover_verification_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverVerificationItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ll_container, key, value, border, and a failure keeps the failing
    // id in id.
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // rlTurnoverContainer is taken from the root by a cast rather than looked up, so it cannot
      // cause the missing-id exception; a non-RelativeLayout root throws ClassCastException here
      // instead.
      RelativeLayout rlTurnoverContainer = (RelativeLayout) rootView;

      id = R.id.turnover_detail_item_key;
      TextView turnoverDetailItemKey = ViewBindings.findChildViewById(rootView, id);
      if (turnoverDetailItemKey == null) {
        break missingId;
      }

      id = R.id.turnover_detail_item_value;
      TextView turnoverDetailItemValue = ViewBindings.findChildViewById(rootView, id);
      if (turnoverDetailItemValue == null) {
        break missingId;
      }

      id = R.id.v_border;
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      return new NbfTurnoverVerificationItemLayoutBinding((RelativeLayout) rootView, llContainer,
          rlTurnoverContainer, turnoverDetailItemKey, turnoverDetailItemValue, vBorder);
    }
    // The failed id's package:type/entry name is appended to a StringTable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(10239).concat(missingId));
  }
}
