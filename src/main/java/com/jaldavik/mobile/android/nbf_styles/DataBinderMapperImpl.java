/*
 * Declares the data-binding mapper for this module, whose own lookups resolve nothing:
 * getDataBinder returns null for every layout and view, and getLayoutId answers from the idsByName
 * table, with 0 for a null or unknown tag. The tag checks in both getDataBinder overloads read the
 * tagRequired table, which is private and never filled here, so they never throw. Actual bindings
 * come through collectDependencies, which hands back the base adapters mapper.
 */
package com.jaldavik.mobile.android.nbf_styles;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.strings.StringTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for an absent key, so with no entries every layout id reads as 0
   * and the tag checks are skipped.
   */
  private static final SparseIntArray tagRequired= new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      if (tagRequired.get(layoutId) > 0) {
        if (view.getTag() == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
      return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
      // A null or empty array returns before view[0] is read.
      if (view == null || view.length == 0) {
        return null;
      }
      int tagCacheValue= tagRequired.get(layoutId);
      if (tagCacheValue > 0) {
        if (view[0].getTag() == null) {
          throw new RuntimeException(StringTable.get(9370));
        }
      }
      return null;
    }

    @Override
    public int getLayoutId(String tag) {
      if (tag == null) {
        return 0;
      }
      // A tag missing from the table yields null, which maps to 0, the same answer as a null tag.
      Integer tmpVal = IdLookup.idsByName.get(tag);
      return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> tmpResult= new ArrayList<DataBinderMapper>(1);
      // A new base adapters mapper is built on each call and is the only entry in the list.
      tmpResult.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return tmpResult;
    }

    static class IdLookup {
      static final HashMap<String, Integer> idsByName= new HashMap<String, Integer>(0);

    }
}
