/*
 * Holds typed references to the two text views of the
 * nbf_turnover_details_pfm_marketing_notification_entry layout, whose root is a LinearLayout.
 * inflate builds the layout and passes its root to bind, the same path used for a root that is
 * already inflated. bind searches for tvAction first and tvText second, and throws a
 * NullPointerException naming whichever is missing first.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfTurnoverDetailsPfmMarketingNotificationEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvText;

  private NbfTurnoverDetailsPfmMarketingNotificationEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAction, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvAction = tvAction;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverDetailsPfmMarketingNotificationEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTurnoverDetailsPfmMarketingNotificationEntryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the inflater return the root. addView then attaches it
    // only on request, and fails if parent is null.
    View root = inflater.inflate(R.layout.nbf_turnover_details_pfm_marketing_notification_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverDetailsPfmMarketingNotificationEntryBinding bind(
      @NonNull View rootView) {
    int id;
    // id records the ID searched last, so a break leaves it at the missing view.
    missingId: {
      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new NbfTurnoverDetailsPfmMarketingNotificationEntryBinding((LinearLayout) rootView,
          tvAction, tvText);
    }
    // The exception message is a StringTable entry followed by this resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(3902).concat(missingId));
  }
}
