/*
 * Builds the rows and quick actions of one account's details screen and writes the user's edits
 * back. getItems turns the Konto into adapter rows; a click on an editable row opens an input or
 * choice dialog under one of the dialog ids, and the host hands the result to the matching setter.
 * Each setter changes the shared Konto (or the SEPA card e-mail preference), flags the
 * DataManager's lists for refresh, tracks the event and then saves or refreshes, which rebuilds
 * every row from getItems so the screen shows the new value.
 */
package sf;

import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.InputDialogFragment;
import com.jaldavik.mobile.android.base.app.MultiChoiceIDialogFragment;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.utils.IbanFormatter;
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBar;
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBarItem;
import com.jaldavik.smob.android.HkkifActivity;
import com.jaldavik.smob.android.HksalActivity;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.PreferenceManager;
import com.jaldavik.smob.android.freistellungsdaten.KontoDetailsFreistellungsdatenFragmentActivity;
import com.jaldavik.smob.android.kontodetails.SettingsAdapter;
import com.jaldavik.smob.android.kontodetails.SettingsCustomEntry;
import com.jaldavik.smob.android.kontodetails.SettingsHeaderEntry;
import com.jaldavik.smob.android.kontodetails.SettingsLabelEntry;
import com.jaldavik.smob.android.lib.UIUtils;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.preferences.logincredentials.LoginCredentialsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The older account details screen's rows and actions over one account: name (input dialog 2),
 * owner (3), the SEPA card's e-mail (4), the automatic refresh (choice 6) and the evaluations
 * (choice 5) are changed here and saved; IBAN, BIC, account number, bank code and account type
 * are shown. The quick action bar shares the account and opens login data, exemption data,
 * available amounts and interest info.
 */
public class KontoDetailsPresenter {

    /**
     * The setters ignore their id argument, so the caller must pick the setter by id: 2 name, 3
     * owner, 4 e-mail, 5 evaluations, 6 automatic refresh.
     */
    public static final int DIALOG_NAME = 2;
    public static final int DIALOG_OWNER = 3;
    public static final int DIALOG_EMAIL = 4;
    public static final int DIALOG_EVALUATION = 5;
    public static final int DIALOG_AUTO_REFRESH = 6;

    private final FragmentActivity activity;
    private final DataManager dataManager;
    private final SettingsAdapter adapter;
    /**
     * Changed in place by the setters and read again by getItems on each refresh, so the rows
     * always show its current fields.
     */
    private final Konto account;

    public KontoDetailsPresenter(Fragment fragment, FragmentActivity activity, DataManager dataManager,
                                 SettingsAdapter adapter, Konto account) {
        this.activity = activity;
        this.dataManager = dataManager;
        this.adapter = adapter;
        this.account = account;
    }

