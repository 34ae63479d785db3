/*
 * Hosts the bank transfer screen: onCreate sets a container layout and adds the transfer fragment,
 * and onStart records a tracking screen view.
 */
package com.jaldavik.smob.android.transfer_new;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.app.StarMoneyFragmentActivity;
import com.jaldavik.smob.android.transfer_new.view.BankTransferFragment;

import app.strings.StringTable;

public class BankTransferActivity extends StarMoneyFragmentActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_container_root);
    showFragment();
  }

  private void showFragment() {
    FragmentManager fm = getSupportFragmentManager();
    String tag = StringTable.get(10207);
    // After recreation the fragment manager restores the fragment under the same tag, so a new
    // fragment is added only when none exists, avoiding a duplicate.
    if (fm.findFragmentByTag(tag) == null) {
      BankTransferFragment fragment = BankTransferFragment.createInstance();
      fm.beginTransaction().replace(R.id.main_fragment_container_id, fragment, tag).commit();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Runs on every start, so coming back to the screen from the background is tracked again.
    TrackingUtils.track(TrackingScreen.TRANSFERBEREICH);
  }
}
