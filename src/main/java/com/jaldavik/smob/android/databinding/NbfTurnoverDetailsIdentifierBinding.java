/*
 * Wraps a LinearLayout inflated from nbf_turnover_details_identifier and exposes its logo, balance
 * view, subtitle and title as typed fields. The inflate overloads end in bind, which looks the
 * children up in a fixed order and either builds an instance or throws naming the first missing
 * id. llHeader is the root itself rather than a looked-up child, so it and getRoot return the same
 * object.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.jaldavik.mobile.android.core.ui.saldoview.SaldoView;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfTurnoverDetailsIdentifierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final ShapeableImageView sivLogo;

  /**
   * bind only finds this view by id; nothing in this class configures it.
   */
  @NonNull
  public final SaldoView svHeaderBalance;

  @NonNull
  public final TextView tvHeaderSubtitle;

  @NonNull
  public final TextView tvHeaderTitle;

  private NbfTurnoverDetailsIdentifierBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHeader, @NonNull ShapeableImageView sivLogo,
      @NonNull SaldoView svHeaderBalance, @NonNull TextView tvHeaderSubtitle,
      @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.llHeader = llHeader;
    this.sivLogo = sivLogo;
    this.svHeaderBalance = svHeaderBalance;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverDetailsIdentifierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTurnoverDetailsIdentifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.nbf_turnover_details_identifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverDetailsIdentifierBinding bind(@NonNull View rootView) {
    // Looks up each child view; a missing one leaves the block with its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-id exception.
      LinearLayout llHeader = (LinearLayout) rootView;

      id = R.id.siv_logo;
      ShapeableImageView sivLogo = ViewBindings.findChildViewById(rootView, id);
      if (sivLogo == null) {
        break missingId;
      }

      id = R.id.sv_header_balance;
      SaldoView svHeaderBalance = ViewBindings.findChildViewById(rootView, id);
      if (svHeaderBalance == null) {
        break missingId;
      }

      id = R.id.tv_header_subtitle;
      TextView tvHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      return new NbfTurnoverDetailsIdentifierBinding((LinearLayout) rootView, llHeader, sivLogo,
          svHeaderBalance, tvHeaderSubtitle, tvHeaderTitle);
    }
    // For example, if siv_logo and sv_header_balance are found but tv_header_subtitle is not, id
    // is R.id.tv_header_subtitle here, and tv_header_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(6340).concat(missingId));
  }
}
