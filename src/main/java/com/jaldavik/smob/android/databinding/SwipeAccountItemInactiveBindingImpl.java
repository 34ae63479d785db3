/*
 * Implements the inactive-account item binding by mapping three views of
 * swipe_account_item_inactive and filling its two text views from a ViewModelInactive. setModel
 * only stores the model and marks bit 0x2. The model's account is registered for change
 * observation inside executeBindings, not in setModel, so each pass that reads it re-registers
 * whatever account the current model holds. executeBindings then writes the inactive reason and
 * the account name, recomputing each only when its dirty bits are set.
 */
package com.jaldavik.smob.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldavik.smob.android.BR;

public class SwipeAccountItemInactiveBindingImpl extends SwipeAccountItemInactiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public SwipeAccountItemInactiveBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: 0 is the card, 1 KontoEintragName and 2 InactiveReason. There
        // are no includes or id-only views, so both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SwipeAccountItemInactiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observed model.account.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.InactiveReason.setTag(null);
        this.KontoEintragName.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit contained in both masks, 0xa and 0xf, so the first pass
                // writes both texts.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.jaldavik.smob.android.transfer.AccountAdapter.ViewModelInactive) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@androidx.annotation.Nullable com.jaldavik.smob.android.transfer.AccountAdapter.ViewModelInactive Model) {
        this.mModel = Model;
        synchronized(this) {
            // The model itself is not registered for observation here. Changes inside it show up
            // only after another setModel or invalidateAll.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelAccount((com.jaldavik.smob.android.data.model.AccountDataSlim) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all sets 0x1, which only the 0xf mask includes, so the account name is re-read. An
     * accountName change sets 0x4 with the same effect, and any other property is ignored.
     */
    private boolean onChangeModelAccount(com.jaldavik.smob.android.data.model.AccountDataSlim ModelAccount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.accountName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaldavik.smob.android.data.model.AccountDataSlim modelAccount = null;
        com.jaldavik.smob.android.transfer.AccountAdapter.ViewModelInactive model = mModel;
        java.lang.String modelAccountAccountName = null;
        java.lang.String modelInactiveReason = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: after setModel the flags are 0x2, which matches both 0xa and 0xf, so the
            // reason and the account are both read. After an accountName change they are 0x4,
            // which matches only 0xf, so the reason text stays as it was.
            if ((dirtyFlags & 0xaL) != 0) {

                    if (model != null) {
                        // read model.inactiveReason
                        modelInactiveReason = model.getInactiveReason();
                    }
            }
            if ((dirtyFlags & 0xfL) != 0) {

                    if (model != null) {
                        // read model.account
                        modelAccount = model.getAccount();
                    }
                    // Re-registering on each pass moves observation to the current model's
                    // account. If the model or its account is null, observation stops.
                    updateRegistration(0, modelAccount);


                if (modelAccount != null) {
                    // read model.account.accountName
                    modelAccountAccountName = modelAccount.getAccountName();
                }
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.InactiveReason, modelInactiveReason);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.KontoEintragName, modelAccountAccountName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.account
        flag 1 (0x2L): model
        flag 2 (0x4L): model.account.accountName
        flag 3 (0x8L): null
    flag mapping end*/
}
