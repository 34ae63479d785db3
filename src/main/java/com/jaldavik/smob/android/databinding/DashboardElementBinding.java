/*
 * Declares the abstract data-binding base for the dashboard_element layout, exposing four views
 * that DashboardElementBindingImpl passes in. Each inflate or bind without a component fetches
 * DataBindingUtil's default component and forwards to its deprecated counterpart. Those
 * counterparts do the actual work through ViewDataBinding.inflateInternal or bind, always with
 * R.layout.dashboard_element.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import com.jaldavik.smob.android.R;

public abstract class DashboardElementBinding extends ViewDataBinding {
    @NonNull
    public final TextView badgeView;

    @NonNull
    public final TextView dashboardElementText;

    @NonNull
    public final RelativeLayout dashboardMessagesLink;

    @NonNull
    public final ImageView iconView;

    /**
     * Forwards the component, root view and local field count to ViewDataBinding; the four views
     * arrive already resolved by the subclass, which reads them from its bindings array.
     */
    protected DashboardElementBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView badgeView, TextView dashboardElementText, RelativeLayout dashboardMessagesLink,
            ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeView = badgeView;
        this.dashboardElementText = dashboardElementText;
        this.dashboardMessagesLink = dashboardMessagesLink;
        this.iconView = iconView;
    }

    @NonNull
    public static DashboardElementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil to the deprecated overload, which
        // accepts an explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DashboardElementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Delegates inflation to ViewDataBinding.inflateInternal with this layout id, passing root
        // and attachToRoot through unchanged.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dashboard_element, root,
                attachToRoot, component);
    }

    @NonNull
    public static DashboardElementBinding inflate(@NonNull LayoutInflater inflater) {
        // Takes the default component and reaches the deprecated two-argument overload, which
        // inflates with a null parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DashboardElementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Parent is null and attachment false, so the inflated root is not placed in any
        // container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dashboard_element, null, false, component);
    }

    public static DashboardElementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DashboardElementBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view against dashboard_element; the cast assumes the binding
        // produced for that layout is a DashboardElementBinding.
        return (DashboardElementBinding)bind(component, view, R.layout.dashboard_element);
    }
}
