/*
 * Runs a row of tab headers and the fragments behind them for an ITabbedView. addTab only records
 * a tab in mTabs and sets invalidated. A later layoutTabs or setActiveTab then either builds
 * headers with doLayoutTabs or matches new tabs to existing headers with invalidateTabs.
 * setActiveTab shows or adds the chosen fragment and hides the previous one in one transaction,
 * then posts tabActivated to the view. The last active tag is saved to and restored from a Bundle.
 * onContentSet must run before the hide and show methods, since they dereference mTabContainer.
 */
package com.jaldavik.mobile.android.base.app;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.commons.logging.LogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.strings.StringTable;

public class DefaultTabHost implements ITabHost {

  private final static String TAG =
      LogUtils.getLogTag(DefaultTabHost.class);

  /**
   * Static, so every instance shares it: tags whose removal was queued. It is cleared only after a
   * commit succeeds, so tags left by a failed commit are removed again on the next attachView.
   */
  private static List<String> fragmentsToRemove = new ArrayList<String>();

  private final static String LAST_ACTIVE_TAB_TAG_KEY = "lastActiveTab";

  /**
   * Tag of the tab to select again. It comes from the Bundle in onCreate or from the latest
   * activation, and activateLastSelectedTab reads it.
   */
  private String lastActiveTabTag;

  /**
   * Currently selected tab; doLayoutTabs defaults it to the first tab it displays.
   */
  private FragmentTabWidget mActiveTab;

  private ViewGroup mTabContainer;

  /**
   * Iteration order is header order, left to right.
   */
  private Map<String, FragmentTabWidget> mTabs =
      new LinkedHashMap<String, FragmentTabWidget>();

  private ITabbedView tabbedView;

  /**
   * Set by onContentSet; replaceTab activates a tab only after this.
   */
  private boolean mInitialisied = false;

  /**
   * True while mTabs may hold tabs that have no header yet; addTab sets it and invalidateTabs
   * clears it.
   */
  private boolean invalidated = false;

  /**
   * View id that tab fragments are added into; it is 0 after detachView.
   */
  private int tabContentContainerId;

  protected boolean hideTabHeaderIfOnlyOneVisible = true;

  /**
   * new Handler() binds to the constructing thread's Looper; posts here run after the current call
   * returns.
   */
  private final Handler handler = new Handler();

  public static final String TAB_CONTAINER_PARENT_TAG =
      "base_tab_fragment_container_parent";

  public DefaultTabHost(final ITabbedView tabbedView) {
    this.tabbedView = tabbedView;
    this.tabContentContainerId = tabbedView.getTabContentContainerId();
  }

  @Override
  public void attachView(ITabbedView tabbedView) {
    this.tabbedView = tabbedView;
    this.tabContentContainerId = tabbedView.getTabContentContainerId();
    // Removes fragments whose tags a failed removal commit left behind, using the newly attached
    // view's fragment manager.
    removeRestoredFragments();
  }

  private void removeRestoredFragments() {
    final FragmentManager fm = tabbedView.getViewFragmentManager();
    final FragmentTransaction ft = fm.beginTransaction();
    Fragment bf;
    for (String tag : fragmentsToRemove) {
      bf = fm.findFragmentByTag(tag);
      if (bf != null) {
        ft.remove(bf);
      }
    }
    try {
      // This commits even after state was saved; if it still throws IllegalStateException, the
      // tags stay listed for the next attach.
      ft.commitAllowingStateLoss();
      fragmentsToRemove.clear();
    } catch (IllegalStateException ex) {
    }
  }

  @Override
  public void detachView(ITabbedView tabbedView) {
    // Fragments are removed first because removeAllTabs needs tabbedView's fragment manager, which
    // is dropped right after.
    removeAllTabs();
    this.tabbedView = null;
    this.tabContentContainerId = 0;
  }

  @Override
  public void onCreate(Bundle icicle) {
    if (icicle != null) {
      lastActiveTabTag = icicle.getString(LAST_ACTIVE_TAB_TAG_KEY);
    }
  }

  @Override
  public void onContentSet() {
    mTabContainer = (ViewGroup) tabbedView.findViewById(
        R.id.tab_widget_container);

    // Headers start hidden; doLayoutTabs shows them once enough tabs are displayed.
    hideTabContainer();
    mInitialisied = true;
  }

