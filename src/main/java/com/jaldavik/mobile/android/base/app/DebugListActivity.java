/*
 * Tracing base for the platform ListActivity: each override builds a trace string from the runtime
 * subclass's simple name, the callback name and this instance's hashCode, then calls super with
 * the same arguments. Unlike DebugActivity and DebugAppCompatActivity it overrides neither
 * onCreate nor the permission callback, so both keep ListActivity's default behaviour, and its
 * leave-hint trace carries no session data.
 */
package com.jaldavik.mobile.android.base.app;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.Log2;

public class DebugListActivity extends ListActivity {
    // Lifecycle trace messages below are built but not emitted.
    private static final String logTag = Log2.createTag(DebugListActivity.class);

    @Override
    protected void onPostResume() {
        // For a subclass Baz with hash 7 the text reads "Debug-Call class: Baz method:
        // onPostResume/7".
        new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onPostResume/").append(this.hashCode());
        // Lifecycle overrides must call super or the framework raises SuperNotCalledException;
        // each method here does so after building its trace.
        super.onPostResume();
    }

    @Override
    protected void onPause() {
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
    protected void onSaveInstanceState(Bundle outState) {
        new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onSaveInstanceState/").append(this.hashCode());
        // Super lets the platform save the view hierarchy's state into outState.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onRestoreInstanceState/").append(this.hashCode());
        // Super restores the view state that onSaveInstanceState stored.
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
	protected void onResume(){
		new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onResume/").append(this.hashCode());
		super.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent){
		new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onNewIntent/").append(this.hashCode());
		super.onNewIntent(intent);
	}

	@Override
	protected void onUserLeaveHint() {
		// Only this instance's hash is traced here; no session holder is consulted.
		new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onUserLeaveHint/").append(this.hashCode());
		super.onUserLeaveHint();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onActivityResult/").append(this.hashCode());
		// Calling super keeps the platform's default handling of returned results.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
