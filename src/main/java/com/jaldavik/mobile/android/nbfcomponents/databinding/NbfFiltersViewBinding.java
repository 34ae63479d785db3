/*
 * Wraps the filters layout, whose root is a MaterialCardView, and exposes its single TabLayout
 * child. Both inflate overloads end in bind, which returns a binding only after the tab layout has
 * been found and otherwise throws with that view's resource name.
 */
package com.jaldavik.mobile.android.nbfcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.jaldavik.mobile.android.nbfcomponents.R;

import app.strings.StringTable;

/**
 * A view binding class for the reusable filters view.
 */
public final class NbfFiltersViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TabLayout tabLayout;

  private NbfFiltersViewBinding(@NonNull MaterialCardView rootView,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfFiltersViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfFiltersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the card itself is returned; the optional parent only supplies layout
    // params, and the addView below attaches the card when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nbf_filters_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfFiltersViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // There is only one lookup, so a break here always reports tab_layout.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a MaterialCardView, or it throws
      // ClassCastException.
      return new NbfFiltersViewBinding((MaterialCardView) rootView, tabLayout);
    }
    // Reached only through the break; the exception text joins the StringTable entry with the
    // resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(6338).concat(missingId));
  }
}
