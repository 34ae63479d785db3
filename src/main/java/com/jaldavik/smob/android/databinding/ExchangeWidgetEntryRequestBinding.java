/*
 * Binds the exchange_widget_entry_request layout. Both inflate overloads inflate it and pass the
 * root to bind, which looks up the two TextViews by id. bind either returns a binding whose fields
 * are all non-null or throws, so callers never need to null-check the fields.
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

public final class ExchangeWidgetEntryRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRequestDescription;

  @NonNull
  public final TextView tvRequestTitle;

  private ExchangeWidgetEntryRequestBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRequestDescription, @NonNull TextView tvRequestTitle) {
    this.rootView = rootView;
    this.tvRequestDescription = tvRequestDescription;
    this.tvRequestTitle = tvRequestTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeWidgetEntryRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeWidgetEntryRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is not attached here because passing true would make inflate return parent
    // instead of the new root. Parent only supplies layout parameters, and the root is added to it
    // by hand below.
    View root = inflater.inflate(R.layout.exchange_widget_entry_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeWidgetEntryRequestBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. When a lookup returns null and breaks out of this block, id
    // still holds that view's id for the error message below.
    missingId: {
      id = R.id.tv_request_description;
      TextView tvRequestDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestDescription == null) {
        break missingId;
      }

      id = R.id.tv_request_title;
      TextView tvRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestTitle == null) {
        break missingId;
      }

      return new ExchangeWidgetEntryRequestBinding((LinearLayout) rootView, tvRequestDescription,
          tvRequestTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(19159).concat(missingId));
  }
}
