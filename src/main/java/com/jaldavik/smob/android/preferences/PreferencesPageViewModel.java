/*
 * Builds the rows shown on each preferences page and attaches the action each row runs when it is
 * tapped or switched. A host first calls setCurrentActivity, because nearly every builder resolves
 * strings, drawables and the activity through the stored ResourceProvider. It then calls
 * setUpTanServiceSettings, which fills four user lists that the ROOT, PIN_TAN_SERVICE_SETTINGS and
 * ACCOUNT_ACCESS builders read. entriesForPage sends each PreferencesPage to its own builder, and
 * page links open a new PreferencesActivity for the target page. Actions that change stored
 * settings end with refreshPage, which asks the registered OnRefreshListener to rebuild the
 * current page from fresh state.
 */
package com.jaldavik.smob.android.preferences;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModel;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.mobile.android.base.SilentLoginHelper;
import com.jaldavik.mobile.android.base.app.AccountUrls;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.app.FeatureManager;
import com.jaldavik.mobile.android.base.app.IActivityRefHolder;
import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.app.ServerType;
import com.jaldavik.mobile.android.base.biometric.BiometricAuthenticationUiCallbacks;
import com.jaldavik.mobile.android.base.data.AppVersionInfo;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage.Keys;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.mobile.android.base.lib.SchemeResolver;
import com.jaldavik.mobile.android.base.security.PromonManager;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingManager;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.base.utils.WebUtils;
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies;
import com.jaldavik.mobile.android.nbf.NbfSingletonFactoryKt;
import com.jaldavik.mobile.android.pinmanagement.PinManagementHandler;
import com.jaldavik.mobile.android.userselection.UserSelectionBottomSheetFragment;
import com.jaldavik.mobile.android.widgets.utils.IntentResolver;
import com.jaldavik.mobile.webview.NbfWebViewActivity;
import com.jaldavik.mobile.webview.NbfWebViewConfig;
import com.jaldavik.smob.android.CreateBackupAsyncTask;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.backup.BackupListActivity;
import com.jaldavik.smob.android.backup.ManualBackupPostExecuteHandler;
import com.jaldavik.smob.android.backup.ManualBackupStatusUpdateHandler;
import com.jaldavik.smob.android.data.AppDerivativeConfig;
import com.jaldavik.smob.android.data.BackupHelper;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.kontodetails.SettingsBuildInfo;
import com.jaldavik.smob.android.kontodetails.SettingsCustomButtonEntry;
import com.jaldavik.smob.android.kontodetails.SettingsCustomEntry;
import com.jaldavik.smob.android.kontodetails.SettingsHeaderEntry;
import com.jaldavik.smob.android.kontodetails.SettingsImageEntry;
import com.jaldavik.smob.android.kontodetails.SettingsLabelEntry;
import com.jaldavik.smob.android.kontodetails.SettingsSwitchEntry;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.lib.HinweisCodeHelper;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.Sicherung;
import com.jaldavik.smob.android.sendeprotokoll.ComProtocolSessionListActivity;
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import app.strings.O;

/**
 * As a ViewModel this object can outlive the activity that created it, and resourceProvider and
 * onRefreshListener change only through setCurrentActivity, so each new host must call it again.
 * getActivity fulfils IActivityRefHolder by asking the current ResourceProvider.
 */
public class PreferencesPageViewModel extends ViewModel implements IActivityRefHolder {
    /**
     * Boolean Intent extra key. startWebviewActivity sets it to true only for UrlType.TRANSACTION
     * and to false for every other type.
     */
    public static final String EXTRA_FETCH_BPD_AFTER_LEAVE = "EXTRA_FETCH_BPD_AFTER_LEAVE";
    /**
     * Used only by the fingerprint registration callback, which writes a flag into these
     * preferences when registration succeeds.
     */
    private final SharedPreferences loginPreferences;
    /**
     * Supplies the hybrid account count and the setup intent used by the account settings page.
     */
    private final LegacyDependencies legacyDependencies;
    /**
     * Opens the user picker for the cookie row on the legal page when its URL is a silent-login
     * URL.
     */
    private final WebViewEntryWithUserSelection webViewEntryWithUserSelection;
    /**
     * Assigned each time getBackupPageEntries runs. refreshManualBackupEntry dereferences it, so
     * that page has to be built before the subtitle can be refreshed.
     */
    private SettingsCustomButtonEntry manualBackupEntry;
    /**
     * Bank code from the branding service, set by setUpTanServiceSettings. Each user filter keeps
     * a user only when the user's bank code equals this string.
     */
    private String brandingBlz;
    /**
     * The four user lists start empty, so page builders see "no users" until
     * setUpTanServiceSettings runs. That method replaces the list objects rather than changing
     * them in place.
     */
    private List<Benutzer> allowWhiteListUsers = new ArrayList<>();
    private List<Benutzer> allowTransactionSettingUsers = new ArrayList<>();
    private List<Benutzer> allowThirdPartyAccessUsers = new ArrayList<>();
    private List<Benutzer> allowCardUsers = new ArrayList<>();
    /**
     * Null until setCurrentActivity is called. Page builders, click actions and getActivity all
     * dereference it.
     */
    private ResourceProvider resourceProvider;
    /**
     * May be null. refreshPage checks for null before calling it, so without a listener a refresh
     * does nothing.
     */
    private OnRefreshListener onRefreshListener;

    /**
     * Only stores its collaborators. setCurrentActivity and setUpTanServiceSettings must still run
     * before the pages hold full content.
     */
    public PreferencesPageViewModel(SharedPreferences sharedPreferences, LegacyDependencies legacyDependencies, WebViewEntryWithUserSelection webViewEntryWithUserSelection) {
        this.loginPreferences = sharedPreferences;
        this.legacyDependencies = legacyDependencies;
        this.webViewEntryWithUserSelection = webViewEntryWithUserSelection;

    }

    /**
     * Supplies resources and the live activity, plus the callback that refreshPage triggers.
     */
    public void setCurrentActivity(ResourceProvider resourceProvider, OnRefreshListener onRefreshListener) {
        this.resourceProvider = resourceProvider;
        this.onRefreshListener = onRefreshListener;
    }

    public ResourceProvider getResourceProvider() {
        return resourceProvider;
    }

    /**
     * Passes the call through to the ResourceProvider. startWebviewActivity uses it to hand the
     * current activity to the silent login manager.
     */
    @Override
    public BaseFragmentActivity getActivity() {
        return resourceProvider.getActivity();
    }

    /**
     * A null page stands for the top-level screen and gets the generic settings title. Any other
     * page gets the string resource that its enum constant names.
     */
    public String getTitle(PreferencesPage page) {
        if (page == null) {
            return this.resourceProvider.getStringResource(R.string.einstellungen);
        }

        return this.resourceProvider.getStringResource(page.getTitle());
    }

