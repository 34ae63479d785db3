/*
 * Supplies the data-binding lookups for this module: converting a layout id or layout name into
 * binding information, and listing the mappers of the modules it depends on. Both lookup tables
 * are created empty and nothing in the class adds to them, so every binder request answers null
 * and every layout name maps to 0.
 */
package com.jaldavik.mobile.android.handy2handy;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.strings.StringTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseIntArray tagIds = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int i) {
        // SparseIntArray.get returns 0 for an absent key, so the tag check runs only for ids
        // stored with a positive value, and getTag is not reached otherwise.
        if (tagIds.get(i) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int i) {
        if (views != null && views.length != 0) {
            if (tagIds.get(i) <= 0) {
                return null;
            }
            if (views[0].getTag() == null) {
                throw new RuntimeException(StringTable.get(3278));
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String str) {
        Integer num;
        // A null name returns 0 before the map is touched, and an unknown name also yields 0.
        if (str == null || (num = LayoutIds.layoutIds.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.jaldavik.mobile.android.base.DataBinderMapperImpl());
        arrayList.add(new com.jaldavik.mobile.android.nbf_styles.DataBinderMapperImpl());
        return arrayList;
    }

    static class LayoutIds {
        static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }
}
