/*
 * Gives this module's data-binding mapper: it turns a layout id or layout name into binding data
 * and names six other module mappers to fall back on. Its tag table and name map are created empty
 * and the class never fills them, so binder requests return null and names resolve to 0.
 */
package com.jaldavik.mobile.android.hybridbanking;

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
        if (tagIds.get(i) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int i) {
        // A null or empty array returns null with no table lookup; otherwise only the first view's
        // tag is checked, and only when the id has a positive entry.
        if (views != null && views.length != 0) {
            if (tagIds.get(i) <= 0) {
                return null;
            }
            if (views[0].getTag() == null) {
                throw new RuntimeException(StringTable.get(2381));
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
        // A fresh list of fresh mapper objects is built on each call, in this fixed order, and the
        // capacity of six equals the number added.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(6);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.jaldavik.mobile.android.base.DataBinderMapperImpl());
        arrayList.add(new com.jaldavik.mobile.android.mkabanking.DataBinderMapperImpl());
        arrayList.add(new com.jaldavik.mobile.android.nbf_styles.DataBinderMapperImpl());
        arrayList.add(new com.jaldavik.mobile.android.sharedresources.DataBinderMapperImpl());
        arrayList.add(new com.jaldavik.smob.android.DataBinderMapperImpl());
        return arrayList;
    }

    static class LayoutIds {
        static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }
}
