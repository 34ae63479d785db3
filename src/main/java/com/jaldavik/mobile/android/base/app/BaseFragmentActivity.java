/*
 * Base activity that wraps each content view in a toolbar layout, ties the activity into the login
 * and relogin flow, and passes certain result codes back up the activity stack. Content set
 * through any setContentView overload runs through setContentView(View, boolean), which takes the
 * layout and ids from getToolbarConfig and then routes titles to a TextView inside the toolbar.
 * Fragments added before onResumeFragments are queued in a synchronized list and committed
 * together in one transaction once the fragments resume. The resumed flag, true from
 * onResumeFragments until onPause, decides whether addFragment commits at once or queues.
 */
package com.jaldavik.mobile.android.base.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.lib.UIBaseUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseFragmentActivity extends AppCompatActivity implements AppRatingCallbacks,
		BaseFragmentCallbacks {

	public static final String TOOLBAR_TITLE = "TOOLBAR_TITLE";

	protected Toolbar toolbar;

	boolean abDisabled = false;

	protected TextView toolbarTitle;

	protected TextView toolbarSubTitle;

	/**
	 * True only between onResumeFragments and onPause; addFragment reads it through
	 * isFragmentsResumed.
	 */
	private boolean resumed = false;

	public BaseFragmentActivity() {
		super();
	}

	public BaseFragmentActivity(final int contentLayoutId) {
		super(contentLayoutId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LoginManager.getInstance().setActivity(this);
		// If setting the security flag throws SFSQLiteException, the error's code is shown in a
		// dialog and onCreate still goes on.
		try {
			AppUtils.setSecurityFlag(this);
		} catch (SFSQLiteException e) {
			BaseDialogFragment.createErrorDialog(e.getHinweisCode()).show(
					getSupportFragmentManager());
		}

		// Subclasses control the value passed here by overriding triggerRestart, which defaults to
		// true.
		AppUtils.ensureAppIsProperlyStarted(this, triggerRestart());
		AppUtils.setHomeAsUpEnabled(false, this);
	}

	/**
	 * Can be used to hide the navigation buttons (up-, home-button)
	 */
	protected void hideHomeButton() {
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			abDisabled = true;
			// Disable navigation buttons (up-, home-button)
			ab.setHomeButtonEnabled(false);
			ab.setDisplayHomeAsUpEnabled(false);
			ab.setDisplayShowHomeEnabled(false);
		}
	}

	protected void hideActionBar() {
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			// The status bar gets the background colour before the bar hides, so it matches the
			// content that now reaches the top.
			setStatusBarColor(this, getColor(R.color.nbf_background_01));
			ab.hide();
		}
	}


	@Override
	public void onBackPressed() {
		// The result is set before super so the caller receives 1008; since 1008 is not among the
		// codes forwarded in onActivityResult, the caller does not finish on a back press.
		setResult(1008);
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Listed codes are forwarded and this activity finishes, so the code climbs the stack one
		// activity at a time: logout sets 1010, the parent sees 1010, sets 1010 and finishes, and
		// so on down to an activity that does not forward it.
		switch (resultCode) {
		case 1001:
		case 1002:
		case 1003:
		case 1005:
		case 1010: {
			setResult(resultCode);
			finish();
			break;
		}
		}
	}

	@Override
	public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
		return UIBaseUtils.createThumbnail(this, outBitmap, canvas);
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}

	/**
	 * Finishes the activity if the application is exiting. Otherwise sets this
	 * activity as the current one at the {@link LoginManager} and starts the
	 * relogin via {@link LoginManager#startReloginActivity()} when the session
	 * timed out or the user is not logged in.
	 */
	@Override
	protected void onResume() {
		// finish() does not end this method, so it returns after super.onResume() and skips the
		// login checks below.
		if (SFApplication.getInstance().isExiting) {
			setResult(1002);
			finish();
			super.onResume();
			return;
		}
		super.onResume();
		// Set reference to current activity on resume
		LoginManager loginManager = LoginManager.getInstance();
		loginManager.setActivity(this);
		// Call for relogin if session is timed out
		// All Activities should check this if they are called from the Background.
		if (loginManager.isTimeout() ||
				!loginManager.isLoggedIn() &&
						!isLoginActivity() &&
						!isWebViewActivity() &&
						!isLogoutActivity()) {
			loginManager.startReloginActivity();
		}
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
		resumed = true;

		// Flushes fragments queued by addFragment while the activity was not resumed.
		addWaitingFragments();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// When Foreground reports the app as in the background, the whole task is moved back
		// instead of showing this activity.
		if (Foreground.getInstance().isBackground()) {
			moveTaskToBack(true);
		}
	}

	@Override
	public void onUserInteraction() {
		// Inform the LoginManager about user interaction
		LoginManager.getInstance().resetLastAccess();
		super.onUserInteraction();
	}

	@Override
	public void setContentView(int layoutResID) {
		final LayoutInflater inflater = getLayoutInflater();
		// Inflated with no parent, so the view runs through the toolbar wrapping with auto borders
		// on.
		setContentView(inflater.inflate(layoutResID, null, false));
	}

	public void setContentViewWithoutAutoBorders(int layoutResID) {
		final LayoutInflater inflater = getLayoutInflater();
		// Same as setContentView(int) but with the layout that getToolbarConfig returns for false.
		setContentView(inflater.inflate(layoutResID, null, false), false);
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, true);
	}

	/**
	 * Here the content view of the window is inflated.
	 */
	public void setContentView(View view, boolean withAutoborders) {

		final ToolbarConfig config = getToolbarConfig(withAutoborders);
		View v = view;
		LayoutInflater inflater = getLayoutInflater();
		// With injection on, the given view replaces whatever the wrapper layout has in its
		// content placeholder, and the wrapper becomes the window's content.
		if (config != null && config.injectToolbarLayoutEnabled) {
			v = inflater.inflate(config.toolbarLayoutId, null);
			ViewGroup content = v.findViewById(config.contentId);
			content.removeAllViews();
			content.addView(view);
		}
		super.setContentView(v);

		// Toolbar and title views are looked up after super.setContentView, so they come from the
		// wrapper layout when one was injected.
		toolbar = (Toolbar) v.findViewById(config.toolbarId);
		toolbarTitle = findViewById(R.id.tv_toolbar_title);
		toolbarSubTitle = findViewById(R.id.tv_toolbar_subtitle);
		// Hides the subtitle until a subclass sets one.
		setSubTitle(null);

		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}
		if (getSupportActionBar() != null) {
			applyActionBarDefaultSettings();
		}
		if (toolbar != null) {
			// sets up the title bars navigation behavior
			toolbar.setNavigationOnClickListener((click) -> onBackPressed());
			// The toolbar's own title is cleared because the visible title goes to toolbarTitle
			// through setTitle.
			toolbar.setTitle(null);
		}

		// An intent extra title wins over the activity's own title; either goes through the
		// overridden setTitle.
		final String title = getIntent().getStringExtra(StringTable.get(15450));
		if (title != null) {
			setTitle(title);
		} else {
			setTitle(getTitle());
		}
	}

	public Toolbar getToolbar() {
		// Uses the auto-border config's toolbar id whichever layout was inflated; both built-in
		// configs use the same toolbar id.
		return (Toolbar) findViewById(getToolbarConfig(true).toolbarId);
	}

	@Override
	public void setTitle(CharSequence title) {
		setToolbarTitle(title);
	}

	public void setSubTitle(final String subTitle) {
		if (toolbarSubTitle == null) {
			return;
		}
		toolbarSubTitle.setText(subTitle);
		toolbarSubTitle.setVisibility(subTitle == null ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		// Clears the toolbar's built-in title on each title change so only toolbarTitle shows
		// text.
		if (toolbar != null) {
			toolbar.setTitle(null);
		}

	}

	public void setToolbarTitle(CharSequence title) {
		if (toolbarTitle != null) {
			toolbarTitle.setText(title);
		}

	}

	protected boolean isLoginActivity() {
		return false;
	}

	protected boolean isLogoutActivity() {
		return false;
	}

	protected boolean isWebViewActivity() {
		return false;
	}

	protected boolean triggerRestart() {
		return true;
	}

	/**
	 * Subclasses can override this to pick another wrapper layout, or return a config built with
	 * only a toolbar id to skip injection.
	 */
	protected ToolbarConfig getToolbarConfig(final boolean withAutoBorder) {
		if (withAutoBorder)
			return new ToolbarConfig(R.layout.base_rd_main_view_auto_borders, R.id.support_toolbar,
					R.id.content_placeholder);
		else
			return new ToolbarConfig(R.layout.base_rd_default_main_view, R.id.support_toolbar,
					R.id.content_placeholder);
	}

	/**
	 * Holds the layout and view ids that setContentView needs to wrap content; the one-argument
	 * constructor turns injection off and sets the layout and content ids to -1.
	 */
	public static class ToolbarConfig {

		public ToolbarConfig(final int toolbarId) {
			this(false, -1, toolbarId, -1);
		}

		public ToolbarConfig(final int toolbarLayoutId, final int toolBarId, final int containerId) {
			this(true, toolbarLayoutId, toolBarId, containerId);
		}

		private ToolbarConfig(final boolean injectEnabled, final int toolbarLayoutId,
				final int toolBarId, final int containerId) {
			this.injectToolbarLayoutEnabled = injectEnabled;
			this.toolbarLayoutId = toolbarLayoutId;
			this.toolbarId = toolBarId;
			this.contentId = containerId;
		}

		final boolean injectToolbarLayoutEnabled;

		final int toolbarLayoutId;

		final int toolbarId;

		final int contentId;
	}

	/**
	 * applies common un-severable display settings requirements...
	 */
	protected void applyActionBarDefaultSettings() {
		final ActionBar ab = getSupportActionBar();
		if (ab == null) {
			return;
		}
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setDisplayShowHomeEnabled(false);
		ab.setHomeButtonEnabled(false);
		ab.setDisplayShowTitleEnabled(true);
		ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
	}

	/**
	 * Unlike setContentView, this sets the action bar and back navigation but neither applies the
	 * default action bar settings nor clears the toolbar title.
	 */
	public void attachToolbar(final Toolbar toolbar) {
		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}
		if (toolbar != null) {
			toolbar.setNavigationOnClickListener((click) -> onBackPressed());
		}
	}

	public void addFragment(Fragment fragment, String tag) {
		// Committing is done directly only while fragments are resumed; before that the fragment
		// waits in the queue.
		if (isFragmentsResumed()) {
			getSupportFragmentManager() //
					.beginTransaction() //
					.add(fragment, tag) //
					.commit();
		} else {
			scheduleFragmentForAddition(new TaggedFragment(fragment, tag, FragmentTransactionType.ADD));
		}
	}

	/*
	 * Synchronized queue of fragments waiting to be attached once the fragments
	 * of this activity are resumed.
	 */
	private final List<TaggedFragment> mFragmentsWaitingForAddition //
			= Collections.synchronizedList(new LinkedList<>());

	protected void scheduleFragmentForAddition(TaggedFragment newArrival) {
		synchronized (mFragmentsWaitingForAddition) {
			mFragmentsWaitingForAddition.add(newArrival);
		}
	}

	private void addWaitingFragments() {
		synchronized (mFragmentsWaitingForAddition) {
			if (mFragmentsWaitingForAddition.isEmpty()) {
				return;
			}
			final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			// ADD entries are added without a container, REPLACE entries replace into their
			// containerId; all go into one commit and the queue is then emptied while still
			// holding the lock.
			for (TaggedFragment tf : mFragmentsWaitingForAddition) {
				if (tf.fragmentTransactionType == FragmentTransactionType.ADD) {
					ft.add(tf.fragment, tf.tag);
				} else if (tf.fragmentTransactionType == FragmentTransactionType.REPLACE) {
					ft.replace(tf.containerId, tf.fragment, tf.tag);
				}
			}
			ft.commit();
			mFragmentsWaitingForAddition.clear();
		}
	}

	protected boolean isFragmentsResumed() {
		return resumed;
	}

	/**
	 * Queued fragment plus its tag and transaction type; containerId stays 0 unless the
	 * four-argument constructor sets it.
	 */
	protected static class TaggedFragment {

		public TaggedFragment(final Fragment fragment, final String tag,
				final FragmentTransactionType transactionType) {
			this.fragment = fragment;
			this.tag = tag;
			this.fragmentTransactionType = transactionType;
		}

		/** A fragment to put into the given container (a {@link FragmentTransactionType#REPLACE}). */
		public TaggedFragment(final Fragment fragment, final String tag,
				final FragmentTransactionType transactionType, final int containerId) {
			this(fragment, tag, transactionType);
			this.containerId = containerId;
		}

		int containerId;

		Fragment fragment;

		String tag;

		FragmentTransactionType fragmentTransactionType;
	}

	protected enum FragmentTransactionType {
		ADD, REPLACE;
	}

	public static void setStatusBarColor(final AppCompatActivity activity, final int statusBarColor) {
		Window window = activity.getWindow();
		// setStatusBarColor has effect only when the window draws system bar backgrounds, so the
		// flag is added first.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(statusBarColor);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		((SFApplication) getApplicationContext()).getPermissionHelper().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@Override
	public void exitApp() {
		// Result 1002 is one of the codes forwarded in onActivityResult, so parents keep finishing
		// too.
		setResult(1002);
		finish();
	}

	@Override
	public void logout() {
		setResult(1010);
		finish();
	}

	@Override
	public void onAppResumeAfterRating() {
		// After returning from app rating, the user goes through relogin.
		LoginManager.getInstance().startReloginActivity();
	}

	@Override
	public FragmentActivity getActivity() {
		// Satisfies BaseFragmentCallbacks by returning this activity.
		return this;
	}
}
