/*
 * Drives address autocomplete. As a TextWatcher it takes each edit, checks for a Wi-Fi or mobile
 * connection and starts a GeocoderAsync lookup. As that task's callback it stores the returned
 * addresses and fills an adapter with one comma-joined line per address. Each new lookup cancels
 * the one before it, so only the latest task reports back. Offline and geocoder failures are shown
 * as toasts, which are limited so they don't repeat on every keystroke.
 */
package com.jaldavik.mobile.android.filialfinder.async;

import android.content.Context;
import android.location.Address;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Toast;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.smob.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Verarbeitet die Suche nach Adresse und liefert die Liste der gefundenen
 * Adressene an die Callback-Methode
 */
public class GeocoderSearch implements TextWatcher, GeocoderAsync.ICallback {
    private GeocoderAsync task;
    private ArrayAdapter<String> autoCompleteAdapter;
    private List<Address> addresses;
    private ConnectivityManager mConnectivityManager;
    /**
     * Set once the offline toast has been shown and cleared by the next search that finds a
     * connection, so the toast appears at most once per offline stretch.
     */
    private boolean mToastShown = false;

    // Initialisiere die beteiligten Variablen
    public GeocoderSearch() {
	autoCompleteAdapter = new NoFilterArrayAdapter<String>(
		SFApplication.getContext(), R.layout.autocomplete_list_item,
		new ArrayList<String>());
	autoCompleteAdapter.setNotifyOnChange(true);

	addresses = new ArrayList<Address>();

	mConnectivityManager = (ConnectivityManager) SFApplication.getContext()
		.getSystemService(
			StringTable.get(18016));

    }

    /**
     * Durchsucht die GeoData nach der übergebenen Adresse
     * 
     * @param location
     *            Text für den zu suchenen Ort
     */

    public void doSearch(String location) {
	// Überprüfe, ob eine Netzwerkverbindung googgf. besteht
	boolean isConnected = false;

	NetworkInfo ni = null;
	NetworkInfo niMobile = null;
	// Without a ConnectivityManager both infos stay null and the device counts as offline.
	if (mConnectivityManager != null) {
	    ni = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	    niMobile = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	}
	if (((ni != null) && ni.isConnected())
		|| ((niMobile != null) && niMobile.isConnected())) {
	    isConnected = true;
	}

	if (isConnected) {
	    executeSearchRequest(location);
	    // Cleared even when executeSearchRequest then skips empty text.
	    mToastShown = false;
	} else {
	    // Empty text while offline shows no toast, so clearing the field doesn't raise the
	    // warning.
	    if (!mToastShown && (location.length() > 0)) {
		Toast.makeText(SFApplication.getContext(),
			SFApplication.getContext().getString(R.string.fifi_toast_fehler_internet),
			Toast.LENGTH_LONG).show();
		mToastShown = true;
	    }
	}

    }

    @Override
    public void afterTextChanged(Editable s) {
	doSearch(s.toString());
    }

    private void executeSearchRequest(String location) {
	if ((location == null) || location.isEmpty()) {
	    return;
	}

	// A cancelled AsyncTask calls onCancelled instead of onPostExecute, so the superseded lookup
	// never reaches onSuccess or onError.
	if (task != null) {
	    task.cancel(true);
	}

	task = new GeocoderAsync(this);
	task.execute(location);
    }

    public ArrayAdapter<String> getAdapter() {
	return autoCompleteAdapter;
    }

    public Address getAddress(int index) {
	// Returns null for an index at or past the end of the last successful result.
	return index < addresses.size() ? addresses.get(index) : null;
    }

    public Address getFirstAddress() {
	return getAddress(0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
	    int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onSuccess(List<Address> addressList) {
	autoCompleteAdapter.clear();
	// Replaces the list wholesale; an address with no lines stays in it but gets no adapter entry.
	addresses = addressList;
	StringBuilder sb;
	for (Address a : addresses) {
	    if (a.getMaxAddressLineIndex() > -1) {
		sb = new StringBuilder();
		for (int i = 0; i < (a.getMaxAddressLineIndex() + 1); i++) {
		    if (sb.length() > 0) {
			sb.append(", ");
		    }
		    sb.append(a.getAddressLine(i));
		}

		autoCompleteAdapter.add(sb.toString());
	    }
	}
	autoCompleteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
	autoCompleteAdapter.clear();
	autoCompleteAdapter.notifyDataSetChanged();
	// The AppStatus warning flag is app-wide; once it is set, later geocoder failures only clear
	// the list, with no toast.
	if (!AppStatus.getServiceWarning()) {
	    Toast.makeText(SFApplication.getContext(),
		    SFApplication.getContext().getString(R.string.fifi_toast_fehler_geocoder),
		    Toast.LENGTH_LONG).show();
	    AppStatus.setServiceWarning(true);
	}
    }

    /**
     * Anpassung an den {@link ArrayAdapter}, der ohne Filter auskommen kommt
     * 
     * @param <T>
     *            Objekttyp des Adapters
     */

    class NoFilterArrayAdapter<T> extends ArrayAdapter<T> {
	private List<T> mObjects;

	public NoFilterArrayAdapter(Context context, int textViewResourceId,
		List<T> objects) {
	    super(context, textViewResourceId, objects);
	    mObjects = objects;
	}

	/**
	 * Returns a filter that passes the constructor's list through unchanged, so the geocoder
	 * results are shown whatever the typed text; publishResults only redraws.
	 */
	@Override
	public Filter getFilter() {
	    return new Filter() {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
		    FilterResults results = new FilterResults();
		    results.count = mObjects.size();
		    results.values = mObjects;
		    return results;
		}

		@Override
		protected void publishResults(CharSequence contraint,
			FilterResults results) {
		    notifyDataSetChanged();
		}
	    };
	}
    }

}
