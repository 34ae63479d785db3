/*
 * Implements the active-account item binding by mapping the seven tagged views of
 * swipe_account_item_active, one of them an included divider binding. It keeps those views in sync
 * with an AccountDataSlim through a set of dirty bits. setAccount and change callbacks from the
 * observed account only set bits and schedule a rebind. executeBindings later takes and clears the
 * bits, re-reads only the account properties whose bits are set, writes them into the views, then
 * hands the account to the divider and runs the divider's bindings.
 */
package com.jaldavik.smob.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldavik.smob.android.BR;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public class SwipeAccountItemActiveBindingImpl extends SwipeAccountItemActiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots are mapped: 0 is the card, 1 the inner LinearLayout, 2 to 5 the texts and
        // the saldo view, and 6 the included binding. The include registered under slot 1 puts the
        // text_divider binding, named by a string-table tag, into slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{StringTable.get(15132)},
            new int[]{6},
            new int[]{R.layout.text_divider});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public SwipeAccountItemActiveBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SwipeAccountItemActiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers field 0, the divider binding, and field 1, the observed
        // account. The bindings array is cast slot by slot, so slot 5 must hold the SaldoView and
        // slot 6 the included binding.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.jaldavik.mobile.android.core.ui.saldoview.SaldoView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.jaldavik.smob.android.databinding.TextDividerBinding) bindings[6]
            );
        // Clearing the tags removes the markers the layout used to locate these views, now that
        // mapBindings has resolved them.
        this.KontoEintragName.setTag(null);
        this.KontoEintragNummer.setTag(null);
        this.KontoEintragSaldo.setTag(null);
        this.KontoInhaber.setTag(null);
        setContainedBinding(this.RefreshDivider);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initial flags with 0x40, which every mask in
        // executeBindings includes, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the catch-all bit: every mask from 0x42 up to 0x7e includes it. The
                // divider is invalidated separately because it keeps its own flags.
                mDirtyFlags = 0x40L;
        }
        RefreshDivider.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (RefreshDivider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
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
    public void setAccount(@androidx.annotation.Nullable com.jaldavik.smob.android.data.model.AccountDataSlim Account) {
        // Registers the new account as observed local field 1, replacing any earlier one, so its
        // property changes reach onChangeAccount. Bit 0x2 is part of every view mask, so all four
        // texts and the divider are refreshed.
        updateRegistration(1, Account);
        this.mAccount = Account;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.account);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        RefreshDivider.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the observable was registered under: 0 for the divider binding,
        // 1 for the account. Returning true asks the library for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshDivider((com.jaldavik.smob.android.databinding.TextDividerBinding) object, fieldId);
            case 1 :
                return onChangeAccount((com.jaldavik.smob.android.data.model.AccountDataSlim) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefreshDivider(com.jaldavik.smob.android.databinding.TextDividerBinding RefreshDivider, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccount(com.jaldavik.smob.android.data.model.AccountDataSlim Account, int fieldId) {
        // BR._all means any property may have changed, so it is treated like a new account (0x2).
        // A single property sets only its own bit; an accountSaldo change, for example, sets 0x20
        // and only the saldo view is rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.accountName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.bankAccountNumber) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.accountHolder) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.accountSaldo) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock before any view work. Changes that
        // arrive during binding therefore set fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String accountAccountName = null;
        com.jaldavik.smob.android.data.model.AccountDataSlim account = mAccount;
        java.lang.String accountAccountSaldoAPPJavaLangStringResourcesGetStringR_string_waehrungssymbol = null;
        java.lang.String accountBankAccountNumber = null;
        java.lang.String accountAccountSaldo = null;
        java.lang.String accountAccountHolder = null;
        java.lang.String accountAccountSaldoStringValueOf = null;

        // 0x7e is every bit except the divider's 0x1, so a pass caused only by the divider reads
        // nothing from the account.
        if ((dirtyFlags & 0x7eL) != 0) {

            if ((dirtyFlags & 0x52L) != 0) {
                if (account != null) {
                    // read account.accountHolder
                    accountAccountHolder = account.getAccountHolder();
                }
            }
            if ((dirtyFlags & 0x46L) != 0) {
                if (account != null) {
                    // read account.accountName
                    accountAccountName = account.getAccountName();
                }
            }
            // Example: after an accountSaldo change the flags are 0x20. Only this mask and the
            // matching write below hit, so the saldo is re-read and shown as the saldo, a space,
            // then the waehrungssymbol string. Name, number, holder and divider stay untouched.
            if ((dirtyFlags & 0x62L) != 0) {
                if (account != null) {
                    // read account.accountSaldo
                    accountAccountSaldo = account.getAccountSaldo();
                }

                // read (account.accountSaldo) + (" ")
                accountAccountSaldoStringValueOf = (accountAccountSaldo) + (" ");
                // read ((account.accountSaldo) + (" ")) + (KontoEintragSaldo.getResources().getString(R.string.waehrungssymbol))
                accountAccountSaldoAPPJavaLangStringResourcesGetStringR_string_waehrungssymbol = (accountAccountSaldoStringValueOf) + (KontoEintragSaldo.getResources().getString(R.string.waehrungssymbol));
            }
            if ((dirtyFlags & 0x4aL) != 0) {
                if (account != null) {
                    // read account.bankAccountNumber
                    accountBankAccountNumber = account.getBankAccountNumber();
                }
            }
        }
        if ((dirtyFlags & 0x46L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.KontoEintragName, accountAccountName);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.KontoEintragNummer, accountBankAccountNumber);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.KontoEintragSaldo, accountAccountSaldoAPPJavaLangStringResourcesGetStringR_string_waehrungssymbol);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.KontoInhaber, accountAccountHolder);
        }
        // The divider gets the account only when the account object itself is replaced or a full
        // rebind is requested, not on single-property changes.
        if ((dirtyFlags & 0x42L) != 0) {

            this.RefreshDivider.setAccount(account);
        }
        executeBindingsOn(RefreshDivider);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): RefreshDivider
        flag 1 (0x2L): account
        flag 2 (0x4L): account.accountName
        flag 3 (0x8L): account.bankAccountNumber
        flag 4 (0x10L): account.accountHolder
        flag 5 (0x20L): account.accountSaldo
        flag 6 (0x40L): null
    flag mapping end*/
}
