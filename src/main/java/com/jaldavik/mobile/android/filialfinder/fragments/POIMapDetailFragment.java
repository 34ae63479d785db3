/*
 * Shows one FiFiObject on a small map that cannot be moved. createInstance packs the object into
 * the fragment arguments, and onCreate reads it back into mFifiObject. onViewCreated then requests
 * the map asynchronously. When the map is ready, onMapReady places a single marker there and
 * centres the camera on it. onCreate must run before onMapReady, because onMapReady reads
 * mFifiObject.
 */
package com.jaldavik.mobile.android.filialfinder.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jaldavik.mobile.android.filialfinder.model.FiFiObject;
import com.jaldavik.smob.android.R;

public class POIMapDetailFragment extends POIMapBaseFragment implements
		OnMapReadyCallback
{

	private FiFiObject mFifiObject;

	// Instantiate the fragment
	public static POIMapDetailFragment createInstance(Context context,
			FiFiObject fifiObject)
	{
		Bundle args = new Bundle();
		args.putSerializable(app.strings.O.a(483), fifiObject);
		return (POIMapDetailFragment) Fragment.instantiate(context,
				POIMapDetailFragment.class.getName(), args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mFifiObject = (FiFiObject) getArguments().getSerializable("fifiobject");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		getMapAsync(this);
	}

	@Override
	public void onMapReady(GoogleMap googleMap)
	{
		// parseDouble throws NumberFormatException for text that is not a number and
		// NullPointerException for null, so the stored coordinates must be numeric strings.
		double lat = Double.parseDouble(mFifiObject.getLatitude());
		double lng = Double.parseDouble(mFifiObject.getLongitude());
		// Gestures and zoom controls are turned off, so the map acts as a fixed preview of this
		// one location.
		googleMap.getUiSettings().setAllGesturesEnabled(false);
		googleMap.getUiSettings().setZoomControlsEnabled(false);
		googleMap
				.addMarker(new MarkerOptions()
						.position(
								new LatLng(lat, lng))
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.map_overlay)));
		// The camera jumps without animation to the marker at zoom level 15.
		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat,
				lng), 15.0F));
	}

}
