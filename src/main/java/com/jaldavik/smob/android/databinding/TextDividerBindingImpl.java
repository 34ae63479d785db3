/*
 * Implements the text divider binding: it watches the bound account, records in a bit mask which
 * of its properties changed, and on the next binding pass puts the last-refresh text into one text
 * view and shows or hides the whole row according to the account name. Setting a new account or
 * receiving a change event from it only sets bits and asks for a rebind. executeBindings later
 * takes and clears the mask under the instance lock, computes only the values whose bits are set
 * and applies them. The constructor marks everything dirty, so the first pass fills both views.
 */
package com.jaldavik.smob.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaldavik.smob.android.BR;
import com.jaldavik.smob.android.R;

public class TextDividerBindingImpl extends TextDividerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only RundrufIcon is listed, at slot 2; the constructor reads the root from slot 0 and
        // LetzterRundruf from slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.RundrufIcon, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the account registered in setAccount, so only its events reach
        // onChangeAccount; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAccount((com.jaldavik.smob.android.data.model.AccountDataSlim) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccount(com.jaldavik.smob.android.data.model.AccountDataSlim Account, int fieldId) {
        // Each recognised property sets its own bit and returns true; for example, an
        // accountLastRefresh change sets 0x4, which later refreshes only the text view.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.accountName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.accountLastRefresh) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    public TextDividerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TextDividerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.LetzterRundruf.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR: bit 3 alone covers everything, since both apply masks,
            // 0xd and 0xb, include it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.account == variableId) {
            setAccount((com.jaldavik.smob.android.data.model.AccountDataSlim) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccount(@Nullable com.jaldavik.smob.android.data.model.AccountDataSlim Account) {
        // Registering first moves change listening from the previous account to the new one, so an
        // account no longer shown cannot mark this binding dirty.
        updateRegistration(0, Account);
        this.mAccount = Account;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.account);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask in one locked step means a change that arrives during
            // this pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaldavik.smob.android.data.model.AccountDataSlim account = mAccount;
        java.lang.String accountLastRefresh = null;
        java.lang.String accountName = null;
        boolean accountNameJavaLangStringIsEmptyAccountNameNullString = false;
        boolean accountNameJavaLangStringIsEmpty = false;
        int accountNameStringIsEmptyViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            if (((dirtyFlags & 0xdL) != 0)) {

                    // read Account.accountLastRefresh
                    accountLastRefresh = ((account) != null) ? account.getAccountLastRefresh() : null;
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    // read Account.accountName
                    accountName = ((account) != null) ? account.getAccountName() : null;

                    if (accountName != null) {
                        // read Account.accountName.isEmpty()
                        accountNameJavaLangStringIsEmpty = accountName.isEmpty();
                    }
                // Bits 0x10 and 0x20 record which branch of the empty test was taken: an empty
                // name sets 0x20, while a null or non-empty name sets 0x10.
                if((dirtyFlags & 0xbL) != 0) {
                    if(accountNameJavaLangStringIsEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }


                // the row is hidden when the account name is empty or missing
                accountNameJavaLangStringIsEmptyAccountNameNullString = (accountNameJavaLangStringIsEmpty) || (((dirtyFlags & 0x10L) != 0) && ((accountName) == null));
            // Trace: a null name gives isEmpty false, sets 0x10, and the null check then yields
            // true, so the row is GONE; a name "Main" yields false on both sides, so the row is
            // VISIBLE. When only 0x4 is dirty this block is skipped and the VISIBLE computed below
            // is never applied.
            if((dirtyFlags & 0xbL) != 0) {
                if(accountNameJavaLangStringIsEmptyAccountNameNullString) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                accountNameStringIsEmptyViewGONEViewVISIBLE = ((accountNameJavaLangStringIsEmptyAccountNameNullString) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LetzterRundruf, accountLastRefresh);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.jaldavik.smob.android.view.DataBindingAdapters.setVisibility(this.mboundView0, accountNameStringIsEmptyViewGONEViewVISIBLE);
        }
    }
    // bit 0: account, bit 1: account.accountName, bit 2: account.accountLastRefresh, bit 3: rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
