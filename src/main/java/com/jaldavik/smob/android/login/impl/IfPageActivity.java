/*
 * Hosts a single IfPageFragment that shows either the logout page or the disturber page. The page
 * type travels as an enum name in the intent extra and is read back in onCreate. That type also
 * selects the lifecycle preference this activity reports and whether it counts as the logout
 * activity.
 */
package com.jaldavik.smob.android.login.impl;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.interfaces.ILifecyclePrefService;
import com.jaldavik.mobile.android.base.interfaces.LifecyclePrefConsumer;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public class IfPageActivity extends BaseFragmentActivity implements LifecyclePrefConsumer {

	private static final String IFPAGEFRAGMENT_TYPE = "IFPAGEFRAGMENT_TYPE";

	private static final String TAG_AD_FRAGMENT = "FRAGMENT_DISTURBER";

	private IfPageFragment.Type type;

	public static Intent getLogoutPageIntent(Context context) {
		return getIntent(context, IfPageFragment.Type.LOGOUT);
	}

	public static Intent getDisturberIntent(Context context) {
		return getIntent(context, IfPageFragment.Type.DISTURBER);
	}

	private static Intent getIntent(Context context, IfPageFragment.Type type) {
		Intent i = new Intent(context, IfPageActivity.class);
		// The enum name is stored so onCreate can rebuild it with valueOf. Intents without this
		// extra make valueOf fail, so they must come from the two factory methods.
		i.putExtra(IFPAGEFRAGMENT_TYPE, type.name());
		return i;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_container_root);
		// A fragment already held by the fragment manager, for example after recreation, is reused
		// instead of creating a new one.
		IfPageFragment fragment = getFragment();

		type = IfPageFragment.Type.valueOf(getIntent().getStringExtra(IFPAGEFRAGMENT_TYPE));

		if (fragment == null) {
			fragment = IfPageFragment.createInstance(type);
		}

		getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container_id, fragment, TAG_AD_FRAGMENT)
				.commit();

		Resources res = getResources();
		Configuration config = res.getConfiguration();
		// Only in landscape are the side borders recoloured; in portrait the layout keeps its own
		// colours.
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			hideBorders();
		}

		claim();
	}

	private void hideBorders() {
		View leftBorder = findViewById(R.id.left_border);
		View rightBorder = findViewById(R.id.right_border);
		if (leftBorder != null) {
			leftBorder.setBackgroundResource(R.color.grey_99);
		}
		if (rightBorder != null) {
			rightBorder.setBackgroundResource(R.color.grey_99);
		}

	}

	/**
	 * Returns null when nothing is registered under the tag or the found fragment is not an
	 * IfPageFragment.
	 */
	private IfPageFragment getFragment() {
		String tag;

		tag = StringTable.get(12521);

		Fragment f = getSupportFragmentManager().findFragmentByTag(tag);

		if (f instanceof IfPageFragment) {
			return (IfPageFragment) f;
		} else {
			return null;
		}
	}

	@Override
	public ILifecyclePrefService.Pref getConsumerPref() {
		// Before onCreate sets type, or for any other type, this returns null.
		if (IfPageFragment.Type.DISTURBER.equals(type)) {
			return ILifecyclePrefService.Pref.SHOW_DISTURBER;
		} else if (IfPageFragment.Type.LOGOUT.equals(type)) {
			return ILifecyclePrefService.Pref.SHOW_LOGOUT;
		} else {
			return null;
		}
	}

	@Override
	protected boolean isLogoutActivity() {
		return IfPageFragment.Type.LOGOUT.equals(type);
	}

}
