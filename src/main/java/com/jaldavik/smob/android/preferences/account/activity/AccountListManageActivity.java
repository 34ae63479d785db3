package com.jaldavik.smob.android.preferences.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.smob.android.kea.KEAActivity;
import com.jaldavik.smob.android.preferences.account.manageaccess.ManageAccessDataFragment;

import com.jaldavik.smob.android.R;

/**
 * An activity that hosts the {@link ManageAccessDataFragment} and offers a menu entry
 * to add a new account.
 */
public class AccountListManageActivity extends BaseFragmentActivity {

    /**
     * Sets the view of the activity and adds the fragment for managing the access data
     * if it has not been added yet.
     *
     * @param savedInstanceState - contains the data most recently supplied in
     *      {@link #onSaveInstanceState(Bundle)}. Note: Otherwise it is null.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.account_manage_list_activity);

        setTitle(R.string.preferences_manage_credentials_title);

        // After recreation the fragment manager restores the fragment itself, so it is only added
        // when the tag lookup finds nothing; otherwise a second copy would be stacked.
        final ManageAccessDataFragment manageAccessDataFragment = findManageAccessFragment();

        if (manageAccessDataFragment == null) {
            final ManageAccessDataFragment newFragment = new ManageAccessDataFragment();

            FragmentManager fragmentTransaction = getSupportFragmentManager();
            // The tag must stay the canonical class name, because findManageAccessFragment looks
            // the fragment up by that same tag.
            fragmentTransaction.beginTransaction().add(R.id.account_manage_list_container,
                    newFragment, ManageAccessDataFragment.class.getCanonicalName()).commit();
        }
    }

    private ManageAccessDataFragment findManageAccessFragment() {
        final String fragmentName = ManageAccessDataFragment.class.getCanonicalName();
        return (ManageAccessDataFragment) getSupportFragmentManager()
                .findFragmentByTag(fragmentName);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.account_manage_list_option_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();

        // Only the add-account entry is handled here; every other item falls through to the
        // default handling.
        if (itemId == R.id.account_manage_list_option_item_add_account) {
            startActivity(new Intent(this, KEAActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
