/*
 * Shows the available amount, the amount already used, the credit line and the last refresh time
 * of one account, and hides rows whose value is missing. A pull-down or the refresh menu item goes
 * through performRefresh, which asks the host activity through Callback to fetch the balance when
 * the account permits it. showContent reads the amounts from the konto field and ends the refresh
 * indicator. It runs when the view is created and is package-visible, so the host can call it
 * again after a request.
 */
package com.jaldavik.smob.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.mobile.android.nbfutilities.utils.CurrencyUtils;
import com.jaldavik.smob.android.model.Konto;

/**
 * In diesem Fragment werden die verfügbaren Beträge zu einem Konto angezeigt.
 *
 */
public class HksalFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    public static final String FRAGMENT_TAG = "com.jaldavik.smob.android.HksalFragment";

    /**
     * The callback that the HksalActivity is implementing
     *
     */
    public interface Callback {
        /**
         * Execute the request to retrieve the balance of an account.
         */
        void executeRefreshSaldo();
    }

    /**
     * No-op callback kept when the host does not implement Callback, so performRefresh can call it
     * without a null check.
     */
    private static final Callback DEFAULT_CALLBACK = new Callback() {
        @Override
        public void executeRefreshSaldo() {
        }
    };

    private Activity activity;
    private Callback callback = DEFAULT_CALLBACK;

    private View kreditlinienWrapper, verfuegbarerBetragWrapper, verfuegterBetragWrapper, keineBetraege;
    private TextView kreditlinienValue, verfuegbarerBetragValue, verfuegterBetragValue, refreshDate;

    private Konto konto;
    private SwipeRefreshLayout swipeRefreshLayout;

    public static HksalFragment newInstance(Konto konto) {
        final Bundle args = new Bundle();
        final HksalFragment hksalFragment = new HksalFragment();
        ArgHelper.putAktKonto(args, konto);
        hksalFragment.setArguments(args);
        return hksalFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and the konto read below, across recreation of the activity, which
        // finds it again by FRAGMENT_TAG.
        setRetainInstance(true);

        konto = ArgHelper.getAktKonto(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hksal_fragment, container, false);
        setupViews(view);
        showContent();
        return view;
    }

    /**
     * Looks up the rows and value views that showContent toggles; the fields are replaced each
     * time a new view is created.
     */
    private void setupViews(View view) {
        if (view == null) {
            return;
        }

        kreditlinienWrapper = view.findViewById(R.id.ll_hksal_kreditlinien_wrapper);
        kreditlinienValue = (TextView) view.findViewById(R.id.tv_hksal_kreditlinien_value);
        verfuegbarerBetragWrapper = view.findViewById(R.id.ll_hksal_verfuegbarer_betrag_wrapper);
        verfuegbarerBetragValue = (TextView) view.findViewById(R.id.tv_hksal_verfuegbarer_betrag_value);
        verfuegterBetragWrapper = view.findViewById(R.id.ll_hksal_verfuegter_betrag_wrapper);
        verfuegterBetragValue = (TextView) view.findViewById(R.id.tv_hksal_verfuegter_betrag_value);
        swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipe_container_id);
        keineBetraege = view.findViewById(R.id.tv_hksal_keine_betraege);
        swipeRefreshLayout.setOnRefreshListener(this);
        refreshDate = view.findViewById(R.id.tv_hksal_refresh_date);

        setHasOptionsMenu(true);
    }

    public void performRefresh() {
        // Allowed only when konto.isGvAllowed accepts the code from app.strings.O.a(8454);
        // otherwise the spinner that the swipe gesture started is stopped, because no request will
        // end it.
        final boolean canPerform = konto.isGvAllowed(app.strings.O.a(8454));
        if (canPerform) {
            callback.executeRefreshSaldo();
        } else if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        performRefresh();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.refresh, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides the refresh item when no account is loaded.
        menu.findItem(R.id.MenuAktualisieren).setVisible(konto != null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.MenuAktualisieren) {
            onRefresh();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity)context;
        }
        if (context instanceof Callback) {
            callback = (Callback)context;
        }
    }

    /**
     * Formats all amounts in the account's currency up front; each row is shown only when its
     * amount is non-null.
     */
    void showContent() {
        String verfuegbar = CurrencyUtils.formatBigDecimalAsCurrency(konto.getVerfuegbarerBetrag(), konto.getCurrency());

        String verfuegt = CurrencyUtils.formatBigDecimalAsCurrency(konto.getBereitsVerfuegterBetrag(), konto.getCurrency());

        String kreditlinie = CurrencyUtils.formatBigDecimalAsCurrency(konto.getKreditlinie(), konto.getCurrency());

        // Without a timestamp the refresh-date text is left as it was.
        if (konto.getRefreshTimestamp() != null) {
            String formattedDate = DateUtils.formatDateTime(konto.getRefreshTimestamp().getTime());
            refreshDate.setText(activity.getString(R.string.hksal_last_refresh, formattedDate));
        }

        if (konto.getKreditlinie() != null) {
            kreditlinienWrapper.setVisibility(View.VISIBLE);
            kreditlinienValue.setText(kreditlinie);
        } else {
            kreditlinienWrapper.setVisibility(View.GONE);
        }

        // The hint depends only on these two amounts: with both null it shows even when a credit
        // line is present and visible.
        if ((konto.getVerfuegbarerBetrag() == null) && (konto.getBereitsVerfuegterBetrag() == null))
        {	// Show hint message if no input data are available
            keineBetraege.setVisibility(View.VISIBLE);
        }
        else
        {
            keineBetraege.setVisibility(View.GONE);
        }

        if (konto.getVerfuegbarerBetrag() != null) {
            verfuegbarerBetragWrapper.setVisibility(View.VISIBLE);
            verfuegbarerBetragValue.setText(verfuegbar);
        } else {
            verfuegbarerBetragWrapper.setVisibility(View.GONE);
        }

        if (konto.getBereitsVerfuegterBetrag() != null) {
            verfuegterBetragWrapper.setVisibility(View.VISIBLE);
            verfuegterBetragValue.setText(verfuegt);
        } else {
            verfuegterBetragWrapper.setVisibility(View.GONE);
        }

        // Ends the swipe indicator after every redraw, including the one after a request
        // completes.
        swipeRefreshLayout.setRefreshing(false);
    }
}
