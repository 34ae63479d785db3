/*
 * Binds the sca_widget_entry layout, a LinearLayout root with two TextViews, daysleft and header.
 * bind resolves both by id, checking daysleft first, and the inflate overloads only create the
 * tree and route it through bind.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ekenmmmh.H;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScaWidgetEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView daysleft;

  @NonNull
  public final TextView header;

  private ScaWidgetEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView daysleft,
      @NonNull TextView header) {
    this.rootView = rootView;
    this.daysleft = daysleft;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScaWidgetEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScaWidgetEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sca_widget_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs whether or not the view was attached.
    return bind(root);
  }

  @NonNull
  public static ScaWidgetEntryBinding bind(@NonNull View rootView) {
    // Each lookup jumps out of the block on a missing child; the id then names it in the exception.
    int id;
    missingId: {
      // If daysleft is missing, the lookup of header is skipped and the message names daysleft.
      id = R.id.daysleft;
      TextView daysleft = ViewBindings.findChildViewById(rootView, id);
      if (daysleft == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type fails here with a ClassCastException.
      return new ScaWidgetEntryBinding((LinearLayout) rootView, daysleft, header);
    }
    // id is the lookup that failed; getResourceName gives its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(H.a(12888).concat(missingId));
  }
}
