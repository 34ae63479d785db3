/*
 * Builds a settings page for one bank account's login data as a RecyclerView list of entries, and
 * writes the user's edits back to the account and its user records. The account id comes from the
 * fragment arguments; getKonto loads the Konto on first use and caches it, and getEntries rebuilds
 * the whole entry list from it each time refreshPage runs. Selection listeners on the list entries
 * change the Konto or its HBCI user, persist through saveChanges or DataManager.updateKonto, then
 * call refreshPage so the list shows the new state. Text from the input dialogs comes back through
 * onTextInput, keyed by dialog id, and login-name changes and TAN-media refreshes are handed to
 * the host activity through the Callback interface. The two chipTAN flags are shared state,
 * written while the TAN method entry is built and read right afterwards in getEntries.
 */
package com.jaldavik.smob.android.preferences.logincredentials;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.app.InputDialogFragment;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.sfchannel.client.model.KahResponse;
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.mka.MkaLib;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.app.StarMoneyToast;
import com.jaldavik.smob.android.communication.ChannelManager;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.kontodetails.SettingsAdapter;
import com.jaldavik.smob.android.kontodetails.SettingsCustomButtonEntry;
import com.jaldavik.smob.android.kontodetails.SettingsCustomEntry;
import com.jaldavik.smob.android.kontodetails.SettingsEditTextEntry;
import com.jaldavik.smob.android.kontodetails.SettingsHeaderEntry;
import com.jaldavik.smob.android.kontodetails.SettingsListEntry;
import com.jaldavik.smob.android.kontodetails.SettingsSwitchEntry;
import com.jaldavik.smob.android.kontodetails.SettingsTextEntry;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.login.PinProvider;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.transfer.TransferUtils;
import com.jaldavik.smob.android.utils.KontoUtils;
import com.jaldavik.smob.hbci.messages.TanMediumDescription;

import app.strings.StringTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.koin.java.KoinJavaComponent;

/**
 * Settings screen for a single account; it must be attached to an activity that implements
 * Callback, and onCreateView must run before refreshPage or the text-input handlers, because they
 * rely on the adapter and the cached konto.
 */
public class LoginCredentialsFragment extends BaseFragment {

    public static final int HBCI_CALLBACK_REQ_ID_REFRESH_CONTENT = 1004;
    public static final int HBCI_CALLBACK_REQ_ID_CHANGE_LOGIN_NAME = 1005;
    public static final int HBCI_CALLBACK_REQ_ID_REFRESH_TANMEDIA = 1006;
    /**
     * Dialog ids passed to InputDialogFragment.createInputDialog; onTextInput switches on the same
     * ids to decide which field the returned text updates.
     */
    private static final int DIALOG_ID_CHANGE_LOGIN_NAME = 1001;
    private static final int DIALOG_ID_CHANGE_ACCOUNT_NAME = 1003;
    /**
     * Argument key written by newInstance and read by getKonto.
     */
    public static final String LOGIN_DETAILS_FRAGMENT_KONTO_ID = "LOGIN_DETAILS_FRAGMENT_KONTO_ID";
    /**
     * Passed as the input limit for the login-name dialog only for Sparkasse accounts or a
     * matching keaBlz; all other accounts pass 0 instead.
     */
    public static final int MAX_LENGTH_USERNAME = 16;

    /**
     * Created in setupRecyclerView; refreshPage dereferences it, so it is only usable once the
     * view has been created.
     */
    private SettingsAdapter adapter = null;

    /**
     * Set in onAttach to the host activity.
     */
    private Callback callback;
    /**
     * Stays -1 until getKonto reads the arguments; the same -1 is also the default when the
     * argument is missing.
     */
    private long kontoId = -1;
    /**
     * Cached account; while it is null, every getKonto call queries DataManager again.
     */
    private Konto konto = null;

    /**
     * Both flags are reset and then set by getCreateTANVerfahrenEntry, and read by getEntries
     * right after that call returns.
     */
    private boolean hasChiptanOptisch = false;
    private boolean hasChiptanQr = false;

    /**
     * Resolved through Koin when the fragment is constructed; used to read and clear the stored
     * PIN permission.
     */
    private final PinProvider pinProvider = KoinJavaComponent.<PinProvider>inject(PinProvider.class).getValue();

    /**
     * Implemented by the host activity; onAttach throws if the activity does not implement it.
     */
    public interface Callback {

