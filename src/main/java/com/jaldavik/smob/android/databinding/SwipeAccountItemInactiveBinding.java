/*
 * Declares the data-binding view of the swipe_account_item_inactive layout. It holds public
 * references to the InactiveReason and KontoEintragName text views and a bindable model of type
 * AccountAdapter.ViewModelInactive. The concrete subclass assigns the views and implements
 * setModel. The inflate and bind overloads all go to the data-binding library with this layout id,
 * using the default component from DataBindingUtil unless the deprecated forms are given one.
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

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.transfer.AccountAdapter;

public abstract class SwipeAccountItemInactiveBinding extends ViewDataBinding {
    @NonNull
    public final TextView InactiveReason;

    @NonNull
    public final TextView KontoEintragName;

    /**
     * Last model passed to setModel, returned as is by getModel. It is null until setModel is
     * called.
     */
    @Bindable
    protected AccountAdapter.ViewModelInactive mModel;

    protected SwipeAccountItemInactiveBinding(@NonNull Object _bindingComponent,
            @NonNull View _root, int _localFieldCount, @NonNull TextView InactiveReason,
            @NonNull TextView KontoEintragName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.InactiveReason = InactiveReason;
        this.KontoEintragName = KontoEintragName;
    }

    @androidx.annotation.Nullable
    public AccountAdapter.ViewModelInactive getModel() {
        return mModel;
    }

    public abstract void setModel(@androidx.annotation.Nullable
                                          AccountAdapter.ViewModelInactive model);

    @NonNull
    public static SwipeAccountItemInactiveBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through to the library inflater. The single-argument form below
        // always inflates detached, with a null root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SwipeAccountItemInactiveBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
            @androidx.annotation.Nullable Object component) {
        return ViewDataBinding.<SwipeAccountItemInactiveBinding>inflateInternal(inflater, R.layout.swipe_account_item_inactive, root, attachToRoot, component);
    }

    @NonNull
    public static SwipeAccountItemInactiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SwipeAccountItemInactiveBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable Object component) {
        // Passes a null root and false, so the returned view has no parent and no layout
        // parameters from one.
        return ViewDataBinding.<SwipeAccountItemInactiveBinding>inflateInternal(inflater, R.layout.swipe_account_item_inactive, null, false, component);
    }

    public static SwipeAccountItemInactiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SwipeAccountItemInactiveBinding bind(@NonNull View view,
            @androidx.annotation.Nullable Object component) {
        // The cast succeeds only when view is the root of a swipe_account_item_inactive layout,
        // since the layout id selects the binding class.
        return (SwipeAccountItemInactiveBinding)bind(component, view, R.layout.swipe_account_item_inactive);
    }
}
