/*
 * Binds the geoblocking_card_list layout, a LinearLayout root with a content container and an info
 * text view, to final fields, building the binding either from a fresh inflation or from a root
 * supplied to bind.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GeoblockingCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gbCardContent;

  @NonNull
  public final TextView gbCardInfo;

  private GeoblockingCardListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gbCardContent, @NonNull TextView gbCardInfo) {
    this.rootView = rootView;
    this.gbCardContent = gbCardContent;
    this.gbCardInfo = gbCardInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeoblockingCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeoblockingCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets this layout's root; attaching is a separate addView that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.geoblocking_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeoblockingCardListBinding bind(@NonNull View rootView) {
    int id;
    // gbCardContent is looked up before gbCardInfo; id is set before each search, so a break
    // leaves it naming whichever of the two was missing first.
    missingId: {
      id = R.id.gb_card_content;
      LinearLayout gbCardContent = ViewBindings.findChildViewById(rootView, id);
      if (gbCardContent == null) {
        break missingId;
      }

      id = R.id.gb_card_info;
      TextView gbCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (gbCardInfo == null) {
        break missingId;
      }

      // Casting a root that is not a LinearLayout throws ClassCastException.
      return new GeoblockingCardListBinding((LinearLayout) rootView, gbCardContent, gbCardInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(1441).concat(missingId));
  }
}
