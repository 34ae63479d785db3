/*
 * Base for AppCompat screens. It hands lifecycle events, menu selection and every dialog, toast
 * and date picker request to one AppCompatActivityHelper created in the constructor. Each user
 * interaction is stamped into AppSessionHolder. Fragment add and replace operations held in
 * pendingFragments are committed together in onResumeFragments, and the resumed flag tracks
 * whether fragments are currently resumed: it turns true there and false in onPause.
 */
package com.jaldavik.mobile.android.base.app;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import unnamed.AppCompatActivityHelper;
import unnamed.UpdatableDialog;
import unnamed.IBaseActivity;
import unnamed.AppSessionHolder;
import unnamed.MenuController;
import unnamed.BankingException;
import unnamed.DatePickerDialogFactory;
import unnamed.ThumbnailUtil;
import unnamed.Log2;

public abstract class BaseAppCompatActivity extends DebugAppCompatActivity implements IBaseActivity {
    private static final String LOG_TAG = Log2.tag(BaseAppCompatActivity.class);
    protected AppCompatActivityHelper<BaseAppCompatActivity> activityHelper;
    protected Dialog dialog;
    protected ProgressDialog progressDialog;
    protected MenuController viewHelper;
    private boolean resumed;
    /**
     * Wrapped with Collections.synchronizedList. Iteration still needs a lock on the list itself,
     * which onResumeFragments takes.
     */
    private List<PendingFragment> pendingFragments;

    public BaseAppCompatActivity() {
        // The helper must exist before the next three lines read its dialog, progressDialog and
        // menuController. Those fields copy the references once, so a later reassignment inside
        // the helper is not seen here.
        this.activityHelper = new AppCompatActivityHelper<>(this);
        this.dialog = this.activityHelper.dialog;
        this.progressDialog = this.activityHelper.progressDialog;
        this.viewHelper = this.activityHelper.menuController;
        this.resumed = false;
        this.pendingFragments = Collections.synchronizedList(new LinkedList<PendingFragment>());
    }

    @Override
    public final void hideDialogs() {
        this.activityHelper.hideDialogs();
    }

    @Override
    public final void showDialogs() {
        this.activityHelper.showDialogs();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is passed on; requestCode and data go only to super.
        this.activityHelper.handleActivityResult(resultCode);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.activityHelper.onConfigurationChanged();
    }

    @Override
    public void onCreate(Bundle icicle) {
        // The helper runs before super.onCreate here. A BankingException from the helper is passed
        // to handleError, and creation continues.
        try {
            this.activityHelper.onCreate();
        } catch (BankingException e) {
            this.activityHelper.handleError(e.getError());
        }
        super.onCreate(icicle);
    }

    @Override
    public boolean onCreateThumbnail(Bitmap thumbnail, Canvas canvas) {
        // The thumbnail bitmap is ignored; only the canvas is passed on.
        return ThumbnailUtil.createThumbnail(canvas);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The helper gets first choice; super runs only when the helper returns false.
        return (this.activityHelper.onOptionsItemSelected(item)) ? true : super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.activityHelper.onPause();
        // Cleared after the helper's pause, so onResumeFragments must run again before resumed
        // reads true.
        this.resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.activityHelper.onResume();
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        this.resumed = true;
        // Holding the list's monitor covers the whole iteration and the clear, so no entry can be
        // added between commit and clear and then lost.
        synchronized (this.pendingFragments) {
            if (!this.pendingFragments.isEmpty()) {
                // One transaction serves all queued entries. For example, an ADD and a REPLACE
                // queued together are committed in queue order in a single commit. An entry with
                // any other operation value is skipped but still cleared below.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (PendingFragment pending : this.pendingFragments) {
                    if (pending.operation == FragmentOperation.ADD) {
                        transaction.add(pending.fragment, pending.tag);
                    } else if (pending.operation == FragmentOperation.REPLACE) {
                        // containerId matters only for REPLACE; ADD inserts the fragment without a
                        // view container, under its tag.
                        transaction.replace(pending.containerId, pending.fragment, pending.tag);
                    }
                }
                transaction.commit();
                this.pendingFragments.clear();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.activityHelper.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.activityHelper.onStop();
    }

    @Override
    public void onUserInteraction() {
        // Stores wall-clock milliseconds in the shared session holder on every touch, key or
        // trackball interaction.
        AppSessionHolder.getInstance().lastInteraction = System.currentTimeMillis();
        super.onUserInteraction();
    }

    @Override
    public final void updateDialog(String headline, String message, boolean progress) {
        AppCompatActivityHelper<BaseAppCompatActivity> helper = this.activityHelper;
        // Reads the helper's current dialog rather than the copied field. When that dialog is
        // null, not showing, or not an UpdatableDialog, the call does nothing.
        if (helper.dialog != null && helper.dialog.isShowing() && helper.dialog instanceof UpdatableDialog) {
            ((UpdatableDialog) helper.dialog).update(headline, message, progress);
        }
    }

    @Override
    public final void setCancelListener(DialogInterface.OnCancelListener l) {
        this.activityHelper.setCancelListener(l);
    }

    @Override
    public final void showDatePicker(String positiveButtonText, DatePickerDialogFactory.TitleType titleText, String message,
            View.OnClickListener positiveClickListener, View.OnClickListener negativeClickListener,
            DatePicker.OnDateChangedListener onDateChangeListener, DialogInterface.OnCancelListener onCancelListener) {
        this.activityHelper.showDatePicker(positiveButtonText, titleText, message, positiveClickListener,
                negativeClickListener, onDateChangeListener, onCancelListener);
    }

    @Override
    public final void showProgress(String message) {
        this.activityHelper.showProgress(message);
    }

    @Override
    public final void showDialogById(int id) {
        this.activityHelper.showDialogById(id);
    }

    @Override
    public final void showDialog(String title, String message, String buttonText,
            View.OnClickListener listener, boolean progress, DialogInterface.OnCancelListener cancelListener) {
        this.activityHelper.showDialog(title, message, buttonText, listener, progress, cancelListener);
    }

    @Override
    public final void showToast(String text) {
        this.activityHelper.showToast(text);
    }

    @Override
    public final void showAlert(String title, String message) {
        this.activityHelper.showAlert(title, message);
    }

    @Override
    public final void showTwoButtonDialog(String title, String message, String positiveButtonText,
            View.OnClickListener positiveClick, String cancelButtonText, View.OnClickListener cancelClick,
            boolean alertIcon, DialogInterface.OnCancelListener onCancelListener) {
        this.activityHelper.showTwoButtonDialog(title, message, positiveButtonText, positiveClick, cancelButtonText,
                cancelClick, alertIcon, onCancelListener);
    }

    /**
     * Integer constants for PendingFragment.operation: ADD is 1 and REPLACE is 2.
     */
    static final class FragmentOperation {
        public static final int ADD = 1;
        public static final int REPLACE = 2;
        private static final int[] OPERATIONS = new int[] { ADD, REPLACE };

        protected FragmentOperation() {
        }
    }

    /**
     * An inner, non-static class, so each instance keeps a reference to its activity.
     */
    final class PendingFragment {
        Fragment fragment;
        String tag;
        int operation;
        int containerId;

        PendingFragment() {
        }
    }
}
