/*
 * Binds the POI detail screen layout, a LinearLayout root holding a map container, a tab content
 * container and an included tab control. bind finds the two FrameLayouts by id, then finds the
 * included tab view as a plain View and hands it to BaseFragmentTabcontrolBinding.bind to get a
 * nested binding. Only when all three lookups succeed is the binding built. Otherwise the first
 * missing id is reported in a NullPointerException.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.databinding.BaseFragmentTabcontrolBinding;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class PoiDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout poiDetailMapFragment;

  @NonNull
  public final FrameLayout tabContentContainerId;

  /**
   * A nested binding for the included tab control rather than a single view, so its own views are
   * reached through this field.
   */
  @NonNull
  public final BaseFragmentTabcontrolBinding tabs;

  private PoiDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout poiDetailMapFragment, @NonNull FrameLayout tabContentContainerId,
      @NonNull BaseFragmentTabcontrolBinding tabs) {
    this.rootView = rootView;
    this.poiDetailMapFragment = poiDetailMapFragment;
    this.tabContentContainerId = tabContentContainerId;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with attachToRoot false, and added to parent only when attachToParent is
    // true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.poi_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.poi_detail_map_fragment;
      FrameLayout poiDetailMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (poiDetailMapFragment == null) {
        break missingId;
      }

      id = R.id.tab_content_container_id;
      FrameLayout tabContentContainerId = ViewBindings.findChildViewById(rootView, id);
      if (tabContentContainerId == null) {
        break missingId;
      }

      id = R.id.tabs;
      // Looked up as a plain View because it is only passed on to the nested binding, which does
      // its own typed lookups beneath it.
      View tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. Any failure among
      // the tab control's own children comes from that class's bind, not from the missing-id path
      // here.
      BaseFragmentTabcontrolBinding binding_tabs = BaseFragmentTabcontrolBinding.bind(tabs);

      // The root is cast to LinearLayout only after the nested binding was created.
      return new PoiDetailActivityBinding((LinearLayout) rootView, poiDetailMapFragment,
          tabContentContainerId, binding_tabs);
    }
    // id holds whichever of the three ids failed, and its resource name is appended to the
    // StringTable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2590).concat(missingId));
  }
}
