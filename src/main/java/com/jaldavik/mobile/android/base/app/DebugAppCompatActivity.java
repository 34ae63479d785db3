/*
 * AppCompatActivity counterpart of DebugActivity: every override other than the permission
 * callback assembles the same style of trace string from the runtime subclass's simple name, the
 * callback name and this instance's hashCode, then delegates to super unchanged. Visibility of
 * each override follows what AppCompatActivity declares, so several are protected. Permission
 * results go to super first and then to the application's permission helper, so subclasses inherit
 * both paths.
 */
package com.jaldavik.mobile.android.base.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.AppSessionHolder;
import unnamed.Log2;

public class DebugAppCompatActivity extends AppCompatActivity {
    // Lifecycle trace messages below are built but not emitted.
    private static final String logTag = Log2.createTag(DebugAppCompatActivity.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getClass() resolves to the concrete subclass, so a screen Bar extending this class with
        // hash 42 yields "Debug-Call class: Bar method: onCreate/42".
        new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onCreate/").append(this.hashCode());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onPostResume/").append(this.hashCode());
        // onPostResume runs after onResume has completed; super still has to be called, as in
        // every lifecycle override here.
        super.onPostResume();
    }

    @Override
    public void onPause() {
        new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onPause/").append(this.hashCode());
        super.onPause();
    }

    @Override
    protected void onStop() {
        new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onStop/").append(this.hashCode());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onDestroy/").append(this.hashCode());
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onPostCreate/").append(this.hashCode());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onSaveInstanceState/").append(this.hashCode());
        // Super must run so the framework writes view state into outState.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onRestoreInstanceState/").append(this.hashCode());
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onStart/").append(this.hashCode());
        super.onStart();
    }

    @Override
    protected void onRestart() {
        new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onRestart/").append(this.hashCode());
        super.onRestart();
    }

	@Override
	public void onResume(){
		new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onResume/").append(this.hashCode());
		super.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent){
		new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onNewIntent/").append(this.hashCode());
		// super.onNewIntent does not replace getIntent(); a subclass needing the new intent there
		// has to call setIntent itself.
		super.onNewIntent(intent);
	}

	@Override
	protected void onUserLeaveHint() {
		// The session holder singleton is read twice, once for its hashCode and once for
		// sessionId, so the trace ties leaving the screen to the session instance current at that
		// moment.
		new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onUserLeaveHint/ ")
				.append(AppSessionHolder.getInstance().hashCode())
				.append(" ??? ").append(AppSessionHolder.getInstance().sessionId).append(" -hash").append(this.hashCode());
		super.onUserLeaveHint();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onActivityResult/").append(this.hashCode());
		// Super is still invoked so the framework's own result handling runs.
		super.onActivityResult(requestCode, resultCode, data);
	}

    /**
     * Permission results are passed to super and then to the application's permission helper.
     */
    @Override
    public void onRequestPermissionsResult(
            final int requestCode, final String[] permissions, final int[] grantResults) {
        // Runs before the helper, so the framework's handling of the result finishes before the
        // app-level helper sees the same arrays.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The application context must be an SFApplication, otherwise this cast throws
        // ClassCastException.
        final SFApplication baseApp = (SFApplication)this.getApplicationContext();
        baseApp.getPermissionHelper().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
