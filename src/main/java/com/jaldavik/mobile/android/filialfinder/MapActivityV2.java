/*
 * Hosts the branch finder map screen. On first creation it installs a POIPhoneFragment and keeps a
 * reference to it, then acts as that fragment's callback host. Location permission requests go
 * through the shared PermissionHelper under call id 0, and an ALLOW result is passed on to the
 * fragment. On request it shows a two-button dialog about disabled GPS. Either button ends with
 * the fragment re-enabling scroll and refreshing its location. Each start records a tracking event
 * for the screen.
 */
package com.jaldavik.mobile.android.filialfinder;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaldavik.mobile.android.base.PermissionHelper;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.filialfinder.fragments.POIBaseFragment;
import com.jaldavik.mobile.android.filialfinder.fragments.POIPhoneFragment;
import com.jaldavik.smob.android.R;

public class MapActivityV2 extends BaseFragmentActivity implements POIBaseFragment.Callback, PermissionHelper.PermissionCallback, BaseDialogFragment.DialogCallbacks.ButtonListener {
	private static final String TAG = LogUtils.getLogTag(MapActivityV2.class);
	private POIBaseFragment mainFragment;
	private static final String MAP_FRAGMENT_TAG = "map";

	/**
	 * 15 * 60 * 1000 = 900000 milliseconds, which is fifteen minutes.
	 */
	public static final long ADEQUATE_LOCATION_AGE = 15 * 60 * 1000;
	public static final int FIFI_TYPE_ID_FILIALE = 1;
	public static final int FIFI_TYPE_ID_FIRMENKUNDENCENTER = 2;
	public static final int FIFI_TYPE_ID_VERMOEGENSMANAGEMENT = 3;
	public static final int FIFI_TYPE_ID_VERSICHERUNGSCENTER = 4;
	public static final int FIFI_TYPE_ID_SBCENTER = 6;
	public static final int FIFI_TYPE_ID_GELDAUTOMAT = 7;
	public static final int FIFI_TYPE_ID_PRIVATEBANKING = 8;
	public static final int FIFI_TYPE_ID_IMMOBILIENCENTER = 9;

	public static final int FIFI_AREA_DISTANCE = 30;

	/**
	 * Request code shared by showEnableGpsDialog and onDialogButtonClick, so clicks from other
	 * dialogs routed to this activity are ignored.
	 */
	private static final int DIALOG_ID_GPS = 12;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentViewWithoutAutoBorders(R.layout.fragment_container_root);

		// A fresh start builds the fragment. After recreation the fragment manager has already
		// restored it, so only the reference is looked up again.
		if (savedInstanceState == null) {
			addContent();
		} else {
			this.mainFragment = (POIBaseFragment) getSupportFragmentManager().findFragmentByTag(MAP_FRAGMENT_TAG);
		}
	}

	/**
	 * Returns true without inflating anything, so this activity adds no menu items of its own.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected ToolbarConfig getToolbarConfig(boolean initializeWithBackButton) {

		// The parameter is ignored, and the same layout with toolbar and content placeholder is
		// used in every case.
		return new ToolbarConfig(R.layout.base_map_view, R.id.support_toolbar, R.id.content_placeholder);
	}

	private void addContent() {
		mainFragment = POIPhoneFragment.createInstance(getApplicationContext());

		FragmentManager supportFragmentManager = getSupportFragmentManager();
		String fragmentTag = app.strings.O.a(17181);
		Fragment existingFragmentWithSameTag = supportFragmentManager.findFragmentByTag(fragmentTag);
		// An existing fragment is reused only when one already sits under this tag and has exactly
		// the class of the instance just created. Otherwise the new instance is kept.
		if (existingFragmentWithSameTag != null && existingFragmentWithSameTag.getClass().equals(mainFragment.getClass())) {
			// reuse existing fragment
			mainFragment = (POIBaseFragment) existingFragmentWithSameTag;
		}

		// replace removes whatever occupies the container and attaches mainFragment under
		// fragmentTag, so a later addContent can find it by that tag.
		getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container_id, mainFragment, fragmentTag).commit();
	}

	@Override
	protected void onStart() {
		super.onStart();
		TrackingUtils.track(TrackingScreen.FILIALFINDER);
	}

	@Override
	public void runPermissionAction(final int permissionCallId, final PermissionHelper.PermissionCallback.Action action) {

		// 0 is the call id passed in requestLocationPermission. Only ALLOW is acted on, and any
		// other result is dropped.
		if (permissionCallId == 0) {
			switch (action) {
				case ALLOW:
					mainFragment.onLocationPermissionAllowed();
					break;

				default:
					break;
			}

		}
	}

	@Override
	public void requestLocationPermission() {
		final PermissionHelper permissionHelper = SFApplication.getInstance().getPermissionHelper();

		// Coarse and fine location are requested together under call id 0. The result comes back
		// through runPermissionAction because this activity is passed as the callback.
		permissionHelper.executeAfterPermissions(this, this,
				0,
				new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
				PermissionHelper.BlockMode.NEVER_BLOCK);

	}

	@Override
	public void showEnableGpsDialog() {


		// DIALOG_ID_GPS ties the button clicks back to onDialogButtonClick. The message string is
		// formatted with the app name.
		final BaseDialogFragment dialog =
				BaseDialogFragment.createTwoButtonDialog(
						DIALOG_ID_GPS, getString(R.string.fifi_gps_lokalisierung),
						getString(R.string.fifi_gps_disabled, getString(R.string.app_name)),
						getString(R.string.fifi_aktivieren),
						getString(R.string.fifi_manual_search));

		dialog.show(getSupportFragmentManager());

	}

	@Override
	public void onDialogButtonClick(final int requestCode, final int buttonValue) {
		if (requestCode == DIALOG_ID_GPS) {
			switch (buttonValue) {
				case DialogInterface.BUTTON_POSITIVE:
					startActivity(new Intent(
							Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					break;
				case DialogInterface.BUTTON_NEGATIVE:
					break;
				// Any value other than the positive or negative button returns early, leaving
				// scroll and location untouched.
				default:
					return;
			}
			// Reached after either button. Positive has just launched the location settings screen
			// and negative adds nothing. Both then let the fragment scroll again and refresh its
			// location.
			mainFragment.enableScroll();
			mainFragment.updateLocation();
		}

	}
}
