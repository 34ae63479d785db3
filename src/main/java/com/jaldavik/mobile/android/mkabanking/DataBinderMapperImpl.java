/*
 * Data-binding mapper for this module: it answers layout-id and layout-name lookups from two
 * tables created empty, and lists three other module mappers as dependencies. With the tables
 * empty, getDataBinder returns null for any id and getLayoutId returns 0 for any name.
 */
package com.jaldavik.mobile.android.mkabanking;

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
        // The throw needs both a positive table entry for the id and a null tag, so a null view
        // with an unlisted id returns null instead of failing.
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
                throw new RuntimeException(StringTable.get(6471));
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String str) {
        Integer num;
        if (str == null || (num = LayoutIds.layoutIds.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.jaldavik.mobile.android.nbf_styles.DataBinderMapperImpl());
        arrayList.add(new com.jaldavik.mobile.android.sharedresources.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Holding the name map in a nested class means it is created on first use of LayoutIds, not
     * when the mapper class loads.
     */
    static class LayoutIds {
        static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }
}