    /**
     * Switching on a null enum throws NullPointerException. Pages with no case here, such as
     * SECURITY_SETTINGS, which the root page links to, get an empty list from this method.
     */
    public List<SettingsCustomEntry> entriesForPage(PreferencesPage page) {
        switch (page) {
            case ROOT:
                return getRootPageEntries();
            case PIN_TAN_SERVICE_SETTINGS:
                return getPinTanServiceSettings();
            case ACCOUNT_ACCESS:
                return getAccountAccessSettings();
            case REPRESENTATION:
                return getRepresentationSettings();
            case SUPPORT:
                return getSupportPageEntries();
            case LEGAL:
                return getLegalPageEntries();
            case ACCOUNT_SETTINGS:
                return getAccountSettingsPageEntries();
            case BACKUP:
                return getBackupPageEntries();
            case MISC_FEATURES:
                return getMiscAppFeaturesPageEntries();
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Entries for third party access and card access, each shown only if there are users for it.
     *
     * @return list of account access entries, at least containing a header.
     */
    private List<SettingsCustomEntry> getAccountAccessSettings() {
        final List<SettingsCustomEntry> entries = new ArrayList<>();

        entries.add(header());

        // Third-party access and card rows pass a null subtitle. Each row appears only when
        // setUpTanServiceSettings found at least one qualifying user.
        if (!allowThirdPartyAccessUsers.isEmpty()) {
            entries.add(createUserTanServiceEntry(
                    resourceProvider.getStringResource(R.string.preferences_psd2_service),
                    null,
                    allowThirdPartyAccessUsers,
                    UrlType.SERVICE));
        }

        if (!allowCardUsers.isEmpty()) {
            entries.add(createUserTanServiceEntry(
                    resourceProvider.getStringResource(R.string.preferences_psd2_cards),
                    null,
                    allowCardUsers,
                    UrlType.CARD));
        }

        return entries;
    }

    private List<SettingsCustomEntry> getRepresentationSettings() {
        final List<SettingsCustomEntry> settingEntries = new ArrayList<>();

        settingEntries.add(header());

        // The stored value is an AppCompatDelegate night-mode constant. The switch sets exactly
        // one of the three check drawables, and any other stored value leaves all three null, so
        // no row shows a check mark.
        final int currentDarkModeStatus = PreferecenceKeyValueStorage.getInstance().get(Keys.DARK_MODE);

        Drawable isSystemModeActive = null;
        Drawable isDarkModeActive = null;
        Drawable isLightModeActive = null;
        switch (currentDarkModeStatus) {
            case AppCompatDelegate.MODE_NIGHT_NO:
                isLightModeActive = resourceProvider.getDrawableResource(R.drawable.nbf_ic_check_circle_s);
                break;
            case AppCompatDelegate.MODE_NIGHT_YES:
                isDarkModeActive = resourceProvider.getDrawableResource(R.drawable.nbf_ic_check_circle_s);
                break;
            case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                isSystemModeActive = resourceProvider.getDrawableResource(R.drawable.nbf_ic_check_circle_s);
                break;
        }

        // Each row's trailing drawable is the check mark only when the row's mode matches the
        // stored one. Tapping a row stores and applies that row's mode.
        settingEntries.add(new SettingsCustomButtonEntry(
                resourceProvider.getStringResource(R.string.preferences_darkmode_off_title),
                null,
                () -> setDarkModeAndSavePreference(AppCompatDelegate.MODE_NIGHT_NO),
                isLightModeActive));

        settingEntries.add(new SettingsCustomButtonEntry(
                resourceProvider.getStringResource(R.string.preferences_darkmode_on_title),
                null,
                () -> setDarkModeAndSavePreference(AppCompatDelegate.MODE_NIGHT_YES),
                isDarkModeActive));

        settingEntries.add(new SettingsCustomButtonEntry(
                resourceProvider.getStringResource(R.string.preferences_darkmode_system_title),
                null,
                () -> setDarkModeAndSavePreference(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
                isSystemModeActive));

        return settingEntries;
    }

    /**
     * The mode is stored before it is applied, so the DARK_MODE value read by the rebuilt page
     * already matches. AppCompatDelegate.setDefaultNightMode applies app-wide and can recreate
     * started activities. refreshPage then rebuilds the list so the check mark moves.
     */
    private void setDarkModeAndSavePreference(int mode) {
        PreferecenceKeyValueStorage.getInstance().put(Keys.DARK_MODE, mode);
        AppCompatDelegate.setDefaultNightMode(mode);
        refreshPage();
    }

    private List<SettingsCustomEntry> getPinTanServiceSettings() {
        final List<SettingsCustomEntry> pinTanSettings = new ArrayList<>();
        pinTanSettings.add(header());
        final PinManagementHandler pinManagementHandler = new PinManagementHandler();

        pinManagementHandler.brandingBenutzerSupportingHkpaeExists();

        // The whitelist and transaction rows each carry a subtitle and appear only when their user
        // list is non-empty. Both lists come from setUpTanServiceSettings.
        if(!allowWhiteListUsers.isEmpty()){
            pinTanSettings.add(createUserTanServiceEntry(resourceProvider.getStringResource(R.string.preferences_psd2_whitelist), resourceProvider.getStringResource(R.string.preferences_psd2_whitelist_subtitle), allowWhiteListUsers, UrlType.WHITELIST));
        }
        if(!allowTransactionSettingUsers.isEmpty()){
            pinTanSettings.add(createUserTanServiceEntry(resourceProvider.getStringResource(R.string.preferences_psd2_transaction), resourceProvider.getStringResource(R.string.preferences_psd2_transaction_subtitle), allowTransactionSettingUsers, UrlType.TRANSACTION));
        }

        return pinTanSettings;
    }



    /**
     * Keeps users whose bank code equals brandingBlz, provided the URL for urlType exists. The URL
     * lookup does not depend on the user, so the result holds either every branding user or none.
     * Example: three users, two with the branding bank code and a non-null CARD URL, gives those
     * two; a null URL gives an empty list.
     */
    private List<Benutzer> getPotentialUsers(Vector<Benutzer> allBenutzer, UrlType urlType) throws SFSQLiteException {
        final List<Benutzer> users = new ArrayList<>();
        for (Benutzer benutzer : allBenutzer) {
            if (benutzer.getBankCodeNumber().equals(brandingBlz) && retrieveUrl(urlType) != null) {
                users.add(benutzer);
            }
        }
        return users;
    }

    /**
     * A user qualifies when isTransactionSettingAllowed is true and the bank code matches
     * brandingBlz. The permission check runs first, so it also runs for users of other banks.
     */
    private List<Benutzer> getPotentialTransactionSettingUsers(Vector<Benutzer> allBenutzer) throws SFSQLiteException {
        final List<Benutzer> users = new ArrayList<>();
        for (Benutzer benutzer : allBenutzer) {
            if (isTransactionSettingAllowed(benutzer) && benutzer.getBankCodeNumber().equals(brandingBlz)) {
                    users.add(benutzer);
                }
            }
        return users;
    }

    /**
     * Same filter as the transaction one, but it uses the whitelist permission check.
     */
    private List<Benutzer> getPotentialWhiteListUsers(Vector<Benutzer> allBenutzer) throws SFSQLiteException {
        final List<Benutzer> users = new ArrayList<>();
        for (Benutzer benutzer : allBenutzer) {
            if (isWhitelistingAllowed(benutzer) && benutzer.getBankCodeNumber().equals(brandingBlz)) {
                users.add(benutzer);
            }
        }
        return users;
    }

    /**
     * getAllAccountErlaubteGv yields a raw Hashtable from each HbciAccount to a Vector of codes,
     * and the casts here are unchecked. The method returns true at the first account whose Vector
     * holds both "PKB" and "PKA" while a transaction URL exists. With no accounts, or with no
     * account holding both codes, it returns false. Example: one account holding PKB and PKA, plus
     * a stored URL, gives true.
     */
    private boolean isTransactionSettingAllowed(Benutzer benutzer) throws SFSQLiteException {
        final Hashtable accountGVTable = benutzer.getHbciBenutzer().getBpdUpdHandler().getAllAccountErlaubteGv();

        for (HbciAccount hbciAccount: (Set<HbciAccount>)accountGVTable.keySet()) {
            if (((Vector)(accountGVTable.get(hbciAccount))).contains("PKB")
                    && ((Vector)(accountGVTable.get(hbciAccount))).contains("PKA")
                    && retrieveUrl(UrlType.TRANSACTION) != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * Works like isTransactionSettingAllowed but needs all three codes "PWL", "PWE" and "PWA" on
     * one account, plus a stored whitelist URL. An account holding only PWL and PWE does not
     * count.
     */
    private boolean isWhitelistingAllowed(Benutzer benutzer) throws SFSQLiteException {
        final Hashtable accountGVTable = benutzer.getHbciBenutzer().getBpdUpdHandler().getAllAccountErlaubteGv();

        for (HbciAccount hbciAccount: (Set<HbciAccount>)accountGVTable.keySet()) {
            if (
                    ((Vector)(accountGVTable.get(hbciAccount))).contains("PWL")
                   && ((Vector)(accountGVTable.get(hbciAccount))).contains("PWE")
                   && ((Vector)(accountGVTable.get(hbciAccount))).contains("PWA")
                   && retrieveUrl(UrlType.WHITELIST) != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * The URL is looked up again when the row is tapped, not when the row was built. The bank code
     * and login name identify the user for the silent login manager, which starts the web view
     * from the current activity.
     */
    private void startWebviewActivity(String title, Benutzer user, UrlType urlType) throws SFSQLiteException {
        final Intent intent = new Intent();
        intent.putExtra("EXTRA_INTENT_TITLE", title);
        intent.putExtra("EXTRA_INTENT_URL", retrieveUrl(urlType));
        intent.putExtra("EXTRA_INTENT_BANKCODE", user.getBankCodeNumber());
        intent.putExtra("EXTRA_INTENT_USER", user.getLoginName());
        intent.putExtra(EXTRA_FETCH_BPD_AFTER_LEAVE, urlType == UrlType.TRANSACTION);

        SFApplication.getInstance().getSilentLoginManager().startSilentLoginWebViewActivity(getActivity(), intent);
    }

    /**
     * WHITELIST, TRANSACTION and CARD read stored strings by fixed key from the key-value
     * database, and each can be null when nothing is stored. SERVICE takes the third-party access
     * URL from the AccountUrls that belongs to the branding bank code, and gives null when no
     * AccountUrls exist.
     */
    private String retrieveUrl(UrlType urlType) throws SFSQLiteException {
        switch (urlType) {
            case WHITELIST: return DefaultKeyValueDbAdapter.getInstance().loadStringValue("whitelistUrl");
            case TRANSACTION: return DefaultKeyValueDbAdapter.getInstance().loadStringValue("transactionSettingUrl");
            case CARD: return DefaultKeyValueDbAdapter.getInstance().loadStringValue("cardAccessUrl");
            case SERVICE:
                IBrandingService brandingService = NbfSingletonFactoryKt.injectBrandingService();
                final AccountUrls urls = NbfSingletonFactoryKt.injectAccountUrls(brandingService.getBranding().blz);
                return urls != null ? urls.getThirdPartyAccess() : null;
            default: return null;
        }
    }


    /**
     * With more than one user, tapping opens a bottom sheet to choose the user. With one user,
     * tapping starts the web view for that user directly. Callers pass only non-empty lists, and
     * the lambdas capture the list as it was when the row was built.
     */
    private SettingsCustomEntry createUserTanServiceEntry(String title, String subtitle, List<Benutzer> allowUsers, UrlType urlType) {
        if (allowUsers.size() > 1) {
            return new SettingsCustomButtonEntry(title, subtitle, () -> {
                // Runs once the user picks an account holder in the sheet. An SFSQLiteException
                // from the URL lookup ends the action without opening anything.
                UserSelectionBottomSheetFragment bottomSheetDialogFragment = new UserSelectionBottomSheetFragment(allowUsers, addedUser -> {
                    try {
                        startWebviewActivity(title, addedUser, urlType);
                    } catch (SFSQLiteException e) {
                    }
                });
                bottomSheetDialogFragment.show(resourceProvider.getActivity().getSupportFragmentManager(), "bottom_sheet_fragment");
            }, resourceProvider.getDrawableResource(R.drawable.nbf_ic_next_arrow_s));
        } else {
            return new SettingsCustomButtonEntry(title, subtitle, () -> {
                try {
                    // The single-user branch is reached only with a list of size one, so findFirst
                    // always finds a user here.
                    Benutzer onlyUser = allowUsers.stream().findFirst().get();
                    startWebviewActivity(title, onlyUser, urlType);
                } catch (SFSQLiteException e) {
                }
            }, resourceProvider.getDrawableResource(R.drawable.nbf_ic_next_arrow_s));
        }
    }

    /**
     * Header, then the analytics switch when the feature is supported, then the account-update row
     * when at least one account exists. The root page hides the link to this page when the result
     * holds only header rows.
     */
    private List<SettingsCustomEntry> getMiscAppFeaturesPageEntries() {
        final List<SettingsCustomEntry> settingEntries = new ArrayList<>();

        settingEntries.add(header());

        BankingApplication application = BankingApplication.getInstance();
        FeatureManager featureManager = application.getFeatureManager();

        if (featureManager.isGoogleAnalyticsSupported()) {
            settingEntries.add(createGoogleAnalyticsEntry());
        }

        final boolean isSomeH2hFeatureAvailable = isH2HAvailable();
        final boolean isCategorizationEnabled = featureManager.isCategorizationEnabled();
        if (isSomeH2hFeatureAvailable || isCategorizationEnabled) {
            settingEntries.add(header());
        }

        if (!DataManager.getInstance().getKonten().isEmpty()) {
            settingEntries.add(createAccountUpdateEntry());
        }
        return settingEntries;
    }

    /**
     * Requires the feature flag and a device that PromonManager does not report as rooted.
     */
    private boolean isH2HAvailable() {
        final FeatureManager featureManager = BankingApplication.getInstance().getFeatureManager();
        return (featureManager.isGiroPayAllowed() && !PromonManager.getInstance().isRooted());
    }

    /**
     * Opens an in-app route through IntentResolver, not a direct activity class.
     */
    private SettingsCustomButtonEntry createAccountUpdateEntry() {
        return new SettingsCustomButtonEntry(resourceProvider.getStringResource(R.string.preferences_account_updates_title),
                null,
                () -> IntentResolver.getInstance().startAction(resourceProvider.getActivity(), "inapp://accountupdate"),
                resourceProvider.getDrawableResource(R.drawable.nbf_ic_next_arrow_s));
    }

    /**
     * The initial switch state is the stored analytics consent. Switching on only opens a consent
     * dialog, and consent is stored only if the user agrees. Agreeing keeps the switch on, while
     * denying or cancelling turns it back off. Switching off stops tracking before the stored
     * consent is cleared.
     */
    private SettingsSwitchEntry createGoogleAnalyticsEntry() {
        return new SettingsSwitchEntry(
                resourceProvider.getStringResource(R.string.preferences_improve_app_title),
                resourceProvider.getStringResource(R.string.preferences_improve_app_subtitle),
                null,
                TrackingManager.getInstance().isGoogleAnalyticsAllowed(),
                (entry, switchOn) -> {
                    if (switchOn) {
                        new MaterialAlertDialogBuilder(resourceProvider.getActivity())
                                .setTitle(R.string.dialog_title_info)
                                .setMessage(R.string.google_analytics_dialog_message)
                                .setPositiveButton(R.string.dialog_button_agree, (dialog, which) -> {
                                    // Consent is stored before TrackingUtils is initialised and
                                    // turned on, so tracking starts only after the stored flag is
                                    // true. The application context is passed so initialisation
                                    // does not hold on to the activity.
                                    TrackingManager.getInstance().setGoogleAnalyticsAllowed(true);
                                    displayMessage(HinweisCode.GOOGLE_ANALYTICS_ACTIVATED);
                                    entry.setSwitchOn(true);
                                    TrackingUtils.init(resourceProvider.getActivity().getApplicationContext());
                                    TrackingUtils.turnOn();
                                    dialog.dismiss();
                                })
                                .setNegativeButton(R.string.dialog_button_deny, (dialog, which) -> {
                                    // Denying leaves the stored consent as it was and moves the
                                    // switch back to off.
                                    entry.setSwitchOn(false);
                                    dialog.dismiss();
                                })
                                .setOnCancelListener(dialog -> entry.setSwitchOn(false))
                                .show();
                    } else {
                        // Tracking is stopped first, then the stored consent is set to false and
                        // the user is told.
                        TrackingUtils.turnOff();
                        TrackingManager.getInstance().setGoogleAnalyticsAllowed(false);
                        displayMessage(HinweisCode.GOOGLE_ANALYTICS_DISABLED);
                        entry.setSwitchOn(false);
                    }
                });
    }

    /**
     * The online banking section appears only when a branding user supports HKPAE or any of the
     * four user lists is non-empty. Inside it, the permission row needs HKPAE support or a
     * whitelist or transaction user, and the access row needs a third-party or card user. The app
     * settings and misc sections always follow.
     */
    private List<SettingsCustomEntry> getRootPageEntries() {
        final List<SettingsCustomEntry> entries = new ArrayList<>();

        // Asked again each time the root page is built, so a change in users appears on the next
        // rebuild.
        final boolean brandingBenutzerSupportingHkpaeExists = new PinManagementHandler().brandingBenutzerSupportingHkpaeExists();
        boolean tanServiceSettingsExist = hasTanServiceSettings();

        if (brandingBenutzerSupportingHkpaeExists || tanServiceSettingsExist) {
            entries.add(new SettingsHeaderEntry(resourceProvider.getStringResource(R.string.preferences_online_banking)));

            if (brandingBenutzerSupportingHkpaeExists || !allowWhiteListUsers.isEmpty() || !allowTransactionSettingUsers.isEmpty()) {
                entries.add(new SettingsCustomButtonEntry(
                        resourceProvider.getStringResource(R.string.nbf_preferences_permission_management_title),
                        null,
                        createShowPageListener(PreferencesPage.PIN_TAN_SERVICE_SETTINGS),
                        resourceProvider.getDrawableResource(R.drawable.nbf_ic_next_arrow_s)));
            }

            if (!allowThirdPartyAccessUsers.isEmpty() || !allowCardUsers.isEmpty()) {
                entries.add(new SettingsCustomButtonEntry(resourceProvider.getStringResource(R.string.preferences_access), null, createShowPageListener(PreferencesPage.ACCOUNT_ACCESS), resourceProvider.getDrawableResource(R.drawable.nbf_ic_next_arrow_s)));
            }
        }

        entries.add(new SettingsHeaderEntry(resourceProvider.getStringResource(R.string.preferences_app_settings)));

        entries.add(new SettingsCustomButtonEntry(resourceProvider.getStringResource(R.string.preferences_account_settings_title),
                resourceProvider.getStringResource(R.string.preferences_account_settings_subtitle),
                createShowPageListener(PreferencesPage.ACCOUNT_SETTINGS),
                resourceProvider.getDrawableResource(R.drawable.nbf_ic_next_arrow_s)));

        entries.add(new SettingsCustomButtonEntry(resourceProvider.getStringResource(R.string.preferences_representation_title),
                null,
                createShowPageListener(PreferencesPage.REPRESENTATION),
                resourceProvider.getDrawableResource(R.drawable.nbf_ic_next_arrow_s)));

        entries.add(new SettingsCustomButtonEntry(resourceProvider.getStringResource(R.string.preferences_security_title),
                resourceProvider.getStringResource(R.string.preferences_security_subtitle),
                createShowPageListener(PreferencesPage.SECURITY_SETTINGS),
                resourceProvider.getDrawableResource(R.drawable.nbf_ic_next_arrow_s)));

        entries.add(new SettingsCustomButtonEntry(resourceProvider.getStringResource(R.string.preferences_backup_title),
                resourceProvider.getStringResource(R.string.preferences_backup_subtitle),
                createShowPageListener(PreferencesPage.BACKUP),
                resourceProvider.getDrawableResource(R.drawable.nbf_ic_next_arrow_s)));

        // The misc page is built in full only to decide whether its link is worth showing. For
        // example, a result of two header rows and nothing else hides the link.
        final List<SettingsCustomEntry> miscAppFeaturesEntries = getMiscAppFeaturesPageEntries();
        if (miscAppFeaturesEntries.stream().anyMatch(entry -> !(entry instanceof SettingsHeaderEntry))) {
            entries.add(new SettingsCustomButtonEntry(
                    resourceProvider.getStringResource(R.string.preferences_app_features_title),
                    null,
                    createShowPageListener(PreferencesPage.MISC_FEATURES),
                    resourceProvider.getDrawableResource(R.drawable.nbf_ic_next_arrow_s)));
        }

        entries.add(new SettingsHeaderEntry(resourceProvider.getStringResource(R.string.sonstiges)));

        entries.add(new SettingsCustomButtonEntry(resourceProvider.getStringResource(R.string.nbf_preferences_app_info),
                null,
                createShowPageListener(PreferencesPage.SUPPORT),
                resourceProvider.getDrawableResource(R.drawable.nbf_ic_next_arrow_s)));

        entries.add(new SettingsCustomButtonEntry(resourceProvider.getStringResource(R.string.rechtliches),
                null,
                createShowPageListener(PreferencesPage.LEGAL),
                resourceProvider.getDrawableResource(R.drawable.nbf_ic_next_arrow_s)));

        return entries;
    }

    /**
     * True as soon as any one of the four user lists is non-empty. The lists are only as current
     * as the last setUpTanServiceSettings call.
     */
    private boolean hasTanServiceSettings() {
        return !allowWhiteListUsers.isEmpty()
                || !allowTransactionSettingUsers.isEmpty()
                || !allowThirdPartyAccessUsers.isEmpty()
                || !allowCardUsers.isEmpty();
    }

    /**
     * Must run before the ROOT, PIN_TAN_SERVICE_SETTINGS or ACCOUNT_ACCESS pages are built,
     * because their builders call isEmpty() on the four user lists without a null check. The lists
     * are assigned in order, so an SFSQLiteException leaves the remaining lists as they were,
     * which is empty on the first call. When no branding service is registered, brandingBlz becomes
     * "", and only users whose bank code equals that string are kept.
     */
    void setUpTanServiceSettings() {
        // The branding service is looked up through ServiceManager and may be absent, in which
        // case the next line uses the fallback.
        final IBrandingService brandingService = (IBrandingService) ServiceManager.getInstance().getService(ServiceManager.ServiceType.BRANDING);
        brandingBlz = brandingService != null ? brandingService.getBranding().blz : "";
        // All users are reloaded from the database on every call. The lists change only here, so
        // new users appear only after this method runs again.
        final Vector<Benutzer> allUsers = DataManager.getInstance().getAllBenutzerFromDb();
        try {
            allowWhiteListUsers = getPotentialWhiteListUsers(allUsers);
            allowTransactionSettingUsers = getPotentialTransactionSettingUsers(allUsers);
            allowThirdPartyAccessUsers = getPotentialUsers(allUsers, UrlType.SERVICE);
            allowCardUsers = getPotentialUsers(allUsers, UrlType.CARD);
        } catch (SFSQLiteException e) {

        }

    }

    /**
     * The add-account row always appears. With one hybrid account the manage-credentials row is
     * added, and with two or more the sort row is added too. Example: a count of 2 gives header,
     * add, manage and sort.
     */
    private List<SettingsCustomEntry> getAccountSettingsPageEntries() {
        final List<SettingsCustomEntry> entries = new ArrayList<>();

        entries.add(header());

        final int hybridAccountCount = legacyDependencies.getHybridAccountCount();

        entries.add(new SettingsCustomButtonEntry(resourceProvider.getStringResource(R.string.preferences_add_new_account_title),
                resourceProvider.getStringResource(R.string.preferences_add_new_account_subtitle),
                () -> resourceProvider.getActivity().startActivity(legacyDependencies.getSetupIntent()),
                resourceProvider.getDrawableResource(R.drawable.nbf_ic_next_arrow_s)));


        if (hybridAccountCount > 0) {
            entries.add(new SettingsCustomButtonEntry(resourceProvider.getStringResource(R.string.preferences_manage_credentials_title),
                    resourceProvider.getStringResource(R.string.preferences_manage_credentials_subtitle),
                    () -> IntentResolver.getInstance().startAction(resourceProvider.getActivity(), "inapp://accountlistmanageaccessdata"),
                    resourceProvider.getDrawableResource(R.drawable.nbf_ic_next_arrow_s)));
        }

        // The nested checks together mean "more than one hybrid account".
        if (hybridAccountCount > 0) {
            if (hybridAccountCount > 1) {
                entries.add(createSortAccountsEntry());
            }
        }

        return entries;
    }

    /**
     * The row opens the account list management route.
     */
    private SettingsCustomButtonEntry createSortAccountsEntry() {
        final ArrayList<Konto> allDisplayableKonten = new ArrayList<>();

        // collect all giro konten
        for (Konto konto : DataManager.getInstance().konten) {
            if (konto.isGiroKonto()) {
                allDisplayableKonten.add(konto);
            }
        }

        // sort giro konten by their sort value
        Collections.sort(allDisplayableKonten, (o1, o2) -> Long.compare(o1.getSort(), o2.getSort()));

        return new SettingsCustomButtonEntry(resourceProvider.getStringResource(R.string.preferences_sort_accounts_title),
                resourceProvider.getStringResource(R.string.preferences_sort_accounts_subtitle),
                () -> IntentResolver.getInstance().startAction(resourceProvider.getActivity(), "inapp://accountlistmanagement"),
                resourceProvider.getDrawableResource(R.drawable.nbf_ic_next_arrow_s));
    }

    /**
     * On success a flag is written to loginPreferences under a key from O.a, using apply, which
     * writes asynchronously. On a registration error or exception the switch is turned back off,
     * and an exception also shows a message.
     */
    private BiometricAuthenticationUiCallbacks.IBiometricAuthenticationRegistrationUiCallback createFingerprintRegistrationCallback(SettingsSwitchEntry entry) {
        return new BiometricAuthenticationUiCallbacks.IBiometricAuthenticationRegistrationUiCallback() {
            @Override
            public void onRegistrationSuccessful() {
                loginPreferences.edit().putBoolean(O.a(4639), true).apply();
            }

            @Override
            public void onRegistrationError(int i, CharSequence charSequence) {
                entry.setSwitchOn(false);
            }

            @Override
            public void onRegistrationException() {
                entry.setSwitchOn(false);
                displayMessage(R.string.biometric_authentication_registration_exception);
            }
        };
    }

    /**
     * Two sections: automatic backup with the storage path, then manual backup and restore.
     * manualBackupEntry is assigned as it is added, so the refresh that follows can set its
     * subtitle.
     */
    private List<SettingsCustomEntry> getBackupPageEntries() {
        final ArrayList<SettingsCustomEntry> entries = new ArrayList<>();

        entries.add(header());
        entries.add(createAutomaticBackupEntry());
        entries.add(createBackupPathEntry());
        entries.add(header());
        entries.add(manualBackupEntry = createManualBackupEntry());
        entries.add(createRestoreBackupEntry());

        // Must run after manualBackupEntry is assigned, because refreshManualBackupEntry
        // dereferences it.
        refreshManualBackupEntry();
        return entries;
    }

    /**
     * The extra EXTRA_HOMEICON_AS_BACKBUTTON set to true is passed on to BackupListActivity.
     */
    private SettingsCustomButtonEntry createRestoreBackupEntry() {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_HOMEICON_AS_BACKBUTTON", true);
        return new SettingsCustomButtonEntry(resourceProvider.getStringResource(R.string.preferences_restore_backup_title),
                resourceProvider.getStringResource(R.string.preferences_restore_backup_subtitle),
                createActivityLauncherWithResult(BackupListActivity.class, bundle),
                resourceProvider.getDrawableResource(R.drawable.nbf_ic_next_arrow_s));
    }

    /**
     * Does nothing unless a user is logged in. Otherwise it updates the subtitle, shows a progress
     * dialog, and starts an async backup of type manually. The status and post-execute handlers
     * receive this ViewModel.
     */
    private void createManualBackup() {
        if (!LoginManager.getInstance().isLoggedIn()) {
            return;
        }

        this.refreshManualBackupEntry();
        // create backup
        final BaseFragmentActivity activity = resourceProvider.getActivity() != null ? resourceProvider.getActivity(): null;
        // Without an activity there is nowhere to show the progress dialog, so no backup is
        // started either.
        if (activity != null) {
            String progText = resourceProvider.getActivity().getResources().getString(R.string.manuelle_sicherung);

            final BaseProgressDialogFragment progress = BaseProgressDialogFragment.createProgressDialog(progText);

            progress.show(activity.getSupportFragmentManager());

            // The async task runs off the main thread, and its handlers report progress and the
            // result back through this ViewModel.
            new CreateBackupAsyncTask(new ManualBackupStatusUpdateHandler(this),
                    new ManualBackupPostExecuteHandler(this), null).execute(Sicherung.Type.manually);
        }
    }

    /**
     * The empty subtitle is a placeholder that refreshManualBackupEntry replaces with a date or
     * "-".
     */
    private SettingsCustomButtonEntry createManualBackupEntry() {
        return new SettingsCustomButtonEntry(resourceProvider.getStringResource(R.string.preferences_create_manual_backup),
                "",
                this::createManualBackup,
                null);
    }

    /**
     * Public so the backup handlers can update the row. The subtitle uses the formatted date of
     * the first element that BackupHelper.getBackupList returns, and becomes "-" when that list is
     * empty.
     */
    public void refreshManualBackupEntry() {
        final ArrayList<Sicherung> backupList = BackupHelper.getBackupList(resourceProvider.getActivity());
        if (!backupList.isEmpty()) {
            final String lastBackupText = resourceProvider.getActivity().getString(R.string.preferences_create_manual_backup_subtitle,
                    backupList.get(0).getFormattedDate());
            manualBackupEntry.setSubtitle(lastBackupText);
        } else {
            manualBackupEntry.setSubtitle("-");
        }
    }

    private SettingsLabelEntry createBackupPathEntry() {
        // The path shown is the absolute path of the app's external files directory, read from the
        // application context.
        return new SettingsLabelEntry(resourceProvider.getStringResource(R.string.preferences_backup_path_title), resourceProvider.getActivity().getApplicationContext().getExternalFilesDir(null).getAbsolutePath(), null, resourceProvider.getActivity());
    }

    /**
     * The subtitle switches to the "off" text when automatic backup is disabled. The switch state
     * comes from the same stored AUTO_BACKUP flag.
     */
    private SettingsSwitchEntry createAutomaticBackupEntry() {
        String subtitle = resourceProvider.getStringResource(R.string.preferences_automatic_backup_subtitle);
        if (!PreferecenceKeyValueStorage.getInstance().get(PreferecenceKeyValueStorage.Keys.AUTO_BACKUP)) {
            subtitle = resourceProvider.getStringResource(R.string.preferences_automatic_backup_off_subtitle);
        }

        return new SettingsSwitchEntry(
                resourceProvider.getStringResource(R.string.preferences_automatic_backup_title),
                subtitle,
                null,
                PreferecenceKeyValueStorage.getInstance().get(PreferecenceKeyValueStorage.Keys.AUTO_BACKUP),
                (entry, enabled) -> {
            // Both branches store the new state. The page is then rebuilt so the subtitle matches
            // that state.
            if (enabled) {
                saveAutoBackupValue(true);
            } else {
                saveAutoBackupValue(enabled);
            }
            refreshPage();
        });
    }

    /**
     * The value is stored before the message and the tracking event, and both of those match the
     * new state.
     */
    private void saveAutoBackupValue(boolean enabled) {
        PreferecenceKeyValueStorage.getInstance().put(Keys.AUTO_BACKUP, enabled);
        if (enabled) {
            displayMessage(HinweisCode.AUTOSICH_AN);
            TrackingUtils.track(TrackingEvent.EI_AUTOMATISCHE_DATENSICHERUNG_AN);
        } else {
            displayMessage(HinweisCode.AUTOSICH_AUS);
            TrackingUtils.track(TrackingEvent.EI_AUTOMATISCHE_DATENSICHERUNG_AUS);
        }
    }

    /**
     * Two fixed rows come first: app privacy and license. The branding section follows inside the
     * try block, where an SFSQLiteException stops adding further branding rows but keeps those
     * already added. The build info row is added after the try, so it is always present.
     */
    private List<SettingsCustomEntry> getLegalPageEntries() {
        final ArrayList<SettingsCustomEntry> entries = new ArrayList<>();

        entries.add(new SettingsImageEntry(resourceProvider.getDrawableResource(R.drawable.nbf_ic_jaldavik_logo)));

        entries.add(new SettingsHeaderEntry(resourceProvider.getStringResource(R.string.nbf_preferences_developer_info)));

        entries.add(createWebViewEntry(
                R.string.option_privacy,
                resourceProvider.getStringResource(R.string.option_privacy_url_app),
                true,
                true));

        entries.add(createWebViewEntry(
                R.string.dialog_lizenz_titel,
                resourceProvider.getStringResource(R.string.option_license_url_app),
                true,
                true));

        try {
            // The branding bank code chooses which AccountUrls supply the privacy and cookie links
            // below.
            final IBrandingService brandingService = NbfSingletonFactoryKt.injectBrandingService();
            final AccountUrls urls = NbfSingletonFactoryKt.injectAccountUrls(brandingService.getBranding().blz);
            final DefaultKeyValueDbAdapter db = DefaultKeyValueDbAdapter.getInstance();

            final IBrandingService bankingBrandingService = (IBrandingService) ServiceManager.getInstance().getService(ServiceManager.ServiceType.BRANDING);
            final Drawable image = bankingBrandingService.getBrandingLogo(R.color.nbf_brand_01);
            // The branding logo row is added only when the service returns a drawable for the
            // given colour.
            if (image != null) {
                entries.add(new SettingsImageEntry(image));
            }


            // For isBwMobilbanking builds the branding header has an empty title, and otherwise it
            // gets the branding label.
            String brandingTitle = BankingApplication.getInstance().getAppDerivativeConfig().isBwMobilbanking() ? "" : resourceProvider.getStringResource(R.string.nbf_preferences_branding_sparkasse);
            entries.add(new SettingsHeaderEntry(brandingTitle));

            // A missing imprint URL becomes "", and createWebViewLauncher gives no click listener
            // for an empty URL, so the row appears without an action.
            entries.add(createWebViewEntry(
                    R.string.impressum,
                    db.loadStringValue("imprintUrl", ""),
                    false,
                    true));

            // Falls back to "" when AccountUrls or its privacy URL is null, giving a row without
            // an action in the same way.
            entries.add(createWebViewEntry(
                    R.string.option_privacy,
                    urls != null && urls.getPrivacy() != null ? urls.getPrivacy() : "",
                    true,
                    true));

            entries.add(createWebViewEntry(
                    R.string.agb,
                    db.loadStringValue("agbUrl", ""),
                    false,
                    true));

            // Both values stay null when no AccountUrls exist, which the check below uses to skip
            // the cookie row.
            final String openCookiesUrl = urls != null ? urls.getCookie() : null;
            final String openCookiesButtonText = urls != null ? urls.getCookieLabel() : null;

            // The cookie row needs both a non-empty URL and a non-empty label. A non-null URL here
            // also means urls is non-null. Which of the three ways the row opens depends on the
            // external-browser flag and on the kind of URL.
            if (openCookiesUrl != null && !openCookiesUrl.isEmpty() && openCookiesButtonText != null && !openCookiesButtonText.isEmpty()) {
                // When the flag is set, the URL is turned into an Intent by SchemeResolver and
                // opened outside the in-app web view.
                if (urls.getOpenCookieExtBrowser()) {
                    entries.add(createCookieManagementEntry(
                            openCookiesButtonText,
                            () -> resourceProvider.getActivity().startActivity(SchemeResolver.Companion.getIntentForScheme(openCookiesUrl))));
                } else {   // default handling
                    // in case of a silent login url check if we have a login user
                    if (WebUtils.isSilentLoginUrl(openCookiesUrl) && SilentLoginHelper.hasBenutzer()) {
                        // if we have a valid user let the user decide which banking user to add to the SSO
                        entries.add(createCookieManagementEntry(
                                openCookiesButtonText,
                                () -> webViewEntryWithUserSelection.openUserSelection(new WebViewEntryWithUserSelection.UserIndependentData(HbciUtils.getAllBenutzerForBrandingBlz(), openCookiesUrl), openCookiesButtonText, resourceProvider.getActivity())
                        ));
                    } else {
                        // The fallback opens the cookie URL in the in-app web view, using the
                        // label as its title; the page is not shareable but is printable.
                        entries.add(createWebViewEntry(openCookiesButtonText, openCookiesUrl, false, true));
                    }
                }
            }
        } catch (SFSQLiteException e) {

        }

        entries.add(header());
        entries.add(createBuildInfoEntry());

        return entries;
    }

    /**
     * The subtitle is shown only when more than one branding info is available, and is null
     * otherwise.
     */
    private SettingsCustomButtonEntry createCookieManagementEntry(String openCookiesButtonText, SettingsCustomEntry.OnClickListener clickListener) {
        // show the subtitle if more than one Sparkasse branding is available
        final String subtitle = DataManager.getInstance().getAvailableSparkasseBrandingInfos(null).size() > 1 ? resourceProvider.getStringResource(R.string.option_subtitle_cookiemanagement) : null;
        Drawable trailing = resourceProvider.getDrawableResource(R.drawable.nbf_ic_next_arrow_s);
        return new SettingsCustomButtonEntry(openCookiesButtonText, subtitle, clickListener, trailing);
    }

    /**
     * Resolves the title resource and hands off to the String overload.
     */
    private SettingsCustomButtonEntry createWebViewEntry(int titleId, String url, boolean shareable, boolean printable) {
        final String title = resourceProvider.getStringResource(titleId);
        return createWebViewEntry(title, url, shareable, printable);
    }

    /**
     * Every web view row gets the forward arrow, even when the URL is empty and the row has no
     * click action.
     */
    private SettingsCustomButtonEntry createWebViewEntry(String title, String url, boolean shareable, boolean printable) {
        return new SettingsCustomButtonEntry(title,
                null,
                createWebViewLauncher(url, title, shareable, printable),
                resourceProvider.getDrawableResource(R.drawable.nbf_ic_next_arrow_s));
    }


    /**
     * For isBwMobilbanking builds a help row and a support-request row come first; the help row
     * also needs the feature flag. The changelog row depends on its own flag. The protocol row and
     * build info are always added.
     */
    private List<SettingsCustomEntry> getSupportPageEntries() {
        final ArrayList<SettingsCustomEntry> entries = new ArrayList<>();

        entries.add(header());

        final AppDerivativeConfig config = BankingApplication.getInstance().getAppDerivativeConfig();
        final FeatureManager featureManager = BankingApplication.getInstance().getFeatureManager();

        if (featureManager.isHelpScreenVisibleInPreference() && config.isBwMobilbanking()) {
            entries.add(createBwHelpEntry());
        }

        if (config.isBwMobilbanking()) {
            entries.add(createBwSupportRequestEntry());
            // The extra header appears only on isBwMobilbanking builds, after their support rows.
            entries.add(header());
        }

        if (featureManager.isChangelogActivityVisibleInPreferences()) {
            entries.add(createChangelogEntry());
        }

        entries.add(createHbciProtocolsEntry());
        entries.add(header());
        entries.add(createBuildInfoEntry());

        return entries;
    }

    /**
     * The Intent is built once, while the page is built, from the FAQ URL string, and is reused on
     * every tap.
     */
    private SettingsCustomButtonEntry createBwSupportRequestEntry() {
        final Intent intent = SchemeResolver.Companion.getIntentForScheme(resourceProvider.getStringResource(R.string.url_onlinefaq));
        return new SettingsCustomButtonEntry(resourceProvider.getStringResource(R.string.preferences_support_request),
                null,
                createActivityLauncher(intent),
                resourceProvider.getDrawableResource(R.drawable.nbf_ic_next_arrow_s));
    }

    /**
     * Built the same way as the support-request row, but from the online-help URL.
     */
    private SettingsCustomButtonEntry createBwHelpEntry() {
        final Intent intent = SchemeResolver.Companion.getIntentForScheme(resourceProvider.getStringResource(R.string.url_onlinehelp));
        return new SettingsCustomButtonEntry(resourceProvider.getStringResource(R.string.dialog_hilfe_titel),
                null,
                createActivityLauncher(intent),
                resourceProvider.getDrawableResource(R.drawable.nbf_ic_next_arrow_s));
    }

    /**
     * buildName starts with a default from O.a and buildCode starts at 0. The version string is
     * set before the package lookup, so a NameNotFoundException leaves the version string in place
     * but buildCode at 0.
     */
    private SettingsBuildInfo createBuildInfoEntry() {
        int buildCode = 0;
        String buildName = O.a(15681);

        try {
            final AppVersionInfo.AppVersionCode appVersionCode = AppVersionInfo.AppVersionCode.currentVersion();
            buildName = appVersionCode.versionString;
            final PackageManager manager = resourceProvider.getActivity().getPackageManager();
            final PackageInfo info = manager.getPackageInfo(
                    resourceProvider.getActivity().getPackageName(), 0);
            buildCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // The server type is parsed from a string resource, so it is fixed for each build.
        final ServerType type = ServerType.getType(resourceProvider.getStringResource(R.string.server_type));

        final IBrandingService brandingService = (IBrandingService) ServiceManager.getInstance().getService(ServiceManager.ServiceType.BRANDING);
        final String blz = brandingService.getBranding().blz;

        String blzEntry = null;
        // The bank code row appears only for a non-empty code. For example, a code of 12345678
        // gives the label followed by ": 12345678".
        if (blz != null && blz.length() > 0) {
            blzEntry = resourceProvider.getStringResource(R.string.branding_blz) + ": " + blz;
        }

        return new SettingsBuildInfo(
                resourceProvider.getStringResource(R.string.app_name),
                buildName,
                buildCode,
                null,
                type,
                blzEntry);
    }

    /**
     * Opens the session list of the communication protocol with an empty extras Bundle.
     */
    private SettingsCustomButtonEntry createHbciProtocolsEntry() {
        return new SettingsCustomButtonEntry(resourceProvider.getStringResource(R.string.sendeprotokoll),
                null,
                createActivityLauncher(ComProtocolSessionListActivity.class, new Bundle()),
                resourceProvider.getDrawableResource(R.drawable.nbf_ic_next_arrow_s));
    }

    /**
     * The changelog URL comes from DataManager for the current activity. A null or empty URL gives
     * a row without an action.
     */
    private SettingsCustomButtonEntry createChangelogEntry() {
        return createWebViewEntry(R.string.changelog, DataManager.getChangelogUrl(resourceProvider.getActivity()), true, true);
    }

    /**
     * A null or empty URL gives a null listener. Otherwise the web view Intent, with zoom, a
     * titled toolbar and the share and print options, is built once and reused on every tap.
     */
    private SettingsCustomEntry.OnClickListener createWebViewLauncher(String url, String title, boolean shareable, boolean printable) {
        if (url == null || url.equals("")) {
            return null;
        } else {
            final Intent intent = NbfWebViewActivity.Companion.getIntent(resourceProvider.getActivity(),
                    new NbfWebViewConfig.Builder(url)
                            .withZoom()
                            .toolbar(
                                    new NbfWebViewConfig.ToolbarConfig.Builder()
                                            .title(title)
                                            .showShareMenuItem(shareable)
                                            .showPrintMenuItem(printable)
                            )
                            .build()
            );
            return () -> resourceProvider.getActivity().startActivity(intent);
        }
    }

    /**
     * Rebuilds through the listener set in setCurrentActivity, and does nothing when none was set.
     */
    public void refreshPage() {
        if (onRefreshListener != null) {
            onRefreshListener.refreshPreferencePage();
        }
    }

    /**
     * The Intent is created when the row is tapped, with whatever activity is current then, and a
     * null Bundle adds no extras.
     */
    private SettingsCustomEntry.OnClickListener createActivityLauncher(Class<?> clazz, Bundle extras) {
        return () -> {
            final Intent intent = new Intent(resourceProvider.getActivity(), clazz);
            if (extras != null) {
                intent.putExtras(extras);
            }
            resourceProvider.getActivity().startActivity(intent);
        };
    }

    /**
     * Starts the given prebuilt Intent from the activity that is current when the row is tapped.
     */
    private SettingsCustomEntry.OnClickListener createActivityLauncher(Intent intent) {
        return () -> resourceProvider.getActivity().startActivity(intent);
    }

    /**
     * Used by the restore row. The Intent is created when the row is tapped and started with
     * startActivity, so no activity result comes back here.
     */
    private SettingsCustomEntry.OnClickListener createActivityLauncherWithResult(Class<?> clazz, Bundle extras) {
        return () -> {
            final Intent intent = new Intent(resourceProvider.getActivity(), clazz);
            if (extras != null) {
                intent.putExtras(extras);
            }
            resourceProvider.getActivity().startActivity(intent);
        };
    }

    private SettingsCustomEntry.OnClickListener createShowPageListener(PreferencesPage page) {
        // Every page link starts a new PreferencesActivity for the target page from the current
        // activity.
        return () -> PreferencesActivity.startNewInstance(page, resourceProvider.getActivity());
    }

    private SettingsHeaderEntry header() {
        // An unlabelled header row, created fresh on each call so each list gets its own instance.
        return new SettingsHeaderEntry("", false);
    }

    /**
     * The code is mapped to a string resource id through HinweisCodeHelper, and that id is then
     * shown.
     */
    public void displayMessage(HinweisCode hinweiscode) {
        int hinweisId = HinweisCodeHelper.findIdForCode(hinweiscode);
        displayMessage(hinweisId);
    }

    private void displayMessage(int hinweisId) {
        // Nothing is shown when there is no activity. Otherwise a long Snackbar is attached to the
        // activity's content view.
        if (resourceProvider.getActivity() != null) {
            final Snackbar bar = Snackbar.make(resourceProvider.getActivity().findViewById(android.R.id.content), hinweisId, Snackbar.LENGTH_LONG);
            bar.show();
        }
    }

    /**
     * Implemented by the page host, and called by refreshPage when a setting changes.
     */
    public interface OnRefreshListener {
        void refreshPreferencePage();
    }

    /**
     * Picks which URL retrieveUrl loads. TRANSACTION also sets the extra that asks for a BPD fetch
     * after the web view is left.
     */
    public enum UrlType {
        WHITELIST,
        TRANSACTION,
        SERVICE,
        CARD,
    }
}
