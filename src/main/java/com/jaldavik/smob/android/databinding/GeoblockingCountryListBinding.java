/*
 * Wraps the geoblocking_country_list layout so callers reach its views through typed fields
 * instead of repeated id lookups. A caller either inflates the layout with one of the inflate
 * overloads, which both end in bind, or hands an already inflated root view to bind directly. bind
 * finds each child by id in a fixed order and binds the nested search filter through
 * SearchFilterBinding. It builds the object only after all nine lookups succeed, so a caller never
 * receives a partly filled binding.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jaldavik.mobile.android.viewpagerindicator.LinePageIndicator;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class GeoblockingCountryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinePageIndicator gbIndicator;

  @NonNull
  public final LinearLayout gbLayoutFiltermaps;

  /**
   * Holds a binding for the included search filter rather than a plain view; bind creates it from
   * the view found under gb_search_filter.
   */
  @NonNull
  public final SearchFilterBinding gbSearchFilter;

  @NonNull
  public final LinearLayout gbSperre57Area;

  @NonNull
  public final LinearLayout gbSperre57Button;

  @NonNull
  public final LinearLayout gbSperre57Line;

  @NonNull
  public final TextView gbSperre57Text;

  @NonNull
  public final ViewPager gbViewpager;

  /**
   * Found under the platform id android.R.id.list, not under an id from the app's own R class.
   */
  @NonNull
  public final ListView list;

  private GeoblockingCountryListBinding(@NonNull LinearLayout rootView,
      @NonNull LinePageIndicator gbIndicator, @NonNull LinearLayout gbLayoutFiltermaps,
      @NonNull SearchFilterBinding gbSearchFilter, @NonNull LinearLayout gbSperre57Area,
      @NonNull LinearLayout gbSperre57Button, @NonNull LinearLayout gbSperre57Line,
      @NonNull TextView gbSperre57Text, @NonNull ViewPager gbViewpager, @NonNull ListView list) {
    this.rootView = rootView;
    this.gbIndicator = gbIndicator;
    this.gbLayoutFiltermaps = gbLayoutFiltermaps;
    this.gbSearchFilter = gbSearchFilter;
    this.gbSperre57Area = gbSperre57Area;
    this.gbSperre57Button = gbSperre57Button;
    this.gbSperre57Line = gbSperre57Line;
    this.gbSperre57Text = gbSperre57Text;
    this.gbViewpager = gbViewpager;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeoblockingCountryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeoblockingCountryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind
    // needs, rather than the parent it returns when attaching. The parent still supplies layout
    // params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.geoblocking_country_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeoblockingCountryListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named.
    int id;
    missingId: {
      id = R.id.gb_indicator;
      LinePageIndicator gbIndicator = ViewBindings.findChildViewById(rootView, id);
      if (gbIndicator == null) {
        break missingId;
      }

      id = R.id.gb_layout_filtermaps;
      LinearLayout gbLayoutFiltermaps = ViewBindings.findChildViewById(rootView, id);
      if (gbLayoutFiltermaps == null) {
        break missingId;
      }

      id = R.id.gb_search_filter;
      // Looked up as a plain View, then SearchFilterBinding.bind resolves its contents, so any
      // failure from that call surfaces before the remaining lookups here run.
      View gbSearchFilter = ViewBindings.findChildViewById(rootView, id);
      if (gbSearchFilter == null) {
        break missingId;
      }
      SearchFilterBinding binding_gbSearchFilter = SearchFilterBinding.bind(gbSearchFilter);

      id = R.id.gb_sperre57_area;
      LinearLayout gbSperre57Area = ViewBindings.findChildViewById(rootView, id);
      if (gbSperre57Area == null) {
        break missingId;
      }

      id = R.id.gb_sperre57_button;
      LinearLayout gbSperre57Button = ViewBindings.findChildViewById(rootView, id);
      if (gbSperre57Button == null) {
        break missingId;
      }

      id = R.id.gb_sperre57_line;
      LinearLayout gbSperre57Line = ViewBindings.findChildViewById(rootView, id);
      if (gbSperre57Line == null) {
        break missingId;
      }

      id = R.id.gb_sperre57_text;
      TextView gbSperre57Text = ViewBindings.findChildViewById(rootView, id);
      if (gbSperre57Text == null) {
        break missingId;
      }

      id = R.id.gb_viewpager;
      ViewPager gbViewpager = ViewBindings.findChildViewById(rootView, id);
      if (gbViewpager == null) {
        break missingId;
      }

      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, even after every lookup succeeded.
      return new GeoblockingCountryListBinding((LinearLayout) rootView, gbIndicator,
          gbLayoutFiltermaps, binding_gbSearchFilter, gbSperre57Area, gbSperre57Button,
          gbSperre57Line, gbSperre57Text, gbViewpager, list);
    }
    // Reached only through a break, so id holds the first id, in lookup order, whose view was not
    // found. For example, if gb_indicator exists but gb_layout_filtermaps does not, the message
    // names gb_layout_filtermaps and the later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception rather than a null return, so inflate and bind never
    // hand back a binding with absent views.
    throw new NullPointerException(StringTable.get(5784).concat(missingId));
  }
}
