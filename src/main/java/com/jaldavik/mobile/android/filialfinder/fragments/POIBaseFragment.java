/*
 * Drives the map half of a branch and ATM finder. It hosts a map child fragment, binds to
 * RequestPOIServiceV2 to fetch points of interest, and places one marker per result, keyed to its
 * FiFiObject in markerMap. It requests again when the user searches an address, toggles the
 * open-now or wheelchair filter, picks a type in the action-bar spinner, or pans or zooms far
 * enough. mManual and mScroll decide whether the query origin is mLocation (a searched or scrolled
 * position) or mMyLocation (the device position); these travel through the instance-state Bundle
 * and to and from ListActivityV2 under the same KEY_ constants. Filters and camera are saved to
 * SharedPreferences in onPause and loaded in onStart before the service is bound and the map is
 * initialised. Subclasses supply the spinner, marker clicks, the minimal zoom for visible markers
 * and the handler that draws new POIs, and the host activity must implement Callback.
 */
package com.jaldavik.mobile.android.filialfinder.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.VectorDrawable;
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.lib.UIBaseUtils;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.base.utils.PermissionUtils;
import com.jaldavik.mobile.android.base.view.ExtendedActionbarSpinner;
import com.jaldavik.mobile.android.filialfinder.ListActivityV2;
import com.jaldavik.mobile.android.filialfinder.RequestPOIServiceV2;
import com.jaldavik.mobile.android.filialfinder.async.GeocoderSearch;
import com.jaldavik.mobile.android.filialfinder.model.FiFiAttribut;
import com.jaldavik.mobile.android.filialfinder.model.FiFiObject;
import com.jaldavik.mobile.android.filialfinder.model.FiFiType;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Diese Klasse ist die Geschäftslogik für eine Fragment die sich um den Google
 * Map Bereich des Filialfinders kümmert und zusätzlich Items aus der Action Bar
 * steuert.
 */
public abstract class POIBaseFragment extends BaseFragment implements OnMapReadyCallback {
    // Variablen

    public static final int FIFI_TYPE_ID_FILIALE = 1;

    public static final int FIFI_TYPE_ID_FIRMENKUNDENCENTER = 2;

    public static final int FIFI_TYPE_ID_VERMOEGENSMANAGEMENT = 3;

    public static final int FIFI_TYPE_ID_VERSICHERUNGSCENTER = 4;

    public static final int FIFI_TYPE_ID_SBCENTER = 6;

    /**
     * In this class only this id and FIFI_TYPE_ID_FILIALE are used, to build the spinner types in
     * onViewCreated; there each id minus one indexes R.array.types, so id 7 reads entry 6 and id 1
     * reads entry 0.
     */
    public static final int FIFI_TYPE_ID_GELDAUTOMAT = 7;

    public static final int FIFI_TYPE_ID_PRIVATEBANKING = 8;

    public static final int FIFI_TYPE_ID_IMMOBILIENCENTER = 9;

    /**
     * Attribute id sent to the service as the single entry of mAttributes while the wheelchair
     * filter is on; with the filter off, the list sent is empty.
     */
    public static final int FIFI_ATTRIBUTE_WHEELCHAIR = 12;

    public static final String FILTER_ELEMENT_TYPE_GROUP = "TYPE_GROUP";

    /** Minimale Anzahl der angezeigten POIs auf der Karte. */
    protected static final int MIN_POI_SHOW = 5;

    /**
     * Threshold in the camera listener: a pan of more than 2500 m triggers a new request only if
     * fewer markers than this lie in the visible region.
     */
    protected static final int MINIMUM_VISIBLE_POIS = 8;

    /**
     * Padding in pixels around the bounding box passed to CameraUpdateFactory.newLatLngBounds in
     * setMapPositionAndZoomLevel.
     */
    private static final int PADDING_BOUNDING_BOX = 10;

    /**
     * One preferences file holds both the filter flags and the saved camera; each of the four load
     * and save methods opens it lazily into prefs.
     */
    public static final String PREFS_FILE_NAME = "SparkasseFilialFinder";

    /**
     * Kept as strings because the camera target is saved with putString and parsed back with
     * Double.parseDouble; these strings are the fallback when nothing has been saved yet.
     */
    public static final String GERMANY_CENTER_LATITUDE = "51.215494";

    public static final String GERMANY_CENTER_LONGITUDE = "10.266440";

    /**
     * Zoom paired with the default centre when no zoom has been saved.
     */
    private static final float GERMANY_MAP_ZOOM = (float) 5.5;

    /**
     * Provider name for a Location built from a geocoded address; it only labels the object.
     */
    private static final String LOCATION_FOUND_MANUALLY = "manual";

    /**
     * Provider name for a Location built from the camera target, in requestPOIs, updateLocation
     * and the camera listener.
     */
    private static final String LOCATION_FOUND_BY_SCROLLING = "scroll";

    // constants to read and write MY_LOCATION and LOCATION from instance data
    public static final String KEY_DATA = "data";

    public static final String KEY_MANUAL = "manual";

    public static final String KEY_SCROLL = "scroll";

    public static final String KEY_LOCATION = "location";

    public static final String KEY_MY_LOCATION = "mylocation";

    public static final String KEY_NAVIGATION_POSITION = "navigationposition";

    /**
     * The two filter keys name both the SharedPreferences entries and the booleans in the Bundle
     * exchanged with ListActivityV2.
     */
    public static final String KEY_FILTER_NOWOPEN = "nowOpen";

    public static final String KEY_FILTER_WHEELCHAIR = "wheelchair";

    /**
     * Camera keys in SharedPreferences: latitude and longitude are stored as strings, zoom as a
     * float.
     */
    public static final String KEY_MAP_LATITUDE = "latitude";

    public static final String KEY_MAP_LONGITUDE = "longitude";

    public static final String KEY_MAP_ZOOM = "zoom";

    /**
     * Static, so it is shared by every instance; this class only resets it to true when the
     * activity finishes.
     */
    protected static boolean mStart = true;

    /**
     * Host activity, cast in onAttach; asked for location permission at the end of onMapReady and
     * for the GPS dialog in onLocationPermissionAllowed.
     */
    private Callback callback;

    /**
     * Null until whichever load or save method runs first opens the preferences file.
     */
    private SharedPreferences prefs = null;

    /**
     * GoogleMap-Objekt um mit der Karte interagieren zu können.
     */
    protected GoogleMap mMap;

