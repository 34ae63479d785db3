/*
 * Declares the data-binding view of the swipe_account_item_active layout. It holds public
 * references to the text views KontoEintragName, KontoEintragNummer and KontoInhaber, the
 * SaldoView KontoEintragSaldo and the included divider binding, plus the bindable account they
 * display. Its concrete subclass fills the references and implements setAccount. The static
 * inflate and bind overloads get an instance through the data-binding library for this layout id,
 * using either the default component or one the caller passes.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldavik.mobile.android.core.ui.saldoview.SaldoView;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.model.AccountDataSlim;

public abstract class SwipeAccountItemActiveBinding extends ViewDataBinding {
    @NonNull
    public final TextView KontoEintragName;

    @NonNull
    public final TextView KontoEintragNummer;

    @NonNull
    public final SaldoView KontoEintragSaldo;

    @NonNull
    public final TextView KontoInhaber;

    /**
     * Holds the last value given to setAccount, which may be null. getAccount returns it
     * unchanged.
     */
    @Bindable
    protected AccountDataSlim mAccount;

    /**
     * This is the binding of the included divider layout rather than a plain view. It receives the
     * same account object as this item.
     */
    @NonNull
    public final TextDividerBinding RefreshDivider;

    protected SwipeAccountItemActiveBinding(@NonNull Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @NonNull TextView KontoEintragName,
            @NonNull TextView KontoEintragNummer, @NonNull SaldoView KontoEintragSaldo,
            @NonNull TextView KontoInhaber, @NonNull TextDividerBinding RefreshDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.KontoEintragName = KontoEintragName;
        this.KontoEintragNummer = KontoEintragNummer;
        this.KontoEintragSaldo = KontoEintragSaldo;
        this.KontoInhaber = KontoInhaber;
        this.RefreshDivider = RefreshDivider;
    }

    @androidx.annotation.Nullable
    public AccountDataSlim getAccount() {
        return mAccount;
    }

    public abstract void setAccount(@androidx.annotation.Nullable AccountDataSlim account);

    @NonNull
    public static SwipeAccountItemActiveBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // The three-argument forms hand the default component from DataBindingUtil to the
        // deprecated four-argument forms. As a result every inflate path ends in inflateInternal
        // with the swipe_account_item_active layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SwipeAccountItemActiveBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
            @androidx.annotation.Nullable Object component) {
        return ViewDataBinding.<SwipeAccountItemActiveBinding>inflateInternal(inflater, R.layout.swipe_account_item_active, root, attachToRoot, component);
    }

    @NonNull
    public static SwipeAccountItemActiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SwipeAccountItemActiveBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable Object component) {
        // Inflates without a parent and never attaches, so the caller must add getRoot to a
        // hierarchy itself.
        return ViewDataBinding.<SwipeAccountItemActiveBinding>inflateInternal(inflater, R.layout.swipe_account_item_active, null, false, component);
    }

    public static SwipeAccountItemActiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SwipeAccountItemActiveBinding bind(@NonNull View view,
            @androidx.annotation.Nullable Object component) {
        // The layout id decides which binding class the library creates. The cast therefore holds
        // only when view is the root of a swipe_account_item_active layout.
        return (SwipeAccountItemActiveBinding)bind(component, view, R.layout.swipe_account_item_active);
    }
}