        public void executeChangeLoginName(Konto konto, String oldLoginName);

        public void executeRefreshTANMedia(Konto konto);

    }


    /**
     * Stores the account id in the fragment arguments, which the fragment framework keeps across
     * recreation; getKonto reads it back from there.
     */
    public static Fragment newInstance(long kontoId) {
        final Fragment frag = new LoginCredentialsFragment();
        final Bundle fragArgs = new Bundle();
        fragArgs.putLong(LOGIN_DETAILS_FRAGMENT_KONTO_ID, kontoId);
        frag.setArguments(fragArgs);
        return frag;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // Checked at attach time so that a missing implementation fails at once and not later on a
        // button press.
        if (activity instanceof Callback)
        {
            this.callback = (Callback) activity;
        }
        else
        {
            throw new IllegalStateException("Activity must implement fragment's callbacks.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this instance across configuration changes, so the cached konto and the chipTAN
        // flags survive rotation.
        setRetainInstance(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.login_credentials_fragment, container, false);
        setupRecyclerView(rootView);
        return rootView;
    }

    private void setupRecyclerView(View rootView) {

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.login_details_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // May be null when no account matches the id; getEntries then returns an empty list and
        // the page stays blank.
        Konto konto = getKonto();

        adapter = new SettingsAdapter();

        adapter.setEntries(getEntries(konto));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Loads the account lazily on first call, using the id from the arguments, and returns the
     * cached object after that.
     */
    public Konto getKonto() {
        if (null == konto)
        {
            kontoId = getArguments().getLong(LOGIN_DETAILS_FRAGMENT_KONTO_ID, -1);
            konto = DataManager.getInstance().getKonto(kontoId);
        }

        return konto;
    }

    /**
     * Builds the page in a fixed order: account name, bank URL, optional user selector, login
     * name, TAN method, optional QR note, TAN media, media request button, PIN switch and hint.
     * Empty-titled headers separate the groups.
     */
    public List<SettingsCustomEntry> getEntries(Konto konto) {

        List<SettingsCustomEntry> entries = new ArrayList<SettingsCustomEntry>();

        if (null == konto)
        {
            return entries;
        }

        entries.add(new SettingsHeaderEntry(""));

        entries.add(createChangeAccountNameEntry(konto));

        // Shows the bank name with the PIN/TAN URL from the bank parameters as its second text;
        // the null action and icon make it display-only.
        SettingsCustomButtonEntry urlEntry = new SettingsCustomButtonEntry(
                konto.getBenutzer().getBankname(),
                konto.getHbciBenutzer().bank.hbciPtParameters.url,
                null, null);

        entries.add(urlEntry);
        entries.add(new SettingsHeaderEntry("", false));

        // The user selector appears only when the account has more than one possible user.
        if (konto.hasMehrereBenutzer()) {
            entries.add(createSelectUsernameEntry(konto));
        }
        entries.add(createChangeUsernameEntry(konto));

        entries.add(new SettingsHeaderEntry("", false));

        // Must run before the check below, because it resets and sets hasChiptanOptisch and
        // hasChiptanQr.
        getCreateTANVerfahrenEntry(entries, konto);

        // The note is added only when both chipTAN variants are offered and the bank check passes;
        // if either flag is false it is skipped.
        if (hasChiptanQr && hasChiptanOptisch &&
                HbciUtils.isSparkassenRzFi(konto.getHbciBenutzer()))
        {
            // The clickable phrase is inserted into the note text and then marked as the clickable
            // part, which links to the TAN method description URL.
            SettingsTextEntry keaChiptanQrNote = new SettingsTextEntry(
                    getString(R.string.kea_chiptan_qr_note,
                            getString(R.string.kea_chiptan_qr_note_clickable)));
            keaChiptanQrNote.setClickableText(
                    getString(R.string.kea_chiptan_qr_note_clickable));
            keaChiptanQrNote.setUrl(
                    getString(R.string.url_tanverfahren_description));
            entries.add(keaChiptanQrNote);
        }

        createTANMediaListEntry(entries, konto);
        createRequestTANMediaEntry(entries, konto);

        entries.add(new SettingsHeaderEntry("", false));

        entries.add(createPinEntry(konto));

        entries.add(new SettingsTextEntry(getString(R.string.login_details_fragment_hint)));

        return entries;
    }

    /**
     * Tapping the entry opens an input dialog prefilled with the current name under
     * DIALOG_ID_CHANGE_ACCOUNT_NAME; the typed text comes back through onTextInput to
     * changeAccountName.
     */
    private SettingsEditTextEntry createChangeAccountNameEntry(Konto konto) {

        SettingsEditTextEntry editTextEntry;

        editTextEntry = new SettingsEditTextEntry(
                getString(R.string.konto_details_name), konto.getAccountName(),
                getActivity(),
                InputDialogFragment.createInputDialog(DIALOG_ID_CHANGE_ACCOUNT_NAME,
                        getString(R.string.konto_details_name),
                        null, konto.getAccountName()),
                getActivity().getSupportFragmentManager());

        return editTextEntry;
    }


    /**
     * The switch shows whether a PIN is stored for the account's user, and it is enabled only
     * while that permission is true, so it can be switched off here but never on.
     */
    private SettingsSwitchEntry createPinEntry(Konto konto) {
        String title;
        String summary;
        SettingsSwitchEntry preference;

        // Permission is looked up per user id, so accounts that share a user show the same state.
        boolean permission = pinProvider.getPermission(konto.getBenutzer().getId());

        title = getString(R.string.login_details_preferences_online_banking_pin_title) + "*";

        if (permission) {
            summary = getString(R.string.login_details_preferences_online_banking_pin_saved);
        } else {
            summary = getString(R.string.login_details_preferences_online_banking_pin_not_saved);
        }

        preference = new SettingsSwitchEntry(title, summary, null, permission, (switchEntry, isChecked) -> {
            // A disabled switch is forced back off, whatever the user did.
            if (!switchEntry.isEnabled()) {
                switchEntry.setSwitchOn(false);
            } else if (!isChecked) {
                // Switching off does not delete anything itself; it only shows a confirmation
                // dialog under id 4712 on the child fragment manager.
                BaseDialogFragment dialog = BaseDialogFragment.createTwoButtonDialog(
                        4712,
                        getString(R.string.login_details_preferences_delete_pin) + "?",
                        getString(R.string.login_details_preferences_delete_pin_text),
                        getString(R.string.login_details_preferences_delete_pin), getString(R.string.cancel)
                );
                dialog.show(getChildFragmentManager());
            }
        });
        preference.setIsEnabled(permission);

        return preference;
    }

    /**
     * Picks the label for the TAN media entry from the first method type that matches, checked in
     * the order mobile TAN, chipTAN, pushTAN, BestSign, TAN list; returns an empty string when
     * none match.
     */
    private String getTANVerfahrenName(Konto konto) {
        String verfahrenName = "";
        Benutzer benutzer = konto.getBenutzer();
        if (benutzer.getHbciBenutzer().isMobileTanVerfahren()) {
            verfahrenName = getString(R.string.kontodetails_tan_telefonnummer);
        } else if (benutzer.getHbciBenutzer().isChiptanVerfahren()) {
            verfahrenName = getString(R.string.kontodetails_tan_kartennummer);
        } else if (benutzer.getHbciBenutzer().isPushTANVerfahren()) {
            verfahrenName = getString(R.string.pushtan_geraetebezeichnung);
        } else if (benutzer.getHbciBenutzer().isBestsignTanVerfahren()) {
            verfahrenName = getString(R.string.kontodetails_tan_bestsign);
        } else if (benutzer.getHbciBenutzer().isTanlistenVerfahren()) {
            verfahrenName = getString(R.string.kontodetails_tan_listennummer);
        }

        return verfahrenName;
    }

    /**
     * Adds the TAN media list entry only when the account has at least one medium. The helper
     * fills displayValues and entryValues and returns the index of the current medium.
     */
    private void createTANMediaListEntry(List<SettingsCustomEntry> entries, Konto konto) {

        Vector<TanMediumDescription> tanMediumDescriptions = LoginCredentialsHelper
                .getTanMedienListeForAccount(konto);
        if (tanMediumDescriptions == null || tanMediumDescriptions.isEmpty()) {
            return;
        }

        String[] displayValues = new String[tanMediumDescriptions.size()];
        String[] entryValues = new String[tanMediumDescriptions.size()];

        int selectedIndex = LoginCredentialsHelper.getTanMedienList(konto,
                tanMediumDescriptions, displayValues, entryValues);

        SettingsListEntry.OnChangeValueListener changeListener = null;
        // With a single medium the entry has no change listener, so it can be shown but not
        // changed.
        if (tanMediumDescriptions.size() > 1) {
            changeListener = (newVal) -> {
                // Entry values are indexes into the media list as strings; e.g. "2" picks element
                // 2 of a freshly fetched list, not the vector captured above.
                int newIndex = Integer.valueOf(entryValues[newVal]);
                TanMediumDescription newDescr = (TanMediumDescription) LoginCredentialsHelper.getTanMedienListeForAccount(konto)
                        .elementAt(newIndex);
                // The medium is only replaced and tracked when it differs from the one in use, but
                // the save and refresh below run on every selection.
                if (!newDescr.equals(konto.getBenutzer().getHbciBenutzer().getVerwendetesTanMedium())) {
                    konto.getBenutzer().getHbciBenutzer().setVerwendetesTanMedium(newDescr);
                    TrackingUtils.track(TrackingEvent.KV_TAN_MEDIUM_WECHSELN);
                }
                saveChanges(konto);
                refreshPage();
            };
        }
        // The same label is used as the entry title with a trailing asterisk and as the selection
        // dialog title.
        String portlet = getTANVerfahrenName(konto);
        // displayValues[selectedIndex] requires the helper's returned index to lie inside the
        // array.
        SettingsListEntry settingsListEntry = new SettingsListEntry(
                portlet + "*",
                displayValues[selectedIndex], displayValues,
                portlet, selectedIndex, changeListener,
                getActivity(),
                ContextCompat.getDrawable(getActivity(), R.drawable.nbf_ic_next_arrow_s));

        entries.add(settingsListEntry);
    }

    /**
     * Adds the button only when the account allows the business transaction "TAB"; tapping it
     * tracks the event and leaves the refresh to the host activity.
     */
    private void createRequestTANMediaEntry(List<SettingsCustomEntry> entries, Konto konto) {

        if (konto.isGvAllowed("TAB")) {
            SettingsCustomButtonEntry entry = new SettingsCustomButtonEntry(
                    getString(R.string.kontodetails_btn_konto_params),
                    null,
                    () -> {
                        TrackingUtils.track(TrackingEvent.KV_TAN_VERFAHREN_ABRUFEN);
                        callback.executeRefreshTANMedia(konto);
                    },
                    ContextCompat.getDrawable(getActivity(), R.drawable.nbf_ic_next_arrow_s)
            );
            entries.add(entry);
        }
    }

    /**
     * Sometimes it's possible that the array contains null values at the end This method will return
     * a new array without null values at the end of the inputArray
     */
    private String[] removeNullEntriesAtEnd(String[] inputArray) {
        if (inputArray == null) {
            return null;
        }
        // Scans from the last element towards the front and stops at the first non-null one; e.g.
        // ["a", "b", null, null] gives nullEntries 2 and a copy of length 2.
        int nullEntries = 0;
        int i = inputArray.length - 1;
        while (inputArray[i--] == null) {
            nullEntries++;
        }

        // create new array without last 'nullEntries' entries
        return Arrays.copyOf(inputArray, inputArray.length - nullEntries);
    }

    /**
     * Shows a progress dialog, requests the account type for this single account through
     * ChannelManager, and on reply updates the account type and redraws the page.
     */
    void refreshAccountType() {
        Konto konto = getKonto();
        if (konto != null) {
            ArrayList<HbciAccount> accounts = new ArrayList<>();
            accounts.add(konto.getAccount());

            BaseProgressDialogFragment.createIndeterminateProgressDialog(
                    getActivity().getTitle().toString(),
                    getString(R.string.aktualisiere_kontoart))
                    .show(getActivity().getSupportFragmentManager());

            // The no-argument Handler delivers the reply on the thread that created it, so the UI
            // calls inside handleMessage run on that thread.
            ChannelManager.requestAccountType(accounts, getActivity(), new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    if (msg != null && msg.getData() != null) {
                        // Handle result
                        Bundle msgBundle = msg.getData();
                        // Only a reply that contains the response under this key updates the
                        // account type; any other reply just closes the progress dialog.
                        if (msgBundle.containsKey(StringTable.get(2528))) {
                            KahResponse kahResponse = (KahResponse) msg.getData().getSerializable(StringTable.get(2528));
                            KontoUtils.setKontoArtFromKAHServer(kahResponse);
                            refreshPage();
                        }
                    }
                    // Runs on every reply, including a null message, so the progress dialog never
                    // stays open after the answer arrives.
                    BaseProgressDialogFragment.removeExisting(getActivity().getSupportFragmentManager());
                }

            });
        }
    }

    /**
     * Deletes every stored SSL fingerprint through the shared manager; the page itself is not
     * refreshed.
     */
    void refreshSslFingerprints() {
        SSLFingerprintManager.getInstance().deleteAllFingerprints();
    }

    /**
     * Builds the TAN method selector from the user's filtered method list and records whether
     * entry values "911" and "913" are present. Returns without adding anything when the list is
     * null or empty.
     */
    @SuppressWarnings("deprecation")
    private void getCreateTANVerfahrenEntry(List<SettingsCustomEntry> entries, Konto konto) {
        String portlet;
        hasChiptanOptisch = false;
        hasChiptanQr = false;
        List<String> tmpTanMethodList = konto.getBenutzer().getHbciBenutzer()
                .getVerfahrenFiltered();
        if (tmpTanMethodList == null || tmpTanMethodList.isEmpty()) {
            return;
        }
        String[] allDisplayValues = new String[tmpTanMethodList.size()];
        String[] allEntryValues = new String[tmpTanMethodList.size()];

        // The helper fills both arrays and may leave trailing slots null; its returned index is
        // applied to the trimmed displayValues below.
        int selectedIndex = LoginCredentialsHelper.getTanVerfahrenList(konto,
                tmpTanMethodList, allDisplayValues, allEntryValues);

        // Trimming here lets the selector and the flag loop work only on filled slots.
        String[] displayValues = removeNullEntriesAtEnd(allDisplayValues);
        String[] entryValues = removeNullEntriesAtEnd(allEntryValues);

        // These flags are cleared at the start of this method. getEntries reads them right after
        // this method returns to decide whether to add the chipTAN QR note.
        for (String eVal : entryValues) {
            if (eVal.equalsIgnoreCase("911")) {
                hasChiptanOptisch = true;
            }
            if (eVal.equalsIgnoreCase("913")) {
                hasChiptanQr = true;
            }
        }

        SettingsListEntry.OnChangeValueListener changeListener = null;
        // The listener depends on the size of the untrimmed method list, so a single method gives
        // a read-only entry.
        if (tmpTanMethodList.size() > 1) {
            changeListener = (newVal) -> {
                String aktuellesVerfahren = entryValues[newVal];
                // if list is damaged!
                if (aktuellesVerfahren != null &&
                        !aktuellesVerfahren.equals(konto.getBenutzer().getHbciBenutzer().getAktuellesVerfahren())) {
                    // The method is set on the shared HBCI user, so every account of that user
                    // changes with it.
                    konto.getBenutzer().getHbciBenutzer().setAktuellesVerfahren(aktuellesVerfahren);

                    // After the switch, an info dialog is shown when TransferUtils reports that an
                    // SMS TAN warning is needed for this account.
                    if (TransferUtils.isSmsTanWarningNeeded(konto)) {
                        BaseDialogFragment
                                .createInfoDialog(
                                        getString(R.string.mobile_tan_popup))
                                .show(
                                        getActivity().getSupportFragmentManager());
                    }

                    // The toast names the user id and tells the user that the change affects all
                    // of that user's accounts, shown only when the user has more than one.
                    if (konto.getBenutzer().hasMultipleKonten()) {
                        showToast(getString(R.string.tan_method_changed_for_all_accounts, konto.getBenutzer().getHbciBenutzer().benutzerKennung));
                    }
                    TrackingUtils.track(TrackingEvent.KV_TAN_VERFAHREN_WECHSELN);
                }
                // Saving and refreshing happen on every selection, even when the chosen method
                // equals the current one.
                saveChanges(konto);
                refreshPage();
            };
        }

        portlet = getString(R.string.login_details_preferences_tan_method_title);

        SettingsListEntry settingsListEntry = new SettingsListEntry(
                portlet,
                displayValues[selectedIndex], displayValues, portlet,
                selectedIndex, changeListener, getActivity(),
                ContextCompat.getDrawable(getActivity(), R.drawable.nbf_ic_next_arrow_s));

        entries.add(settingsListEntry);
    }

    /**
     * Uses the application context so the toast does not depend on the activity's window.
     */
    protected void showToast(String message) {
        if (getActivity().getApplicationContext() != null) {
            StarMoneyToast.showToast(getActivity().getApplicationContext(), message);
        }
    }

    /**
     * Persists the account first and then its user; if updating the account throws, the user
     * update is skipped and an error dialog shows the exception's hint code.
     */
    public void saveChanges(Konto konto) {
        try {

            DataManager.getInstance().updateKonto(konto, true);

            DataManager.getInstance().updateBenutzer(konto.getBenutzer());

        } catch (SFSQLiteException s) {
            BaseDialogFragment.createErrorDialog(s.getHinweisCode())
                    .show(getActivity().getSupportFragmentManager());
        }
    }

    /**
     * Applies a new login name to the account's user. Null, empty or unchanged input returns at
     * once; otherwise the stored PIN and session cookie are cleared, the name is saved and the
     * host activity gets the old name.
     */
    private void changeLoginName(String newLoginname) {

        String oldLoginName = konto.getBenutzer().getLoginName();

        if (null == newLoginname ||
                newLoginname.length() == 0 ||
                oldLoginName.equals(newLoginname))
        {
            return; // no change
        }

        // Keeps the customer number in step only when it matched the old login name; e.g. old name
        // "12345" with customer number "12345" and new name "67890" sets the customer number to
        // "67890".
        if (null != konto.getBenutzer().getCustomerNumber() &&
                oldLoginName.equals(konto.getBenutzer().getCustomerNumber())
                ) {
            konto.getBenutzer().setCustomerNumber(newLoginname);
        }

        // Marks the user as not yet online, since the stored PIN and session belong to the old
        // login name and are deleted next.
        konto.getBenutzer().setWasOnline(false);

        final PinProvider pinProvider = KoinJavaComponent.<PinProvider>inject(PinProvider.class).getValue();
        pinProvider.deletePin(konto.getBenutzer().getId());
        MkaLib.INSTANCE.getFacade().getLogin().getDeleteSessionCookieUseCase().execute();

        konto.getBenutzer().setLoginName(newLoginname);

        this.saveChanges(konto);

        TrackingUtils.track(TrackingEvent.KV_BENUTZERKENNUNG_BEARBEITEN);
        // The host gets both the updated account and the old name; the PIN and session cookie are
        // already cleared at this point.
        callback.executeChangeLoginName(konto, oldLoginName);
    }

    /**
     * Uses the bank's own label for the user id as the title when the bank parameters supply a
     * non-empty one, and a default string otherwise.
     */
    private SettingsEditTextEntry createChangeUsernameEntry(Konto konto) {
        SettingsEditTextEntry usernameEntry;
        String title;
        if (konto.getBenutzer().getHbciBenutzer().bank.hbciPtParameters.bezBenutzerKennung != null &&
                !konto.getBenutzer().getHbciBenutzer().bank.hbciPtParameters.bezBenutzerKennung.isEmpty()) {
            title = konto.getBenutzer().getHbciBenutzer().bank.hbciPtParameters.bezBenutzerKennung;
        } else {
            title = getString(R.string.login_details_preferences_username_title);
        }

        int maxLength = 0;
        // Sets the length limit to 16 only for Sparkasse accounts or when keaBlz equals the table
        // string; otherwise the dialog gets 0.
        if (konto.isSparkasse() || StringTable.get(14473).equals(konto.getHbciBenutzer().keaBlz)) {
            maxLength = MAX_LENGTH_USERNAME;
        }

        usernameEntry = new SettingsEditTextEntry(title
                + "*", konto.getBenutzer().getLoginName(),
                getActivity(),
                InputDialogFragment.createInputDialog(DIALOG_ID_CHANGE_LOGIN_NAME,
                        title, null, konto.getBenutzer().getLoginName(), maxLength),
                getActivity().getSupportFragmentManager());

        // Before the input dialog opens, a warning dialog with continue and cancel buttons is
        // shown.
        usernameEntry.enableWarningDialog(
                getString(R.string.warnung),
                getString(R.string.login_details_preferences_username_warning_message),
                getString(R.string.btn_continue), getString(android.R.string.cancel));

        return usernameEntry;
    }

    /**
     * Lists the account's possible users by login name, with their ids in a parallel array;
     * selectededIndex stays -1 when the current user is not among them.
     */
    private SettingsListEntry createSelectUsernameEntry(Konto konto) {
        SettingsListEntry.OnChangeValueListener onSelectUser = null;

        String[] displayValues = new String[konto.getMoeglicheBenutzer().size()];
        final long[] entryValues = new long[konto.getMoeglicheBenutzer().size()];
        int selectededIndex = -1;
        int counter = 0;
        for (Benutzer user : konto.getMoeglicheBenutzer()) {
            displayValues[counter] = user.getLoginName();
            entryValues[counter] = user.getId();
            if (user.getId() == konto.getBenutzer().getId()) {
                selectededIndex = counter;
            }
            counter++;
        }

        // Runs only when a different user is picked: it loads that user, makes sure its current
        // TAN method is one the user offers, saves the account and redraws.
        onSelectUser = (newVal) -> {

            long newUserId = entryValues[newVal];
            if (konto.getBenutzer().getId() != newUserId) {
                konto.setBenutzer(DataManager.getInstance().getBenutzer(newUserId));
                com.jaldavik.hbci.model.Benutzer benutzer = konto.getBenutzer().getHbciBenutzer();
                List<String> moeglicheVerfahren = benutzer.getVerfahrenFiltered();
                String aktuellesVerfahren = benutzer.getAktuellesVerfahren();
                // When the new user's current method is not offered, it falls back to the first
                // offered method; with an empty list it is left unchanged.
                if (!moeglicheVerfahren.contains(aktuellesVerfahren)) {
                    if (!moeglicheVerfahren.isEmpty()) {
                        aktuellesVerfahren = moeglicheVerfahren.get(0);
                        benutzer.setAktuellesVerfahren(aktuellesVerfahren);
                    }
                }

                try {
                    // Only the account is written here, not saveChanges, so the user record itself
                    // is not updated by this step.
                    DataManager.getInstance().updateKonto(konto, true);
                } catch (SFSQLiteException e) {
                    BaseDialogFragment.createErrorDialog(e.getHinweisCode())
                            .show(getActivity().getSupportFragmentManager());
                }
                this.refreshPage();
            }
        };

        String portlet = getString(R.string.login_details_preferences_account_select_username_title);
        // The subtitle is formatted with the number of possible users.
        String summary = getString(R.string.login_details_preferences_account_select_username_subtitle, konto.getMoeglicheBenutzer().size());
        SettingsListEntry settingsListEntry = new SettingsListEntry(
                portlet,
                summary,
                displayValues, portlet, selectededIndex,
                onSelectUser, getActivity(),
                ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_small_next)
        );

        return settingsListEntry;
    }

