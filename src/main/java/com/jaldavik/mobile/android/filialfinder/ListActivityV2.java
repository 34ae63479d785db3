/*
 * Shows a phone list of points of interest that a bound RequestPOIServiceV2 fetches, filtered by
 * the type chosen in a spinner and by "open now" and wheelchair options. The activity binds to the
 * service in onStart, onResume and onRestart. Once connected, it installs two Handlers on the
 * service: one turns result states into list refreshes or toasts, and the other shows or hides a
 * progress bar. A search is centred either on the device position or on an address that was typed
 * or spoken and then geocoded, and the mManual and mScroll flags pick which location is sent.
 * Filter and location state come in through the "data" intent extra or saved instance state, and
 * they go back out as the activity result and into shared preferences.
 */
package com.jaldavik.mobile.android.filialfinder;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.lib.UIBaseUtils;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.base.utils.PermissionUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.filialfinder.RequestPOIServiceV2.ResultState;
import com.jaldavik.mobile.android.filialfinder.async.GeocoderSearch;
import com.jaldavik.mobile.android.filialfinder.fragments.POIListPhoneFragment;
import com.jaldavik.mobile.android.filialfinder.model.FiFiAttribut;
import com.jaldavik.mobile.android.filialfinder.model.FiFiObject;
import com.jaldavik.mobile.android.filialfinder.model.FiFiType;
import com.jaldavik.smob.android.R;

import java.util.ArrayList;
import java.util.List;

