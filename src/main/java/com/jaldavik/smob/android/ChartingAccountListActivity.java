/*
 * Shows the account list for reports in a single fragment container. Before normal back navigation
 * it has the list fragment write the current switch choices back to the accounts, so toggles made
 * without pressing the report button are still saved.
 */
package com.jaldavik.smob.android;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jaldavik.smob.android.app.StarMoneyFragmentActivity;

import com.jaldavik.smob.android.R;

public class ChartingAccountListActivity
    extends StarMoneyFragmentActivity
{

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_container_root);
    setTitle(getString(R.string.auswertungen));

    // The fragment is found by its canonical class name tag, so a recreated activity keeps the
    // restored fragment rather than adding another.
    if (getSupportFragmentManager().findFragmentByTag(ChartingAccountListFragment.class.getCanonicalName()) == null) {

      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      fragmentTransaction.replace(R.id.main_fragment_container_id,
          new ChartingAccountListFragment(),
          ChartingAccountListFragment.class.getCanonicalName());
      fragmentTransaction.commit();
    }
  }

  @Override
  public void onBackPressed() {
    Fragment tmpFragment = getSupportFragmentManager().findFragmentById(R.id.main_fragment_container_id);
    // reapplySelection runs before super.onBackPressed, while the fragment and its adapter still
    // hold the selection.
    if (tmpFragment != null && tmpFragment instanceof ChartingAccountListFragment) {
      ((ChartingAccountListFragment) tmpFragment).reapplySelection();
    }
    super.onBackPressed();
  }

}
