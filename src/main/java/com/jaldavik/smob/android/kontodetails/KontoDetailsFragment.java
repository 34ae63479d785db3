/*
 * Shows the details of one account in a RecyclerView whose entries and quick action bar come from
 * a KontoDetailsPresenter. The options menu offers two date-picker actions. The update action
 * accepts a fetch start between a date derived from the bank's storage period and a limit computed
 * from stored turnovers, then hands the range to the hosting activity through Callbacks.loadRange.
 * The delete action accepts a day no later than today and starts an async turnover deletion whose
 * reply arrives through the Handler from createMessageHandler. Text and number inputs relayed by
 * the activity are forwarded to the presenter.
 */
package com.jaldavik.smob.android.kontodetails;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.hybridbanking.nbf.navigation.NbfNavigationActivityJavaBase;
import com.jaldavik.smob.android.SFActivityHelper;
import com.jaldavik.smob.android.communication.HbciTransactionFactory;
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBar;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.DataManagerAsyncTaskFactory;
import com.jaldavik.smob.android.model.Konto;

import app.strings.StringTable;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collections;

import com.jaldavik.hbci.IBpdUpdHandler;

import hbci.parser.segments.DIKKUS2;
import hbci.parser.segments.HICAZS;
import hbci.parser.segments.HIKAZS;
import sf.AccountArguments;
import sf.KontoDetailsPresenter;
import com.jaldavik.smob.android.R;
import sf.Toasts;
import sf.Tracking;

/**
 * Display details of one account.
 *
 * <p>Retrieve account transactions and display the details of the account.</p>
 */
public class KontoDetailsFragment extends BaseFragment {

    /**
     * Account shown. It is null when the arguments yield no account; the screen then gets no
     * title, list entries or presenter.
     */
    private Konto account;
    /**
     * Date-picker helper used by the delete dialog, created in onCreate; the update dialog builds
     * its own.
     */
    private SFActivityHelper dialog;
    /**
     * Hosting activity when it implements Callbacks, set in onAttach.
     */
    private Callbacks listener;
    /**
     * Earliest day the update picker accepts, recomputed each time that dialog opens.
     */
    private DateUtils.SimpleDate defaultDate;
    /**
     * Latest day the update picker accepts; if recomputing it throws, the value from an earlier
     * opening stays.
     */
    private DateUtils.SimpleDate dateLimit;
    /**
     * Day chosen in the delete picker: today on opening, null after cancel.
     */
    private DateUtils.SimpleDate deleteDate;
    /**
     * Day chosen in the update picker: null after confirm or cancel.
     */
    private DateUtils.SimpleDate selectedDate;
    /**
     * Built in onCreateView only when an account exists; the apply methods forward to it.
     */
    private KontoDetailsPresenter presenter;

    public KontoDetailsFragment() {
    }

    /**
     * Arguments survive fragment recreation, so the account id stays with this fragment.
     */
    public static KontoDetailsFragment newInstance(final long accountId) {
        final KontoDetailsFragment umsaetzeFragment = new KontoDetailsFragment();
        final Bundle arguments = new Bundle();
        arguments.putLong("com.jaldavik.smob.android.data.ACCOUNT_ID", accountId);
        umsaetzeFragment.setArguments(arguments);
        return umsaetzeFragment;
    }

