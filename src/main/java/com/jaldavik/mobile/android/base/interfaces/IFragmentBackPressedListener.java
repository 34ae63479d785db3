/*
 * Lets a fragment react to a back press, returning nothing.
 */
package com.jaldavik.mobile.android.base.interfaces;

public interface IFragmentBackPressedListener {
  void onBackPressed();
}
