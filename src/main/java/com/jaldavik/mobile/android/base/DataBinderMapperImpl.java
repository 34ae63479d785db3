/*
 * A data binding mapper for this module with no layouts of its own: both lookup tables are created
 * empty. As a result, getDataBinder returns null for any input, getLayoutId returns 0 for any
 * name, and the actual bindings come from the three mappers that collectDependencies returns.
 */
package com.jaldavik.mobile.android.base;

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
    private static final SparseIntArray layoutIds;

    static {
        layoutIds = new SparseIntArray(0);
    }

    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int n) {
        // SparseIntArray.get returns 0 for a missing key, so while layoutIds is empty this check
        // never throws.
        if (DataBinderMapperImpl.layoutIds.get(n) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] array, final int n) {
        // A null or empty array skips the check, and only the first view's tag is tested.
        if (array != null && array.length != 0 && DataBinderMapperImpl.layoutIds.get(n) > 0 && array[0].getTag() == null) {
            throw new RuntimeException(StringTable.get(8234));
        }
        return null;
    }

    @Override
    public int getLayoutId(final String s) {
        int intValue;
        // Null names and unknown names both map to 0.
        if (s == null) {
            intValue = 0;
        } else {
            final Integer n = LayoutIdHolder.idsByName.get(s);
            if (n != null) {
                intValue = n;
            } else {
                intValue = 0;
            }
        }
        return intValue;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        final ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(3);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.jaldavik.mobile.android.mkabanking.DataBinderMapperImpl());
        list.add(new com.jaldavik.mobile.android.nbf_styles.DataBinderMapperImpl());
        return list;
    }

    /**
     * The name table sits in a nested holder class, so it is initialized only when getLayoutId
     * first uses it.
     */
    static class LayoutIdHolder {
        static final HashMap<String, Integer> idsByName;

        static {
            idsByName = new HashMap<String, Integer>(0);
        }
    }
}
