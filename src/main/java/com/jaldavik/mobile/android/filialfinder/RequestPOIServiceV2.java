/*
 * Finds nearby points of interest for bound in-process clients, which get the service through
 * LocalBinder, set search filters and handlers, then either call requestPOIs with a chosen
 * location or register for device location updates. Location fixes pass through
 * useLocationIfBetter and setNewLocation, which start a search only while Wi-Fi or mobile data is
 * connected. Each search runs on a WebServiceThreadPOI worker that interrupts any earlier one,
 * calls the connector with the current filters, stores the result list and reports a ResultState
 * to the map and list handlers. A 20 second timer stops location updates and reports NO_LOCATION
 * if no fix was kept. The same listener also forwards raw fixes to a maps LocationSource client
 * between activate and deactivate.
 */
package com.jaldavik.mobile.android.filialfinder;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.google.android.gms.maps.LocationSource;
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.filialfinder.connector.HTTPClient;
import com.jaldavik.mobile.android.filialfinder.connector.HTTPError;
import com.jaldavik.mobile.android.filialfinder.connector.PixelParkConnector;
import com.jaldavik.mobile.android.filialfinder.connector.PixelParkConnectorImpl;
import com.jaldavik.mobile.android.filialfinder.connector.model.FiFiArea;
import com.jaldavik.mobile.android.filialfinder.model.FiFiAttribut;
import com.jaldavik.mobile.android.filialfinder.model.FiFiError;
import com.jaldavik.mobile.android.filialfinder.model.FiFiObject;
import com.jaldavik.mobile.android.filialfinder.model.FiFiType;
import com.jaldavik.mobile.android.filialfinder.webservice.PixelParkConnectorHttpClient;
import com.jaldavik.smob.android.R;

import java.io.InterruptedIOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import app.strings.StringTable;

public class RequestPOIServiceV2 extends Service implements LocationSource {

	// TAGs
	private static final String TAG = LogUtils
			.getLogTag(RequestPOIServiceV2.class);

	
	// Defaults
	private static final int DEFAULT_VALUE_AMOUNT_OF_OBJECTS = 20;
	public static final String KEY_MY_LOCATION = "mylocation";
	public static final String KEY_LOCATION = "location";
	public static final String KEY_SCROLL = "scroll";
	public static final String KEY_MANUAL = "manual";
	/**
	 * Accuracy limit in metres, 1500; a fix with a smaller reported accuracy radius counts as good
	 * enough.
	 */
	private static final float ADEQUATE_ACCURACY = 1.5F * 1000F;
	/**
	 * The location listener stays registered for 20000 ms before the timer unregisters it.
	 */
	private static final int GPS_TIMEOUT = 20 * 1000;
	/**
	 * The tick interval only paces onTick, which does nothing, so only GPS_TIMEOUT affects
	 * behaviour.
	 */
	private static final int GPS_TIMEOUT_TICK = 2 * 1000 + 500;
	/**
	 * Sent as Message.what on the busy handlers, 1 before a search call and 0 after it ends.
	 */
	public static final int HTTP_BUSY = 1;
	public static final int HTTP_DONE = 0;

	// Variables of extras
	private Handler mHandlerNewPOIsMap;
	/**
	 * The map and list handlers get the same messages; either may be null, and then it is skipped.
	 */
	private Handler mHandlerNewPOIsList;
	private Handler mHandlerHttpBusyMap;
	private Handler mHandlerHttpBusyList;

	public void setHandlerNewPOIsMap(Handler mHandlerNewPOIs) {
		this.mHandlerNewPOIsMap = mHandlerNewPOIs;
	}

	public Handler getHandlerNewPOIsMap() {
		return mHandlerNewPOIsMap;
	}

	public void setHandlerNewPOIsList(Handler mHandlerNewPOIs) {
		this.mHandlerNewPOIsList = mHandlerNewPOIs;
	}

	public Handler getHandlerNewPOIsList() {
		return mHandlerNewPOIsList;
	}

	public void setHandlerHttpBusyMap(Handler mHandlerHttpBusy) {
		this.mHandlerHttpBusyMap = mHandlerHttpBusy;
	}

	public Handler getHandlerHttpBusyMap() {
		return mHandlerHttpBusyMap;
	}

	public void setHandlerHttpBusyList(Handler mHandlerHttpBusy) {
		this.mHandlerHttpBusyList = mHandlerHttpBusy;
	}

