/*
 * Callback with one method that is given an Intent to navigate to a step.
 */
package com.jaldavik.mobile.android.base.app;

import android.content.Intent;

public interface INavigationCallback {

  void navigateToStep(Intent intent);
}