    /**
     * Rebuilds every entry from the cached account and replaces the adapter's list, so changes in
     * the underlying objects become visible.
     */
    public void refreshPage() {
        Konto konto = getKonto();
        adapter.setEntries(getEntries(konto));
    }

    /**
     * Normalizes input chars into string and applies it according to the dialog id
     */
    public void onTextInput(int dialogId, char[] input) {
        // Turns the char array into a String and routes it by dialog id; unknown ids are ignored.
        switch (dialogId) {
            case DIALOG_ID_CHANGE_LOGIN_NAME:
                changeLoginName(new String(input));
                break;

            case DIALOG_ID_CHANGE_ACCOUNT_NAME:
                changeAccountName(new String(input));
                break;

            default:
                break;
        }

    }

    /**
     * Change account name which should be displayed
     */
    private void changeAccountName(String inputString) {
        konto.setAccountName(inputString);

        try {
            DataManager.getInstance().updateKonto(konto, true);
            DataManager.getInstance().setRefreshAccountList(true);
            DataManager.getInstance().addRefreshAccountContentList(konto.getId());
        } catch (SFSQLiteException e) {
            BaseDialogFragment.createErrorDialog(e.getHinweisCode())
                    .show(getActivity().getSupportFragmentManager());
        }
        refreshPage();
    }


    /**
     * Deletes the stored pin and its permission if requested, then refreshes the page
     */
    protected void resetPin(boolean doReset) {

        if (doReset) {
            pinProvider.setPermission(false, konto.getBenutzer().getId());
            pinProvider.deletePin(konto.getBenutzer().getId());
            MkaLib.INSTANCE.getFacade().getLogin().getDeleteSessionCookieUseCase().execute();

            showToast(getString(R.string.login_details_preferences_delete_pin_toast));
        }

        refreshPage();
    }

}
