/*
 * Phone list of points of interest. Tapping an entry opens POIDetailActivityV2 with the chosen
 * object serialized into a Bundle, which is passed as the "data" extra. It keeps no selection, and
 * resetList does nothing.
 */
package com.jaldavik.mobile.android.filialfinder.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.filialfinder.POIDetailActivityV2;

import app.strings.StringTable;

import java.io.Serializable;

public class POIListPhoneFragment extends POIListBaseFragment {

    public static POIListPhoneFragment createInstance(Context context) {
    	Bundle args = new Bundle();
        return (POIListPhoneFragment) Fragment.instantiate(context, POIListPhoneFragment.class.getName(), args);
    }

    @Override
    public void resetList() {
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
    	// The object goes into an inner Bundle under a StringTable key, and that Bundle is itself
    	// the intent extra, so the receiving activity must unwrap both levels.
    	if (mFifiObjects != null && mFifiObjects.size() >= position) {
    		Bundle extras = new Bundle();
            Serializable selectedPOI = mFifiObjects.get(position);
            extras.putSerializable(StringTable.get(10208), selectedPOI);
            Intent details = new Intent(getActivity(), POIDetailActivityV2.class);
            details.putExtra("data", extras);
            startActivity(details);
    	}
    	else {
    		super.onListItemClick(l, v, position, id);
    	}
    }

}
