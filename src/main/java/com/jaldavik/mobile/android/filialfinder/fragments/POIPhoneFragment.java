/*
 * Phone map screen that shows search results as markers. onResume registers a
 * NewPOIsReceivedHandler with the inherited request service. That handler gets each result as a
 * Message and shares the inherited fields with the base class: markers, object list, locations and
 * the start flag. It clears and redraws the markers, moves the camera in some cases, and shows
 * toasts for empty or failed results. A spinner found in the activity selects the type. Tapping a
 * marker's info window opens POIDetailActivityV2 for that object.
 */
package com.jaldavik.mobile.android.filialfinder.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.jaldavik.mobile.android.filialfinder.POIDetailActivityV2;
import com.jaldavik.mobile.android.filialfinder.RequestPOIServiceV2;
import com.jaldavik.mobile.android.filialfinder.model.FiFiObject;
import com.jaldavik.smob.android.R;

public class POIPhoneFragment extends POIBaseFragment {

    /**
     * Zoom threshold for drawing markers: results arriving while the zoom is below 9.0 are stored
     * but not drawn.
     */
    protected static final float MINIMAL_ZOOM_LEVEL_FOR_VISIBLE_POIS = 9.0f;

    public static POIPhoneFragment createInstance(Context context) {
        Bundle args = new Bundle();

        return (POIPhoneFragment) Fragment.instantiate(context, POIPhoneFragment.class.getName(), args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.map_poi_phone, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A handler is installed only when the service exists and has none yet, so an existing
        // handler is kept rather than replaced.
        if (mRequestPOIService != null &&
                mRequestPOIService.getHandlerNewPOIsMap() == null) {
            mRequestPOIService.setHandlerNewPOIsMap(new NewPOIsReceivedHandler());
        }
    }

    @Override
    protected void initClickListener() {
        // The tapped marker is looked up in markerMap; a marker that is not in the map gives null,
        // and null is then sent in the bundle.
        mMap.setOnInfoWindowClickListener(marker -> {
            FiFiObject data = markerMap.get(marker);

            // create new activity
            Bundle bundle = new Bundle();
            bundle.putSerializable(app.strings.O.a(1676), data);
            Intent intent = new Intent(getActivity(), POIDetailActivityV2.class);
            // The object is wrapped in a Bundle that is itself stored under the extra "data", so
            // the receiver has to unpack both levels.
            intent.putExtra("data", bundle);
            startActivity(intent);
        });
    }

    @Override
    protected void setTypesSpinnerToActionBar() {
        // Nothing happens until the menu exists, because the spinner is found through the
        // activity's views.
        if (mMenu != null) {
            //*************************************************************
            //  Specify a SpinnerAdapter to populate the spinner with types.
            //*************************************************************
            Spinner poiTypeSpinner =  getActivity().findViewById(R.id.spinner_type_selection);
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this.getContext(),
                    android.R.layout.simple_spinner_item, getTypes());
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            poiTypeSpinner.setAdapter(spinnerArrayAdapter);
            poiTypeSpinner.setOnItemSelectedListener(new OnTypeSelectedListener());

            //*************************************************************
            //  Set spinner to the saved location
            //*************************************************************
            if (selectedNavigationIndex < 0) {
                poiTypeSpinner.setSelection(0);
                mFiFiTypes.add(mFiFiTypesFilialen.get(0));
            } else {
                // A saved index is restored as it is, so it must be smaller than the number of
                // entries getTypes() returns.
                poiTypeSpinner.setSelection(selectedNavigationIndex);
            }
        }
    }

    @Override
    protected Handler getNewPOIsReceivedHandler() {
        return new NewPOIsReceivedHandler();
    }

    @Override
    protected float getMinimalZoomLevelForVisiblePois() {
        return MINIMAL_ZOOM_LEVEL_FOR_VISIBLE_POIS;
    }


    /**
     * Runs on the thread that created it, so the marker and camera changes happen there.
     */
    private class NewPOIsReceivedHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // msg.what is used as an index into the ResultState values; a number outside that
            // range throws ArrayIndexOutOfBoundsException.
            if (RequestPOIServiceV2.ResultState.values()[msg.what] == RequestPOIServiceV2.ResultState.OKAY) {

                // Old markers are removed first, so only the newest result set is shown.
                removeAllMarker();

                mManual = msg.getData().getBoolean(app.strings.O.a(17686));
                mScroll = msg.getData().getBoolean("scroll");

                mFiFiObjects = mRequestPOIService.getFiFiObjects();

                // A manual result recentres on the location it sends. A scroll result only stores
                // its location and leaves the camera alone. Any other result recentres on the
                // user's own position, but only while mStart is true. mStart is then cleared, so
                // later updates do not pull the camera back.
                if (mManual) {
                    mLocation = msg.getData().getParcelable("location");
                    LatLng center = new LatLng(mLocation
                            .getLatitude(), mLocation.getLongitude());

                    setMapPositionAndZoomLevel(center);
                } else if (mScroll) {
                    mLocation = msg.getData().getParcelable("location");
                } else {
                    mMyLocation = msg.getData().getParcelable("mylocation");
                    if (mMyLocation != null && mStart) {
                        LatLng myPos = new LatLng(
                                mMyLocation.getLatitude(),
                                mMyLocation.getLongitude());

                        setMapPositionAndZoomLevel(myPos);

                        mStart = false;
                    }
                }

                // Markers are drawn only at zoom 9 or more. For example, zoom 12 with five objects
                // gives five markers. Zoom 8 with five objects draws nothing and shows no toast.
                if (mFiFiObjects != null && mActualZoomLevel >= MINIMAL_ZOOM_LEVEL_FOR_VISIBLE_POIS && !mFiFiObjects.isEmpty()) {
                    for (FiFiObject fiFiObject : mFiFiObjects) {

                        placeMarker(fiFiObject);

                    }
                } else if (mFiFiObjects != null && mFiFiObjects.isEmpty() && getActivity().hasWindowFocus()) {
                    Context c = getActivity().getApplicationContext();

                    // The toast names the selected type, so selectedNavigationIndex must be a
                    // valid index here.
                    Toast toast = Toast.makeText(c, getString(R.string.fifi_toast_keine_pois_gefunden, getTypes().get(selectedNavigationIndex)), Toast.LENGTH_LONG);
                    toast.show();
                }
            } else if (RequestPOIServiceV2.ResultState.values()[msg.what] == RequestPOIServiceV2.ResultState.NO_INTERNET) {
                if (getActivity().hasWindowFocus()) {
                    Context c = getActivity().getApplicationContext();
                    Toast toast = Toast.makeText(c, getString(R.string.fifi_toast_kein_internet), Toast.LENGTH_LONG);
                    toast.show();
                }
            } else if (RequestPOIServiceV2.ResultState.values()[msg.what] == RequestPOIServiceV2.ResultState.NO_LOCATION) {
                if (getActivity().hasWindowFocus()) {
                    Context c = getActivity().getApplicationContext();
                    Toast toast = Toast.makeText(c, getString(R.string.fifi_toast_keine_location), Toast.LENGTH_LONG);
                    toast.show();
                }
            } else if (RequestPOIServiceV2.ResultState.values()[msg.what] == RequestPOIServiceV2.ResultState.FIFI_ERROR) {
                if (getActivity().hasWindowFocus()) {
                    Context c = getActivity().getApplicationContext();
                    Toast toast = Toast.makeText(c, getString(R.string.fifi_toast_fifi_error), Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        }
    }
}
