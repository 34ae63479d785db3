/*
 * Implements the account row binding with a dirty-flag scheme: bit 0 marks a new account object,
 * bits 1 to 3 mark changes to its name, number or owner, and bit 4 forces a full refresh.
 * setAccount and the observable callbacks only set bits and request a rebind. executeBindings
 * later takes and clears the bits under the object lock and pushes only the affected strings into
 * the three TextViews. All flag access is synchronized on this, so property changes that arrive
 * while executeBindings runs land in the next pass.
 */
package com.jaldavik.smob.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaldavik.smob.android.BR;
import com.jaldavik.smob.android.R;

@SuppressWarnings("unchecked")
public class RowChartingAccountItemBindingImpl extends RowChartingAccountItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids get fixed slots 4 to 6 in the seven-entry bindings array; slots 0 to 3
        // hold the root and the three TextViews, which have no entry here.
        sViewsWithIds.put(R.id.kontoCellContainer, 4);
        sViewsWithIds.put(R.id.account_list_item_switch, 5);
        sViewsWithIds.put(R.id.click_target, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowChartingAccountItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RowChartingAccountItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is the observed account, matching updateRegistration(0, …) and
        // the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        // Clears the tags left on the bound views once mapping has found them.
        this.KontoEintragName.setTag(null);
        this.KontoEintragNummer.setTag(null);
        this.KontoInhaber.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves flag 4 set, so the first executeBindings fills all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here, since 0x10 alone already selects every text
                // update in executeBindings.
                mDirtyFlags = 0x10L;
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
        // Returns false for any variable id other than BR.account and leaves the binding
        // unchanged.
        boolean variableSet = true;
        if (BR.account == variableId) {
            setAccount((sf.BankAccountViewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccount(@Nullable sf.BankAccountViewItem Account) {
        // Moves the change listener from the previous account to this one, so later property
        // changes of the new object reach onFieldChange as local field 0.
        updateRegistration(0, Account);
        this.mAccount = Account;
        synchronized(this) {
            // Bit 0 is in all three update masks, so a new account refreshes name, number and
            // owner.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that its account variable changed.
        notifyPropertyChanged(BR.account);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAccount((sf.BankAccountViewItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccount(sf.BankAccountViewItem Account, int fieldId) {
        // BR._all means any property may have changed, so it sets the same bit as a new account.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.number) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.owner) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other properties of the account are not shown in this row and do not mark anything
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a flag set during the view updates is
        // kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String accountName = null;
        java.lang.String accountNumber = null;
        java.lang.String accountOwner = null;
        sf.BankAccountViewItem account = mAccount;

        // 0x1f covers all five bits; with no bit set, nothing is read and no text is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Each mask is its property bit plus bit 0 (new account) and bit 4 (full refresh):
            // 0x19 for owner, 0x13 for name, 0x15 for number. Example: a name change alone gives
            // flags 0x2, which matches only 0x13, so only KontoEintragName is updated.
            if (((dirtyFlags & 0x19L) != 0)) {
                    // With a null account the string stays null and the TextView is cleared.
                    if (account != null) {
                        // read account.owner
                        accountOwner = account.getOwner();
                    }
            }
            if (((dirtyFlags & 0x13L) != 0)) {
                    if (account != null) {
                        // read account.name
                        accountName = account.getName();
                    }
            }
            if (((dirtyFlags & 0x15L) != 0)) {
                    if (account != null) {
                        // read account.number
                        accountNumber = account.getNumber();
                    }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.KontoEintragName, accountName);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.KontoEintragNummer, accountNumber);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.KontoInhaber, accountOwner);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): account
        flag 1 (0x2L): account.name
        flag 2 (0x4L): account.number
        flag 3 (0x8L): account.owner
        flag 4 (0x10L): null
    flag mapping end*/
}
