/*
 * Base map fragment that lays a transparent FrameLayout over the whole map view returned by
 * SupportMapFragment. The overlay matches the parent in both directions and is added last, so it
 * sits above the map's own children. super.onCreateView must return a ViewGroup for the cast to
 * hold.
 */
package com.jaldavik.mobile.android.filialfinder.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public abstract class POIMapBaseFragment extends SupportMapFragment {

    /**
     * Argument key with the same value as POIDetailFragment.KEY_FIFI_OBJECT.
     */
    public static final String KEY_FIFI_OBJECT = "fifiobject";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, container, savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        ((ViewGroup) mapView).addView(frameLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mapView;
    }


}
