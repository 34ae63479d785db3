/*
 * Hosts the message list fragment, using a tablet or phone variant depending on the configuration.
 * The fragment is always placed under one fixed tag so it can be found again after recreation.
 * Item selections are forwarded to that fragment's openItem. A back press pops the fragment's
 * child back stack first and uses the default handling only when nothing was popped.
 */
package com.jaldavik.smob.android;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.smob.android.app.StarMoneyFragmentActivity;

import unnamed.AccountRegistry;
import unnamed.ActionBarHelper;
import com.jaldavik.smob.android.R;
import unnamed.ContainerHost;
import unnamed.Log2;
import unnamed.MessageListFactory;
import unnamed.MessageListFragment;
import unnamed.TabletMessageListFactory;

public class MessageList extends StarMoneyFragmentActivity implements ContainerHost.Listener, ActionBarHelper.Provider {

	private static final String logTag = Log2.makeTag(MessageList.class);
	private MessageListFragment mainFragment;
	private ActionBarHelper actionBarHelper;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.postfach);
		setContentView(R.layout.fragment_container_root_fullscreen);

		// On a fresh start the fragment is created; on restore the existing one is looked up by
		// its tag instead of adding a duplicate.
		if (savedInstanceState == null) {
			showMainFragment();
		} else {
			mainFragment = ((MessageListFragment) getSupportFragmentManager().findFragmentByTag(
					"com.jaldavik.smob.android.MessageList.MAIN_FRAGMENT"));
		}
	}

	protected void onResume() {
		super.onResume();
		// Only builds the list fragment when neither onCreate nor a restore provided one.
		if (mainFragment == null) {
			showMainFragment();
		}
	}

	private void showMainFragment() {
		if (AccountRegistry.config.isTablet(this)) {
			mainFragment = TabletMessageListFactory.create(getApplicationContext());
		} else {
			mainFragment = MessageListFactory.create(getApplicationContext());
		}
		int contentId = R.id.main_fragment_container_id;
		MessageListFragment fragment = mainFragment;
		String tag = "com.jaldavik.smob.android.MessageList.MAIN_FRAGMENT";

		// Commit right away when possible, otherwise hand the transaction to the base activity
		if (isFragmentsResumed()) {
			getSupportFragmentManager().beginTransaction().replace(contentId, fragment, tag).commit();
		} else {
			// The deferred transaction uses the same container, tag and REPLACE type as the direct
			// commit, so the tag lookup works either way.
			scheduleFragmentForAddition(new BaseFragmentActivity.TaggedFragment(fragment, tag,
					BaseFragmentActivity.FragmentTransactionType.REPLACE, contentId));
		}
	}

	public void onBackPressed() {
		// popBackStackImmediate returns true when a child entry was closed. For example, an item
		// opened inside the list is closed first, and only a second back press leaves the
		// activity.
		boolean doDefault = !mainFragment.getChildFragmentManager().popBackStackImmediate();
		if (doDefault) {
			super.onBackPressed();
		}
	}

	@Override
	public final void onItemSelected(Object ex, int commandId, long traceId, ContainerHost containerhost) {
		openItem(ex, containerhost, new Bundle());
	}

	@Override
	public final boolean openItem(Object e, ContainerHost containerhost, Bundle extras) {
		return mainFragment.openItem(e, containerhost, extras);
	}

	/**
	 * Returning false leaves every menu item for other handlers.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}

	@Override
	public final ActionBarHelper getActionBarHelper() {
		// Created lazily on first request and then reused for the life of this activity instance.
		if (actionBarHelper == null) {
			actionBarHelper = new ActionBarHelper(getActionBar(), (byte) 0);
		}
		return actionBarHelper;
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		new StringBuilder().append("onConfigurationChanged ").append(getClass().getName());
	}
}
