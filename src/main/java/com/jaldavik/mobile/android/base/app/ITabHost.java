/*
 * Declares the tab host contract and the FragmentTabWidget record that pairs a tag and fragment
 * with its header view and state. Callers add tabs, lay them out, select one, and destroy them,
 * with or without removing their fragments.
 */
package com.jaldavik.mobile.android.base.app;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public interface ITabHost {

  String TAB_CONTAINER_PARENT_TAG = "base_tab_fragment_container_parent";

  public static class FragmentTabWidget {

    public CharSequence tabTitle;

    /**
     * Integer.MIN_VALUE means no icon; DefaultTabHost then shows the title text instead.
     */
    public int drawableId = Integer.MIN_VALUE;

    public boolean onlyDrawable = true;

    /**
     * Key in the host's tab map and, unless blank, the fragment's tag in the FragmentManager.
     */
    public final String tag;

    public Fragment fragment;

    /**
     * Marks the fragment as already added, so it is not added twice; reset when the fragment is
     * swapped or removed.
     */
    protected boolean isAdded;

    public View tabView;

    public boolean isActive;

    public int containerId;

    public FragmentTabWidget(final String tag, final Fragment fragment) {
      this.fragment = fragment;
      this.tag = tag;
    }
  }

  void attachView(ITabbedView tabbedView);

  void detachView(ITabbedView tabbedView);

  void hideTabContainer();

  void showTabContainer();

  void layoutTabs(boolean hideTabHeaderIfOnlyOneVisible);

  void replaceTab(FragmentTabWidget tab);

  void setBackgroundDrawable(Drawable drawable);

  void redrawTabs();

  void onContentSet();

  void onCreate(Bundle icicle);

  void onSaveInstanceState(Bundle icicle);

  void addTab(FragmentTabWidget nt);

  void setActiveTab(FragmentTabWidget tab);

  void destroyTabs(boolean removeFromFragmentManager);

  void hideAllTabs();

  FragmentTabWidget getTab(String key);

  void onDestroyActivity();
}