    @Override
    public void onAttach(final Context ctx) {
        super.onAttach(ctx);

        // A host that does not implement Callbacks leaves listener null.
        if (ctx instanceof Callbacks) {
            listener = (Callbacks) ctx;
        }

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new SFActivityHelper(
                getActivity()
        );
        account = AccountArguments.getFragmentAccount(this);
        // Without an account, no title or options menu is set up.
        if (account == null) {
            return;
        }

        // Title precedence: the alternative-titles setting wins over everything, then accounts for
        // which isDepot or isDekaDepotKonto holds get the depot title, and all others get the
        // account title.
        if (BankingApplication.getInstance().getConfiguration().useAlternativeTitles()) {
            getActivity().setTitle(R.string.titel_kontodetails_bw);
        } else if (account.isDepot() || account.isDekaDepotKonto()) {
            getActivity().setTitle(R.string.titel_depotdetails);
        } else {
            getActivity().setTitle(R.string.titel_kontodetails);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {

        final View ret = inflater.inflate(R.layout.fragment_konto_details,
                container, false);
        // No account: return the bare layout without a list or presenter.
        if (account == null) {
            return ret;
        }

        final RecyclerView rv = ret
                .findViewById(R.id.kontodetails_recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        final DividerItemDecoration itemDecoration =
                new DividerItemDecoration(rv.getContext(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.recycler_view_divider));
        rv.addItemDecoration(itemDecoration);

        final SettingsAdapter adapter = new SettingsAdapter();
        rv.setAdapter(adapter);

        final FragmentActivity c = getActivity();
        final DataManager b = DataManager.getInstance();
        // The presenter receives the adapter and account; its items fill the list, and it wires up
        // the quick action bar.
        presenter = new KontoDetailsPresenter(this,
                c, b, adapter, account);
        adapter.setEntries(presenter.getItems());

        final QuickActionBar bottomQuickActionBar = ret.findViewById(R.id.quick_action_bar_kontodetails);
        presenter.bindQuickActionBar(bottomQuickActionBar);

        return ret;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume counts as one screen view.
        Tracking.trackScreen(TrackingScreen.KONTODETAILS);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.konto_details, menu);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The update item stays visible only if the account allows at least one of the KAZ, KKU or
        // CAZ transactions.
        if (account == null
                || !(account.isGvAllowed("KAZ") || account.isGvAllowed("KKU") || account.isGvAllowed("CAZ"))) {
            menu.findItem(R.id.MenuKontoDetailsAktuealisierenAb).setVisible(false);
        }
        try {
            // The delete item is hidden for depots and for accounts without stored turnovers. If
            // the lookup throws, an error dialog shows and the item stays visible.
            if (!DataManager.getInstance().hasKontoUmsaetze(account) || account.isDepot()) {
                menu.findItem(R.id.MenuKontoDetailsLoeschenBis).setVisible(false);
            }
        } catch (final SFSQLiteException hfe) {
            BaseDialogFragment.createErrorDialog(hfe.getHinweisCode()).show(
                    getActivity().getSupportFragmentManager());
        }

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.MenuKontoDetailsAktuealisierenAb) {
            showUpdateDialog();

        } else if (item.getItemId() == R.id.MenuKontoDetailsLoeschenBis) {
            showDeleteDialog();
        }

        // Both items still fall through to super, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    private void showUpdateDialog() {

        // A fresh helper for this picker; the listeners below enable and disable OK on this local
        // helper, not on the field.
        final SFActivityHelper dialog = new SFActivityHelper(
                getActivity());

        // Earliest allowed day: today minus the bank's storage period, as computed by
        // computeDefaultDate.
        defaultDate = new DateUtils.SimpleDate(computeDefaultDate(account));

        try {
            dateLimit = new DateUtils.SimpleDate(computeDateLimit(account));
        } catch (final SFSQLiteException hfe) {
            BaseDialogFragment.createErrorDialog(hfe.getHinweisCode()).show(getActivity().getSupportFragmentManager());
            // Without any upper bound no date can be confirmed, so the picker is not opened.
            if (dateLimit == null)
                return;
        }

        // The picker opens on the earliest allowed day.
        selectedDate = new DateUtils.SimpleDate(defaultDate);

        dialog.showDatePickerDialog(selectedDate,
                new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {
                        // The account is fetched anew. Its current refresh timestamp is kept as
                        // the previous date and replaced by the chosen day before the TAN warning
                        // is shown.
                        final Konto acc = AccountArguments.getFragmentAccount(
                                KontoDetailsFragment.this);
                        final Calendar existingDate = acc.getRefreshTimestamp();
                        try {
                            final Calendar newDate = selectedDate.getCalendar();

                            acc.setRefreshTimestamp(newDate);
                            // Both Runnables call loadRange with the new and previous dates and
                            // differ only in forceDepot (false or true); the warning decides which
                            // one runs.
                            NbfNavigationActivityJavaBase.showTanNecessaryWarning(getContext(),
                                    Collections.singletonList(acc),
                                    new Runnable() {

                                        @Override
                                        public void run() {
                                            listener.loadRange(newDate, existingDate, false);
                                        }
                                    },
                                    new Runnable() {

                                        @Override
                                        public void run() {
                                            listener.loadRange(newDate, existingDate, true);
                                        }
                                    });
                            Tracking.trackEvent(TrackingEvent.KV_AKTUALISIEREN_AB);
                            // Cleared once the request is handed on; a database error in these
                            // steps shows an error dialog instead.
                            selectedDate = null;
                        } catch (SFSQLiteException hfe) {
                            BaseDialogFragment.createErrorDialog(hfe.getHinweisCode()).show(
                                    getFragmentManager());
                        }
                    }
                },
                new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {
                        selectedDate = null;
                    }
                },
                new DatePicker.OnDateChangedListener() {

                    @Override
                    public void onDateChanged(final DatePicker view,
                                              final int year, final int monthOfYear,
                                              final int dayOfMonth) {

                        // Each change rebuilds the choice and enables OK only from defaultDate to
                        // dateLimit, both ends included. With a 90-day storage period, today minus
                        // 91 days is refused with a message naming both bounds.
                        selectedDate = new DateUtils.SimpleDate(year, monthOfYear,
                                dayOfMonth);
                        if (!selectedDate.isGreaterOrEqual(defaultDate)
                                || !selectedDate.isLessOrEqual(dateLimit)) {
                            dialog.showDatePickerDialogMessage(getString(
                                    R.string.abholenab_wrongdate,
                                    defaultDate.getFormattedDate(), dateLimit.getFormattedDate()));
                            dialog.setDatePickerDialogOkBtnEnabled(false);
                        } else {
                            dialog.setDatePickerDialogOkBtnEnabled(true);
                        }

                    }
                },
                DialogInterface::dismiss);

    }

    /**
     * Bank parameter segments are tried in a fixed order: first the segment whose code comes from
     * the string table, then KAZ, then KKU. The first one that exists, and whose transaction the
     * account may use, supplies its storage period in days. Example: with no first segment and a
     * KAZ period of 360, the result is today minus 360 days. If none applies, the fallback below
     * is used.
     */
    private DateUtils.SimpleDate computeDefaultDate(final Konto acc) {
        final IBpdUpdHandler segments = acc.getHbciBenutzer().getBpdUpdHandler();
        final String segmentCode = StringTable.get(1328);
        final HICAZS extra = (HICAZS) segments.getBpdSegment(segmentCode);
        final HIKAZS kaz = (HIKAZS) segments.getBpdSegment("KAZ");
        final DIKKUS2 kku = (DIKKUS2) segments.getBpdSegment("KKU");

        final DateUtils.SimpleDate ret = new DateUtils.SimpleDate(
                Calendar.getInstance());
        if (extra != null
                && acc.isGvAllowed(segmentCode)) {
            ret.addDays(-extra.parameter.speicherzeitraum);
        } else if (kaz != null
                && acc.isGvAllowed("KAZ")) {
            ret.addDays(-kaz.parameterKontoumsaetze.speicherzeitraum);
        } else if (kku != null
                && acc.isGvAllowed("KKU")) {
            ret.addDays(-kku.parameterKreditkartenUmsaetze.speicherzeitraum);
        } else {
            // fallback when the bank parameters give no limit: 100 days
            ret.addDays(-100);
        }
        return ret;
    }

    /**
     * The latest allowed day comes from HbciTransactionFactory.getFetchFrom, using the latest booked
     * and the oldest unbooked turnover date. Either call may throw.
     */
    private DateUtils.SimpleDate computeDateLimit(final Konto account)
            throws SFSQLiteException {

        final DataManager banking = DataManager.getInstance();
        final Calendar kont = banking.getLatestBookedTurnoverDate(account);
        final Calendar umsa = banking.getOldestUnbookedTurnoverDate(account);

        return new DateUtils.SimpleDate(HbciTransactionFactory.getFetchFrom(account,
                false, kont, umsa));
    }

    private void showDeleteDialog() {
        // The delete picker starts on today.
        deleteDate = new DateUtils.SimpleDate(Calendar.getInstance());

        dialog.showDatePickerDialog(deleteDate,
                new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {
                        // The progress dialog stays open until the handler receives any reply from
                        // the task, which removes all progress dialogs.
                        BaseProgressDialogFragment
                                .createIndeterminateProgressDialog(getString(R.string.dialog_umsaetze_loeschen_titel),
                                        getString(
                                                R.string.dialog_umsaetze_loeschen_msg,
                                                deleteDate.getFormattedDate()))
                                .show(
                                        getActivity().getSupportFragmentManager());

                        // The handler is created here, on the thread handling the click, so the
                        // task's reply is delivered on that thread's looper.
                        DataManagerAsyncTaskFactory.executeDeleteUmsaetzeByDateAsyncTask(account, deleteDate,
                                createMessageHandler());
                        // "Alte Umsätze löschen"
                        Tracking.trackEvent(TrackingEvent.KV_ALTE_UMSAETZE_LOESCHEN);
                    }
                },
                new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {
                        deleteDate = null;
                    }
                },
                new DatePicker.OnDateChangedListener() {

                    @Override
                    public void onDateChanged(final DatePicker view,
                                              final int year, final int monthOfYear,
                                              final int dayOfMonth) {
                        deleteDate = new DateUtils.SimpleDate(year, monthOfYear,
                                dayOfMonth);
                        // Today is the upper bound. A day on or before it enables OK; a later day,
                        // such as tomorrow, shows a message with today's date and disables OK.
                        final DateUtils.SimpleDate alteUmsaetzeLoeschen = new DateUtils.SimpleDate(
                                Calendar.getInstance());
                        if (deleteDate
                                .isLessOrEqual(alteUmsaetzeLoeschen)) {
                            dialog.setDatePickerDialogOkBtnEnabled(true);
                        } else {
                            dialog.showDatePickerDialogMessage(getString(
                                    R.string.error_alte_umsaetze_loeschen,
                                    alteUmsaetzeLoeschen.getFormattedDate()));
                            dialog.setDatePickerDialogOkBtnEnabled(false);
                        }
                    }
                },
                DialogInterface::dismiss);

    }

    /**
     * Created on the calling thread, whose looper delivers the messages. A message that comes
     * after the fragment left its activity is ignored; every other first dismisses all progress
     * dialogs, even one without data. The payload under
     * StringTable.get(1395) is handled by type: an Integer is a string resource shown as a toast,
     * a HinweisCode opens an error dialog, and anything else is ignored. Nothing is shown while the
     * activity is finishing.
     */
    final Handler createMessageHandler() {
        return new Handler() {

            @Override
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);
                if (getActivity() == null) {
                    return;
                }
                // Progress dialogs are removed before the payload is checked, so an empty reply
                // still ends the waiting state.
                BaseProgressDialogFragment.removeExisting(
                        getActivity().getSupportFragmentManager());

                if (msg != null && msg.getData() != null
                        && !msg.getData().isEmpty()) {
                    final KontoDetailsFragment kontoDetailsFragment = KontoDetailsFragment.this;
                    if (kontoDetailsFragment != null
                            && !kontoDetailsFragment.getActivity().isFinishing()) {
                        final Serializable serializable = msg.getData().getSerializable(StringTable.get(1395));
                        if (serializable instanceof Integer) {
                            Toasts.show(
                                    SFApplication.getContext(),
                                    getString((Integer) serializable));
                        } else if (serializable instanceof HinweisCode) {
                            BaseDialogFragment
                                    .createErrorDialog((HinweisCode) serializable)
                                    .show(getActivity().getSupportFragmentManager());
                        }
                    }
                }
            }
        };
    }

    /**
     * This and the other apply methods are called by the activity's dialog callbacks and need the
     * presenter built in onCreateView.
     */
    public void applyPrimaryText(final int id, final String value) {
        this.presenter.setPrimaryText(id, value);
    }

    public void applySecondaryText(final int id, final String value) {
        this.presenter.setSecondaryText(id, value);
    }

    public void applyTertiaryText(final int id, final String value) {
        this.presenter.setTertiaryText(id, value);
    }

    /**
     * Used for selection id 6; id 5 goes to applyIntInputOther instead.
     */
    public void applyIntInput(final int id, final int value) {
        this.presenter.setIntInput(id, value);
    }

    public void applyIntInputOther(final int id, final int value) {
        this.presenter.setOtherIntInput(id, value);
    }

    /**
     * Used by listeners to be informed of user interactions.
     */
    public interface Callbacks {
        /**
         * The user wants to load transactions for the account.
         *
         * @param newerThan    from when to load them
         * @param olderThan    the previous fetch date, or null
         * @param forceDepot   whether the depot is loaded as well
         */
        void loadRange(Calendar newerThan, Calendar olderThan, boolean forceDepot);
    }
}
