/*
 * Hosts IbanConvertFragment in a single container and declares the extra key CONVERTED_IBAN.
 * startIbanConvertActivity launches it for a result with the caller's request code.
 */
package com.jaldavik.smob.android.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.app.StarMoneyFragmentActivity;

public class IbanConvertActivity extends StarMoneyFragmentActivity {

    public static final String CONVERTED_IBAN = "CONVERTED_IBAN";

    /**
     * The caller's onActivityResult gets requestCode back, which tells this result apart from
     * others.
     */
    public static void startIbanConvertActivity(Activity parent, int requestCode){
        Intent intent = new Intent(parent, IbanConvertActivity.class);
        parent.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_title_iban_converter);
        setContentView(R.layout.fragment_container_root);

        Fragment fragment = null;

        // On first creation a new fragment is built. After recreation, the instance the fragment
        // manager restored under TAG is reused, so its state survives.
        if (savedInstanceState == null) {
            fragment = IbanConvertFragment.newInstance();
        } else {
            fragment = getSupportFragmentManager().findFragmentByTag(IbanConvertFragment.TAG);
        }

        // Replacing under the same TAG keeps the lookup above working on the next recreation.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.main_fragment_container_id, fragment, IbanConvertFragment.TAG);
        ft.commit();
    }
}
