/*
 * Binds a bottom-sheet layout with a ConstraintLayout root to a close button, an indicator view,
 * and a title and a message text view. Either inflate overload inflates the layout and calls bind,
 * which resolves the four children by id in a fixed order. If all are found it returns a binding;
 * the first miss ends in a NullPointerException carrying that id's resource name.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfInstantPaymentInfoBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SecondaryButton btnCloseDialog;

  @NonNull
  public final View closeIndicatorView;

  @NonNull
  public final TextView tvRealtimeInfoMessage;

  @NonNull
  public final TextView tvRealtimeInfoTitle;

  /**
   * Private and called only by bind, once every lookup has returned non-null.
   */
  private NbfInstantPaymentInfoBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecondaryButton btnCloseDialog, @NonNull View closeIndicatorView,
      @NonNull TextView tvRealtimeInfoMessage, @NonNull TextView tvRealtimeInfoTitle) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.closeIndicatorView = closeIndicatorView;
    this.tvRealtimeInfoMessage = tvRealtimeInfoMessage;
    this.tvRealtimeInfoTitle = tvRealtimeInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfInstantPaymentInfoBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfInstantPaymentInfoBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here and attaching happens below, so attachToParent
    // true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.nbf_instant_payment_info_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfInstantPaymentInfoBottomBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // The message view is looked up before the title, so a layout lacking both reports
    // tv_realtime_info_message.
    missingId: {
      id = R.id.btn_close_dialog;
      SecondaryButton btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.close_indicator_view;
      View closeIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (closeIndicatorView == null) {
        break missingId;
      }

      id = R.id.tv_realtime_info_message;
      TextView tvRealtimeInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtimeInfoMessage == null) {
        break missingId;
      }

      id = R.id.tv_realtime_info_title;
      TextView tvRealtimeInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtimeInfoTitle == null) {
        break missingId;
      }

      return new NbfInstantPaymentInfoBottomBinding((ConstraintLayout) rootView, btnCloseDialog,
          closeIndicatorView, tvRealtimeInfoMessage, tvRealtimeInfoTitle);
    }
    // id still holds the last id tried, which is the one whose lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(19518).concat(missingId));
  }
}
