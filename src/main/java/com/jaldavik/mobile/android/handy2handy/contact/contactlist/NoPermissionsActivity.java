/*
 * Screen that offers a button to request contact access and reacts to the user's answer.
 * openActivity starts it with CLEAR_TASK and FORWARD_RESULT added to the intent. The button asks
 * the permission helper for one permission and passes this activity as both host and callback,
 * with request code 0. The helper then calls runPermissionAction: ALLOW opens the next activity
 * and finishes this one, and DENY shows a permission dialog.
 */
package com.jaldavik.mobile.android.handy2handy.contact.contactlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.jaldavik.mobile.android.base.PermissionHelper;
import com.jaldavik.mobile.android.base.app.PermissionDialogFragment;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.handy2handy.AbstractH2HActivity;
import com.jaldavik.mobile.android.handy2handy.KwittActivity;
import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public class NoPermissionsActivity extends AbstractH2HActivity implements PermissionHelper.PermissionCallback {

    /**
     * Starts this activity from the given activity.
     *
     * @param activity the activity
     */
    public static void openActivity(Activity activity) {
        final Intent i = new Intent(activity, NoPermissionsActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_permissions);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
        }

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
        setTitle(getResources().getString(R.string.h2h_allow_contacts_button));

        ((AppCompatButton) findViewById(R.id.allowButton)).setOnClickListener(v ->
                SFApplication.getInstance().getPermissionHelper()
                        .executeAfterPermissions(
                                this,
                                this,
                                0,
                                new String[]{
                                        StringTable.get(11973)
                                },
                                PermissionHelper.BlockMode.NEVER_BLOCK
                        ));
    }

    @Override
    public void runPermissionAction(int requestCode, PermissionHelper.PermissionCallback.Action action) {
        // Any other request code, and any action other than ALLOW or DENY, is ignored and leaves
        // the screen as it is.
        if (requestCode == 0) {
            switch (action) {
                case ALLOW:
                    KwittActivity.openActivity(this);
                    // Finishing removes this screen, so pressing back in the activity just opened
                    // does not return here.
                    this.finish();
                    break;
                case DENY:
                    // On denial the screen stays open, showing a dialog under the contacts key, so
                    // the user can press the button again.
                    PermissionDialogFragment.show("OP_CONTACTS", getSupportFragmentManager());
                    break;
            }
        }
    }

}
