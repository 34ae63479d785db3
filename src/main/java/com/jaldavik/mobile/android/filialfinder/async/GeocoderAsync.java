/*
 * Looks up addresses for a place name on a background thread with the platform Geocoder and keeps
 * only results whose country code matches a table-held value. It reports to an ICallback on the UI
 * thread: a list, possibly empty, goes to onSuccess, and null, meaning the lookup threw, goes to
 * onError.
 */
package com.jaldavik.mobile.android.filialfinder.async;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.app.SFApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Erledigt mittels AsyncTask und Geocoder die Suche nach Adressen zu einem
 * Ortsnamen
 */
public class GeocoderAsync extends AsyncTask<String, Void, List<Address>> {

    private ICallback callback;

    private static final int MAX_RESULTS = 10;

    public interface ICallback {

	void onSuccess(List<Address> addresses);

	void onError();
    }

    public GeocoderAsync(ICallback callback) {
	this.callback = callback;
    }

    @Override
    protected List<Address> doInBackground(String... location) {
	try {
	    List<Address> objList2 = new ArrayList<Address>();
	    // Asks for at most MAX_RESULTS matches, limited to a box given as lower-left latitude and
	    // longitude, then upper-right latitude and longitude; only location[0] is used.
	    List<Address> objList = new Geocoder(SFApplication.getContext(),
		    Locale.getDefault()).getFromLocationName(location[0],
		    MAX_RESULTS, 47.241949, 5.861206, 55.057922, 15.084229);
	    if (objList != null) {
		for (Address a : objList) {
		    if (StringTable.get(17520).equals(a.getCountryCode())) {
			objList2.add(a);
		    }
		}
	    }
	    return objList2;

	} catch (Exception ex) {
	    return null;
	}
    }

    @Override
    protected void onPostExecute(List<Address> result) {
	if (callback != null) {
	    if (result != null) {
		callback.onSuccess(result);
	    } else {
		callback.onError();
	    }
	}
    }

}
