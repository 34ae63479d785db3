/*
 * Supplies the concrete binding for blc_turnover_entry. The constructor maps the inflated tree
 * into an array indexed by the slot numbers in sViewsWithIds and hands each slot to the parent's
 * fields. It then schedules a first binding pass. The layout has no variables or observed fields,
 * so executeBindings only clears the dirty flag. That flag is read and written under
 * synchronized(this), so a rebind request and a bind pass see the same value.
 */
package com.jaldavik.smob.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.DataBindingComponent;
import com.jaldavik.smob.android.R;

public class BlcTurnoverEntryBindingImpl extends BlcTurnoverEntryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to a slot in the bindings array. Slot 0 is left for the root view, and
        // 11 below is the array size: one more than the highest slot, 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.StarmoneyTeaserLayout, 1);
        sViewsWithIds.put(R.id.umsatz_flat_teaser, 2);
        sViewsWithIds.put(R.id.UmsatzWrapper, 3);
        sViewsWithIds.put(R.id.DatumWrapper, 4);
        sViewsWithIds.put(R.id.turnover_divider, 5);
        sViewsWithIds.put(R.id.UmsatzDatumTag, 6);
        sViewsWithIds.put(R.id.UmsatzDatumMonat, 7);
        sViewsWithIds.put(R.id.UmsatzDatumJahr, 8);
        sViewsWithIds.put(R.id.UmsatzBetreff, 9);
        sViewsWithIds.put(R.id.UmsatzBetrag, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public BlcTurnoverEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an 11-element array using sViewsWithIds; no
        // included layouts are mapped since sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BlcTurnoverEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields. Slots are passed in the parent
        // constructor's parameter order, not in slot order; for example, DatumWrapper comes from
        // slot 4 and StarmoneyTeaserLayout from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.jaldavik.mobile.android.base.view.SaldoViewUpperCase) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the root tag removes the marker the mapping step read, and setRootTag then
        // records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts with all 64 bits set and is narrowed here to the single bit
                // 0x1. Any nonzero value makes hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The variable is ignored and true is returned for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change because no observable fields are registered (the
        // constructor passed a count of 0).
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
