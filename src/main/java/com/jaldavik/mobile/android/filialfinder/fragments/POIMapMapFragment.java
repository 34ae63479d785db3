/*
 * Provides a factory that builds POIMapMapFragment with an empty arguments bundle; everything else
 * comes from POIMapBaseFragment.
 */
package com.jaldavik.mobile.android.filialfinder.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class POIMapMapFragment extends POIMapBaseFragment{

	// Instantiate the fragment
	public static POIMapMapFragment createInstance(Context context)
	{
		Bundle args = new Bundle();

		return (POIMapMapFragment)Fragment.instantiate(context, POIMapMapFragment.class.getName(), args);
	}


	
}
