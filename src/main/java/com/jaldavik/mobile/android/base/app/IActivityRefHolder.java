/*
 * Gives access to a BaseFragmentActivity through getActivity.
 */
package com.jaldavik.mobile.android.base.app;

public interface IActivityRefHolder {

  BaseFragmentActivity getActivity();
}
