/*
 * Declares what a tab host needs from the screen it draws in: view lookup, the content container
 * id, a per-tab display filter, icon loading, the fragment manager, a context, and an activation
 * callback.
 */
package com.jaldavik.mobile.android.base.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentManager;

public interface ITabbedView {

  void tabActivated(ITabHost.FragmentTabWidget tab);

  <T extends View> T findViewById(int id);

  int getTabContentContainerId();

  boolean canDisplayTab(ITabHost.FragmentTabWidget fragment);

  Drawable loadDrawable(final int drawableId);

  FragmentManager getViewFragmentManager();

  Context getContext();

}