public class ListActivityV2 extends BaseFragmentActivity
		implements BaseDialogFragment.DialogCallbacks.ButtonListener {

	/**
	 * Request code for the speech recognizer; onActivityResult matches it to route the recognized
	 * text into the search view.
	 */
	public static final int REQUEST_SPRACHSUCHE = 100;

	/**
	 * Key for the manual-search flag in bundles and messages; its value matches the literal
	 * "manual" written in onSaveInstanceState, so saving and restoring agree.
	 */
	private static final String LOCATION_FOUND_MANUALLY = "manual";

	protected static final String TAG = LogUtils.getLogTag(ListActivityV2.class);

	/**
	 * Dialog id given to the two-button GPS dialog and checked again in onDialogButtonClick to
	 * tell its clicks from other dialogs.
	 */
	private static final int DIALOG_ID_GPS = 13;

	/**
	 * Assigned in onServiceConnected and null until then; lifecycle methods guard it, but the menu
	 * and spinner callbacks call it directly.
	 */
	private RequestPOIServiceV2 mRequestPOIService = null;

	private GeocoderSearch mGeoView;

	/**
	 * myLocation is the device position reported with each result; mLocation is the search centre
	 * used for manual or scroll searches.
	 */
	private Location myLocation = null;
	private Location mLocation = null;

	/**
	 * Stops repeated bind and unbind calls across the lifecycle methods and the map menu item; it
	 * is set true in onServiceConnected, not when bindService is called.
	 */
	private boolean mBound = false;

	private ServiceConnection mConnection;

	/**
	 * Together these pick the request location: if either flag is true mLocation is sent, and
	 * otherwise myLocation is sent.
	 */
	private boolean mManual = false;
	private boolean mScroll = false;

	/**
	 * Type filter handed to the service; the spinner listener clears it and puts back exactly the
	 * selected type.
	 */
	private ArrayList<FiFiType> mFiFiTypes = new ArrayList<FiFiType>();

	/**
	 * Spinner entries built in onCreate; a list index equals the spinner position and
	 * selectedNavigationIndex.
	 */
	private ArrayList<FiFiType> mFiFiTypesFilialen = new ArrayList<>();

	private boolean mNowOpen = false;
	private boolean mWheelchair = false;

	/**
	 * Attribute filter for the service; it holds a single id-12 entry while the wheelchair filter
	 * is on and is empty otherwise.
	 */
	private ArrayList<FiFiAttribut> mAttributes = new ArrayList<FiFiAttribut>();

	/**
	 * -1 means no stored selection, so setTypesSpinnerToActionBar selects position 0. A bundle
	 * that lacks the key yields 0 instead.
	 */
	private int selectedNavigationIndex = -1;

	private Activity mActivity = this;

	private TextView emptyView;

	private SharedPreferences prefs = null;

	/**
	 * Kept from onCreateOptionsMenu so the voice result and the expand listener can find items; it
	 * is null before the menu exists.
	 */
	private Menu mMenu = null;

	/**
	 * Set on the first spinner selection and never reset, so later selections always send a new
	 * request.
	 */
	private boolean initializeNavigationList = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_poi_phone);

		// A saved instance state takes priority over the launching intent's "data" bundle. Both
		// use the same keys, and missing keys read as false, null or 0.
		if (savedInstanceState != null) {
			mManual = savedInstanceState.getBoolean(LOCATION_FOUND_MANUALLY);
			mScroll = savedInstanceState.getBoolean("scroll");
			mNowOpen = savedInstanceState.getBoolean("nowOpen");
			mWheelchair = savedInstanceState.getBoolean("wheelchair");
			myLocation = savedInstanceState
					.getParcelable("mylocation");
			mLocation = savedInstanceState
					.getParcelable("location");
			selectedNavigationIndex = savedInstanceState
					.getInt("navigationposition");
		} else {
			Bundle data = getIntent().getBundleExtra("data");
			if (data != null) {
				mManual = data.getBoolean(LOCATION_FOUND_MANUALLY);
				mScroll = data.getBoolean("scroll");
				mNowOpen = data.getBoolean("nowOpen");
				mWheelchair = data.getBoolean("wheelchair");
				myLocation = data
						.getParcelable("mylocation");
				mLocation = data.getParcelable("location");
				selectedNavigationIndex = data
						.getInt("navigationposition");
			}
		}

		mConnection = new RequestPOIServiceConnection();

		emptyView = findViewById(R.id.list_empty);

		mGeoView = new GeocoderSearch();

		// init types
		String[] types = getResources().getStringArray(R.array.types);
		// Each name is read from R.array.types at index id-1, so id 7 reads types[6] and id 1
		// reads types[0]; the array therefore needs at least seven entries. Id 7 is added first
		// and so becomes the default position 0.
		FiFiType type = new FiFiType();
		type.setId(7);
		type.setName(types[type.getId() - 1]);
		mFiFiTypesFilialen.add(type);
		type = new FiFiType();
		type.setId(1);
		type.setName(types[type.getId() - 1]);
		mFiFiTypesFilialen.add(type);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(null);

	}

	@Override
	protected ToolbarConfig getToolbarConfig(boolean hasBackButton) {
		// The same toolbar layout is returned whatever the value of hasBackButton.
		return new ToolbarConfig(R.layout.base_map_view, R.id.support_toolbar,
				R.id.content_placeholder);
	}

	@Override
	protected void onStart() {

		super.onStart();

		// Bind to Service
		if (!mBound) {
			// BIND_AUTO_CREATE starts the service if needed; handlers and filters are pushed once
			// onServiceConnected runs.
			Intent intent = new Intent(this, RequestPOIServiceV2.class);
			bindService(intent, mConnection, BIND_AUTO_CREATE);
		}

	}

	@Override
	protected void onPause() {

		super.onPause();

		// save filter state in shared prefs
		saveFilterState();

		// Unbind from service
		if (isFinishing()) {
			// While not finishing, unbinding is left to onStop.
			if (mBound) {
				unbindService(mConnection);
				mBound = false;
			}
		}
		// Stops location updates and detaches both handlers while paused, so results do not reach
		// a hidden list; onResume puts them back when they are null.
		if (mRequestPOIService != null) {
			mRequestPOIService.unregisterFromLocationUpdates();
		}
		if (mRequestPOIService != null
				&& mRequestPOIService.getHandlerNewPOIsList() != null) {
			mRequestPOIService.setHandlerNewPOIsList(null);
		}
		if (mRequestPOIService != null
				&& mRequestPOIService.getHandlerHttpBusyList() != null) {
			mRequestPOIService.setHandlerHttpBusyList(null);
		}

	}

	@Override
	protected void onResume() {

		super.onResume();

		// Bind to Service
		if (!mBound) {
			Intent intent = new Intent(this, RequestPOIServiceV2.class);
			bindService(intent, mConnection, BIND_AUTO_CREATE);
		}

		// Check if GPS/Network positioning is enabled
		LocationManager lm = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);
		// Provider states are refreshed on every resume. The warning flag is set before the dialog
		// is shown, so the dialog appears once for as long as AppStatus keeps that flag.
		AppStatus.setPositioningViaNetwork(lm
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
		AppStatus.setGPS(lm.isProviderEnabled(LocationManager.GPS_PROVIDER));

		if (!AppStatus.isAnyPositioningEnabled() && !AppStatus.getGPSWarning()) {
			AppStatus.setGPSWarning(true);

			// Build dialog
			BaseDialogFragment df = BaseDialogFragment.createTwoButtonDialog(DIALOG_ID_GPS,
					getString(R.string.fifi_gps_lokalisierung),
					getString(R.string.fifi_gps_disabled, getString(R.string.app_name)),
					getString(R.string.fifi_aktivieren), getString(R.string.fifi_manual_search));

			df.show(getSupportFragmentManager());

		}
		// Set handler
		if (mRequestPOIService != null
				&& mRequestPOIService.getHandlerNewPOIsList() == null) {
			// Restores the handlers that onPause removed; if the service is not bound yet,
			// onServiceConnected installs them instead.
			mRequestPOIService.setHandlerNewPOIsList(new NewPOIsReceivedHandler());
		}

		if (mRequestPOIService != null
				&& mRequestPOIService.getHandlerHttpBusyList() == null) {
			mRequestPOIService
					.setHandlerHttpBusyList(new AdjustProgressDialogHandler());
		}

	}

	@Override
	public void onDialogButtonClick(int which, int button) {
		// Positive opens the system location settings. Negative only switches to manual mode and
		// sends no request itself.
		if (which == DIALOG_ID_GPS) {
			switch (button) {
			case DialogInterface.BUTTON_POSITIVE:
				Intent i = new Intent(
						android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(i);
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				mManual = true;
				break;
			}
		}
	}

	@Override
	protected void onRestart() {

		super.onRestart();

		// Bind to Service
		if (!mBound) {
			Intent intent = new Intent(this, RequestPOIServiceV2.class);
			bindService(intent, mConnection, BIND_AUTO_CREATE);
		}

	}

	@Override
	protected void onStop() {

		super.onStop();

		// Unbind from service
		if (mBound) {
			// Every stop unbinds; the next onStart or onRestart rebinds, and onServiceConnected
			// re-sends the handlers and filters.
			unbindService(mConnection);
			mBound = false;
		}

		if (mRequestPOIService != null) {
			mRequestPOIService.unregisterFromLocationUpdates();
		}

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		// Unbind from service
		if (mBound) {
			unbindService(mConnection);
			mBound = false;
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

		// The keys match those read in onCreate and written in setResultIntent, so state survives
		// recreation.
		outState.putBoolean("manual", mManual);
		outState.putBoolean("scroll", mScroll);
		outState.putBoolean("nowOpen", mNowOpen);
		outState.putBoolean("wheelchair", mWheelchair);
		outState.putParcelable("location", mLocation);
		outState.putParcelable("mylocation", myLocation);
		outState.putInt("navigationposition", selectedNavigationIndex);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == REQUEST_SPRACHSUCHE) {
			if (resultCode == Activity.RESULT_OK) {
				// The first phrase in the recognizer's result list is used as the query.
				final ArrayList<String> voiceresults = (ArrayList<String>) data
						.getExtras().get(RecognizerIntent.EXTRA_RESULTS);

				final MenuItem item = mMenu
						.findItem(R.id.menu_list_poi_search);
				final SearchView actionView = (SearchView) item.getActionView();
				// Posted to the SearchView so it runs after the current UI pass. setQuery does not
				// submit, so the geocoder search is started directly here.
				actionView.post(() -> {
					item.expandActionView();
					// put voice input in searchview
					actionView.setQuery(voiceresults.get(0), false);
					mGeoView.doSearch(voiceresults.get(0));
				});
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	/**
	 * Handler to receive new POIs list.
	 */
	class NewPOIsReceivedHandler extends Handler {

		/**
		 * @see android.os.Handler#handleMessage(android.os.Message)
		 */
		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			// msg.what carries a ResultState ordinal, so the sender must send ordinal(). States
			// other than the four checked below are ignored.
			if (ResultState.values()[msg.what] == ResultState.OKAY) {
				// Update lists
				mLocation = msg.getData().getParcelable(StringTable.get(13319));
				myLocation = msg.getData()
						.getParcelable("mylocation");
				// These flags are taken from the service's message, so the result message sets the
				// local search mode.
				mManual = msg.getData().getBoolean(LOCATION_FOUND_MANUALLY);
				mScroll = msg.getData().getBoolean("scroll");

				// Stores the device position when the search followed the device, and the search
				// centre otherwise.
				if (!mManual && !mScroll) {
					saveLocationToPrefs(myLocation);
				} else {
					saveLocationToPrefs(mLocation);
				}

				List<FiFiObject> lObjects = mRequestPOIService.getFiFiObjects();

				POIListPhoneFragment lr = (POIListPhoneFragment) getSupportFragmentManager()
						.findFragmentById(R.id.list_fragment);
				// Shows the empty text when the result list is empty; if the fragment or the list
				// is missing, the view is left unchanged.
				if (lr != null && lObjects != null) {
					lr.refreshList(lObjects, myLocation, false);
					if (lObjects.size() == 0) {
						emptyView.setVisibility(View.VISIBLE);
					} else {
						emptyView.setVisibility(View.GONE);
					}
				}

			} else if (ResultState.values()[msg.what] == ResultState.NO_INTERNET) {
				// Error toasts appear only while the window has focus.
				if (mActivity.hasWindowFocus()) {
					Toast.makeText(getBaseContext(),
							getString(R.string.fifi_toast_kein_internet),
							Toast.LENGTH_LONG).show();
				}
			} else if (ResultState.values()[msg.what] == ResultState.NO_LOCATION) {
				if (mActivity.hasWindowFocus()) {
					Toast.makeText(getBaseContext(),
							getString(R.string.fifi_toast_keine_location),
							Toast.LENGTH_LONG).show();
				}
			} else if (ResultState.values()[msg.what] == ResultState.FIFI_ERROR) {
				if (mActivity.hasWindowFocus()) {
					Toast.makeText(getBaseContext(),
							getString(R.string.fifi_toast_fifi_error),
							Toast.LENGTH_LONG).show();
				}
			}

		}

	}

	/**
	 * Connection to request POI service.
	 */
	private class RequestPOIServiceConnection implements ServiceConnection {

		public void onServiceConnected(ComponentName className, IBinder service) {

			// The cast to the local binder means the service lives in this process and is used as
			// a plain object.
			RequestPOIServiceV2.LocalBinder binder = (RequestPOIServiceV2.LocalBinder) service;

			mRequestPOIService = binder.getService();
			mBound = true;

			// Sends the handlers and current filters before any request is made; types follow
			// later from the spinner listener.
			mRequestPOIService.setHandlerNewPOIsList(new NewPOIsReceivedHandler());
			mRequestPOIService
					.setHandlerHttpBusyList(new AdjustProgressDialogHandler());

			// Rebuilds the attribute list from mWheelchair in the same way as the wheelchair menu
			// toggle.
			if (mWheelchair) {
				mAttributes.clear();
				FiFiAttribut attribut = new FiFiAttribut();
				attribut.setId(12);
				mAttributes.add(attribut);
			} else {
				// clear list if wheelchair is false, no attributes to filter
				mAttributes.clear();
			}

			mRequestPOIService.setAttributes(mAttributes);
			mRequestPOIService.setNowOpen(mNowOpen);

		}

		public void onServiceDisconnected(ComponentName name) {
			// Only the flag is reset; mRequestPOIService keeps its old reference.
			mBound = false;
		}

	}

	/**
	 * Handler to adjust progress dialog.
	 */
	class AdjustProgressDialogHandler extends Handler {

		/**
		 * @see android.os.Handler#handleMessage(android.os.Message)
		 */
		@Override
		public void handleMessage(Message msg) {

			// Check if given message is valid to handle
			if (msg == null) {
				return;
			}

			// Check if the progress dialog should be shown or hidden
			if (msg.what == 1) {
				findViewById(R.id.progressbar_list).setVisibility(View.VISIBLE);
				findViewById(R.id.view_overlay_list).setVisibility(
						View.VISIBLE);
			} else {
				findViewById(R.id.progressbar_list).setVisibility(View.INVISIBLE);
				findViewById(R.id.view_overlay_list).setVisibility(View.INVISIBLE);
			}

		}

	}

	/**
	 * Turns a geocoded address into a manual search centre and requests POIs for it, returning
	 * true so callers collapse the search. A null address shows a toast, returns false and leaves
	 * the state unchanged.
	 */
	private boolean manualSearchRequestPois(Address address) {
		if (address != null) {
			mManual = true;
			mScroll = false;
			// The provider name comes from the string table; only latitude and longitude are set.
			mLocation = new Location(StringTable.get(9429));
			mLocation.setLatitude(address.getLatitude());
			mLocation.setLongitude(address.getLongitude());
			mRequestPOIService.requestPOIs(mLocation, mManual, mScroll);
			return true;
		} else {
			Toast.makeText(this,
					getString(R.string.fifi_toast_keine_adressen_gefunden),
					Toast.LENGTH_LONG).show();
			return false;
		}
	}

	private void setTypesSpinnerToActionBar() {

		// Requires the menu, so it runs from onCreateOptionsMenu after inflation.
		if (mMenu != null) {
			// create spinner and populate
			Spinner spinner = findViewById(R.id.spinner_type_selection);

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, getTypes());
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter);
			spinner.setOnItemSelectedListener(new OnTypeSelectedListener());
			// With no stored index the first type is added here; once the listener fires for the
			// selection, it clears and refills mFiFiTypes.
			if (selectedNavigationIndex < 0) {
				spinner.setSelection(0);
				mFiFiTypes.add(mFiFiTypesFilialen.get(0));
			} else {
				spinner.setSelection(selectedNavigationIndex);
			}

		}

	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {

		mMenu = menu;
		// Clearing first stops items from doubling when invalidateOptionsMenu rebuilds the menu
		// after the search collapses.
		mMenu.clear();
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_list_poi, mMenu);

		// set spinner to action bar
		setTypesSpinnerToActionBar();

		// Set up search view
		final MenuItem item = menu.findItem(R.id.menu_list_poi_search);
		final SearchView actionView = (SearchView) item.getActionView();
		// Set up autocomplete
		final SearchView.SearchAutoComplete complete = actionView.findViewById(androidx.appcompat.R.id.search_src_text);
		// Set up adapter with autocomplete suggestions
		complete.setAdapter(mGeoView.getAdapter());
		// A tapped position indexes mGeoView's address list. The keyboard is hidden and the search
		// collapsed only when that address starts a request.
		complete.setOnItemClickListener((parent, view, position, id) -> {
			if (manualSearchRequestPois(mGeoView.getAddress(position))) {
				UIBaseUtils.hideKeyboard(complete, getActivity());
				actionView.clearFocus();
				item.collapseActionView();
			}
		});
		complete.setOnEditorActionListener((v, actionId, event) -> {
			// The search key, or an Enter key-down, uses the first geocoded address. Returning
			// false lets default handling continue.
			if ((actionId == EditorInfo.IME_ACTION_SEARCH)
					|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event
					.getAction() == KeyEvent.ACTION_DOWN)) {

				if (manualSearchRequestPois(mGeoView.getFirstAddress())) {
					UIBaseUtils.hideKeyboard(complete, getActivity());
					actionView.clearFocus();
					item.collapseActionView();
				}
			}
			return false;
		});
		// stretch the suggestion dropdown to the full screen width
		View anchor = actionView.findViewById(complete.getDropDownAnchor());
		if (anchor != null) {
			// Every layout change of the anchor resets the dropdown width to the display width in
			// pixels.
			anchor.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
					complete.setDropDownWidth(getResources().getDisplayMetrics().widthPixels));
		}
		actionView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {
				// Both a submit and every text change start a geocoder search, whose results feed
				// the autocomplete adapter.
				mGeoView.doSearch(query);
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				mGeoView.doSearch(newText);
				return false;
			}
		});

		item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				//check if an app for voice recognition is installed
				Intent intent = new Intent(StringTable.get(6180));
				PackageManager pm = getActivity().getPackageManager();
				List<ResolveInfo> appList = pm.queryIntentActivities(intent, 0);
				// The voice item becomes visible when at least one activity resolves; collapsing
				// hides it again.
				if (appList.size() > 0) {
					mMenu.findItem(R.id.menu_list_poi_voice).setVisible(true);
				}
				return true; // Return true to expand action view
			}

			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				mMenu.findItem(R.id.menu_list_poi_voice).setVisible(false);
				// Rebuilding the menu runs onCreateOptionsMenu again, which reapplies the spinner
				// with selectedNavigationIndex.
				invalidateOptionsMenu();
				return true; // Return true to collapse action view
			}
		});
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		// The check marks are set from the fields, so they survive when the menu is rebuilt.
		menu.findItem(R.id.menu_list_poi_filter_wheelchair).setChecked(mWheelchair);
		menu.findItem(R.id.menu_list_poi_filter_open).setChecked(mNowOpen);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Unbinds first, then returns the current state to the caller and closes.
		if (item.getItemId() == R.id.menu_list_poi_map) {
			// Unbind from service
			if (mBound) {
				unbindService(mConnection);
				mBound = false;
			}

			setResultIntent();
			finish();
			return true;
		} else if (item.getItemId() == R.id.menu_list_poi_search
				&& !item.isActionViewExpanded()) {
			// track opening "search field" only if it was closed before
			TrackingUtils.track(TrackingEvent.FF_SUCHFELD_OEFFNEN);
			return true;
		} else if (item.getItemId() == R.id.menu_list_poi_filter_open) {
			// The checked state is flipped by hand, then POIs are requested again using the
			// location chosen by mScroll and mManual.
			item.setChecked(!item.isChecked());
			mNowOpen = item.isChecked();
			mRequestPOIService.setNowOpen(mNowOpen);
			if (mScroll || mManual) {
				mRequestPOIService.requestPOIs(mLocation, mManual, mScroll);
			} else {
				mRequestPOIService.requestPOIs(myLocation, mManual, mScroll);
			}
			return true;
		} else if (item.getItemId() == R.id.menu_list_poi_filter_wheelchair) {
			item.setChecked(!item.isChecked());
			mWheelchair = item.isChecked();

			// Clears and rebuilds the list the same way onServiceConnected does, so the service
			// sees either the id-12 entry or nothing.
			mAttributes.clear();
			if (mWheelchair) {
				FiFiAttribut ff = new FiFiAttribut();
				ff.setId(12);
				mAttributes.add(ff);
			}
			mRequestPOIService.setAttributes(mAttributes);
			if (mScroll || mManual) {
				mRequestPOIService.requestPOIs(mLocation, mManual, mScroll);
			} else {
				mRequestPOIService.requestPOIs(myLocation, mManual, mScroll);
			}
			return true;
		} else if (item.getItemId() == R.id.menu_list_poi_voice) {
			Intent intent = new Intent(
					RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
					RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

			startActivityForResult(intent, REQUEST_SPRACHSUCHE);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Sets the result before finishing, so the caller receives the filters and locations.
		setResultIntent();
		finish();
	}

	/**
	 * The state is placed under "data", the same extra onCreate reads, so it round-trips between
	 * this activity and its caller.
	 */
	private void setResultIntent() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("navigationposition",
				selectedNavigationIndex);
		bundle.putBoolean("nowOpen", mNowOpen);
		bundle.putBoolean("wheelchair", mWheelchair);
		bundle.putBoolean(LOCATION_FOUND_MANUALLY, mManual);
		bundle.putBoolean("scroll", mScroll);
		bundle.putParcelable("location", mLocation);
		bundle.putParcelable("mylocation", myLocation);
		intent.putExtra("data", bundle);
		setResult(Activity.RESULT_OK, intent);
	}

	/**
	 * Returns names in spinner order, so a position also indexes mFiFiTypesFilialen.
	 */
	private ArrayList<String> getTypes() {
		ArrayList<String> types = new ArrayList<String>();

		for (int i = 0; i < mFiFiTypesFilialen.size(); i++) {
			types.add(mFiFiTypesFilialen.get(i).getName());
		}

		return types;
	}

	private void requestPOIs() {
		if (mScroll || mManual) {
			mRequestPOIService.requestPOIs(mLocation, mManual, mScroll);
		} else {
			// If fine location permission is missing, no request is made.
			if (PermissionUtils.arePermissionsGranted(this,
					new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
				// current location
				if (myLocation == null) {
					// request new location and when it's found retrieve
					// POIs immediately
					mRequestPOIService.registerForLocationUpdates(mManual);
				} else {
					// request POIs
					mRequestPOIService.requestPOIs(myLocation, mManual, mScroll);
				}
			}
		}
	}

	class OnTypeSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
								   long id) {

			// The position indexes both getTypes() and mFiFiTypesFilialen, which share the same
			// order.
			selectedNavigationIndex = position;

			emptyView.setText(getString(R.string.fifi_list_empty, getTypes().get(selectedNavigationIndex)));

			mFiFiTypes.clear();

			FiFiType type = mFiFiTypesFilialen.get(position);
			mFiFiTypes.add(type);

			mRequestPOIService.setTypes(mFiFiTypes);

			// On the first selection, POIs the service already holds are replayed to
			// NewPOIsReceivedHandler through notifyPOIHandler with OKAY, which redraws the list
			// without a network request.
			if (!initializeNavigationList) {
				// first initialization
				initializeNavigationList = true;
				if (mRequestPOIService.getFiFiObjects() == null) {
					// no POIs available yet, request pois
					requestPOIs();
				} else {
					mRequestPOIService.notifyPOIHandler(ResultState.OKAY,
							mManual, mScroll);
				}
			} else {
				// selection changed, request new pois
				requestPOIs();
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	}

	private void saveFilterState() {

		// Preferences are opened lazily and shared with saveLocationToPrefs.
		if (prefs == null) {
			Context c = getApplicationContext();
			prefs = c.getSharedPreferences("SparkasseFilialFinder",
					Context.MODE_PRIVATE);

		}

		if (prefs != null) {
			// Each value is written in its own edit and committed synchronously.
			prefs.edit().putBoolean("nowOpen", mNowOpen).commit();

			prefs.edit().putBoolean("wheelchair", mWheelchair).commit();
		}

	}

	private void saveLocationToPrefs(Location loc) {
		if (prefs == null) {
			Context c = getApplicationContext();
			prefs = c.getSharedPreferences("SparkasseFilialFinder",
					Context.MODE_PRIVATE);

		}

		if (prefs != null) {

			if (loc != null) {
				// Coordinates are stored as decimal strings; a null location leaves the stored
				// values as they are.
				prefs.edit().putString("latitude", String.valueOf(loc.getLatitude())).commit();
				prefs.edit().putString("longitude", String.valueOf(loc.getLongitude())).commit();
			}
		}
	}

}