    /**
     * Service, welcher alle notwendigen Anfragen an den POI Server stellt und
     * bereit hält.
     */
    protected RequestPOIServiceV2 mRequestPOIService = null;

    /**
     * Connection zum {@link RequestPOIServiceV2}, damit Anfragen and diesen
     * gestellt werden können.
     */
    private ServiceConnection mConnection;

    /**
     * Boolean, ob bereits eine Verbindung mit dem Service besteht.
     */
    private boolean mBound = false;

    /**
     * Boolean, ob die gewählten Indizes bereits gesetzt wurden
     */
    private boolean initializeNavigationList = false;

    /**
     * Dieses Map enthält die FiFi Objekte als Values und deren Repräsentation
     * auf dere Karte als Keys.
     */
    protected HashMap<Marker, FiFiObject> markerMap = new HashMap<Marker, FiFiObject>();

    /**
     * Boolean, ob die Position auf Grund einer manuellen Positionsbestimmung
     * gefunden wurde.
     */
    protected boolean mManual = false;

    /**
     * Boolean, ob die Position auf Grund einer mittels Scroll Gesten
     * gefundenen Position gefunden wurde.
     */
    protected boolean mScroll = false;

    /**
     * Location beschreibt die aktuelle eigene Position.
     */
    protected Location mMyLocation = null;

    /**
     * Location beschreibt die aktuelle Position (anhand der Map) oder die per
     * Manual eingetragene oder gesuchte Position.
     */
    protected Location mLocation = null;

    /**
     * Enthält die aktuell gefundenen POIs FiFi Objekte.
     */
    protected List<FiFiObject> mFiFiObjects = new ArrayList<FiFiObject>();

    /**
     * Dieses Feld enthält alle gewählten FiFiTypen.
     */
    protected ArrayList<FiFiType> mFiFiTypes = new ArrayList<FiFiType>();

    /**
     * Spinner position in mFiFiTypesFilialen; -1 until a selection or a restore, and saved in
     * instance state and passed to the list screen.
     */
    protected int selectedNavigationIndex = -1;

    /**
     * Open-now and wheelchair filter flags, loaded from preferences in onStart, mirrored into the
     * menu checkboxes and pushed to the service when it connects.
     */
    private boolean mNowOpen = false;

    private boolean mWheelchair = false;

    /** Spinner Auswahl Typ */
    protected ArrayList<FiFiType> mFiFiTypesFilialen = new ArrayList<FiFiType>();

    /**
     * Attribute filter handed to the service; it holds either nothing or the single wheelchair
     * attribute.
     */
    private final ArrayList<FiFiAttribut> mAttributes = new ArrayList<FiFiAttribut>();

    /**
     * Camera start position loaded in onStart and applied in onMapReady, or by initMap once the
     * map already exists.
     */
    private double mMapInitLatitude;

    private double mMapInitLongitude;

    /**
     * Last zoom the camera listener has seen; comparing each new zoom against it tells zoom-out,
     * zoom-in and plain panning apart.
     */
    protected float mActualZoomLevel;

    /**
     * Geocoder search that feeds the search view's suggestion adapter and resolves the address the
     * user picks; a new one is made each time the view is created.
     */
    private GeocoderSearch mGeoView;

    protected POIMapMapFragment mapFragment;

    /**
     * Null until onCreateOptionsMenu runs; kept so that activity results and expand listeners can
     * reach menu items later.
     */
    protected Menu mMenu = null;

    protected ExtendedActionbarSpinner mActionBarSpinner;

    /**
     * Both launchers are registered in the constructor so they exist before the fragment is
     * created, as the Activity Result API requires.
     */
    private ActivityResultLauncher<Intent> startListActivityV2ForResult;

    private ActivityResultLauncher<Intent> startVoiceSearchForResult;

