package com.jaldavik.mobile.android.handy2handy;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.interfaces.ChainedBackPressedListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that supports the BackPressedListener functionality
 * In Order to have any BackIntercepts on onBackPressed:
 * add OnAttachListener and delegate the Fragment
 * Inherit from this base class
 * Delegate onBackPressed() to super
 * <p>
 * If you don't have a Toolbar in your Activity's Layout, override `getToolbarConfig`.
 */
public abstract class AbstractH2HActivity extends BaseFragmentActivity {

  /**
   * Weak references let detached fragments be collected. getActiveFragments skips entries whose
   * fragment is gone.
   */
  private List<WeakReference<Fragment>> fragList = new ArrayList<>();

  @Override
  public void onBackPressed() {
    // Visible fragments are asked in attach order. A ChainedBackPressedListener returning false
    // consumes the press, and later fragments and super are skipped. A BaseFragment is only
    // notified and cannot stop it.
    for (Fragment fragment : getActiveFragments()) {
      if (fragment instanceof ChainedBackPressedListener) {
        if (!((ChainedBackPressedListener) fragment).onBackPressedChained())
          return;
      } else if (fragment instanceof BaseFragment) {
        ((BaseFragment) fragment).onBackPressed();
      }
    }
    super.onBackPressed();
  }

  @Override
  public void onAttachFragment(Fragment fragment) {
    this.fragList.add(new WeakReference<>(fragment));
  }

  /**
   * Returns a new list of fragments that are still reachable and visible. It is empty when none
   * are.
   */
  protected List<Fragment> getActiveFragments() {
    ArrayList<Fragment> ret = new ArrayList<>();
    for (WeakReference<Fragment> ref : this.fragList) {
      Fragment f = ref.get();
      if (f != null && f.isVisible()) {
        ret.add(f);
      }
    }
    return ret;
  }

  @Override
  protected BaseFragmentActivity.ToolbarConfig getToolbarConfig(boolean usePresenting) {
    return new BaseFragmentActivity.ToolbarConfig(R.id.toolbar);
  }
}
