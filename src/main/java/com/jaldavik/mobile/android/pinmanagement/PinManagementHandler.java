/*
 * Groups checks and UI steps around PIN locks and PIN management. Users are filtered by allowed
 * business transaction codes, soft locks are recorded and reported in a bottom sheet, and
 * hard-lock checks depend on response codes, the branding bank code and a configured URL.
 * Dependencies come from Koin as lazy values, so they are created on first use.
 */
package com.jaldavik.mobile.android.pinmanagement;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.strings.StringTable;

import com.jaldavik.mobile.android.WebViewOpenHelper;
import com.jaldavik.mobile.android.base.app.BaseFragmentCallbacks;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.mka.MkaLib;
import com.jaldavik.mobile.android.mka.coredomain.login.SoftLockedUser;
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies;
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetFragment;
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation;
import com.jaldavik.mobile.android.userselection.OnBenutzerDialogFinishHandler;
import com.jaldavik.mobile.android.userselection.UserSelectionBottomSheetFragment;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.model.Benutzer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class PinManagementHandler {
    /**
     * Resolved on the first getValue call, not at construction.
     */
    private final Lazy<LegacyDependencies> legacyDependencies = KoinJavaComponent.<LegacyDependencies>inject(LegacyDependencies.class);
    private final Lazy<WebViewOpenHelper> webViewOpenHelper = KoinJavaComponent.<WebViewOpenHelper>inject(WebViewOpenHelper.class);
    public static final int CHANGE_START_PIN_DIALOG_ID = 23218;
    public static final int RESPONSE_CODE_SOFT_PIN_LOCK = 3938;
    public static final int RESPONSE_CODE_HARD_PIN_LOCK_1 = 9933;
    public static final int RESPONSE_CODE_HARD_PIN_LOCK_2 = 9934;
    public static final int RESPONSE_CHANGE_START_PIN = 3932;

    public interface OnDialogFinishHandler {
        void onDialogFinish();
    }

    public boolean brandingBenutzerSupportingHkpaeExists() {
        // Only users of the branding bank code are checked; returns at the first one allowing
        // "PAE".
        for(Benutzer benutzer : HbciUtils.getAllBenutzerForBrandingBlz()) {
            if(benutzer.isGvAllowed("PAE")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans all users, not only branding ones. No match calls the handler with null and a single
     * match passes that user, both synchronously; with several matches the selection sheet is
     * given the list and the handler.
     */
    public void getBenutzerSupportingHkpae(FragmentActivity context, OnBenutzerDialogFinishHandler handler) {
        final List<Benutzer> currentUsers = HbciUtils.getAllBenutzer();
        final List<Benutzer> pinManagementBenutzer = new ArrayList<>();

        for(Benutzer benutzer : currentUsers) {
            if(benutzer.isGvAllowed("PAE")) {
                pinManagementBenutzer.add(benutzer);
            }
        }
        if(pinManagementBenutzer.isEmpty()) {
            handler.onBenutzerDialogFinish(null);
        } else {
            if(pinManagementBenutzer.size() == 1) {
                handler.onBenutzerDialogFinish(pinManagementBenutzer.get(0));
            } else {
                UserSelectionBottomSheetFragment fragment = new UserSelectionBottomSheetFragment(pinManagementBenutzer, handler);
                fragment.show(context.getSupportFragmentManager(), "bottom_sheet_fragment");
            }
        }
    }

    public boolean benutzerMatchesSoftPinLockConditions(Benutzer benutzer) {
        return benutzer.isGvAllowed("PSA");
    }

    public void showSoftPinUnlockDialog(BaseFragmentCallbacks frag, Benutzer benutzer, OnDialogFinishHandler handler) {
        if(benutzer.getBankCodeNumber() != null) {
            // Records the lock by customer id, bank code and bank name; skipped when the bank code
            // is null.
            MkaLib.INSTANCE.getFacade().getLogin().getSoftLockedUserRepository().add(new SoftLockedUser(benutzer.getHbciBenutzer().kundenId, benutzer.getBankCodeNumber(), benutzer.getBankname()));
        }
        // The error sheet is not shown while the dashboard is the current view.
        if(!legacyDependencies.getValue().isCurrentViewDashboardFragment(frag.getSupportFragmentManager())) {
            ErrorBottomSheetPresentation errorPresentation = new ErrorBottomSheetPresentation(R.string.dialog_title_error, R.string.mkb_error_user_temporarily_locked);
            ErrorBottomSheetFragment bottomSheetFragment = new ErrorBottomSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("errorPresentation", errorPresentation);
            bottomSheetFragment.setArguments(bundle);
            bottomSheetFragment.show(frag.getSupportFragmentManager(), "error_bottom_sheet");
        }
        // The handler runs right after show is called, not on dismissal, and also when no sheet
        // was shown.
        if(handler != null) {
            handler.onDialogFinish();
        }
    }

    public boolean responseMatchesHardLockConditions(String message) {
        // The message must contain "9933: " or "9934: ", built from the two constants; a null
        // message throws NullPointerException.
        if(!(message.contains(RESPONSE_CODE_HARD_PIN_LOCK_1 + ": ") || message.contains(RESPONSE_CODE_HARD_PIN_LOCK_2 + ": "))) {
            return false;
        }
        // The final answer comes from HardLockCode.contains, which compares the whole message with
        // the constant names.
        return HardLockCode.contains(message);
    }

    public boolean benutzerMatchesHardPinLockDialogConditions(com.jaldavik.hbci.model.Benutzer hbciBenutzer) {
        IBrandingService brandingService = getBrandingService();
        // Prefers keaBlz, falls back to the bank's blz, and uses null if neither exists; equals
        // then gives false for null.
        String blz = hbciBenutzer.keaBlz != null ? hbciBenutzer.keaBlz : hbciBenutzer.bank != null ? hbciBenutzer.bank.blz : null;
        if(!brandingService.getBranding().blz.equals(blz)) {
            return false;
        }
        // Both overloads also require a non-empty lost-credentials URL.
        String url = getLostLoginCredentialsUrl();
        return !url.isEmpty();
    }

    public boolean benutzerMatchesHardPinLockDialogConditions(Benutzer benutzer) {
        IBrandingService brandingService = getBrandingService();
        // Same rule as the other overload, but the bank code comes from the app-level user model.
        String blz = benutzer.getBankCodeNumber();
        if (!brandingService.getBranding().blz.equals(blz)) {
            return false;
        }
        String url = getLostLoginCredentialsUrl();
        return !url.isEmpty();
    }

    /**
     * Reads the URL from the key-value store under "lostLoginCredentials", with a string table
     * entry as default; an SQLite failure is ignored and the default is returned.
     */
    private String getLostLoginCredentialsUrl() {
        String loadedDefaultValue = StringTable.get(169);
        String key = "lostLoginCredentials";
        try {
            loadedDefaultValue = DefaultKeyValueDbAdapter.getInstance().loadStringValue(key, loadedDefaultValue);
        } catch(SFSQLiteException e) {
        }
        return loadedDefaultValue;
    }

    private void startHardPinLockWebView(BaseFragmentCallbacks frag, String url) {
        // Opens the URL through the web view helper in the fragment's activity, titled with the
        // hard PIN lock title.
        webViewOpenHelper.getValue().show(frag.getActivity(), url, frag.getActivity().getString(R.string.hard_pin_lock_webview_title));
    }

    private IBrandingService getBrandingService() {
        return (IBrandingService) ServiceManager.getInstance().getService(ServiceManager.ServiceType.BRANDING);
    }
}