    /**
     * Builds a new list on every call. Depots get name, owner, depot number, account type,
     * evaluations and automatic refresh; other accounts instead get an editable owner and account
     * number, IBAN, BIC and SEPA card e-mail.
     */
    public List<SettingsCustomEntry> getItems() {
        final List<SettingsCustomEntry> items = new ArrayList<>();
        items.add(new SettingsHeaderEntry(account.getAccountName()));
        items.add(editable(R.string.konto_details_name, account.getAccountName(), () ->
                InputDialogFragment.createInputDialog(DIALOG_NAME, getString(R.string.konto_details_name),
                        null, account.getAccountName()).show(activity.getSupportFragmentManager())));
        // A depot's owner is a plain label, and it has no IBAN, BIC or e-mail rows.
        if (account.isDepot()) {
            items.add(label(R.string.konto_details_inhaber, account.getOwner()));
            items.add(label(R.string.konto_details_depotnummer, account.getAccountNumber()));
        } else {
            items.add(editable(R.string.konto_details_inhaber, account.getOwner(), () ->
                    InputDialogFragment.createInputDialog(DIALOG_OWNER, getString(R.string.konto_details_inhaber),
                            null, account.getOwner()).show(activity.getSupportFragmentManager())));
            // A credit card turnover account labels its number as a card number.
            items.add(label(account.isKreditkartenUmsatzKonto() ? R.string.konto_details_kreditkartennummer
                    : R.string.konto_details_kontonummer, account.getAccountNumber()));
            items.add(label(R.string.iban, IbanFormatter.format(account.getIban())));
            items.add(label(R.string.bic, account.getBic()));
            // The address is read again when the row is clicked, so the dialog starts with the
            // stored value rather than the one from when the rows were built.
            items.add(editable(R.string.email, PreferenceManager.getInstance().getSepaCardEmailAddressForIban(account),
                    () -> InputDialogFragment.createInputDialog(DIALOG_EMAIL, getString(R.string.email), null,
                            PreferenceManager.getInstance().getSepaCardEmailAddressForIban(account))
                            .show(activity.getSupportFragmentManager())));
        }
        items.add(label(R.string.kontoart, getString(UIUtils.getKontoartTitle(account.getKontoart()))));
        // The answers are listed yes first, so choice 0 means yes, which setOtherIntInput relies
        // on.
        items.add(editable(R.string.auswertung, getString(account.isChartingEnabled()
                ? R.string.kontodetails_auswertung_ja : R.string.kontodetails_auswertung_nein), () ->
                choice(DIALOG_EVALUATION, R.string.auswertung,
                        R.string.kontodetails_auswertung_ja, R.string.kontodetails_auswertung_nein)));
        // The "on" string serves as the row title, the dialog title and the first answer; choice 0
        // therefore means on, as setIntInput expects.
        items.add(editable(R.string.option_rundruf_an, getString(account.isRundruf()
                ? R.string.option_rundruf_an : R.string.option_rundruf_aus), () ->
                choice(DIALOG_AUTO_REFRESH, R.string.option_rundruf_an,
                        R.string.option_rundruf_an, R.string.option_rundruf_aus)));
        return items;
    }

