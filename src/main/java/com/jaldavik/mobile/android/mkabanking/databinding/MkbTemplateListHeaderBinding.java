/*
 * Binds the mkb_template_list_header layout, whose LinearLayout root holds one text view,
 * sortButton. Both inflate overloads end in bind, which either finds sort_button and builds the
 * binding or throws an exception naming it.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.mkabanking.R;

import app.strings.StringTable;

public final class MkbTemplateListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sortButton;

  private MkbTemplateListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sortButton) {
    this.rootView = rootView;
    this.sortButton = sortButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbTemplateListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbTemplateListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below, so true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mkb_template_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbTemplateListHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With only one lookup, any failure here always reports sort_button.
    missingId: {
      id = R.id.sort_button;
      TextView sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MkbTemplateListHeaderBinding((LinearLayout) rootView, sortButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a table string followed by the full resource name of sort_button.
    throw new NullPointerException(StringTable.get(5774).concat(missingId));
  }
}
