/*
 * Hosts one categorization screen picked by an integer mode from the launching intent: mode 0
 * shows the category chooser, mode 1 the category detail, and any other value finishes the
 * activity at once. handleIntent copies the account, turnover, category and edit-only extras into
 * a bundle handed to the new fragment. navigateToStep runs handleIntent again for a new intent,
 * which replaces the fragment on screen. Back presses go to the current fragment when it
 * implements IFragmentBackPressedListener.
 */
package com.jaldavik.smob.android;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jaldavik.smob.android.app.StarMoneyFragmentActivity;
import com.jaldavik.smob.android.categorization.CategoryChooserFragment;
import com.jaldavik.smob.android.categorization.CategoryDetailFragment;

import ekenmmmh.H;

import androidx.fragment.app.FragmentTransaction;

import com.jaldavik.mobile.android.base.app.INavigationCallback;
import com.jaldavik.mobile.android.base.interfaces.IFragmentBackPressedListener;
import com.jaldavik.mobile.android.commons.logging.LogUtils;

import sf.AccountExtras;
import com.jaldavik.smob.android.R;

public class CategoryChooserActivity
    extends StarMoneyFragmentActivity
    implements INavigationCallback
{

  private static final String    TAG          = LogUtils.getLogTag(CategoryChooserActivity.class);
  private Fragment               currentFragment = null;
  private int                    mode         = 0;

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.fragment_container_root);

    // Runs only on a fresh start. After recreation the intent is not handled again, and
    // currentFragment stays null, so back presses go straight to super.
    if (bundle == null) {
      // handleIntent sets mode again from its own extra right after this, so this value is
      // overwritten.
      mode = getIntent().getIntExtra("PARAM_CALL_VIEW_ID", 0);
      handleIntent(getIntent());
    }
  }

  @Override
  public void onPause() {
    if (isFinishing()) {
      currentFragment = null;
    }
    super.onPause();
  }

  @Override
  public void onBackPressed() {
    if (null != currentFragment) {
      // The listener takes over fully and super is never called, so the fragment decides whether
      // the activity closes.
      if ((currentFragment instanceof IFragmentBackPressedListener)) {
        ((IFragmentBackPressedListener) currentFragment).onBackPressed();
      }
      else {
        super.onBackPressed();
      }
    }
    else {
      super.onBackPressed();
    }
  }

  @Override
  public void navigateToStep(Intent intent) {
    handleIntent(intent);
  }

  private void handleIntent(Intent intent) {

    if (intent == null) {
      return;
    }
    mode = intent.getIntExtra(H.a(3593), 0);

    Bundle bundle = new Bundle();
    // -1 means no category. Only a positive id is returned when no fragment is shown.
    long categoryId = -1L;

    if (AccountExtras.hasAccountId(intent)) {
      bundle.putLong("com.jaldavik.smob.android.data.ACCOUNT_ID",
          intent.getLongExtra(AccountExtras.ACCOUNT_ID, -1L));
    }

    if (intent.hasExtra("com.jaldavik.smob.android.data.TURNOVER_ID")) {
      bundle.putLong("com.jaldavik.smob.android.data.TURNOVER_ID",
          intent.getLongExtra("com.jaldavik.smob.android.data.TURNOVER_ID", 0L));
    }

    if (intent.hasExtra("com.jaldavik.smob.android.data.CATEGORY_ID")) {
      categoryId = intent.getLongExtra("com.jaldavik.smob.android.data.CATEGORY_ID", -1L);
      bundle.putLong("com.jaldavik.smob.android.data.CATEGORY_ID", categoryId);
    }

    if (intent.hasExtra("PARAM_EDIT_MODE_ONLY")) {
      bundle.putBoolean("PARAM_EDIT_MODE_ONLY",
          intent.getBooleanExtra("PARAM_EDIT_MODE_ONLY", false));
    }

    // Example: mode 1 builds a detail fragment from the bundle, while mode 99 or 5 leaves
    // currentFragment null and takes the finish path below.
    switch (mode) {
      default:
        currentFragment = null;
        break;

      case 0:
        currentFragment = CategoryChooserFragment.newInstance(this, bundle);
        break;

      case 1:
        currentFragment = CategoryDetailFragment.newInstance(this, bundle);
        break;

      case 99:
        currentFragment = null;
        break;
    }

    if (null != currentFragment) {
      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      fragmentTransaction.replace(R.id.main_fragment_container_id,
          currentFragment);
      fragmentTransaction.commit();
    }
    else {
      // No fragment to show: finish right away and hand back the category, if any
      Intent result = null;

      // Example: category id 42 produces a result intent carrying 42, while 0 or -1 produces no
      // data and setResult gets the code alone.
      if (categoryId > 0L) {
        result = new Intent();
        result.putExtra("com.jaldavik.smob.android.data.CATEGORY_ID",
            categoryId);
      }
      // The result code is read from the incoming intent's "RESULT_OK" int extra and defaults to
      // 0, which equals Activity.RESULT_CANCELED.
      finishWithResult(intent.getIntExtra("RESULT_OK", 0), result);
    }

  }

  private void finishWithResult(int resultCode, Intent data) {
    if (data != null) {
      setResult(resultCode, data);
    }
    else {
      setResult(resultCode);
    }
    finish();
  }

}