  @Override
  public void hideTabContainer() {
    // The parent is found by a tag read from StringTable, first under the root view and then under
    // android.R.id.content. If no parent is found, only that step is skipped and mTabContainer is
    // still hidden.
    String parentTag = StringTable.get(3828);
    View view = mTabContainer.getRootView().findViewWithTag(parentTag);
    if (view == null) {
      View content = this.tabbedView.findViewById(android.R.id.content);
      if (content != null) {
        view = content.findViewWithTag(parentTag);
      }
    }
    if (view != null) {
      view.setVisibility(View.GONE);
    }
    mTabContainer.setVisibility(View.GONE);
  }

  @Override
  public void showTabContainer() {
    View view = mTabContainer.getRootView().findViewWithTag(
        TAB_CONTAINER_PARENT_TAG);
    if (view == null) {
      View content = this.tabbedView.findViewById(android.R.id.content);
      if (content != null) {
        view = content.findViewWithTag(TAB_CONTAINER_PARENT_TAG);
      }
    }
    if (view != null) {
      view.setVisibility(View.VISIBLE);
    }
    mTabContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public void layoutTabs(boolean hideTabHeaderIfOnlyOneVisible) {
    this.hideTabHeaderIfOnlyOneVisible = hideTabHeaderIfOnlyOneVisible;
    // Tabs added since the last layout are matched to the existing headers, so a second set of
    // headers is not built beside them.
    if (invalidated) {
      invalidateTabs();
    } else {
      doLayoutTabs();
    }
  }

  @Override
  public void replaceTab(final FragmentTabWidget tab) {
    // An existing tab keeps its header view and state; only its fragment is swapped, and the old
    // fragment is removed so the new one is added on activation.
    FragmentTabWidget existingTab = mTabs.get(tab.tag);
    if (existingTab != null) {
      FragmentManager fm = tabbedView.getViewFragmentManager();
      Fragment oldFragment = fm.findFragmentByTag(determinateFragmentTag(existingTab));
      if (oldFragment != null) {
        // commitNow runs the removal at once, so setActiveTab's lookup by tag cannot find the old
        // fragment and adds the new one instead.
        fm.beginTransaction().remove(oldFragment).commitNow();
      }
      existingTab.isAdded = false;
      existingTab.fragment = tab.fragment;
    } else {
      addTab(tab);
    }

    if (tab.isActive) {
      lastActiveTabTag = tab.tag;
    }

    // Activation waits for content and layout, because setActiveTab needs the tab's header view.
    if (mInitialisied && !invalidated) {
      activateLastSelectedTab();
    }
  }

  private void activateLastSelectedTab() {
    if (lastActiveTabTag != null) {
      FragmentTabWidget lastActiveTab = mTabs.get(lastActiveTabTag);
      if (lastActiveTab != null) {
        setActiveTab(lastActiveTab);
      }
    }
  }

  @Override
  public void setBackgroundDrawable(Drawable drawable) {
    View minTabHeight = ((View) mTabContainer.getParent());
    // The drawable is only tested for null. With null, the container and its parent become
    // INVISIBLE and keep their space; otherwise both become VISIBLE.
    if (drawable == null) {
      minTabHeight.setVisibility(View.INVISIBLE);
      mTabContainer.setVisibility(View.INVISIBLE);
    } else {
      mTabContainer.setVisibility(View.VISIBLE);
      minTabHeight.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void redrawTabs() {
    hideAllTabs();
    // Reactivation is posted, so it runs after hideAllTabs has queued its transaction.
    handler.post(new Runnable() {
      @Override
      public void run() {
        activateLastSelectedTab();
      }
    });
  }

  @Override
  public void onSaveInstanceState(Bundle onSaveInstanceState) {
    if (onSaveInstanceState != null) {
      onSaveInstanceState.putString(LAST_ACTIVE_TAB_TAG_KEY, lastActiveTabTag);
    }
  }

  @Override
  public void addTab(final FragmentTabWidget nt) {
    invalidated = true;
    // Putting an existing tag again replaces the tab but keeps its place, since LinkedHashMap
    // keeps the order of first insertion.
    mTabs.put(nt.tag, nt);
  }

  private void doLayoutTabs() {
    LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT);
    // With weight 1 on every header, the headers share the row width equally.
    tabLayoutParams.weight = 1;
    int i = 0;

    for (FragmentTabWidget fragment : mTabs.values()) {
      if (!tabbedView.canDisplayTab(fragment)) {
        continue;
      } else {
        // The first displayable tab is the default. A later tab flagged isActive takes over and
        // records its tag. Example: A, then B with isActive, gives mActiveTab B and
        // lastActiveTabTag "B".
        if (i == 0) {
          mActiveTab = fragment;
        } else if (fragment.isActive) {
          mActiveTab = fragment;
          lastActiveTabTag = fragment.tag;
        }
        // mTabContainer is looked up here too, in case layout runs before onContentSet.
        if (mTabContainer == null) {
          mTabContainer = (ViewGroup) tabbedView.findViewById(
              R.id.tab_widget_container);
        }
        LayoutInflater inflater = LayoutInflater.from(tabbedView.getContext());

        View separator = inflater.inflate(R.layout.base_tab_seperator,
            mTabContainer,
            false);

        // The header is inflated without a parent; its layout params are supplied later, in
        // addView.
        View tabView = inflater.inflate(R.layout.tab_bg, null);
        TextView tabTextView = (TextView) tabView.findViewById(R.id.tabsText);
        tabTextView.setText(fragment.tabTitle);

        ImageView tabIcon = (ImageView) tabView.findViewById(R.id.tabsIcon);

        // Separators go only before the second and later headers, so three headers get two
        // separators.
        if (i > 0) {
          mTabContainer.addView(separator);
        }
        // Integer.MIN_VALUE means there is no icon, so the title text is shown. Any other id loads
        // an icon and hides the text.
        if (fragment.drawableId > Integer.MIN_VALUE) {
          tabTextView.setVisibility(View.GONE);
          tabIcon.setImageDrawable(tabbedView.loadDrawable(fragment.drawableId));

        } else {
          tabIcon.setVisibility(View.GONE);
        }

        // The header carries its tab as its view tag; the click handler and invalidateTabs read it
        // back.
        tabView.setTag(fragment);
        fragment.tabView = tabView;
        fragment.containerId = tabContentContainerId;
        tabView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            FragmentTabWidget ft = (FragmentTabWidget) v.getTag();
            setActiveTab(ft);
          }
        });
        mTabContainer.addView(tabView, tabLayoutParams);
        ++i;
      }
    }
    // The row is shown when there is at least one header, unless there is exactly one and hiding
    // is requested. Example: one header with the flag true stays hidden; two headers are shown.
    if (i > 0 && mTabContainer.getVisibility() != View.VISIBLE
        && !(i == 1 && hideTabHeaderIfOnlyOneVisible)) {
      showTabContainer();
    }
    // If nothing was restored or flagged, the first displayed tab becomes the one to reselect.
    if (lastActiveTabTag == null && mActiveTab != null) {
      lastActiveTabTag = mActiveTab.tag;
    }
  }

  @Override
  public void setActiveTab(final FragmentTabWidget tab) {
    if (invalidated) {
      // Pending tabs get headers first, because tab.tabView is dereferenced below.
      invalidateTabs();
    }
    FragmentManager fm = tabbedView.getViewFragmentManager();
    String tag = determinateFragmentTag(tab);
    Fragment fragment = fm.findFragmentByTag(tag);
    FragmentTabWidget lastActiveTab = null;
    if (mActiveTab != null && mActiveTab.isActive) {
      // Selecting the tab that is already active, while its fragment is visible, does nothing.
      if (mActiveTab.equals(tab) && fragment != null
          && fragment.isVisible()) {
        return;
      }
      mActiveTab.tabView.setSelected(false);
      mActiveTab.isActive = false;
      lastActiveTab = mActiveTab;
    }
    tab.tabView.setSelected(true);
    tab.isActive = true;
    mActiveTab = tab;
    FragmentTransaction ft = fm.beginTransaction();
    // A known fragment is only shown. Otherwise it is added once: commit runs later, so a second
    // call before it runs would still find no fragment, and isAdded stops a double add.
    if (fragment != null) {
      if (fragment.isHidden()) {
        ft.show(fragment);
      }
    } else if (!mActiveTab.isAdded) {
      mActiveTab.isAdded = true;
      ft.add(tab.containerId, tab.fragment, tag);
    }

    if (lastActiveTab != null && !lastActiveTab.equals(tab)) {
      // The previous fragment is hidden in the same transaction, so the switch is applied in one
      // step.
      ft.hide(lastActiveTab.fragment);
    }

    ft.commit();

    lastActiveTabTag = mActiveTab.tag;
    // The callback reads mActiveTab when it runs, so it reports whichever tab is active by then.
    handler.post(new Runnable() {
      public void run() {
        if (mActiveTab != null) {
          tabbedView.tabActivated(mActiveTab);
        }
      }
    });
  }

  /**
   * With no headers yet, this just lays out. Otherwise headers whose tag is still in mTabs are
   * kept and given the newest fragment, and headers whose tag is gone are removed. Separators
   * carry no tag and stay. New tags without a header cause all headers to be built again.
   */
  private void invalidateTabs() {
    if (mTabContainer == null || mTabContainer.getChildCount() == 0) {
      invalidated = false;
      doLayoutTabs();
      return;
    }
    List<View> toRemove = new ArrayList<View>();
    Map<String, FragmentTabWidget> validatedTabs =
        new LinkedHashMap<String, FragmentTabWidget>();
    for (int i = 0; i < mTabContainer.getChildCount(); i++) {
      View view = mTabContainer.getChildAt(i);
      FragmentTabWidget ft = (FragmentTabWidget) view.getTag();
      if (ft != null) {
        // Matched tabs are taken out of mTabs, so the tabs still in it afterwards have no header.
        FragmentTabWidget tab = mTabs.remove(ft.tag);
        if (tab != null) {
          ft.fragment = tab.fragment;
          validatedTabs.put(ft.tag, ft);
        } else {
          toRemove.add(view);
        }
      }
    }

    if (!mTabs.isEmpty()) {
      // Tabs left in mTabs have no header yet, so all headers are built again.
      validatedTabs.putAll(mTabs);
      mTabs = validatedTabs;
      // This also drops every separator before the rebuild; doLayoutTabs adds them again.
      mTabContainer.removeAllViews();
      invalidated = false;
      doLayoutTabs();
      // doLayoutTabs does not set selection, so the active header's selected state is restored
      // here.
      if (mActiveTab != null && mActiveTab.tabView != null) {
        mActiveTab.tabView.setSelected(mActiveTab.isActive);
      }
      return;
    }

    for (View view : toRemove) {
      mTabContainer.removeView(view);
    }
    mTabs = validatedTabs;

    invalidated = false;
  }

  private String determinateFragmentTag(FragmentTabWidget ft) {
    // A null or blank tag falls back to the title text, so tabTitle must be non-null then.
    // Example: a tag of "  " yields tabTitle.toString().
    if (ft.tag == null || ft.tag.trim().length() == 0) {
      return ft.tabTitle.toString();
    } else {
      return ft.tag;
    }
  }

  @Override
  public void destroyTabs(boolean freeFragments) {
    hideTabContainer();
    // With true, fragments are removed from the manager; with false, they are only hidden and stay
    // in it. Either way, the map, headers and selection are reset.
    if (freeFragments) {
      removeAllTabs();
    } else {
      hideAllTabs();
    }

    mTabs = new LinkedHashMap<String, FragmentTabWidget>();
    if (mTabContainer != null) {
      mTabContainer.removeAllViews();
    }
    lastActiveTabTag = null;
    mActiveTab = null;
  }

  @Override
  public void hideAllTabs() {
    final FragmentManager fm = tabbedView.getViewFragmentManager();
    final FragmentTransaction ft = fm.beginTransaction();
    Fragment fragment;
    for (FragmentTabWidget element : mTabs.values()) {
      fragment = fm.findFragmentByTag(determinateFragmentTag(element));
      if (fragment != null) {
        ft.hide(fragment);
      }
    }
    // This allows state loss, so hiding works even after state was saved.
    ft.commitAllowingStateLoss();
  }

  public void removeAllTabs() {
    final FragmentManager fm = tabbedView.getViewFragmentManager();
    final FragmentTransaction ft = fm.beginTransaction();
    String fragmentTag;
    Fragment fragment;
    for (FragmentTabWidget element : mTabs.values()) {
      // isAdded is reset so setActiveTab can add the tab again later.
      element.isAdded = false;
      fragmentTag = determinateFragmentTag(element);
      fragment = fm.findFragmentByTag(fragmentTag);
      if (fragment != null) {
        // The tag is listed before the commit. A plain commit throws IllegalStateException after
        // state is saved, and the listed tags are then removed on the next attachView.
        fragmentsToRemove.add(fragmentTag);
        ft.remove(fragment);
      }
    }

    try {
      ft.commit();
      fragmentsToRemove.clear();
    } catch (IllegalStateException ex) {
    }
  }

  @Override
  public FragmentTabWidget getTab(String key) {
    if (mTabs == null) {
      return null;
    }
    return mTabs.get(key);
  }

  @Override
  public void onDestroyActivity() {
    // Frees fragments too, since the activity is ending.
    destroyTabs(true);
  }
}
