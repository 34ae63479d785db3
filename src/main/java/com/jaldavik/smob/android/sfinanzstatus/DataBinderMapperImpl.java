/*
 * Data binding mapper for this module. Both lookup tables start empty, and neither is filled in
 * the code shown. As a result, getDataBinder returns null and getLayoutId returns 0 for every tag.
 * Binding is left to the mappers from collectDependencies: the base adapter mapper and five module
 * mappers.
 */
package com.jaldavik.smob.android.sfinanzstatus;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ekenmmmh.H;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so with the empty table the tag check is
    // skipped and null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(H.a(12903));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A missing name yields null, which is mapped to 0 rather than unboxed, since unboxing null
    // would throw NullPointerException.
    Integer tmpVal = NameIds.ids.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jaldavik.mobile.android.base.DataBinderMapperImpl());
    result.add(new com.jaldavik.mobile.android.handy2handy.DataBinderMapperImpl());
    result.add(new com.jaldavik.mobile.android.hybridbanking.DataBinderMapperImpl());
    result.add(new com.jaldavik.mobile.android.mkabanking.DataBinderMapperImpl());
    result.add(new com.jaldavik.smob.android.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the name-to-layout-id map read by getLayoutId; it is created empty.
   */
  static class NameIds {
    static final HashMap<String, Integer> ids = new HashMap<String, Integer>(0);
  }
}
