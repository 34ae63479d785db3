/*
 * Builds the payment menu, either for one account when the fragment arguments name an account or
 * for all accounts. On each resume while logged in, initTransactionCapabilities checks the allowed
 * business transactions and feature flags to fill mBankingItems, and it sets two warning flags as
 * a side effect. showBankingItems then renders the items as grouped sections, and showWarnings
 * shows text for the flags. Each rendered line carries a Bundle tag with its transfer type ordinal
 * and TAN flag. The click listener passes these to onZahlungsverkehrItemClicked, which starts the
 * matching activity or action. isEmpty may be called from outside and builds the list on demand.
 */
package com.jaldavik.smob.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.SInvest;
import com.jaldavik.mobile.android.base.SilentLoginHelper;
import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.app.StarMoneyToast;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.prepaid.PrepaidActivity;
import com.jaldavik.smob.android.transfer.TemplateListActivity;
import com.jaldavik.smob.android.transfer.TransferActivity;
import com.jaldavik.smob.android.transfer.TransferUtils;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * Klasse zum Anzeigen der verschiedenen Zahlungsverkehrsauswahlen.
 */
public class TransferChooserFragment extends Fragment {

    private static final String TAG =
            LogUtils.getLogTag(TransferChooserFragment.class);

    /**
     * Of these codes, REQUEST_CODE_CALL_VORLAGEN and REQUEST_CODE_CALL_TRANSFER are the ones this
     * class passes to startActivityForResult.
     */
    public static final int REQUEST_CODE_CALL_QRCODESCAN = 904;
    public static final int REQUEST_CODE_CALL_VORLAGEN = 905;
    public static final int REQUEST_CODE_CALL_TRANSFER_ORDERS = 906;
    public static final int REQUEST_CODE_CALL_GINISCAN = 907;
    public static final int REQUEST_CODE_CALL_TRANSFER = 908;

    /**
     * The name of the out parameter "gini_extractions".
     */
    public static final String EXTRA_OUT_GINI_EXTRACTIONS = "EXTRA_OUT_GINI_EXTRACTIONS";

    /**
     * Wenn transferChoserForAllAccounts=true, dann ist der aktuelle Aufruf
     * gemeint fuer: "Alle Konten" Ansonsten wurde die Activity ueber die normale
     * Uebersicht, also Zahlungsverkehr von einem bestimmten Konto aus gestartet
     * und es wird mashimt dieses Konto als Referenz benutzt.
     */
    private boolean transferChoserForAllAccounts = true;
    /**
     * Only isGvAllowed sets these two flags to true, and initTransactionCapabilities resets them.
     * showWarnings and isProcedureCallAllowed read them.
     */
    private boolean mShowSmsTanWarning = false;
    private boolean mShowSepaDataWarning = false;
    /**
     * Holds the single account when the menu was opened for one account. Null means the menu
     * covers all accounts.
     */
    private Konto mKonto;
    private TextView tvWarning;
    private ViewGroup viewContainer;
    /**
     * Null until the first initTransactionCapabilities call. The order matters because
     * showBankingItems groups only consecutive entries with the same group title.
     */
    private List<BankingItem> mBankingItems;

    /**
     * Zero is used as "no string resource". Items with it get a section whose header container is
     * hidden.
     */
    private static final int NO_GROUP_TITLE = 0;

