/*
 * Hosts the scanner screen. onCreate puts a new BarcodeScannerFragment into the root container and
 * hides the home button and the action bar. The fragment sets the activity result itself when a
 * scan succeeds. This activity only handles the positive button of the play-services failure
 * dialog, returning RESULT_CANCELED and finishing.
 */
package com.jaldavik.mobile.android.base.qrcodescan;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;

public class BarcodeScannerActivity extends BaseFragmentActivity
        implements BaseDialogFragment.DialogCallbacks.ButtonListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_container_root);

        // On recreation, replace swaps the restored fragment for a fresh one, so the container
        // never holds two scanners.
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        final BarcodeScannerFragment barcodeScannerFragment = new BarcodeScannerFragment();
        transaction.replace(R.id.main_fragment_container_id, barcodeScannerFragment);
        transaction.commit();

        hideHomeButton();
        hideActionBar();
    }

    @Override
    public void onDialogButtonClick(final int dialogId, final int which) {
        // Other dialogs and buttons are ignored, so the scanner stays open.
        if (dialogId == BarcodeScannerFragment.DIALOG_ID_PLAY_SERVICES_FAILURE && which == DialogInterface.BUTTON_POSITIVE) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

}
