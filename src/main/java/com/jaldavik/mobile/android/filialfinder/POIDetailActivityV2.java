/*
 * Shows the detail screen for a single FiFiObject taken from the launching intent. The title comes
 * from the object's type name. On first creation a map fragment and a detail fragment are added
 * for the same object. Each start records a tracking event for this screen.
 */
package com.jaldavik.mobile.android.filialfinder;

import android.content.Intent;
import android.os.Bundle;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.filialfinder.fragments.POIDetailFragment;
import com.jaldavik.mobile.android.filialfinder.fragments.POIMapDetailFragment;
import com.jaldavik.mobile.android.filialfinder.model.FiFiObject;
import com.jaldavik.smob.android.R;

public class POIDetailActivityV2 extends BaseFragmentActivity {

	private static final String TAG = LogUtils.getLogTag(POIDetailActivityV2.class);
	private static final String MAP_FRAGMENT_TAG = "map";
	private static final String ADRESS_FRAGMENT_TAG = "adress";
	private static final String FACILITY_FRAGMENT_TAG = "facility";
	private static final String DETAIL_FRAGMENT_TAG = "detail";

	public static final String KEY_DATA = "data";
	private static final int ADRESS_FRAGMENT_POSITION = 0;
	private static final int FACILITY_FRAGMENT_POSITION = 1;

	private FiFiObject mFifiObject;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poi_detail_phone);

		final Intent intent = getIntent();
		// The bundle extra must exist and hold a FiFiObject under "fifiobject". A missing bundle
		// or a value of another type throws here, and a missing value fails at getType below.
		final Bundle data = intent.getBundleExtra(app.strings.O.a(19777));
		this.mFifiObject = (FiFiObject) data.getSerializable("fifiobject");

		final String title = this.mFifiObject.getType().getName();
		setTitle(title);

		// Fragments are added only on first creation. After recreation the fragment manager
		// restores the map and detail fragments itself, so adding them again would duplicate them.
		if (savedInstanceState == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.poi_detail_map_fragment, POIMapDetailFragment.createInstance(getApplicationContext(), this.mFifiObject), MAP_FRAGMENT_TAG)
					.add(R.id.content, POIDetailFragment.createInstance(getApplicationContext(), this.mFifiObject), DETAIL_FRAGMENT_TAG)
					.commit();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		TrackingUtils.track(TrackingScreen.FILIALE);
	}

}