    /**
     * Erzeugen einer Instanz von {@link TransferChooserFragment} fuer alle
     * Konten.
     * 
     */
    public static TransferChooserFragment createInstance() {
        // An empty argument bundle carries no account id, so initTransactionCapabilities keeps
        // mKonto null and builds the menu for all accounts.
        TransferChooserFragment fragment = new TransferChooserFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Erzeugen einer Instanz von {@link TransferChooserFragment}.
     * 
     * @param accountId
     */
    public static TransferChooserFragment createInstance(long accountId) {
        TransferChooserFragment fragment = new TransferChooserFragment();
        Bundle bundle = new Bundle();
        // The account id is kept in the fragment arguments, which Android restores when the
        // fragment is recreated.
        bundle.putLong(app.strings.O.a(3763), accountId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.zahlungsverkehr_fragment,
                container, false);

        // Both views are cached for showWarnings and showBankingItems, which onResume calls only
        // after onCreateView has run.
        tvWarning = (TextView) rootView.findViewById(R.id.zvmenu_warning);
        viewContainer = (ViewGroup) rootView
                .findViewById(R.id.zv_item_entry_container);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // When logged out, nothing is rebuilt, so the container and warning keep whatever they
        // showed before.
        if (LoginManager.getInstance().isLoggedIn()) {
            initTransactionCapabilities();
            showBankingItems();
            showWarnings();
        }
    }

    private void initTransactionCapabilities() {
        // The reset is needed because isGvAllowed only ever sets the flags to true. Without it,
        // warnings from an earlier resume would persist.
        mKonto = null;
        mShowSmsTanWarning = false;
        mShowSepaDataWarning = false;
        if (ArgHelper.hasAktKontoId(this)) {
            mKonto = ArgHelper.getAktKonto(this);
            this.transferChoserForAllAccounts = false;
        }

        Vector<Konto> konten = null;
        // A single account is wrapped in a Vector so that the same isGvAllowed checks apply.
        // Otherwise the shared account list from DataManager is used.
        if (mKonto != null) {
            konten = new Vector<Konto>();
            konten.add(mKonto);
        } else {
            konten = DataManager.getInstance().konten;
        }

        boolean showDauerauftraege;
        boolean showVorlagen;

        mBankingItems = new LinkedList<TransferChooserFragment.BankingItem>();

        // The migration entry is checked against the account's user in single-account mode and
        // globally otherwise. It is neither a transfer nor TAN-bound, so it does not affect
        // isEmpty or the TAN check.
        if (mKonto == null ? HbciUtils.smsToPushTanConditions()
                : HbciUtils.smsToPushTanConditions(mKonto.getBenutzer())) {
            mBankingItems.add(new BankingItem(NO_GROUP_TITLE,
                    R.string.sms2push,
                    R.drawable.ic_quick_actionbar_pushtan_migration,
                    TransferTypes.TransferType.SMS2PUSH,
                    false,
                    false));
        }

        // The SEPA transfer entry appears if any account allows "CCS". It is marked as a transfer
        // and as TAN-bound, so the SMS-TAN warning can block it in isProcedureCallAllowed.
        if (isGvAllowed(konten, "CCS")) {
            mBankingItems.add(new BankingItem(NO_GROUP_TITLE,
                    R.string.zvmenu_neue_sepa, R.drawable.zvmenu_ueberweisung,
                    TransferTypes.TransferType.HKCCS, true, true));
        }

        if (BankingApplication.getInstance().getFeatureManager()
                .isSepaUebertragAllowed()) {
            // This needs the feature flag and at least one account that allows both "CUB" and
            // "CUM". One account with each code is not enough.
            if (isGvAllowed(konten, "CUB", "CUM")) {
                mBankingItems.add(new BankingItem(NO_GROUP_TITLE,
                        R.string.zvmenu_neuer_sepa_uebertrag,
                        R.drawable.zvmenu_umbuchung,
                        TransferTypes.TransferType.HKCUM, true, true));
            }
        }

        // The standing-order and scheduled-transfer lists count as transfers for isEmpty but are
        // not TAN-bound.
        showDauerauftraege = isGvAllowed(konten, "CDB");
        if (showDauerauftraege) {
            mBankingItems.add(new BankingItem(NO_GROUP_TITLE,
                    R.string.zvmenu_bestand_dauerauftraege,
                    R.drawable.zvmenu_dauerauftrag,
                    TransferTypes.TransferType.HKCDB, true, false));
        }

        showDauerauftraege = isGvAllowed(konten, "CSB");
        if (showDauerauftraege) {
            mBankingItems.add(new BankingItem(NO_GROUP_TITLE,
                    R.string.zvmenu_bestand_terminueberweisungen,
                    R.drawable.zvmenu_terminueberweisung,
                    TransferTypes.TransferType.HKCSB, true, false));
        }

        // Entries from here on share the zvmenu_mehr group title, so they form one titled section.
        // Example: SMS2PUSH, HKCCS, HKCDB, S_INVEST and VORLAGE_LISTE give an untitled section of
        // three lines, then a titled one of two.
        if (SInvest.isAllowed()) {
            mBankingItems.add(new BankingItem(R.string.zvmenu_mehr,
                    R.string.zvmenu_invest,
                    R.drawable.zvmenu_ueberweisung,
                    TransferTypes.TransferType.S_INVEST, false, false));
        }

        // The null check on the prepaid manager comes before isPrepaidEnabled is called on it.
        if (BankingApplication.getInstance().getFeatureManager()
                .isPrepaidAllowed()
                && BankingApplication.getInstance().getPrepaidManager() != null
                && BankingApplication.getInstance().getPrepaidManager()
                        .isPrepaidEnabled(konten)) {
            mBankingItems.add(new BankingItem(R.string.zvmenu_mehr,
                    R.string.zvmenu_prepaid,
                    R.drawable.zvmenu_ueberweisung,
                    TransferTypes.TransferType.HKPPD, false, false));
        }

        // The template entry appears as soon as one account has both BIC and IBAN. The loop stops
        // at the first such account.
        showVorlagen = false;
        for (Konto konto : konten) {
            if (konto.hasBicAndIban()) {
                showVorlagen = true;
                break;
            }
        }
        if (showVorlagen) {
            mBankingItems.add(new BankingItem(R.string.zvmenu_mehr,
                    R.string.zvmenu_vorlagen_edit, R.drawable.zvmenu_vorlagen,
                    TransferTypes.TransferType.VORLAGE_LISTE, false, false));
        }
    }

    private boolean isGvAllowed(Vector<Konto> konten,
            String gvKennung) {
        // A null second code means only the single code must be allowed.
        return isGvAllowed(konten, gvKennung, null);
    }

    /**
     * Returns true if any account allows gvKennung, and gvKennungDk too when that is not null.
     * There is no early exit, so every qualifying account is checked for warnings. Null or empty
     * konten gives false. The warning flags are only set to true here; initTransactionCapabilities
     * clears them before each rebuild.
     */
    private boolean isGvAllowed(Vector<Konto> konten,
            String gvKennung, String gvKennungDk) {
        boolean isAllowed = false;
        if (konten != null && konten.size() > 0) {
            for (Konto konto : konten) {
                if (konto != null && konto.isGvAllowed(gvKennung)
                        && (gvKennungDk == null || (gvKennungDk != null && konto
                                .isGvAllowed(gvKennungDk)))) {
                    isAllowed = true;

                    // An IBAN that is missing or shorter than 11 characters raises the SEPA data
                    // warning, for example a 10-character IBAN. Accounts flagged by
                    // isDekaDepotKonto are exempt.
                    if (konto.getIban() == null
                            || konto.getIban().length() < 11) {
                        if (!konto.isDekaDepotKonto()) {
                            mShowSepaDataWarning = true;
                        }
                    }
                    // TransferUtils decides per qualifying account whether the SMS-TAN warning is
                    // needed.
                    if (TransferUtils.isSmsTanWarningNeeded(konto)) {
                        mShowSmsTanWarning = true;
                    }
                }
            }
        }
        return isAllowed;
    }

    private void showWarnings() {
        if (mShowSmsTanWarning || mShowSepaDataWarning) {
            StringBuffer sb = new StringBuffer();
            // The all-accounts texts are used only when no single account is set and the total
            // number of accounts is not exactly 1. With one account overall, the single-account
            // texts are used, matching isProcedureCallAllowed.
            if (mKonto == null && DataManager.getInstance().konten.size() != 1) {
                // Hinweis gilt fuer alle Konten
                if (mShowSmsTanWarning) {
                    sb.append(getString(R.string.mobile_tan_popup_all));
                    // The newline separates the two messages when both flags are set. If only the
                    // SMS flag is set, the text ends in a newline.
                    sb.append("\n");
                }

                if (mShowSepaDataWarning) {
                    sb.append(getString(R.string.sepa_msg_daten_hinterlegen_all));
                }
            } else {
                if (mShowSmsTanWarning) {
                    sb.append(getString(R.string.mobile_tan_popup));
                    sb.append("\n");
                }
                if (mShowSepaDataWarning) {
                    sb.append(getString(R.string.sepa_msg_daten_hinterlegen));
                }
            }
            tvWarning.setText(sb.toString());
            tvWarning.setVisibility(View.VISIBLE);
        } else {
            // With no warning, the TextView is hidden rather than cleared.
            tvWarning.setVisibility(View.GONE);
        }
    }

    private void showBankingItems() {
        // Aufeinanderfolgende Eintraege mit gleichem idGroupTitle werden in
        // einer gemeinsamen Sektion angezeigt.
        viewContainer.removeAllViews();
        BankingItem previousItem = null;
        BankingItem nextItem = null;
        BankingItem bankingItem = null;
        int i = 0;
        ViewGroup header = null;
        ViewGroup content = null;
        // Each pass looks back at the previous item and ahead at the next. A section opens when
        // the group title differs from the previous item's and is added to the container after its
        // last line. The first item always opens a section, so content is set before use.
        while (this.mBankingItems != null && i < this.mBankingItems.size()) {
            previousItem = bankingItem;
            bankingItem = this.mBankingItems.get(i);
            i++;

            // i was already incremented, so index i is the next item. Null marks the end of the
            // list.
            if (this.mBankingItems.size() > i) {
                nextItem = this.mBankingItems.get(i);
            } else {
                nextItem = null;
            }

            if (previousItem == null
                    || previousItem.idGroupTitle != bankingItem.idGroupTitle) {
                header = (ViewGroup) getActivity().getLayoutInflater().inflate(
                        R.layout.section_entry, null);
                content = (ViewGroup) header
                        .findViewById(R.id.section_content);
                createSectionTitle(bankingItem, header);
            }

            View line = createViewItem(bankingItem);
            content.addView(line);

            if (nextItem == null
                    || nextItem.idGroupTitle != bankingItem.idGroupTitle
                    ) {
                // Adding the header only after its last line means each section is attached to the
                // container exactly once.
                viewContainer.addView(header);
            }
        }
    }

    private void createSectionTitle(BankingItem bankingItem,
            ViewGroup header) {
        TextView titleTv = (TextView) header
                .findViewById(R.id.section_header);
        View headerContainer = header
                .findViewById(R.id.section_header_container);

        // idGroupTitle is a string resource id. For NO_GROUP_TITLE the header container is hidden,
        // but the section still wraps its lines.
        if (bankingItem.idGroupTitle != NO_GROUP_TITLE) {
            titleTv.setText(bankingItem.idGroupTitle);
            headerContainer.setVisibility(View.VISIBLE);
        } else {
            headerContainer.setVisibility(View.GONE);
        }
    }

    private View createViewItem(BankingItem item) {
        Bundle arg = new Bundle();
        // The listener reads the TAN flag back under this same key. A missing value falls back to
        // false.
        arg.putBoolean("isTanPflichtig", item.isTanPflichtig);
        arg.putInt("idTransferType", item.idTransferType);

        View line = getActivity().getLayoutInflater().inflate(
                R.layout.line_entry_text_redesign, null);

        // The item data sits in the tag, so one listener class can serve every line.
        line.setTag(arg);
        line.setOnClickListener(new ZvMenuOnClickListener());

        TextView titleTV = (TextView) line.findViewById(R.id.item_entry_title);
        titleTV.setText(item.idTitle);

        return line;
    }

    private void onZahlungsverkehrItemClicked(int transferType,
            boolean isTanPflichtig) {

        // The stored ordinal is turned back into the enum through values(). An ordinal outside the
        // enum would throw ArrayIndexOutOfBoundsException.
        TransferTypes.TransferType selectedType = TransferTypes.TransferType
                .values()[transferType];

        TrackingEvent trackingEvent = null;
        switch (selectedType) {

        case VORLAGE_LISTE:
            Intent intent = new Intent(
                    getActivity().getApplicationContext(),
                    TemplateListActivity.class);
            intent.putExtra("EXTRA_CHOOSE_TEMPLATE_FOR_TRANSFER", false);

            // Without a single account, no account id extra is sent.
            if (mKonto != null) {
                intent.putExtra("com.jaldavik.smob.android.data.ACCOUNT_ID", mKonto.getId());
            }

            // Fragment.startActivityForResult delivers the result to this fragment's
            // onActivityResult with REQUEST_CODE_CALL_VORLAGEN.
            startActivityForResult(intent, REQUEST_CODE_CALL_VORLAGEN);

            TrackingUtils.track(TrackingEvent.BA_VORLAGEN);
            break;

        case HKCDB:
        case HKCSB:
            break;

        case HKPPD:
            Intent prepaidIntent = new Intent(getActivity(),
                    PrepaidActivity.class);
            prepaidIntent.putExtra("INTENT_CALL_VIEW_ID", 1);

            // This goes through the host activity with request code 0, so the result reaches the
            // activity, not this fragment.
            getActivity().startActivityForResult(prepaidIntent, 0);

            TrackingUtils.track(TrackingEvent.BA_HANDY_LADEN);
            break;

        case S_INVEST:
            SInvest.openAppOrPlaystore(getActivity(), null);
            break;
        case SMS2PUSH:
            SilentLoginHelper.executeSmsToPushTanMigration(getActivity());
            break;
        default:
            // Every other type, including HKCCS and HKCUM, opens TransferActivity with the type
            // ordinal. When the call is blocked, trackingEvent stays null and nothing is tracked.
            if (isProcedureCallAllowed(isTanPflichtig)) {
                Intent transferIntent = new Intent(
                        getActivity().getApplicationContext(),
                        TransferActivity.class);
                transferIntent.putExtra("TRANSFER_TYPE",
                        selectedType.ordinal());

                if (mKonto != null) {
                    transferIntent
                            .putExtra("com.jaldavik.smob.android.data.ACCOUNT_ID", mKonto.getId());
                }

                startActivityForResult(transferIntent,
                        REQUEST_CODE_CALL_TRANSFER);

                // HKCCS and HKCUM get tracking events. Other types reaching here are not tracked.
                switch (selectedType) {
                case HKCCS:
                    trackingEvent = TrackingEvent.BA_HKCCS;
                    break;
                case HKCUM:
                    trackingEvent = TrackingEvent.BA_HKCUM;
                    break;
                default:
                    break;
                }
            }
            if (trackingEvent != null) {
                TrackingUtils.track(trackingEvent);
            }
            break;
        }
    }

    /**
     * This blocks with a toast only when a warning applies and the menu concerns exactly one
     * account, either through mKonto or because there is one account in total. Example: SEPA
     * warning set, mKonto null, 3 accounts gives true; the same with 1 account gives false. The
     * SMS-TAN warning only blocks TAN-bound items.
     */
    private boolean isProcedureCallAllowed(boolean isTanPflichtig) {
        int konten = DataManager.getInstance().konten == null ? 0
                : DataManager.getInstance().konten.size();

        final boolean showToast = (mShowSepaDataWarning || (isTanPflichtig &&
                mShowSmsTanWarning));
        if (showToast &&
                (mKonto != null
                || konten == 1)) {
            StarMoneyToast.showToast(getActivity().getApplicationContext(),
                    R.string.zvmenu_not_allowed);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Holds a menu entry as string and drawable resource ids plus the transfer type stored as an
     * ordinal. isEmpty reads isTransfer.
     */
    private static class BankingItem implements Serializable {
        private static final long serialVersionUID = -305081985240737500L;
        int idTransferType = TransferTypes.TransferType.NONE.ordinal();
        int idGroupTitle;
        int idTitle;
        int idIcon;
        boolean isTransfer = false;
        boolean isTanPflichtig = false;

        public BankingItem(int idGroupTitle, int idTitle,
                int idIcon, TransferTypes.TransferType transferType,
                boolean isTransfer,
                boolean isTanPflichtig) {
            this.idGroupTitle = idGroupTitle;
            this.idTitle = idTitle;
            this.idIcon = idIcon;
            // A null type keeps the default ordinal of NONE.
            if (transferType != null
                    && transferType instanceof TransferTypes.TransferType) {
                this.idTransferType = transferType.ordinal();
            }
            this.isTransfer = isTransfer;
            this.isTanPflichtig = isTanPflichtig;
        }
    }

    /**
     * A view without a Bundle tag is ignored. Missing keys fall back to the NONE ordinal and to
     * false.
     */
    class ZvMenuOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int transferType = TransferTypes.TransferType.NONE.ordinal();
            boolean isTanPflichtig = false;
            Bundle arg = null;
            if (view.getTag() != null
                    && view.getTag() instanceof Bundle) {
                arg = (Bundle) view.getTag();
                if (arg != null) {
                    transferType = arg
                            .getInt(app.strings.O.a(13783), transferType);
                    isTanPflichtig = arg
                            .getBoolean("isTanPflichtig", false);
                    onZahlungsverkehrItemClicked(transferType,
                            isTanPflichtig);
                }
            }

        }

    }

    /**
     * Prueft, ob ein Zahlungsverkehrseintrag (Transfer) verfuegbar ist.
     * 
     * @return true, wenn kein Transfer-Eintrag vorhanden ist, sonst false.
     */
    public boolean isEmpty() {
        // This may run before onResume has built the list, so it is built here on demand. That
        // call also resets and recomputes the warning flags.
        if (this.mBankingItems == null) {
            initTransactionCapabilities();
        }

        // The menu counts as empty when no entry is a transfer. For example, a list holding only
        // SMS2PUSH and VORLAGE_LISTE returns true.
        boolean isEmpty = true;
        for (BankingItem item : this.mBankingItems) {
            if (item.isTransfer) {
                isEmpty = false;
                break;
            }
        }
        return isEmpty;
    }
}
