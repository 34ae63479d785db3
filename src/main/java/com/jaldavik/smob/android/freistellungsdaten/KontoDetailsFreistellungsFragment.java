/*
 * Shows the Freistellungsdaten of one account as a list. The request goes to the hosting activity
 * through Callbacks, sent from onCreate when the factory flag is set and no HBCI transaction task
 * runs. refreshList reads the results from the shared DataManager holder into a static adapter.
 * onAttach sets the activity callbacks before onCreate, and onActivityCreated runs init, which
 * finds the views and creates the adapter that refreshList needs. onDestroy empties the shared
 * holder, and onDetach drops the adapter and callbacks.
 */
package com.jaldavik.smob.android.freistellungsdaten;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.app.BaseListFragment;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.ArgHelper;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.lib.UIUtils;
import com.jaldavik.smob.android.model.Konto;

import java.util.Vector;

import app.strings.StringTable;

public class KontoDetailsFreistellungsFragment extends BaseListFragment
{

    public static final String INTENT_VIEWID_ON_BACKPRESSED = "INTENT_VIEWID_ON_BACKPRESSED";
    @SuppressWarnings("unused")
    private static final String TAG = LogUtils.getLogTag(KontoDetailsFreistellungsFragment.class);
    private Konto konto;
    /**
     * If set, the Freistellungsdaten are requested on creation, unless a
     * transaction task is already running.
     */
    private boolean executeFreistellungsdatenAnfordern = false;
    /**
     * Static, so it is shared by all instances and outlives a view; onDetach sets it to null and
     * init then creates a new one.
     */
    private static FreistellungsDatenBaseAdapter adapter;
    private boolean keinFreistellung;
    private LinearLayout llHint;
    private TextView tvEmptyList;

    /**
     * No-op callbacks used before onAttach and after onDetach, so calls in those phases do
     * nothing.
     */
    private static Callbacks defaultCallback = new Callbacks()
    {

        @Override
        public void executeFreistellungsDatenAnfordern(Konto konto)
        {

        }

        @Override
        public void onFragmentBackPressed()
        {

        }

    };

    private Callbacks callbacks = defaultCallback;

    public interface Callbacks
    {

        void executeFreistellungsDatenAnfordern(Konto konto);

        public void onFragmentBackPressed();

    };

    /**
     * The account id goes into the arguments under a string-table key. The request flag is set
     * only on this object, not in the bundle, so an instance recreated from the arguments starts
     * with false.
     */
    public static KontoDetailsFreistellungsFragment getInstance(Context applicationContext, long kontoID,
                                                                boolean executeFreistellungDatenAnfordern)
    {
        Bundle bundle = new Bundle();
        bundle.putLong(StringTable.getString(11439), kontoID);
        KontoDetailsFreistellungsFragment f =
                (KontoDetailsFreistellungsFragment) Fragment.instantiate(applicationContext,
                        KontoDetailsFreistellungsFragment.class.getName(), bundle);
        f.executeFreistellungsdatenAnfordern = executeFreistellungDatenAnfordern;
        return f;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // The hosting activity must implement Callbacks, otherwise attaching fails.
        if (!(context instanceof Callbacks))
        {
            throw new IllegalStateException("Activity must implement fragment's callbacks.");
        }
        callbacks = (Callbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A retained instance keeps konto and the flag across configuration changes. onCreate does
        // not run again then, so the request is not repeated.
        setRetainInstance(true);
        keinFreistellung = false;

        if (getArguments() != null)
        {
            konto = ArgHelper.getAktKonto(this);
        }
        // The request goes through callbacks, which onAttach has already set to the activity.
        onExecuteFreistellungOnStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.deka_freistellungsdaten_list, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        init();

        // After a configuration change the retained data is shown again in the new list view.
        if (savedInstanceState != null && DataManager.getInstance().holderForNonPersistenceObjects != null
                && !DataManager.getInstance().holderForNonPersistenceObjects.isEmpty())
        {
            refreshList();
        }

        setHasOptionsMenu(true);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        callbacks = defaultCallback;
        adapter = null;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The shared holder is emptied here, so its data does not outlive this fragment.
        if (DataManager.getInstance().holderForNonPersistenceObjects != null)
        {
            DataManager.getInstance().holderForNonPersistenceObjects.clear();
        }
    }

    private void init()
    {
        llHint = (LinearLayout) getView().findViewById(R.id.deka_hinweis);
        tvEmptyList = (TextView) getView().findViewById(R.id.list_empty);

        // Visibility follows keinFreistellung from the last refreshList; it is false after
        // onCreate, so the hint shows until an empty result comes in.
        if (!keinFreistellung)
        {
            llHint.setVisibility(View.VISIBLE);
            tvEmptyList.setVisibility(View.GONE);
        }
        else
        {
            llHint.setVisibility(View.GONE);
            tvEmptyList.setVisibility(View.VISIBLE);
        }

        getActivity().setTitle(R.string.freistellungsdaten);
        UIUtils.hideKeyboardInFragment(getView(), getActivity().getApplicationContext());

        // An existing static adapter is reused; refreshList depends on it and on the views found
        // above, so it must run after init.
        if (null == adapter)
        {
            adapter = new FreistellungsDatenBaseAdapter(getActivity());
        }

    }

    private void onExecuteFreistellungOnStart()
    {
        if (executeFreistellungsdatenAnfordern)
        {
            if (!HbciTransactionTaskManager.getInstance().isTaskRunning())
            {
                callbacks.executeFreistellungsDatenAnfordern(ArgHelper.getAktKonto(this));
            }
        }
    }

    /**
     * Sets the adapter on the list each time and clears the adapter's current list before new data
     * goes in.
     */
    public void refreshList()
    {
        /* fetching */
        Vector freistellungsdaten = DataManager.getInstance().holderForNonPersistenceObjects;

        /* initial */
        adapter.clearList();
        setListAdapter(adapter);
        getListView().setSelector(R.drawable.list_item_selector_tansparent);

        // A null or empty holder shows the empty-list text and hides the hint; otherwise the
        // adapter takes the holder object itself as its list.
        if (freistellungsdaten != null && freistellungsdaten.size() > 0)
        {
            keinFreistellung = false;
            adapter.updateList(freistellungsdaten);
            llHint.setVisibility(View.VISIBLE);
            tvEmptyList.setVisibility(View.GONE);
        }
        else
        {
            keinFreistellung = true;
            llHint.setVisibility(View.GONE);
            tvEmptyList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back presses are passed on to the hosting activity.
     */
    @Override
    public void onBackPressed()
    {
        callbacks.onFragmentBackPressed();
    }

    @Override
    public void resetList()
    {

    }
}