    // Konstruktor
    public POIBaseFragment() {

        // Only RESULT_OK results are forwarded, so a cancelled list or voice screen leaves all
        // state unchanged.
        startListActivityV2ForResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        onActivityV2Result(result.getData());
                    }
                });

        startVoiceSearchForResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        onVoiceSearchResult(result.getData());
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On a fresh start the bundle is null and the fields keep their defaults; on recreation
        // the origin flags, both locations and the spinner position come back as written by
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            mManual = savedInstanceState.getBoolean(KEY_MANUAL);
            mScroll = savedInstanceState.getBoolean(KEY_SCROLL);

            mLocation = savedInstanceState.getParcelable(KEY_LOCATION);
            mMyLocation = savedInstanceState.getParcelable(KEY_MY_LOCATION);
            selectedNavigationIndex = savedInstanceState
                    .getInt(KEY_NAVIGATION_POSITION);

        }

        // The connection must exist before onStart or onLocationPermissionAllowed bind with it.
        mConnection = new RequestPOIServiceConnection();

        // Möchten wir einen Callback in der OptionsMenu haben ?!
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails at attach time, so the later callback calls never meet a host without the
        // interface.
        if (!(context instanceof Callback)) {
            throw new RuntimeException(context.toString()
                    + " must implement Callback");
        }

        this.callback = (Callback) context;
    }

    /**
     * Actionbar Titel setzen
     *
     * @param title the new title to be displayed in the ActionBar
     */
    private void abSetTitle(CharSequence title) {
        // Does nothing if the host has no support action bar; onViewCreated passes null to clear
        // the title.
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar ab = ((AppCompatActivity) getActivity())
                    .getSupportActionBar();
            if (ab != null) {
                ab.setTitle(title);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mGeoView = new GeocoderSearch();

        // Mapfragment
        if (mapFragment == null) {
            // Only the first view creation for this instance adds the map fragment; it goes into
            // the activity's fragment manager and replaces whatever sits in google_map_container.
            this.mapFragment = POIMapMapFragment
                    .createInstance(getActivity());
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.google_map_container, mapFragment).commit();
        }

        final String[] types = getActivity().getResources().getStringArray(
                R.array.types);

        // The spinner list is rebuilt from scratch with the ATM first and the branch second, so
        // spinner position 0 selects the ATM type and position 1 the branch type.
        mFiFiTypesFilialen.clear();
        FiFiType geldautomat = new FiFiType();
        geldautomat.setId(FIFI_TYPE_ID_GELDAUTOMAT);
        geldautomat.setName(types[geldautomat.getId() - 1]);
        mFiFiTypesFilialen.add(geldautomat);

        FiFiType filialen = new FiFiType();
        filialen.setId(FIFI_TYPE_ID_FILIALE);
        filialen.setName(types[filialen.getId() - 1]);
        mFiFiTypesFilialen.add(filialen);

        this.abSetTitle(null);

        // Emptied here; OnTypeSelectedListener fills it with the single selected type.
        this.mFiFiTypes.clear();

    }

    @Override
    public void onStart() {
        super.onStart();

        // Filters and camera must be loaded before the bind, whose connection pushes the filters
        // to the service, and before initMap, which moves the camera to the loaded position.
        loadFilterState();

        loadMapPositionAndZoom();

        // Binding is asynchronous; mRequestPOIService stays null until
        // RequestPOIServiceConnection.onServiceConnected runs.
        if (!this.mBound) {
            Intent intent = new Intent(getActivity(),
                    RequestPOIServiceV2.class);
            getActivity().bindService(intent, this.mConnection,
                    Context.BIND_AUTO_CREATE);
        }

        // ob die Map neu geladen werden muss u.U. bei "unbefüllter" Map...
        this.initMap();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Saved on every pause, so the next onStart restores the last filters and camera from the
        // preferences file.
        this.saveFilterState();
        this.saveMapPositionAndZoom();

        // Only a finishing activity unbinds here; otherwise the binding is kept, and onDestroy
        // unbinds if it is still bound.
        if (getActivity().isFinishing()) {
            if (this.mBound) {
                getActivity().unbindService(mConnection);
                mBound = false;
            }
            mStart = true;
        }

        // While paused, location updates and both map handlers are detached from the service;
        // onResume reattaches the handlers if they are missing.
        if (this.mRequestPOIService != null) {
            this.mRequestPOIService.unregisterFromLocationUpdates();
        }
        if (this.mRequestPOIService != null
                && this.mRequestPOIService.getHandlerNewPOIsMap() != null) {
            this.mRequestPOIService.setHandlerNewPOIsMap(null);
        }
        if (this.mRequestPOIService != null
                && this.mRequestPOIService.getHandlerHttpBusyMap() != null) {
            // Once the busy handler is removed, no message can hide the progress bar and overlay,
            // so they are hidden here.
            this.mRequestPOIService.setHandlerHttpBusyMap(null);
            getView().findViewById(R.id.google_map_progressbar).setVisibility(
                    View.INVISIBLE);
            getView().findViewById(R.id.google_map_view_overlay)
                    .setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Service-Handler erzeugen, falls nicht vorhanden
        if (this.mRequestPOIService != null
                && this.mRequestPOIService.getHandlerHttpBusyMap() == null) {
            // Skipped while the service is not yet connected; onServiceConnected then installs
            // both handlers itself.
            this.mRequestPOIService
                    .setHandlerHttpBusyMap(new AdjustProgressDialogHandler());
        }
        if (this.mRequestPOIService != null
                && this.mRequestPOIService.getHandlerNewPOIsMap() == null) {
            this.mRequestPOIService
                    .setHandlerNewPOIsMap(getNewPOIsReceivedHandler());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The mBound check keeps this from unbinding a second time after a finishing onPause has
        // already unbound.
        if (this.mBound) {
            getActivity().unbindService(this.mConnection);
            this.mBound = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same keys that onCreate reads back on recreation.
        outState.putBoolean(KEY_MANUAL, mManual);
        outState.putBoolean(KEY_SCROLL, mScroll);

        outState.putParcelable(KEY_LOCATION, mLocation);
        outState.putParcelable(KEY_MY_LOCATION, mMyLocation);
        outState.putInt(KEY_NAVIGATION_POSITION, selectedNavigationIndex);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.mMenu = menu;

        // The menu is cleared and re-inflated on every call, and the subclass hook runs
        // afterwards, with mMenu already set.
        menu.clear();
        getActivity().getMenuInflater()
                .inflate(R.menu.menu_map_poi, this.mMenu);

        this.setTypesSpinnerToActionBar();

        final MenuItem searchItem = menu.findItem(R.id.menu_map_poi_search);
        final SearchView searchView = (SearchView) searchItem.getActionView();
        final SearchView.SearchAutoComplete searchAutoComplete = searchView
                .findViewById(androidx.appcompat.R.id.search_src_text);
        // Suggestions come from the geocoder adapter; picking one starts a manual search for the
        // address at that position, and only a successful search hides the keyboard and collapses
        // the search view.
        searchAutoComplete.setAdapter(this.mGeoView.getAdapter());
        searchAutoComplete
                .setOnItemClickListener((parent, view, position, id) -> {
                    if (POIBaseFragment.this.manualSearchRequestPois(this.mGeoView
                            .getAddress(position))) {
                        UIBaseUtils.hideKeyboard(searchAutoComplete, getActivity());
                        searchView.clearFocus();
                        searchItem.collapseActionView();
                    }
                });

        // The drop-down is widened to the full screen width each time its anchor is laid out.
        View anchor = searchView.findViewById(searchAutoComplete
                .getDropDownAnchor());
        if (anchor != null) {
            anchor.addOnLayoutChangeListener((v, left, top, right, bottom,
                                              oldLeft, oldTop,
                                              oldRight, oldBottom) ->
                    searchAutoComplete.setDropDownWidth(getResources()
                            .getDisplayMetrics().widthPixels));
        }

        // Both submit and every text change start a geocoder search that refreshes the
        // suggestions; returning false leaves the search view's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                POIBaseFragment.this.mGeoView.doSearch(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                POIBaseFragment.this.mGeoView.doSearch(newText);
                return false;
            }
        });

        searchItem
                .setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        // On expand, the voice item is made visible only if some activity resolves
                        // the intent action taken from StringTable; otherwise it keeps its
                        // inflated visibility.
                        PackageManager pm = getActivity()
                                .getPackageManager();
                        List<ResolveInfo> speechActivities = pm
                                .queryIntentActivities(
                                        new Intent(
                                                StringTable.get(10028)),
                                        0);

                        if (speechActivities.size() > 0) {
                            POIBaseFragment.this.mMenu
                                    .findItem(R.id.menu_map_poi_voice)
                                    .setVisible(true);
                        }

                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // On collapse the voice item is hidden and the menu is rebuilt.
                        POIBaseFragment.this.mMenu
                                .findItem(R.id.menu_map_poi_voice)
                                .setVisible(false);

                        // invalidate menu to remove voice button
                        getActivity().invalidateOptionsMenu();

                        return true;
                    }
                });

        // The IME search action or an Enter key-down uses the first geocoded address; the listener
        // always returns false, so the editor's own handling still runs.
        searchAutoComplete.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                    event.getAction() == KeyEvent.ACTION_DOWN)) {
                if (POIBaseFragment.this.manualSearchRequestPois(this.mGeoView
                        .getFirstAddress())) {
                    UIBaseUtils.hideKeyboard(searchAutoComplete, getActivity());
                    searchView.clearFocus();
                    searchItem.collapseActionView();
                }
            }
            return false;
        });
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // update the state of check boxes according to member state
        menu.findItem(R.id.menu_map_poi_filter_wheelchair).setChecked(
                this.mWheelchair);
        menu.findItem(R.id.menu_map_poi_filter_open).setChecked(this.mNowOpen);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The list screen gets the full origin and filter state in a Bundle under KEY_DATA and
        // returns the same keys; onActivityV2Result adopts them.
        if (item.getItemId() == R.id.menu_map_poi_list) {
            Bundle args = new Bundle();

            args.putBoolean(KEY_MANUAL, this.mManual);
            args.putBoolean(KEY_SCROLL, this.mScroll);
            args.putBoolean(KEY_FILTER_NOWOPEN, this.mNowOpen);
            args.putBoolean(KEY_FILTER_WHEELCHAIR, this.mWheelchair);
            args.putInt(KEY_NAVIGATION_POSITION, selectedNavigationIndex);

            args.putParcelable(KEY_MY_LOCATION, this.mMyLocation);
            args.putParcelable(KEY_LOCATION, this.mLocation);

            Intent myIntent = new Intent(getActivity(),
                    ListActivityV2.class);
            myIntent.putExtra(KEY_DATA, args);
            this.startListActivityV2ForResult.launch(myIntent);

            return true;
        } else if (item.getItemId() == R.id.menu_map_poi_search
                && !item.isActionViewExpanded()) {
            // that's for tracking
            TrackingUtils.track(TrackingEvent.FF_SUCHFELD_OEFFNEN);
            // Reached only for a tap on the collapsed search item; once the item is expanded it
            // falls through to the superclass.
            return true;
        } else if (item.getItemId() == R.id.menu_map_poi_filter_open) {
            // set icon
            item.setChecked(!item.isChecked());
            // read back value from icon
            this.mNowOpen = item.isChecked();
            // The toggled checkbox is the source of the new flag; the service gets it before
            // requestPOIs queries again from the current origin.
            this.mRequestPOIService.setNowOpen(this.mNowOpen);
            this.requestPOIs();

            return true;

        } else if (item.getItemId() == R.id.menu_map_poi_filter_wheelchair) {
            // set icon
            item.setChecked(!item.isChecked());
            // read back value from icon
            this.mWheelchair = item.isChecked();
            // The attribute list is rebuilt on each toggle: empty when off, a single attribute
            // with id 12 when on.
            this.mAttributes.clear();
            if (this.mWheelchair) {
                FiFiAttribut attribut = new FiFiAttribut();
                attribut.setId(FIFI_ATTRIBUTE_WHEELCHAIR);
                this.mAttributes.add(attribut);
            }
            this.mRequestPOIService.setAttributes(this.mAttributes);
            this.requestPOIs();

            return true;
        } else if (item.getItemId() == R.id.menu_map_poi_filter) {
            // that's for tracking
            TrackingUtils.track(TrackingEvent.FF_FILTER_OEFFNEN);
            return true;
        } else if (item.getItemId() == R.id.menu_map_poi_voice) {
            // Free-form speech recognition; a successful result arrives in onVoiceSearchResult.
            Intent intent = new Intent(
                    RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            this.startVoiceSearchForResult.launch(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * On the first call, which comes from onStart, the map is requested asynchronously and
     * onMapReady finishes the setup; once mMap exists, later calls only move the camera to the
     * position loaded from preferences.
     */
    private void initMap() {

        if (this.mMap == null) {

            this.mapFragment.getMapAsync(this);
        } else {
            this.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(this.mMapInitLatitude, this.mMapInitLongitude),
                    this.mActualZoomLevel));
            return;
        }
    }

    /**
     * Liefert die Anzahl der aktuell im sichtbaren Bereich befindlichen
     * Marker/POI auf der Map.
     *
     * @return die Anzahl der Marker, welche im aktuellen Kartenausschnitt
     * befindlich sind.
     */
    private int getAmountOfVisibleMarkers() {
        // Needs a ready map; it is only called from the camera listener. It counts the markers
        // whose position lies inside the bounds of the current visible region.
        VisibleRegion mapBounds = this.mMap.getProjection().getVisibleRegion();
        LatLngBounds bounds = mapBounds.latLngBounds;

        int count = 0;
        if (this.markerMap == null || this.markerMap.isEmpty()) {
            return count;
        } else {
            for (Map.Entry<Marker, FiFiObject> entry : this.markerMap.entrySet()) {
                if (bounds.contains(entry.getKey().getPosition())) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * Prüft, ob keine Marker auf der Karte existieren.
     *
     * @return true wenn keine Marker existieren, sonst false.
     */
    private boolean checkIfNoPOIsShown() {
        if (this.markerMap.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Renders a vector drawable into a bitmap for use as a map marker icon.
     *
     * @param drawableResId a vector drawable resource id.
     * @param context       The context.
     * @return An usable BitmapDescriptor.
     */
    public static BitmapDescriptor getBitmapDescriptor(int drawableResId,
                                                       Context context) {
        // The resource must be a VectorDrawable for this cast. The bitmap takes the drawable's
        // intrinsic size in pixels, and each call renders a new bitmap, so every placed marker
        // renders the pin again.
        VectorDrawable layer = (VectorDrawable) ContextCompat.getDrawable(context, drawableResId);

        final int height = layer.getIntrinsicHeight();
        final int width = layer.getIntrinsicWidth();

        layer.setBounds(0, 0, width, height);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        layer.draw(canvas);

        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Platziere einen Markierung auf der Map für ein FiFi Objekt
     *
     * @param poi das POI, das als Marker für die Map benutzt werden soll.
     */
    protected void placeMarker(FiFiObject poi) {
        // Without a ready map nothing is added and the POI is not recorded in markerMap.
        if (this.mMap != null) {
            Marker markerPOI;
            // Coordinates are strings on the POI and are parsed here, so a non-numeric value
            // throws NumberFormatException; the marker-to-POI entry lets click handlers look up
            // the POI.
            markerPOI = this.mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(poi.getLatitude()),
                            Double.parseDouble(poi.getLongitude())))
                    .icon(getBitmapDescriptor(R.drawable.nbf_ic_location_pin, requireContext()))
                    .title(createMarkerTitle(poi))
                    .snippet(createMarkerSnippet(poi)));

            this.markerMap.put(markerPOI, poi);
        }
    }

    private String createMarkerTitle(FiFiObject poi) {
        return poi.getSpkName();
    }

    private String createMarkerSnippet(FiFiObject poi) {
        // The title is the name alone; the snippet joins the type name, street, and postcode with
        // city, using a separator string from StringTable between the type and the address.
        String snippet = poi.getType().getName()
                + StringTable.get(14655)
                + poi.getStreet()
                + ", "
                + poi.getPlz() + " " + poi.getCity();

        // A null closed flag counts as open; a closed POI gets a note appended after the same
        // separator.
        if (Boolean.TRUE.equals(poi.isTemporaryClosed())) {
            snippet += StringTable.get(14655)
                    + getString(R.string.fifi_temporary_closed);
        }
        return snippet;
    }

    /**
     * Removes every marker from the map and empties markerMap, so the marker counts in the camera
     * listener match what is drawn.
     */
    protected void removeAllMarker() {
        if (this.markerMap != null && !this.markerMap.isEmpty()) {
            for (Map.Entry<Marker, FiFiObject> entry : this.markerMap.entrySet()) {
                entry.getKey().remove();
            }

            this.markerMap.clear();
        }
    }

    /**
     * Does nothing until the map exists. With more than MIN_POI_SHOW results it frames the POI at
     * index 5 and mirrors its offset through the location, so the box stays centred on the
     * location. Example: location (50.00, 8.00) and POI (50.02, 8.03) give a mirror at (49.98,
     * 7.97), a box spanning latitudes 49.98 to 50.02 and longitudes 7.97 to 8.03.
     */
    protected void setMapPositionAndZoomLevel(LatLng location) {
        if (this.mMap != null) {
            // Double- Prüfung
            if (this.mFiFiObjects != null && this.mFiFiObjects.size() > MIN_POI_SHOW) {

                // für gespiegelte Position...
                LatLng remoteLatLong = null;

                final LatLngBounds.Builder builderBoundingBox = new LatLngBounds.Builder();

                // erste anzuzeigende Position
                remoteLatLong = new LatLng(Double.parseDouble(this.mFiFiObjects
                        .get(MIN_POI_SHOW).getLatitude()), Double
                        .parseDouble(this.mFiFiObjects.get(MIN_POI_SHOW)
                                .getLongitude()));

                // Sicherstellen, dass beide Positionen auf der Karte angezeigt
                // werden !
                double distanceLat = location.latitude
                        - remoteLatLong.latitude;
                double distanceLong = location.longitude
                        - remoteLatLong.longitude;

                // gespiegelte Position
                LatLng mirrorPosition = new LatLng(location.latitude
                        + distanceLat, location.longitude + distanceLong);

                builderBoundingBox.include(remoteLatLong);
                builderBoundingBox.include(location);

                // zu Spiegelzwecken
                builderBoundingBox.include(mirrorPosition);

                // Korrektur des Zooms mittels Bounding Box über gespiegelte
                // Position und aktueller Anzeige
                this.mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(
                        builderBoundingBox.build(), PADDING_BOUNDING_BOX));

            } else {
                // With five or fewer results the camera only pans to the location and keeps its
                // zoom.
                this.mMap.animateCamera(
                        CameraUpdateFactory.newLatLng(location));
            }
            // Aktualisierung des aktuellen Zoom Levels
            this.mActualZoomLevel = this.mMap.getCameraPosition().zoom;
        }
    }

    /**
     * Manual-Suche, Start für die Suche der POIs anhand der gefundenen Adresse
     *
     * @param address gefundene Adresse
     * @return true, wenn eine Adresse vorhanden war
     */

    private boolean manualSearchRequestPois(Address address) {
        // A found address makes the origin manual, clears scroll mode, builds mLocation from its
        // coordinates and requests POIs there. A null address shows a toast and returns false, so
        // the callers keep the search view open.
        if (address != null) {
            this.mManual = true;
            this.mScroll = false;
            this.mLocation = new Location(LOCATION_FOUND_MANUALLY);
            this.mLocation.setLatitude(address.getLatitude());
            this.mLocation.setLongitude(address.getLongitude());

            this.mRequestPOIService.requestPOIs(this.mLocation, this.mManual,
                    this.mScroll);

            // Posted right after the request call returns, so EventBus subscribers learn that the
            // POI set is being refreshed.
            EventBus.getDefault().post(new POIEventHelper.POIChangedEvent(POIEventHelper.POIS_REFRESHED));

            return true;
        } else {
            Toast.makeText(
                    getActivity().getApplicationContext(),
                    getString(R.string.fifi_toast_keine_adressen_gefunden),
                    Toast.LENGTH_LONG).show();
            return false;
        }
    }

    // Hilfsmethoden

    /**
     * speichert Filterkriterien in SharedPreferences
     */
    private void saveFilterState() {
        // Each key gets its own editor and a synchronous commit.
        if (this.prefs == null) {
            this.prefs = getActivity().getApplicationContext()
                    .getSharedPreferences(PREFS_FILE_NAME,
                            Context.MODE_PRIVATE);
        }
        if (this.prefs != null) {
            this.prefs.edit().putBoolean(KEY_FILTER_NOWOPEN, this.mNowOpen)
                    .commit();
            this.prefs.edit()
                    .putBoolean(KEY_FILTER_WHEELCHAIR, this.mWheelchair)
                    .commit();
        }
    }

    /**
     * läd Filterkriterien aus SharedPreferences
     */
    private void loadFilterState() {
        if (this.prefs == null) {
            this.prefs = getActivity().getApplicationContext()
                    .getSharedPreferences(PREFS_FILE_NAME,
                            Context.MODE_PRIVATE);
        }
        if (this.prefs != null) {
            // Both flags default to false when nothing has been saved.
            this.mNowOpen = this.prefs.getBoolean(KEY_FILTER_NOWOPEN, false);
            this.mWheelchair = this.prefs.getBoolean(KEY_FILTER_WHEELCHAIR,
                    false);
        }
    }

    /**
     * speichert Kartenposition Verschiebung und Zoomstufe in SharePreferences
     */
    private void saveMapPositionAndZoom() {
        if (this.prefs == null) {
            this.prefs = getActivity().getApplicationContext()
                    .getSharedPreferences(PREFS_FILE_NAME,
                            Context.MODE_PRIVATE);
        }
        // Skipped until the map exists, so a pause before onMapReady keeps the camera saved
        // earlier.
        if (this.prefs != null && mMap != null) {
            this.prefs
                    .edit()
                    .putString(KEY_MAP_LATITUDE,
                            String.valueOf(this.mMap.getCameraPosition().target.latitude))
                    .putString(KEY_MAP_LONGITUDE,
                            String.valueOf(this.mMap.getCameraPosition().target.longitude))
                    .putFloat(KEY_MAP_ZOOM,
                            this.mMap.getCameraPosition().zoom).commit();
        }
    }

    /**
     * läd Kartenposition und Zoomstufe aus SharedPreferences
     */
    private void loadMapPositionAndZoom() {
        if (this.prefs == null) {
            this.prefs = getActivity().getApplicationContext()
                    .getSharedPreferences(PREFS_FILE_NAME,
                            Context.MODE_PRIVATE);
        }
        if (this.prefs != null) {
            // Missing entries fall back to the Germany centre strings, parsed to 51.215494 and
            // 10.266440, and to zoom 5.5.
            this.mMapInitLatitude = Double

                    .parseDouble(this.prefs.getString(KEY_MAP_LATITUDE,
                            GERMANY_CENTER_LATITUDE));

            this.mMapInitLongitude = Double
                    .parseDouble(this.prefs.getString(KEY_MAP_LONGITUDE,
                            GERMANY_CENTER_LONGITUDE));
            this.mActualZoomLevel = this.prefs.getFloat(KEY_MAP_ZOOM,
                    GERMANY_MAP_ZOOM);
        }
    }

    /**
     * Gibt eine Liste der verfügbaren Typen zurück.
     *
     * @return Liste der Typnamen
     */
    protected ArrayList<String> getTypes() {
        // Names come in spinner order, so position i of the returned list matches
        // mFiFiTypesFilialen.get(i) in OnTypeSelectedListener.
        final ArrayList<String> types = new ArrayList<String>();
        for (int i = 0; i < this.mFiFiTypesFilialen.size(); i++) {
            types.add(this.mFiFiTypesFilialen.get(i).getName());
        }
        return types;
    }

    /**
     * Chooses the query origin. In scroll or manual mode it uses mLocation, creating it from the
     * camera target if it is absent, which needs a ready map. Otherwise it uses the device
     * location; if none is known yet, it registers for location updates when fine location is
     * granted instead of requesting. The refresh event is posted in every branch.
     */
    private void requestPOIs() {
        if (this.mScroll || this.mManual) {
            if (this.mLocation == null) {
                this.mLocation = new Location(LOCATION_FOUND_BY_SCROLLING);
                this.mLocation
                        .setLatitude(this.mMap.getCameraPosition().target.latitude);
                this.mLocation
                        .setLongitude(this.mMap.getCameraPosition().target.longitude);
            }

            this.mRequestPOIService.requestPOIs(this.mLocation, this.mManual,
                    this.mScroll);
        } else if (this.mMyLocation == null) {
            // falls noch keine Location vorhanden ist (z.B. weil Filter
            // verändert
            // wurde) suche man nochmals nach der Location

            if (PermissionUtils.arePermissionsGranted(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
                this.mRequestPOIService.registerForLocationUpdates(this.mManual);
            }
        } else {
            this.mRequestPOIService.requestPOIs(this.mMyLocation, this.mManual,
                    this.mScroll);
        }
        EventBus.getDefault().post(new POIEventHelper.POIChangedEvent(POIEventHelper.POIS_REFRESHED));
    }

    private void onVoiceSearchResult(Intent data) {
        // Takes the first recognition result as the most probable match; the expand, query and
        // search steps are posted to the search view's message queue.
        final ArrayList<String> matches = (ArrayList<String>) data
                .getExtras().get(RecognizerIntent.EXTRA_RESULTS);

        final MenuItem searchItem = this.mMenu
                .findItem(R.id.menu_map_poi_search);

        final SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.post(() -> {
            // expands the search box
            searchItem.expandActionView();

            // sets the most probable match
            searchView.setQuery(matches.get(0), false);

            // starts the search
            POIBaseFragment.this.mGeoView.doSearch(matches.get(0));
        });
    }

    /**
     * Adopts the list screen's state from the KEY_DATA bundle: spinner position, both filters,
     * origin flags and both locations. Keys missing from the bundle read as false, 0 or null. It
     * then syncs the menu checkboxes and redraws the markers from the service.
     */
    private void onActivityV2Result(Intent data) {
        this.selectedNavigationIndex = data
                .getBundleExtra(KEY_DATA).getInt(
                        KEY_NAVIGATION_POSITION);

        if (mActionBarSpinner != null) {
            mActionBarSpinner.setSelectedItem(data
                    .getBundleExtra(KEY_DATA).getInt(KEY_NAVIGATION_POSITION));
        }

        // Werte des Filters aus der Liste übernehmen
        this.mNowOpen = data.getBundleExtra(KEY_DATA)
                .getBoolean(KEY_FILTER_NOWOPEN);
        this.mWheelchair = data.getBundleExtra(KEY_DATA)
                .getBoolean(KEY_FILTER_WHEELCHAIR);
        this.mManual = data.getBundleExtra(KEY_DATA)
                .getBoolean(KEY_MANUAL);
        this.mScroll = data.getBundleExtra(KEY_DATA)
                .getBoolean(KEY_SCROLL);

        this.mLocation = data.getBundleExtra(KEY_DATA)
                .getParcelable(KEY_LOCATION);

        this.mMyLocation = data.getBundleExtra(KEY_DATA)
                .getParcelable(KEY_MY_LOCATION);

        if (this.mMenu != null) {
            this.mMenu.findItem(R.id.menu_map_poi_filter_open).setChecked(
                    this.mNowOpen);
            this.mMenu.findItem(R.id.menu_map_poi_filter_wheelchair)
                    .setChecked(this.mWheelchair);
        }
        /*
         * Geänderte POIs darstellen, falls vorhanden.
         */
        if (this.mRequestPOIService != null
                && this.mRequestPOIService.getFiFiObjects() != null) {
            this.mFiFiObjects = this.mRequestPOIService.getFiFiObjects();
            this.removeAllMarker();
            for (final FiFiObject poi : this.mFiFiObjects) {
                placeMarker(poi);
            }
        }
    }

    /**
     * Replaces the type filter with the single type at the chosen spinner position and hands it to
     * the service. The first selection event, which a spinner delivers while it is set up, only
     * flips initializeNavigationList; every later selection requests again.
     */
    class OnTypeSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int navigationIndex, long id) {

            POIBaseFragment.this.selectedNavigationIndex = navigationIndex;
            POIBaseFragment.this.mFiFiTypes.clear();

            FiFiType selectedType = POIBaseFragment.this.mFiFiTypesFilialen
                    .get(navigationIndex);
            POIBaseFragment.this.mFiFiTypes.add(selectedType);

            POIBaseFragment.this.mRequestPOIService
                    .setTypes(POIBaseFragment.this.mFiFiTypes);

            if (!POIBaseFragment.this.initializeNavigationList) {
                POIBaseFragment.this.initializeNavigationList = true;
            } else {
                requestPOIs();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {

        // The camera is placed at the saved position before the listeners are attached, so this
        // first move is not handled by the camera listener.
        this.mMap = googleMap;

        this.mMap.getUiSettings().setAllGesturesEnabled(true);

        this.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(this.mMapInitLatitude, this.mMapInitLongitude),
                this.mActualZoomLevel));

        this.mMap.setLocationSource(this.mRequestPOIService);

        // getInfoWindow supplies the whole window, inflated from marker_infocontent and filled
        // with the marker's title and snippet; because it never returns null, getInfoContents is
        // not consulted.
        this.mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(final Marker marker) {
                View infoContentView = getActivity()
                        .getLayoutInflater()
                        .inflate(R.layout.marker_infocontent, null);
                ((TextView) infoContentView
                        .findViewById(R.id.marker_infocontent_title))
                        .setText(marker.getTitle());
                ((TextView) infoContentView
                        .findViewById(R.id.marker_infocontent_snippet))
                        .setText(marker.getSnippet());

                return infoContentView;
            }

            @Override
            public View getInfoContents(final Marker marker) {
                return null;
            }
        });

        // The subclass attaches its marker click handling only now that mMap is set.
        this.initClickListener();

        // Zooming out always saves the new zoom and returns without a request, clearing the
        // markers below the subclass's minimal zoom. Zooming in or panning below that minimum also
        // returns early. Only a zoom-in or pan at or above the minimum goes on to the distance
        // check.
        this.mMap.setOnCameraChangeListener(position -> {
            if (position.zoom < POIBaseFragment.this.mActualZoomLevel) {
                // Wenn der aktuelle Zoom geringer ist, als der
                // zuvor
                // gespeicherte Zoom, so überprüfe,
                // ob grundlegend die POIs verdeckt sind ...
                if (position.zoom < getMinimalZoomLevelForVisiblePois()) {
                    removeAllMarker();
                }

                // Aktualisiere lokale Instanz des bekannten Zooms
                // auf
                // den neuen Zoom...
                // ACHTUNG: Dieses Statement nicht IN diesen Bereich
                // ziehen,
                // ansonsten per enter der anderen Zoomfaktoren zu
                // spät
                // diesen zukommenlassen
                POIBaseFragment.this.mActualZoomLevel = position.zoom;
                return;
            } else if (position.zoom > POIBaseFragment.this.mActualZoomLevel) {
                // Wir zoomen nun mehr hinein, aber sind wir schon
                // unter
                // einem gewißen Level ? Wenn ja, so blende eh schon
                // die
                // POIs aus

                if (position.zoom < getMinimalZoomLevelForVisiblePois()) {
                    POIBaseFragment.this.mActualZoomLevel = position.zoom;
                    return;
                }

            } else if (position.zoom == POIBaseFragment.this.mActualZoomLevel) {
                // Bewegung auf der Map, es bleibt die Zoom-Stufe ...

                // POIs aktuell ausgeblendet ?
                // >> Gehen wir direkt zurück...
                if (position.zoom < getMinimalZoomLevelForVisiblePois()) {
                    return;
                }
            }

            // Aktualisiere lokale Instanz des bekannten Zooms auf
            // den
            // neuen Zoom...
            // ACHTUNG: Dieses Statement nicht IN diesen Bereich
            // ziehen,
            // ansonsten per enter der anderen Zoomfaktoren zu spät
            // diesen
            // zukommenlassen
            POIBaseFragment.this.mActualZoomLevel = position.zoom;

            // Distance is measured from the origin of the last request: the searched or scrolled
            // mLocation in those modes, otherwise the device location; if that origin is null the
            // distance stays 0.
            Location lastLocation = null;

            if (POIBaseFragment.this.mScroll || POIBaseFragment.this.mManual) {
                lastLocation = POIBaseFragment.this.mLocation;
            } else {
                lastLocation = POIBaseFragment.this.mMyLocation;
            }

            Location current = new Location("");
            current.setLatitude(position.target.latitude);
            current.setLongitude(position.target.longitude);

            double distance = 0;

            if (lastLocation != null) {
                distance = current.distanceTo(lastLocation);
            }

            int amountOfVisiblePOIs = getAmountOfVisibleMarkers();

            // Requests again when the target moved more than 10 km, more than 2.5 km with fewer
            // than 8 markers in view, or when no marker exists. Example: a 3 km pan leaving 5
            // markers in view triggers a request; the same pan with 12 in view does not.
            if (distance > 10000 || (distance > 2500 && amountOfVisiblePOIs < MINIMUM_VISIBLE_POIS)
                    || checkIfNoPOIsShown()) {
                // Panning far enough switches the origin to scroll mode at the camera target,
                // clearing manual mode.
                POIBaseFragment.this.mScroll = true;
                POIBaseFragment.this.mManual = false;
                POIBaseFragment.this.mLocation = new Location(
                        LOCATION_FOUND_BY_SCROLLING);
                POIBaseFragment.this.mLocation
                        .setLatitude(POIBaseFragment.this.mMap.getCameraPosition().target.latitude);
                POIBaseFragment.this.mLocation
                        .setLongitude(POIBaseFragment.this.mMap.getCameraPosition().target.longitude);

                // Anzahl der angefragten POIs abhängig vom Zoom
                POIBaseFragment.this.mRequestPOIService
                        .setAmountOfObjects(40 - (int) position.zoom);

                // The amount set just before is 40 minus the truncated zoom: zoom 14.7 asks for 26
                // objects, zoom 10 for 30, so a wider view asks for more.
                POIBaseFragment.this.mRequestPOIService.requestPOIs(
                        POIBaseFragment.this.mLocation,
                        POIBaseFragment.this.mManual,
                        POIBaseFragment.this.mScroll);

                EventBus.getDefault().post(new POIEventHelper.POIChangedEvent(POIEventHelper.POIS_REFRESHED));
            }

        });

        // onLocationPermissionAllowed dereferences mMap, so the permission request comes last in
        // the map setup.
        callback.requestLocationPermission();
    }

    /**
     * Called once location permission is granted. It binds the service if needed and records
     * network and GPS provider state in AppStatus. With no provider enabled it shows the GPS
     * dialog; otherwise it turns on the my-location layer. Then it syncs the stored zoom and makes
     * sure the busy handler is installed.
     */
    public void onLocationPermissionAllowed() {

        if (!this.mBound) {
            final Intent intent = new Intent(getActivity(),
                    RequestPOIServiceV2.class);
            getActivity().bindService(intent, this.mConnection,
                    Context.BIND_AUTO_CREATE);
        }

        LocationManager locationManager = (LocationManager) getActivity()
                .getSystemService(Context.LOCATION_SERVICE);

        AppStatus.setPositioningViaNetwork(locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER));

        // Sind gps Aktiv ?
        AppStatus.setGPS(locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER));

        // Sollte nichts per
        // GPS
        // aktiv sein, rufe
        // EINMALIG
        // (GPS-Warning)
        // einen Dialog auf
        if (!AppStatus.isAnyPositioningEnabled()) {
            // The warning flag is set before the dialog is shown, so further calls skip the dialog
            // while the flag stays set.
            if (!AppStatus.getGPSWarning()) {
                AppStatus.setGPSWarning(true);
                this.callback.showEnableGpsDialog();
            }
        } else {
            try {
                // If the permission is not actually held, the SecurityException is caught and the
                // layer stays off.
                this.mMap.setMyLocationEnabled(true);
            } catch (SecurityException e) {
                // Was passiert bei keinen
                // Berechtigungen...
            }
        }

        // Resyncs the stored zoom with the camera so that the camera listener's next comparison
        // starts from the real value.
        this.mActualZoomLevel = this.mMap.getCameraPosition().zoom;

        // Update options menu
        getActivity().invalidateOptionsMenu();
        if (this.mRequestPOIService != null
                && this.mRequestPOIService.getHandlerHttpBusyMap() == null) {
            this.mRequestPOIService
                    .setHandlerHttpBusyMap(new AdjustProgressDialogHandler());
        }
    }

    /**
     * A service message with what == 1 shows the progress bar and the overlay; any other value
     * hides both. Messages that arrive after the view is gone are ignored.
     */
    class AdjustProgressDialogHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (getView() == null) {
                return;
            }

            getView().findViewById(R.id.google_map_progressbar).setVisibility(
                    msg.what == 1 ? View.VISIBLE : View.INVISIBLE);
            getView().findViewById(R.id.google_map_view_overlay).setVisibility(
                    msg.what == 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Only sets the flag; the next requestPOIs then uses mLocation, creating it from the camera
     * target if it is still null.
     */
    public void enableScroll() {
        this.mScroll = true;
    }

    /**
     * Overwrites mLocation with the camera target without changing the mode flags; needs a ready
     * map.
     */
    public void updateLocation() {
        // take the current camera position as location
        this.mLocation = new Location(LOCATION_FOUND_BY_SCROLLING);
        this.mLocation.setLatitude(this.mMap.getCameraPosition().target.latitude);
        this.mLocation
                .setLongitude(this.mMap.getCameraPosition().target.longitude);
    }

    /**
     * On connect, stores the service, marks it bound and installs the new-POI and busy handlers.
     * It then pushes the wheelchair attribute and the open-now flag, so the service starts with
     * the filters onStart loaded before binding.
     */
    class RequestPOIServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // getService() kann benutzt werden um auf den
            // RequestPOIService zuzugreifen
            POIBaseFragment.this.mRequestPOIService = ((RequestPOIServiceV2.LocalBinder) service)
                    .getService();
            POIBaseFragment.this.mBound = true;

            // Map-Handler an den Service binden
            POIBaseFragment.this.mRequestPOIService
                    .setHandlerNewPOIsMap(getNewPOIsReceivedHandler());

            POIBaseFragment.this.mRequestPOIService
                    .setHandlerHttpBusyMap(new AdjustProgressDialogHandler());

            // Wheelchair Support
            if (POIBaseFragment.this.mWheelchair) {
                POIBaseFragment.this.mAttributes.clear();

                FiFiAttribut attribut = new FiFiAttribut();
                attribut.setId(FIFI_ATTRIBUTE_WHEELCHAIR);
                POIBaseFragment.this.mAttributes.add(attribut);

            } else {
                POIBaseFragment.this.mAttributes.clear();
            }

            POIBaseFragment.this.mRequestPOIService
                    .setAttributes(POIBaseFragment.this.mAttributes);

            POIBaseFragment.this.mRequestPOIService
                    .setNowOpen(POIBaseFragment.this.mNowOpen);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Only the flag is cleared; mRequestPOIService keeps its last reference.
            POIBaseFragment.this.mBound = false;
        }
    }

    /**
     * Diese Methode muss von allen Anwendern Implementiert werden.
     */
    protected abstract void setTypesSpinnerToActionBar();

    /**
     * Initialisiere den Marker Click Listener, um die InfoWindows anzuzeigen.
     * <p>
     * Diese Methode muss von allen Anwendern Implementiert werden.
     * </p>
     */
    protected abstract void initClickListener();

    /**
     * Berechnet den minimalen Zoom Level, bei dem POI Marker angezeigt werden
     * sollen.
     * <p>
     * Diese Methode muss von allen Anwendern Implementiert werden.
     * </p>
     *
     * @return der Zoomlevel.
     */
    protected abstract float getMinimalZoomLevelForVisiblePois();

    /**
     * Handler um neu empfangene POIs zu verarbeiten. Der Handler selbst muss
     * dafür verantwortlich sein, dass die Marker auf der Karte gezeichnet
     * werden.
     * <p>
     * Diese Methode muss von allen Anwendern Implementiert werden.
     * </p>
     *
     * @return Handler, zur Verarbeitung neuer POIs.
     */
    protected abstract Handler getNewPOIsReceivedHandler();

    /**
     * The host activity must implement this, as checked in onAttach; requestLocationPermission is
     * called at the end of onMapReady, and showEnableGpsDialog when no positioning provider is
     * enabled.
     */
    public interface Callback {
        void requestLocationPermission();

        void showEnableGpsDialog();
    }
}
