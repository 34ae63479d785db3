/*
 * Base screen that hands permission requests and their results to the permission helper held by
 * the application object. It refreshes the status bar on resume and on configuration change. It
 * also lets visible fragments veto or observe the back press: fragments are recorded as they
 * attach, and onBackPressed consults them in attach order before the default back handling runs.
 */
package com.jaldavik.mobile.android.handy2handy.utils;

import android.content.res.Configuration;
import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.PermissionHelper;
import com.jaldavik.mobile.android.base.app.BaseAppCompatActivity;
import com.jaldavik.mobile.android.base.app.SFApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.BackInterceptor;
import unnamed.BackPressListener;
import unnamed.PermissionCallbacks;
import unnamed.StatusBarHelper;

public abstract class AbstractH2HActivity extends BaseAppCompatActivity implements PermissionHelper.PermissionCallback {

    /**
     * Weak references, so this list does not keep fragments alive; entries whose fragment has been
     * collected read as null and are skipped.
     */
    private List<WeakReference<Fragment>> fragments = new ArrayList<>();

    /**
     * Requires the application context to be an SFApplication. Of the denied callback, only its
     * blockMode is passed on to the helper.
     */
    public final void requestPermissionsWithCallbacks(int requestCode, String[] permissions,
                                                      PermissionCallbacks.GrantedCallback permissionGrantedCallback,
                                                      PermissionCallbacks.DeniedCallback permissionDeniedCallback) {
        ((SFApplication) getApplicationContext()).getPermissionHelper()
                .executeAfterPermissions(this, permissionGrantedCallback, requestCode, permissions, permissionDeniedCallback.blockMode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        ((SFApplication) getApplicationContext()).getPermissionHelper()
                .onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /** The helper answers the callback a request was made with; the screen itself hears nothing. */
    @Override
    public void runPermissionAction(int requestCode, Action action) {
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.refresh(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        StatusBarHelper.refresh(this);
    }

    @Override
    public void onBackPressed() {

        // Visible fragments are gathered first, then asked in attach order. An interceptor that
        // refuses ends the press with no later listener and no default handling, though listeners
        // earlier in the list have already run. An interceptor that allows is skipped, so its own
        // listener method is not called.
        ArrayList<Fragment> interestingFragments = new ArrayList<>();
        for (WeakReference<Fragment> f : fragments) {
            Fragment fragment = f.get();
            if (fragment != null && fragment.isVisible()) {
                interestingFragments.add(fragment);
            }
        }

        for (Fragment fragment : interestingFragments) {
            if (fragment instanceof BackInterceptor) {
                if (((BackInterceptor) fragment).isBackAllowed()) {
                    continue;
                } else {
                    return;
                }
            }
            if (fragment instanceof BackPressListener) {
                ((BackPressListener) fragment).onBackPressed();
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        fragments.add(new WeakReference<>(fragment));
    }
}
