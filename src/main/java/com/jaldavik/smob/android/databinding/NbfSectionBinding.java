/*
 * Binds the nbf_section layout: a LinearLayoutCompat root holding a TextView sectionExtraText and
 * a LinearLayout sectionItemsContainer. Both inflate overloads pass the inflated root to bind,
 * which finds the two children once and stores them in the public fields.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView sectionExtraText;

  @NonNull
  public final LinearLayout sectionItemsContainer;

  private NbfSectionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView sectionExtraText, @NonNull LinearLayout sectionItemsContainer) {
    this.rootView = rootView;
    this.sectionExtraText = sectionExtraText;
    this.sectionItemsContainer = sectionItemsContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbf_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfSectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.section_extra_text;
      TextView sectionExtraText = ViewBindings.findChildViewById(rootView, id);
      if (sectionExtraText == null) {
        break missingId;
      }

      // This id keeps the layout's camel-case name, unlike the snake_case ids used for the other
      // children in these bindings.
      id = R.id.sectionItemsContainer;
      LinearLayout sectionItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionItemsContainer == null) {
        break missingId;
      }

      return new NbfSectionBinding((LinearLayoutCompat) rootView, sectionExtraText,
          sectionItemsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2036).concat(missingId));
  }
}