    public void bindQuickActionBar(QuickActionBar bar) {
        final List<QuickActionBarItem> items = new ArrayList<>();
        // Sends the name, owner, formatted IBAN and BIC as plain text to any app that takes it.
        items.add(action(R.string.menu_webview_item_share, () -> {
            final Intent send = new Intent(Intent.ACTION_SEND);
            send.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.nbf_account_details_share_text,
                    account.getAccountName(), account.getOwner(), IbanFormatter.format(account.getIban()),
                    account.getBic()));
            send.setType("text/plain");
            activity.startActivity(send);
        }));
        items.add(action(R.string.kontodetails_login_titel, () -> {
            final Intent intent = new Intent(activity, LoginCredentialsActivity.class);
            intent.putExtra("LOGIN_CREDENTIALS_ACTIVITY_KONTO_ID", account.getId());
            // The login data screen gets the account id; its result comes back to the activity
            // under request code 123.
            activity.startActivityForResult(intent, 123);
        }));
        // Depots only get the share and login actions.
        if (!account.isDepot()) {
            items.add(action(R.string.freistellungsdaten, () -> {
                final Intent intent = new Intent(activity, KontoDetailsFreistellungsdatenFragmentActivity.class);
                intent.putExtra(FragmentArgs.ACCOUNT_ID, account.getId());
                activity.startActivity(intent);
            }));
            items.add(action(R.string.quickactionbar_verfuegbare_betraege, () -> HksalActivity.start(activity, account)));
            items.add(action(R.string.kif_zinsinfo, () -> HkkifActivity.start(activity, account.getId())));
        }
        bar.setItems(items);
    }

    /** The account's new name. */
    public void setPrimaryText(int id, String value) {
        // The name also shows in the account's content list, so that list is flagged for refresh
        // as well as the account list.
        account.setAccountName(value);
        dataManager.setRefreshAccountList(true);
        dataManager.addRefreshAccountContentList(account.getId());
        Tracking.trackEvent(TrackingEvent.KV_KONTONAME_BEARBEITEN);
        save();
    }

    /** The account's new owner. */
    public void setSecondaryText(int id, String value) {
        account.setOwner(value);
        dataManager.setRefreshAccountList(true);
        Tracking.trackEvent(TrackingEvent.KV_KONTOINHABER_BEARBEITEN);
        save();
    }

    /** The e-mail address of the account's SEPA card. */
    public void setTertiaryText(int id, String value) {
        // The address is kept in the preferences against the account's IBAN, not in the Konto, so
        // nothing is saved; the rows are only rebuilt. On a database error an error dialog shows
        // and the rows stay as they were.
        try {
            PreferenceManager.getInstance().setSepaCardEmailAddressForIban(value, account);
            Tracking.trackEvent(TrackingEvent.KV_EMAIL_BEARBEITEN);
            refresh();
        } catch (SFSQLiteException e) {
            BaseDialogFragment.createErrorDialog(e.getHinweisCode()).show(activity.getSupportFragmentManager());
        }
    }

    /** The automatic refresh: choice 0 on, 1 off. */
    public void setIntInput(int id, int value) {
        // The choice index maps to the flag: 0 sets it on, 1 (or any other index) sets it off.
        account.setRundruf(value == 0);
        Tracking.trackEvent(value == 0 ? TrackingEvent.KV_RUNDRUF_AKTIVIEREN : TrackingEvent.KV_RUNDRUF_DEAKTIVIEREN);
        save();
    }

    /** The evaluations: choice 0 the account counts, 1 it is left out. */
    public void setOtherIntInput(int id, int value) {
        // Index 0 turns evaluation on; the account list is flagged because charting affects it.
        account.setChartingEnabled(value == 0);
        dataManager.setRefreshAccountList(true);
        Tracking.trackEvent(value == 0 ? TrackingEvent.KV_AUSWERTUNG_JA : TrackingEvent.KV_AUSWERTUNG_NEIN);
        save();
    }

    /** Writes the account, then its user; on success the rows show the new values. */
    private void save() {
        // The account is written before its user. If updateKonto throws, the user is not written
        // and the rows are not rebuilt, but the in-memory Konto keeps the new value.
        try {
            dataManager.updateKonto(account, true);
            dataManager.updateBenutzer(account.getBenutzer());
            refresh();
        } catch (SFSQLiteException e) {
            BaseDialogFragment.createErrorDialog(e.getHinweisCode()).show(activity.getSupportFragmentManager());
        }
    }

    private void refresh() {
        adapter.setEntries(getItems());
        adapter.notifyDataSetChanged();
    }

    /**
     * Offers exactly two answers; the chosen index (0 or 1) is what setIntInput and
     * setOtherIntInput receive.
     */
    private void choice(int dialogId, int title, int first, int second) {
        MultiChoiceIDialogFragment.createMultiChoiceDialog(dialogId, getString(title), null,
                new CharSequence[]{getString(first), getString(second)})
                .show(activity.getSupportFragmentManager());
    }

    private SettingsCustomEntry label(int title, String value) {
        // A null value is shown as an empty string, so a missing owner or BIC gives a blank row.
        return new SettingsLabelEntry(getString(title), value == null ? "" : value, null, activity);
    }

    private SettingsCustomEntry editable(int title, String value, SettingsCustomEntry.OnClickListener onClick) {
        final SettingsCustomEntry entry = label(title, value);
        entry.setOnClickListener(onClick);
        return entry;
    }

    private QuickActionBarItem action(int label, Runnable onClick) {
        // Every action uses the same id and the same settings icon; only the label and the click
        // action tell them apart.
        final QuickActionBarItem item = new QuickActionBarItem(activity, -2, getString(label),
                ContextCompat.getDrawable(activity, R.drawable.ic_settings));
        item.setOnClickListener(view -> onClick.run());
        return item;
    }

    private String getString(int res) {
        return activity.getString(res);
    }
}
