/*
 * Gives fragments the hosting activity and its support fragment manager.
 */
package com.jaldavik.mobile.android.base.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public interface BaseFragmentCallbacks {

	FragmentManager getSupportFragmentManager();

	Activity getActivity();
}
