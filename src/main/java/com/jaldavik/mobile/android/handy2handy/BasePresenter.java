package com.jaldavik.mobile.android.handy2handy;

/**
 * Each bind is expected to be paired with an unbind for the same view.
 */
public interface BasePresenter<VIEW> {

    String STATE_EXTRA = "STATE_EXTRA";

    /**
     * This method is to be used to define any subscription bindings.
     */
    void bind(VIEW v);

    /**
     * This method is to be used to clean up any garbage that is the result of the bind operation
     */
    void unbind(VIEW v);
}
