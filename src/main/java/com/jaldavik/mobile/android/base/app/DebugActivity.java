/*
 * Base FragmentActivity that, in every override except the permission callback, builds a trace
 * string from the runtime subclass's simple name, the callback name and this instance's hashCode,
 * then passes control to the superclass with the same arguments. Because getClass() is evaluated
 * at run time, subclasses get their own name in the trace, and the hash tells apart two live
 * instances of one screen. Permission results skip the superclass and go to the permission helper
 * held by the application object.
 */
package com.jaldavik.mobile.android.base.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import unnamed.AppSessionHolder;
import unnamed.Log2;

public class DebugActivity extends FragmentActivity {
    // Lifecycle trace messages below are built but not emitted.
    private static final String logTag = Log2.createTag(DebugActivity.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate, so it marks entry to the callback; for a subclass Foo with
        // hash 42 the text is "Debug-Call class: Foo method: onCreate/42".
        new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onCreate/").append(this.hashCode());
        // The framework throws SuperNotCalledException if onCreate, or any of the other lifecycle
        // callbacks here, skips super.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onPostResume/").append(this.hashCode());
        super.onPostResume();
    }

    @Override
    public void onPause() {
        new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onPause/").append(this.hashCode());
        super.onPause();
    }

    @Override
    public void onStop() {
        new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onStop/").append(this.hashCode());
        super.onStop();
    }

    @Override
    public void onDestroy() {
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
        // Super must run so the framework writes the view hierarchy's state into outState.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onRestoreInstanceState/").append(this.hashCode());
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onStart() {
        new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onStart/").append(this.hashCode());
        super.onStart();
    }

    @Override
    public void onRestart() {
        new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onRestart/").append(this.hashCode());
        super.onRestart();
    }

	@Override
	public void onResume(){
		new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onResume/").append(this.hashCode());
		super.onResume();
	}

	@Override
	public void onNewIntent(Intent intent){
		new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onNewIntent/").append(this.hashCode());
		super.onNewIntent(intent);
	}

	@Override
	protected void onUserLeaveHint() {
		// Besides this instance's hash, the trace includes the session holder singleton's hash and
		// its sessionId, fetched through two getInstance() calls, so a departure can be tied to
		// the session that was active.
		new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onUserLeaveHint/ ")
				.append(AppSessionHolder.getInstance().hashCode())
				.append(" ??? ").append(AppSessionHolder.getInstance().sessionId).append(" -hash").append(this.hashCode());
		super.onUserLeaveHint();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		new StringBuilder("Debug-Call class: ").append(this.getClass().getSimpleName()).append(" method: onActivityResult/").append(this.hashCode());
		super.onActivityResult(requestCode, resultCode, data);
	}

    @Override
    public void onRequestPermissionsResult(
            final int requestCode, final String[] permissions, final int[] grantResults) {

        // getApplicationContext() must return an SFApplication; any other Application type makes
        // this cast throw ClassCastException.
        final SFApplication baseApp = (SFApplication)this.getApplicationContext();
        // The helper receives this activity along with the request code, permission names and
        // grant results, index-aligned as the platform delivers them.
        baseApp.getPermissionHelper().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