	public Handler getHandlerHttpBusyList() {
		return mHandlerHttpBusyList;
	}

	// Constants.
	public static enum ResultState {
		/**
		 * Receivers get ordinal() as Message.what, so OKAY is 0 and NO_CONFIG is 4; reordering
		 * these values changes what every handler receives.
		 */
		OKAY, NO_LOCATION, NO_INTERNET, FIFI_ERROR, NO_CONFIG
	}

	// Binder given to clients.
	private final IBinder mBinder = new LocalBinder();

	// Interfaces
	public class LocalBinder extends Binder {
		/**
		 * Returns the running service itself, so bound clients call its methods directly in the
		 * same process.
		 */
		public RequestPOIServiceV2 getService() {
			return RequestPOIServiceV2.this;
		}
	}

	// Location handling
	private android.location.Location myLocation = null;
	/**
	 * Set only by manual or scroll searches, while myLocation holds the device position; both are
	 * sent in every result message.
	 */
	private android.location.Location mLocation = null;
	private LocationListener mListener = null;
	private LocationManager mManager = null;
	private OnLocationChangedListener mLocationChangeListener = null;
	private ConnectivityManager mConnectivityManager = null;
	/**
	 * Keeps the NO_INTERNET message to one until a later fix finds a connection again.
	 */
	private boolean mToastShown = false;

	// Variables for worker threads
	private WebServiceThreadPOI webServiceThreadPOI = null;
	/**
	 * Guards webServiceThreadPOI, which is replaced by requestPOIs and cleared by the finishing
	 * worker.
	 */
	private final Object syncObjPOI = new Object();
	private CountDownTimer mGpsCountDown = null;

	// needed objects
	public static HTTPClientProvider httpClientProvider = new DefaultHTTPClientProvider();

	// variables for calculation
	private List<FiFiObject> mFiFiObjects = null;
	private PixelParkConnector mConnector = null;

	// preferences
	private int mAmountOfObjects = DEFAULT_VALUE_AMOUNT_OF_OBJECTS;
	private ArrayList<FiFiType> mTypes = new ArrayList<FiFiType>();
	private ArrayList<FiFiAttribut> mAttributes = new ArrayList<FiFiAttribut>();
	private FiFiArea mArea = null;
	private boolean mNowOpen = false;
	/**
	 * Stored and exposed through its accessors, but not passed into the search call.
	 */
	private String mBlz = StringTable.get(17248);

	public RequestPOIServiceV2() {
	}

	@Override
	public IBinder onBind(final Intent intent) {
		return mBinder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// init the needed objects
		mConnector = new PixelParkConnectorImpl(httpClientProvider.get(),
				getString(R.string.pixelpark_apikey));
	}

