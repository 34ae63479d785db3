package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * A view binding class for the layout file "push_tan_device_change_activity.xml".
 */
public final class PushTanDeviceChangeActivityBinding implements ViewBinding {

    /**
     * The layout consists of one FragmentContainerView. rootView and frgPushTanDeviceChange are
     * always the same object.
     */
    private final FragmentContainerView rootView;
    public final FragmentContainerView frgPushTanDeviceChange;

    private PushTanDeviceChangeActivityBinding(
        @NonNull FragmentContainerView rootView,
        @NonNull FragmentContainerView frgPushTanDeviceChange
    ) {
        this.rootView = rootView;
        this.frgPushTanDeviceChange = frgPushTanDeviceChange;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of the layout file.
     *
     * @param inflater The layout inflater that is used to inflate the view.
     * @return A newly created binding.
     */
    @NonNull
    public static PushTanDeviceChangeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of the layout file.
     *
     * @param inflater The layout inflater that is used to inflate the view.
     * @param parent The view group the inflated view is added to if attachToParent is true.
     * @param attachToParent Whether the inflated view is added to the parent.
     * @return A newly created binding.
     */
    @NonNull
    public static PushTanDeviceChangeActivityBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The layout is inflated unattached so that bind receives the container itself. parent
        // must be non-null when attachToParent is true.
        final View root = inflater.inflate(R.layout.push_tan_device_change_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Create a binding by linking existing views.
     *
     * @param rootView A view to use as root view.
     * @return A newly created binding.
     */
    @NonNull
    public static PushTanDeviceChangeActivityBinding bind(@NonNull View rootView) {
        // @NonNull is only an annotation. An explicit check keeps a null root from producing a
        // binding with null fields.
        if (rootView == null) {
            throw new NullPointerException(StringTable.get(18265));
        }

        // No child lookup is needed because the root is the container. The cast throws a
        // ClassCastException if the root is of another type.
        final FragmentContainerView frgPushTanDeviceChange = (FragmentContainerView) rootView;

        return new PushTanDeviceChangeActivityBinding((FragmentContainerView) rootView,
            frgPushTanDeviceChange);
    }
}
