/*
 * Binds the nbf_filters_view layout, whose root is a MaterialCardView holding a TabLayout with id
 * tab_layout. Both inflate overloads inflate the layout detached, attach it only on request, and
 * then call bind, so every path ends in the same lookup and error report.
 */
package com.jaldavik.mobile.android.nbf_styles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import app.strings.StringTable;

import com.jaldavik.mobile.android.nbf_styles.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NbfFiltersViewBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final TabLayout tabLayout;

  private NbfFiltersViewBinding(MaterialCardView rootView, TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static NbfFiltersViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NbfFiltersViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, and bind needs
    // that root. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.nbf_filters_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NbfFiltersViewBinding bind(View rootView) {
    int id;
    // The found case returns from inside the block, so the break reaches the code below only on
    // failure, with id still holding the id that was searched for.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a MaterialCardView, or a ClassCastException is thrown.
      return new NbfFiltersViewBinding((MaterialCardView) rootView, tabLayout);
    }
    // The resource name of the missing id is appended to the message so the error names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(5171).concat(missingId));
  }
}
