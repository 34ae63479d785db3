/*
 * Gives typed, non-null access to the views of the exchange_widget_entry layout: a PrimaryButton,
 * a SecondaryButton, a LinearLayout container and a TextView under a LinearLayout root. inflate
 * produces the tree, and bind collects the four children by id. The binding is built only when all
 * four are present.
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

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.SecondaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class ExchangeWidgetEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton btnAccept;

  @NonNull
  public final SecondaryButton btnCancel;

  @NonNull
  public final LinearLayout llRequestContainer;

  @NonNull
  public final TextView tvTitle;

  private ExchangeWidgetEntryBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton btnAccept, @NonNull SecondaryButton btnCancel,
      @NonNull LinearLayout llRequestContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.llRequestContainer = llRequestContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeWidgetEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeWidgetEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exchange_widget_entry, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. parent must then be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeWidgetEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run btn_accept, btn_cancel, ll_request_container, tv_title. If btn_cancel and
      // tv_title are both missing, the search stops at btn_cancel and only that name is reported.
      id = R.id.btn_accept;
      PrimaryButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      SecondaryButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ll_request_container;
      LinearLayout llRequestContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRequestContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The constructor receives the views in field order. A root that is not a LinearLayout
      // throws ClassCastException at this cast.
      return new ExchangeWidgetEntryBinding((LinearLayout) rootView, btnAccept, btnCancel,
          llRequestContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(11934).concat(missingId));
  }
}