	/**
	 * A repeat call while the listener is active still clears myLocation but returns before
	 * registering again or restarting the timer.
	 */
	public void registerForLocationUpdates(final boolean manual) {
		// manual mode does not register for location updates
		if (manual) {
			return;
		}
		// reset of location
		myLocation = null;
		// check if location handling is active
		if (mListener != null) {
			return;
		}
		// get manager
		mManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		final Location valueGPS = mManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		final Location valueNetwork = mManager
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		final Location valueLast = mManager
				.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
		// use the first usable last known location
		useLocationIfBetter(valueGPS);
		// Last known fixes are tried in the order GPS, network, passive; once one is accepted the
		// rest are skipped.
		if (myLocation == null) {
			useLocationIfBetter(valueNetwork);
		}
		if (myLocation == null) {
			useLocationIfBetter(valueLast);
		}
		// register listener
		mListener = new LocationListener() {

			@Override
			public void onLocationChanged(final Location location) {
				// forward location to maps API
				if (mLocationChangeListener != null) {
					mLocationChangeListener.onLocationChanged(location);
				}
				// check for a first run
				if (!manual) {
					// Every fix goes through useLocationIfBetter, so a better fix can start a new
					// search while updates last.
					useLocationIfBetter(location);		
				}
			}

			@Override
			public void onStatusChanged(final String provider,
					final int status, final Bundle extras) {
			}

			@Override
			public void onProviderEnabled(final String provider) {
			}

			@Override
			public void onProviderDisabled(final String provider) {
			}
		};
		// Each enabled provider is asked for updates with zero minimum time and distance, so every
		// fix it produces arrives.
		if (mManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			mManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
					mListener);
		}
		if (mManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			mManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
					0, 0, mListener);
		}
		if (mManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
			mManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER,
					0, 0, mListener);
		}
		// Cancelling first keeps only one timer running, so the 20 seconds count from this
		// registration.
		resetGpsTimeout();
		startGpsTimeout();
	}

	private void startGpsTimeout() {
		mGpsCountDown = new CountDownTimer(GPS_TIMEOUT, GPS_TIMEOUT_TICK) {

			@Override
			public void onTick(final long millisUntilFinished) {
				// do nothing
			}

			@Override
			public void onFinish() {
				// unregister GPS
				unregisterFromLocationUpdates(true);
			}
		}.start();
	}

	private void resetGpsTimeout() {
		// check timer set
		if (mGpsCountDown != null) {
			mGpsCountDown.cancel();
			mGpsCountDown = null;
		}
	}

	/**
	 * unregister from all locationproviders
	 */
	public void unregisterFromLocationUpdates() {
		unregisterFromLocationUpdates(false);
	}

	/**
	 * unregister from all locationproviders
	 * 
	 * @param lookup
	 *            do a lookup for no result after unregister
	 */
	public void unregisterFromLocationUpdates(final boolean lookup) {
		if (mListener != null) {
			mManager.removeUpdates(mListener);
		}
		mListener = null;
		// With the connectivity manager cleared, setNewLocation treats the device as offline until
		// the next registration.
		mConnectivityManager = null;
		resetGpsTimeout();
		if (lookup) {
			if (myLocation != null && myLocation.getAccuracy() > ADEQUATE_ACCURACY) {
				// if we have a location which is less accurate than 1.5km, we can use the location 
			}
			else if (myLocation == null) {
				notifyPOIHandler(ResultState.NO_LOCATION, false, false);
			}
		}
	}

	/**
	 * Decides whether a fix replaces myLocation; accepting one goes through setNewLocation, which
	 * may start a search.
	 */
	private void useLocationIfBetter(final Location location) {
		if(location == null) {
			return;
		}
		
		// Fixes older than 15 minutes are dropped; a null fix already returned above.
		if(getLocationAgeInMillis(location) > 15 * 60 * 1000) {
			// Location's are older than 15 min, ignore them
			return;
		}
		
		// A fix over 15 minutes newer than the current one replaces it even if its accuracy is
		// worse.
		if (myLocation != null && myLocation.getTime() + 15 * 60 * 1000 < location.getTime() ){
			// Location is more than 15 min newer than the current location, even if its accuracy is not better then take it
			setNewLocation(location);
			return;
		 
		}
		if (myLocation == null && getLocationAgeInMillis(location) < 15 * 60 * 1000) {
			// no good location so far, take this one
			setNewLocation(location);
			return;
			
		}
		
		// Example: no current accuracy and a fix reporting 800 m, below 1500 m, is taken.
		if(location.hasAccuracy() && location.getAccuracy() < ADEQUATE_ACCURACY &&(myLocation ==null || !myLocation .hasAccuracy())){  
			//no good location so far, take this one
			setNewLocation(location);
			return;
		}
		
		// Replacement needs at least double precision: a current 2000 m fix gives way to 900 m,
		// since 1800 < 2000, but not to 1200 m.
		if(location.getAccuracy()*2 < myLocation.getAccuracy()){   
			//significant better accuracy
			setNewLocation(location);
			return;
		}
	}
	
	/**
	 * Starts a search for the given location on a new worker; manual and scroll searches keep the
	 * device position in myLocation untouched.
	 */
	public void requestPOIs(final Location location, final boolean manual, final boolean scroll) {
		// store the last location
		if (manual || scroll) {
			this.mLocation = location;
		} else {
			this.myLocation = location;
		}

		// do webservice call in new thread
		synchronized (syncObjPOI) {
			// check if thread is running
			if (webServiceThreadPOI != null) {
				// wait for interrupt
				webServiceThreadPOI.interrupt();
			}

			// The constructor runs here under the lock and sets the shared search area before the
			// thread starts.
			webServiceThreadPOI = new WebServiceThreadPOI(location, manual, scroll);
			webServiceThreadPOI.start();
		}
	}

	
	/**
	 * @param location the new location to set and to search for objects
	 */
	private void setNewLocation(final Location location) {
		this.myLocation = location;
		NetworkInfo wifiinfo = null;
		NetworkInfo mobileinfo = null;
		if (mConnectivityManager != null) {
			wifiinfo = mConnectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			mobileinfo = mConnectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		}
		// A search starts only if Wi-Fi or mobile data reports connected; with no connectivity
		// manager both infos stay null and the fix counts as offline.
		if ((wifiinfo != null && wifiinfo.isConnected())
				|| (mobileinfo != null && mobileinfo.isConnected())) {
			requestPOIs(myLocation, false, false);
			mToastShown = false;
		} else {
			// Can't do location update
			// check to show warning once only
			if (!mToastShown) {
				notifyPOIHandler(ResultState.NO_INTERNET, false, false);
				mToastShown = true;
			}
		}
	}
	
	/**
	 * Set by the worker thread after each successful search; an error result leaves the previous
	 * list in place.
	 */
	public List<FiFiObject> getFiFiObjects() {
		return mFiFiObjects;
	}

	public void notifyPOIHandler(final ResultState state, final boolean manual, final boolean scroll) {
		// notify handler
		if (mHandlerNewPOIsMap != null) {
			final Message message = mHandlerNewPOIsMap.obtainMessage();
			final Bundle data = new Bundle();
			data.putParcelable(KEY_MY_LOCATION, myLocation);
			data.putParcelable(KEY_LOCATION, mLocation);
			data.putBoolean(KEY_MANUAL, manual);
			data.putBoolean(KEY_SCROLL, scroll);
			message.setData(data);
			// Only the state ordinal, the two locations and the manual and scroll flags are sent;
			// the objects themselves are read through getFiFiObjects.
			message.what = state.ordinal();
			mHandlerNewPOIsMap.sendMessage(message);
		}
		if (mHandlerNewPOIsList != null) {
			final Message message = mHandlerNewPOIsList.obtainMessage();
			final Bundle data = new Bundle();
			data.putParcelable(KEY_MY_LOCATION, myLocation);
			data.putParcelable(KEY_LOCATION, mLocation);
			data.putBoolean(KEY_MANUAL, manual);
			data.putBoolean(KEY_SCROLL, scroll);
			message.setData(data);
			message.what = state.ordinal();
			mHandlerNewPOIsList.sendMessage(message);
		}
	}

	private long getLocationAgeInMillis(final Location location) {
		if (location == null) {
			// A null location yields the current time, an age far above any limit used here.
			return System.currentTimeMillis();
		}
		return System.currentTimeMillis() - location.getTime();
	}

	/**
	 * User needs to check for age of location/GPS
	 * 
	 * @return Location
	 */
	public Location getLocation() {
		return myLocation;
	}

	public int getAmountOfObjects() {
		return mAmountOfObjects;
	}

	public void setAmountOfObjects(final int mAmountOfObjects) {
		this.mAmountOfObjects = mAmountOfObjects;
	}

	public ArrayList<FiFiType> getTypes() {
		return mTypes;
	}

	public void setTypes(final ArrayList<FiFiType> mTypes) {
		this.mTypes = mTypes;
	}

	public ArrayList<FiFiAttribut> getAttributes() {
		return mAttributes;
	}

	public void setAttributes(final ArrayList<FiFiAttribut> mAttributes) {
		this.mAttributes = mAttributes;
	}

	public boolean isNowOpen() {
		return mNowOpen;
	}

	public void setNowOpen(final boolean mNowOpen) {
		this.mNowOpen = mNowOpen;
	}

	public String getBlz() {
		return mBlz;
	}

	public void setBlz(final String mBlz) {
		this.mBlz = mBlz;
	}

	@Override
	public void activate(final OnLocationChangedListener listener) {
		mLocationChangeListener = listener;
	}

	@Override
	public void deactivate() {
		mLocationChangeListener = null;
	}

	class WebServiceThreadPOI extends Thread {

		Location location = null;
		boolean manual = false;
		boolean scroll = false;

		public WebServiceThreadPOI(final Location location, final boolean manual, final boolean scroll) {
			this.location = location;
			this.manual = manual;
			this.scroll = scroll;
			boolean service = false;
			// check if the type with id 7 is selected
			for (int i = 0; i < mTypes.size(); i++) {
				// When any selected type has id 7, no bounding box is built and the search runs
				// without an area.
				if (mTypes.get(i).getId() == 7) {
					service = true;
				}
			}
			if (!service && location != null) {
				// set area
				mArea = new FiFiArea();
				// The box is built around the given point with the value 30.0 passed to
				// buildBoundingBox.
				mArea.buildBoundingBox(location.getLatitude(), location.getLongitude(), 30.0);		
			} else {
				// clean area
				mArea = null;
			}
		}

		@Override
		public void run() {
			// Starts the query
			try {
				// check for interrupts
				if (isInterrupted()) {
					throw new InterruptedException();
				}
				
				// start http busy state
				notifyHttpBusyState(HTTP_BUSY);
				// check for interrupts
				if (isInterrupted()) {
					throw new InterruptedException();
				}
				
				// do the call
				List<?> objects = mConnector.searchFifiObjects(
						location.getLongitude(), location.getLatitude(),
						mAmountOfObjects, mTypes, mArea, mAttributes,
						mNowOpen, null);
				
				// check for interrupts
				if (isInterrupted()) {
					throw new InterruptedException();
				}
				// A null result counts as FIFI_ERROR; an empty list is stored and reported as
				// OKAY.
				if(objects == null){
					notifyPOIHandler(ResultState.FIFI_ERROR, manual, scroll);
				}else if(objects.size() == 0){// check if we have any objects
					mFiFiObjects = (List<FiFiObject>) objects;
					notifyPOIHandler(ResultState.OKAY, manual, scroll);
				}else {
					// The connector can return a list whose first entry is an error object; then
					// the list is not stored.
					if(objects.get(0) instanceof FiFiError){ // check if the returned object is an error object
						notifyPOIHandler(ResultState.FIFI_ERROR, manual, scroll);
					}else{
						mFiFiObjects = (List<FiFiObject>) objects;
						notifyPOIHandler(ResultState.OKAY, manual, scroll);
					}
				}
				
				// stop http busy state
				notifyHttpBusyState(HTTP_DONE);
				
			} catch (InterruptedException e) {
			} catch (HTTPError e) {
				// update the fingerprint voter for the host
				try {
					// When the fingerprint manager reports an updated voter for the failing host,
					// the whole search is repeated on this same thread by calling run again.
					if (SSLFingerprintManager.getInstance()
							.updateVoterForHost(new URL(e.getUrl()))) {
						// retry the request
						run();
					} else {
						notifyPOIHandler(ResultState.FIFI_ERROR, manual, scroll);
						notifyHttpBusyState(HTTP_DONE);
					}
				} catch (MalformedURLException e1) {
					// invalid URL, remove the stored fingerprint
					SSLFingerprintManager.getInstance().deleteFingerprint(e.getUrl());
					notifyPOIHandler(ResultState.FIFI_ERROR, manual, scroll);
					notifyHttpBusyState(HTTP_DONE);
				}
			} catch (Exception e) {
				// Only the cause is checked: an unknown host becomes NO_INTERNET, an interrupted
				// connection only marks the thread interrupted, and anything else becomes
				// FIFI_ERROR.
				if (e.getCause() instanceof UnknownHostException) {
					notifyPOIHandler(ResultState.NO_INTERNET, manual,
							scroll);
				} else if (e.getCause() instanceof InterruptedIOException) {
					// connection interrupted, mark this thread as interrupted
					Thread.currentThread().interrupt();
				} else {
					notifyPOIHandler(ResultState.FIFI_ERROR, manual, scroll);
				}
				// stop http busy state
				notifyHttpBusyState(HTTP_DONE);
			} finally {
				synchronized (syncObjPOI) {
					// Clears the reference only if no newer worker has replaced this one, so a
					// running successor is not lost.
					if (webServiceThreadPOI == this) {
						webServiceThreadPOI = null;
					}
				}
			}
		}

		/**
		 * The parameter value is sent as an empty message's what, HTTP_BUSY or HTTP_DONE, to each
		 * busy handler that is set.
		 */
		private void notifyHttpBusyState(final int done) {
			if (mHandlerHttpBusyMap != null) {
				mHandlerHttpBusyMap.sendEmptyMessage(done);
			}
			if (mHandlerHttpBusyList != null) {
				mHandlerHttpBusyList.sendEmptyMessage(done);
			}
		}
	}	
	
	/**
	 * Supplies the HTTP client the connector is built with in onCreate.
	 */
	public static interface HTTPClientProvider {
		HTTPClient get();
	}
	
	public static class DefaultHTTPClientProvider implements HTTPClientProvider {
		@Override
		public HTTPClient get(){
			return new PixelParkConnectorHttpClient();
		}
	}
}
