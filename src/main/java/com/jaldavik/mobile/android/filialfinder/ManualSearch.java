/*
 * Lets the user type a place, geocodes it, and returns the chosen Address to the caller as the
 * "location" extra with RESULT_FIRST_USER. Every text change starts a GeocodeTask. Its
 * GeocodeResultHandler keeps only German results, stores them in addresses and lists a label for
 * each in the dropdown at the same index. Enter or the search button first sets pendingDecision,
 * which the handler runs after storing results: one match is returned at once, while none or
 * several show a toast. Picking a dropdown row returns the address at that row's position.
 */
package com.jaldavik.mobile.android.filialfinder;

import androidx.appcompat.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Toast;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import com.jaldavik.smob.android.R;
import unnamed.GeocodeTask;
import unnamed.Log2;

public class ManualSearch
    extends BaseFragmentActivity
{
    static final String TAG = Log2.makeTag(ManualSearch.class);

    private AutoCompleteTextView searchInput = null;

    /**
     * Rows are kept in the same order as addresses, which onItemClick relies on to map a row
     * position back to an Address.
     */
    ArrayAdapter<String> adapter;

    /**
     * Replaced with a new list on each handled result, so it holds the most recently stored
     * search.
     */
    List<Address> addresses = new ArrayList<Address>();

    /**
     * Only the latest task is kept here, and the handler reads this field's addresses when its
     * message arrives.
     */
    private GeocodeTask geocodeTask = null;

    /**
     * Set by Enter or the search button; run once by the result handler with that search's addresses.
     */
    private Runnable pendingDecision = null;

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_search);
        setTitle(null);

        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

        // initialize autocomplete dropdown list
        adapter = new StaticArrayAdapter<String>(this, R.layout.autocomplete_list_item, new ArrayList<String>());
        // Each add and clear below then refreshes the dropdown by itself.
        adapter.setNotifyOnChange(true);

        searchInput = (AutoCompleteTextView)findViewById(R.id.autocomplete_location);
        searchInput.setAdapter(adapter);
        // Replaces any filters from the layout with one that accepts all input as typed.
        searchInput.setFilters(new InputFilter[] { new AcceptAllFilter() });

        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged (Editable s)
            {
                String address = s.toString();
                // A search runs on every edit, so the dropdown follows the text as it is typed; an
                // emptied field also starts a search.
                startSearch(address);
            }
        });

        searchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick (AdapterView<?> parent, View view, int position, long id)
            {
                Intent intent = new Intent();
                // This holds only while the adapter rows and addresses come from the same result,
                // so position indexes both.
                intent.putExtra("location", addresses.get(position));
                setResult(RESULT_FIRST_USER, intent);
                finish();
            }
        });

        searchInput.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey (View v, int keyCode, KeyEvent event)
            {
                // Only Enter's key-down is consumed; other keys and Enter's key-up fall through to
                // default handling.
                boolean handled = false;

                // search on enter pressed
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    String address = searchInput.getText().toString();
                    if (address.trim().length() == 0) {
                        // Blank input closes the screen without setting a result here.
                        finish();
                    } else {
                        // The result handler runs this once it has stored the addresses of this
                        // search. None found shows a hint, one is returned at once, and several
                        // leave the user to pick from the dropdown.
                        pendingDecision = new Runnable() {

                            @Override
                            public void run ()
                            {
                                if (addresses.size() == 0) {
                                    Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.fifi_toast_keine_adressen_gefunden), Toast.LENGTH_LONG);
                                    toast.show();
                                } else if (addresses.size() == 1) {
                                    Intent intent = new Intent();
                                    intent.putExtra("location", addresses.get(0));
                                    setResult(RESULT_FIRST_USER, intent);
                                    finish();
                                } else {
                                    Toast toast = Toast.makeText(getBaseContext(), getString(R.string.fifi_toast_mehrere_adressen_gefunden), Toast.LENGTH_LONG);
                                    toast.show();
                                }
                            }
                        };
                        // The decision is set before the search starts, so the handler storing
                        // this search's results finds it.
                        startSearch(address);
                    }
                    handled = true;
                }

                return handled;
            }
        });

        View searchButton = findViewById(R.id.button_search);
        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick (View v)
            {
                String address = searchInput.getText().toString();
                if (address.trim().length() == 0) {
                    finish();
                } else {
                    // Same decision as on the Enter path.
                    pendingDecision = new Runnable() {

                        @Override
                        public void run ()
                        {
                            if (addresses.size() == 0) {
                                Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.fifi_toast_keine_adressen_gefunden), Toast.LENGTH_LONG);
                                toast.show();
                            } else if (addresses.size() == 1) {
                                Intent intent = new Intent();
                                intent.putExtra("location", addresses.get(0));
                                setResult(RESULT_FIRST_USER, intent);
                                finish();
                            } else {
                                Toast toast = Toast.makeText(getBaseContext(), getString(R.string.fifi_toast_mehrere_adressen_gefunden), Toast.LENGTH_LONG);
                                toast.show();
                            }
                        }
                    };
                    startSearch(address);
                }
            }
        });
    }

    private void startSearch (String address)
    {
        Log2.debug(TAG, "Suche nach: " + address);
        // A new task and a new handler are made for each search, and the new task replaces the
        // earlier one in the field.
        geocodeTask = new GeocodeTask(getApplicationContext());
        geocodeTask.resultHandler = new GeocodeResultHandler();
        geocodeTask.search(new String[] { address });
    }

    final class AcceptAllFilter
        implements InputFilter
    {
        @Override
        public CharSequence filter (CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
        {
            // Returning null from an InputFilter keeps the typed text unchanged, so every
            // character is accepted.
            return null;
        }
    }

    final class GeocodeResultHandler
        extends Handler
    {
        @Override
        public final void handleMessage (Message msg)
        {
            super.handleMessage(msg);
            // Only messages whose what is 1 are acted on, and only when the task has a non-null
            // list; anything else leaves addresses, the dropdown and pendingDecision as they were.
            if (msg.what == 1) {
                if (geocodeTask.addresses != null) {
                    List<Address> addressList = geocodeTask.addresses;

                    addresses = new ArrayList<Address>();
                    for (Address address : addressList) {
                        // Results whose country code is not "DE" are dropped; putting the constant
                        // first means a null code is simply skipped.
                        if ("DE".equals(address.getCountryCode())) { //$NON-NLS-1$
                            addresses.add(address);
                        }
                    }

                    // Clearing before refilling keeps the rows aligned with the new addresses
                    // list.
                    adapter.clear();

                    for (Address e : addresses) {
                        Log2.debug(TAG, "Gefiltert: " + e.toString());
                    }

                    for (Address e : addresses) {
                        String address = "";

                        if (e.getAddressLine(0) != null) {
                            address += e.getAddressLine(0);
                        }

                        if (e.getPostalCode() != null) {
                            address += ", " + e.getPostalCode();
                        }

                        if (e.getLocality() != null && (e.getAddressLine(0) == null || !e.getAddressLine(0).toString().equals(e.getLocality().toString()))) {
                            address += " " + e.getLocality();
                        }

                        adapter.add(address);

                    }

                    adapter.notifyDataSetChanged();

                    for (int i = 0; i < adapter.getCount(); i++) {
                        Log2.debug("autoCompleteAdapter", "Inhalt: " + adapter.getItem(i));
                    }

                    // The decision is cleared before it runs, so it fires at most once even if it
                    // finishes the activity or another result follows.
                    if (pendingDecision != null) {
                        Runnable decision = pendingDecision;
                        pendingDecision = null;
                        decision.run();
                    }
                }
            }
        }
    }

    /**
     * Wraps ArrayAdapter so the dropdown shows every stored row whatever the user has typed.
     */
    final class StaticArrayAdapter<T>
        extends ArrayAdapter<T>
    {
        /**
         * Holds the list handed to the constructor, which is the list the filter reports.
         */
        private List<T> items;

        public StaticArrayAdapter (Context context, int textViewResourceId, List<T> objects)
        {
            super(context, textViewResourceId, objects);
            items = objects;
        }

        @Override
        public final Filter getFilter ()
        {
            return new Filter() {
                @Override
                protected final FilterResults performFiltering (CharSequence constraint)
                {
                    FilterResults result = new FilterResults();
                    // The constraint is ignored: the result always reports all items, so typed
                    // text never hides a row.
                    result.count = items.size();
                    result.values = items;
                    return result;
                }

                @Override
                protected final void publishResults (CharSequence constraint, FilterResults results)
                {
                    // This only refreshes; the filter never replaces the items list.
                    notifyDataSetChanged();
                }
            };
        }
    }

}
