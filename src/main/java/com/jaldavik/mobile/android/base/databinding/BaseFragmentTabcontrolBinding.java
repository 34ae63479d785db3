/*
 * Binds the tab control layout: a LinearLayout container found by id, plus the FrameLayout root,
 * which is exposed a second time as the container's parent. bind performs only one lookup, so the
 * sole way it can throw NullPointerException is a missing tab_widget_container.
 */
package com.jaldavik.mobile.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public final class BaseFragmentTabcontrolBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout tabWidgetContainer;

  /**
   * Same object as the root returned by getRoot(), because bind fills it with the root view
   * itself.
   */
  @NonNull
  public final FrameLayout tabWidgetContainerParent;

  private BaseFragmentTabcontrolBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout tabWidgetContainer,
      @NonNull FrameLayout tabWidgetContainerParent) {
    this.rootView = rootView;
    this.tabWidgetContainer = tabWidgetContainer;
    this.tabWidgetContainerParent = tabWidgetContainerParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFragmentTabcontrolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFragmentTabcontrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_fragment_tabcontrol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragmentTabcontrolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_widget_container;
      LinearLayout tabWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabWidgetContainer == null) {
        break missingId;
      }

      // The root cannot be found with findChildViewById, which searches only below it, so it is
      // cast directly. A non-FrameLayout root throws ClassCastException here.
      FrameLayout tabWidgetContainerParent = (FrameLayout) rootView;

      return new BaseFragmentTabcontrolBinding((FrameLayout) rootView, tabWidgetContainer,
          tabWidgetContainerParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when tab_widget_container is absent; the message is StringTable entry 19299
    // plus that resource name.
    throw new NullPointerException(StringTable.get(19299).concat(missingId));
  }
}
