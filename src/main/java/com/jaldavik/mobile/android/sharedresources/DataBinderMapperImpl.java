/*
 * Supplies the data-binding mapper for this module, which defines no layout bindings of its own
 * and lists the base-adapters mapper as its one dependency. Both lookup tables start empty and
 * nothing here fills them, so layout lookups give 0 and both getDataBinder overloads return null.
 */
package com.jaldavik.mobile.android.sharedresources;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ekenmmmh.H;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Empty map from layout id to internal id; nothing in this class adds entries.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_IDS = new android.util.SparseIntArray(0);

  static class LayoutIds {
    static final java.util.HashMap<java.lang.String, java.lang.Integer> KEYS
        = new java.util.HashMap<java.lang.String, java.lang.Integer>(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and the map is empty, so the tag check is
    // skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.KEYS.get(tag);
    // A tag with no entry maps to 0, the same value a null tag yields.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array returns null before view[0] is read.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException(H.a(13060));
      }
    }
    return null;
  }
}
