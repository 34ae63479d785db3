/*
 * Shows a settings screen that reads and toggles preferences kept by the manager singleton's
 * persistence provider, sends the visibility flag to the service, and lets the user swipe between
 * bank accounts. onAttach binds the host activity as both the Callbacks receiver and the toolbar
 * owner. onCreateView binds and styles the rows, and onViewCreated fills them with current values.
 * It also wires click handlers that write a setting and then redraw its row from storage. The
 * account pager keeps selectedAccountId in step with the shown page, and the back key compares
 * that choice with savedAccountId before handing navigation to the activity through a callback.
 */
package com.jaldavik.mobile.android.handy2handy.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.IFragmentBackPressedListener;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.KwittBankAccount;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.ServiceResponseCallbacks;
import com.jaldavik.mobile.android.handy2handy.ToolbarActivity;
import com.jaldavik.mobile.android.handy2handy.account.AccountPagerAdapter;
import com.jaldavik.mobile.android.handy2handy.account.AccountViewPagerHelper;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.model.Registration;
import com.jaldavik.mobile.android.handy2handy.utils.H2HToast;
import com.jaldavik.mobile.android.handy2handy.view.DefaultSectionItem;
import com.jaldavik.mobile.android.nbfutilities.utils.AppUtils;
import com.jaldavik.mobile.android.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class SettingsFragment extends BaseFragment implements IFragmentBackPressedListener {
    public static final String TAG = LogUtils.getLogTag(SettingsFragment.class);

    /**
     * Bundle key under which selectedAccountId survives recreation of the fragment.
     */
    private static final String EXTRA_CURRENT_ACCOUNT_ID = "EXTRA_CURRENT_ACCOUNT_ID";

    private DefaultSectionItem changePhoneNumber;
    private DefaultSectionItem termsAndConditions;
    private DefaultSectionItem automaticSync;
    private DefaultSectionItem deleteAccount;
    private DefaultSectionItem blockContacts;
    private DefaultSectionItem contactsSortMode;
    private DefaultSectionItem privateMode;

    private ViewPager accountViewPager;
    private CirclePageIndicator accountViewPagerIndicator;
    private AccountPagerAdapter accountPagerAdapter;
    private AccountViewPagerHelper accountViewPagerHelper;

    private ToolbarActivity toolbarActivity;

    /**
     * Progress dialog built in onCreate, shown while the visibility update runs and dismissed in
     * onDestroy.
     */
    private ProgressDialog dialog;
    /**
     * Registration sent by togglePrivateMode; the success callback reads this field back to store
     * it and pick the tracking event.
     */
    private Registration registration;

    /**
     * Backing list of the pager; page index i maps to element i, which is how onPageSelected turns
     * a position into an account id.
     */
    private List<KwittBankAccount> bankAccountDtoList;
    /**
     * Captured once when the fragment object is constructed, so the manager must already hold a
     * current bank account then, or getId fails on null; it is the baseline the back key uses to
     * detect an account change.
     */
    private final long savedAccountId = GiroPayManagerImpl.getInstance().getActualBankAccount().getId();
    /**
     * Starts equal to savedAccountId in onCreate, then is overwritten by state restore, by page
     * selection and by accountChanged.
     */
    private long selectedAccountId;

    /**
     * Actions the hosting activity carries out for this screen; the fragment itself never
     * navigates or builds these dialogs.
     */
    public interface Callbacks {

        /**
         * called if the user wants to change the phone number
         */
        void callChangePhonenumber();

        /**
         * called if the user wants to see the terms of use
         */
        void callTermsOfUse();

        /**
         * called this to delete the participant from H2H service
         */
        void callDeleteParticipantDialog();

        /**
         * called if the user want to leave the view
         *
         * @param pressChanged the presetting has changed
         */
        void callExitSettingsDialog(boolean pressChanged, long selectedAccountId);

        /**
         * called if the state has changed
         */
         void callStateChangedDialog();

        /**
         * called to notify the H2H service to synchronise contacts
         */
        void notifySyncContacts();

        /**
         * callback for blocked contacts overview
         */
        void callBlockedContactsFragment();

        /**
         * No-op receiver used before attach and after detach, so a click handler firing late calls
         * nothing instead of failing on null.
         */
        Callbacks DEFAULT = new Callbacks() {
            @Override
            public void callChangePhonenumber() {
            }

            @Override
            public void callTermsOfUse() {
            }

            @Override
            public void callDeleteParticipantDialog() {
            }

            @Override
            public void callExitSettingsDialog(boolean pressChanged, long selectedAccountId) {
            }

            @Override
            public void callStateChangedDialog() {
            }

            @Override
            public void notifySyncContacts() {
            }

            @Override
            public void callBlockedContactsFragment() {
            }
        };
    }

    private Callbacks callbacks = Callbacks.DEFAULT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Built here with the activity so the dialog exists before any click handler can show it.
        this.dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.h2h_save_changes));
        selectedAccountId = savedAccountId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both checks must pass: a host that is not a Callbacks or not a ToolbarActivity makes
        // attach throw a RuntimeException, so only such an activity can host this fragment.
        if (context instanceof Callbacks) {
            callbacks = (Callbacks) context;
        } else {
            throw new RuntimeException("context must implement SettingsFragment.Callbacks");
        }
        if (context instanceof ToolbarActivity) {
            toolbarActivity = (ToolbarActivity) context;
        } else {
            throw new RuntimeException(StringTable.get(14938));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(EXTRA_CURRENT_ACCOUNT_ID, selectedAccountId);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // The key is missing only if nothing was saved; savedAccountId is then the fallback.
            selectedAccountId = savedInstanceState.getLong(EXTRA_CURRENT_ACCOUNT_ID, savedAccountId);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Resetting to the no-op receiver and dropping the toolbar reference keeps the detached
        // fragment from holding on to the old activity.
        this.callbacks = Callbacks.DEFAULT;
        this.toolbarActivity = null;
    }

    @Override
    public void onDestroy() {
        // Dismissing here stops the dialog window from outliving the fragment.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        // Each cast assumes the layout ID refers to a DefaultSectionItem; any other view type
        // throws ClassCastException here.
        changePhoneNumber = (DefaultSectionItem) rootView.findViewById(R.id.change_phonenumber);
        changePhoneNumber.setSecondaryTextFont(Typeface.DEFAULT_BOLD);
        changePhoneNumber.setSecondaryText(getString(R.string.h2h_settings_label_phonenumber));
        changePhoneNumber.setSecondaryTextColorId(R.color.nbf_readable_02);
        changePhoneNumber.setIconTintId(R.drawable.nbf_ic_call_s, R.color.nbf_readable_01);

        blockContacts = (DefaultSectionItem) rootView.findViewById(R.id.block_contacts);
        blockContacts.setSecondaryTextColorId(R.color.nbf_readable_02);
        blockContacts.setSecondaryTextFont(Typeface.DEFAULT_BOLD);
        blockContacts.setSecondaryText(getString(R.string.h2h_settings_label_block_contact));
        blockContacts.setIconTintId(R.drawable.nbf_ic_stop_s, R.color.nbf_readable_01);

        // These two rows, like privateMode below, are only bound here; their text and icons depend
        // on stored values and are set by the display methods.
        automaticSync = (DefaultSectionItem) rootView.findViewById(R.id.automatic_contact_sync);
        contactsSortMode = (DefaultSectionItem) rootView.findViewById(R.id.contacts_sort_mode);

        termsAndConditions = (DefaultSectionItem) rootView.findViewById(R.id.terms_and_conditions);
        termsAndConditions.setPrimaryText(getString(R.string.h2h_settings_label_terms_of_use));
        termsAndConditions.setIconTintId(R.drawable.ic_subject_black_48dp, R.color.nbf_readable_01);

        deleteAccount = (DefaultSectionItem) rootView.findViewById(R.id.delete_account);
        deleteAccount.setPrimaryText(getString(R.string.h2h_settings_label_delete_h2h_account));
        deleteAccount.setPrimaryTextSingleLine(false);
        deleteAccount.setIconTintId(R.drawable.nbf_ic_delete_s, R.color.nbf_readable_01);

        accountViewPager = (ViewPager) rootView.findViewById(R.id.account_viewpager);
        accountViewPagerIndicator = (CirclePageIndicator) rootView.findViewById(R.id.account_viewpager_indicator);

        privateMode = (DefaultSectionItem) rootView.findViewById(R.id.h2h_settings_public);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // toolbarActivity is non-null here because onAttach has already run and checked the host.
        toolbarActivity.setToolbarTitle(getString(R.string.h2h_settings_title));

        // Must run after onCreateView has returned, since it works on getView().
        setBackPressedListener();

        changePhoneNumber.setOnClickListener((v) -> callbacks.callChangePhonenumber());
        changePhoneNumber.setPrimaryText(GiroPayManagerImpl.getInstance().getPhoneNumber());

        // The count is passed twice: first to pick the plural form, then as the format argument;
        // for 3 blocked contacts the plural form for 3 is chosen and filled with 3.
        int quantity = (int) GiroPayManagerImpl.getInstance().getPersistanceProvider().countBlockedContacts();
        blockContacts.setPrimaryText(getResources().getQuantityString(R.plurals.h2h_settings_count_blocked, quantity,
                quantity));
        blockContacts.setOnClickListener((v) -> callbacks.callBlockedContactsFragment());

        displayAutomaticSyncSetting();
        displayContactsSortModeSetting();
        displayVisibilitySetting();

        // Reads the stored flag and writes its inverse; if the read throws, nothing is written and
        // only the error toast appears. The row is redrawn from storage in every case, so it shows
        // what was actually kept.
        automaticSync.setOnClickListener((v) -> {
            boolean set;
            try {
                set = GiroPayManagerImpl.getInstance().getPersistanceProvider().isAutomaticContactSyncAtStartTurnedOn();
                GiroPayManagerImpl.getInstance().getPersistanceProvider().setAutomaticContactSyncAtStartTurnedOn(!set);
            } catch (SFSQLiteException e) {
                H2HToast.showInsignificantToast(SFApplication.getContext(), R.string.h2h_service_error);
            }
            displayAutomaticSyncSetting();
        });

        // Redrawing after the toggle reads the mode back from the provider rather than assuming
        // the new value.
        contactsSortMode.setOnClickListener((v) -> {
            GiroPayManagerImpl.getInstance().getPersistanceProvider().toggleContactSortMode();
            displayContactsSortModeSetting();
        });

        privateMode.setOnClickListener((v) -> togglePrivateMode());

        termsAndConditions.setOnClickListener((v) -> callbacks.callTermsOfUse());
        deleteAccount.setOnClickListener((v) -> callbacks.callDeleteParticipantDialog());

        // Runs last, after every view is bound, since it wires the pager and indicator found in
        // onCreateView.
        initAccountViewPager();
    }

    /**
     * Shows the progress dialog, flips publicForAll on the manager's registration and sends it
     * with the current bank account. Success hides the dialog, stores the registration, toasts,
     * tracks the new state and redraws the row. Failure hides the dialog and calls
     * resetRegistrationChanges.
     */
    private void togglePrivateMode() {
        this.dialog.show();
        this.registration = GiroPayManagerImpl.getInstance().getRegistration();

        this.registration.setPublicForAll(!GiroPayManagerImpl.getInstance().getRegistration().isPublicForAll());
        GiroPayManagerImpl.getInstance().updateParticipantRequest(
                new ServiceResponseCallbacks.ErrorHandling(getActivity()) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        dialog.hide();
                        GiroPayManagerImpl.getInstance().setRegistration(registration);
                        H2HToast.showInsignificantToast(SFApplication.getContext(), R.string
                                .h2h_update_successful);
                        if (registration.isPublicForAll()) {
                            TrackingUtils.track(TrackingEvent.H2_EI_PUBLIC_FOR_ALL_EIN);
                        } else {
                            TrackingUtils.track(TrackingEvent.H2_EI_PUBLIC_FOR_ALL_AUS);
                        }
                        displayVisibilitySetting();
                    }

                    @Override
                    public void onFail(int status, BaseResponse response) {
                        dialog.hide();
                        resetRegistrationChanges();
                    }
                }, registration, GiroPayManagerImpl.getInstance().getActualBankAccount(), true);
    }

    /**
     * Reloads the field from the manager, shows the service error toast and redraws the visibility
     * row from the manager's registration.
     */
    private void resetRegistrationChanges() {
        this.registration = GiroPayManagerImpl.getInstance().getRegistration();
        H2HToast.showInsignificantToast(SFApplication.getContext(), R.string.h2h_service_error);
        displayVisibilitySetting();
    }

    /**
     * A failed database read counts as ON, so the row then shows the enabled text and icon.
     */
    private void displayAutomaticSyncSetting() {
        boolean set;
        try {
            set = GiroPayManagerImpl.getInstance().getPersistanceProvider().
                    isAutomaticContactSyncAtStartTurnedOn();
        } catch (SFSQLiteException e) {
            set = true;
        }
        int textAutomaticSync, textAutomaticSyncSubline, iconResId;
        if (set) { // contact sync at start is ON
            textAutomaticSync = R.string.h2h_automatic_contact_sync_pref_on;
            textAutomaticSyncSubline = R.string.h2h_automatic_contact_sync_pref_on_sec;
            iconResId = R.drawable.nbf_ic_update_s;
        } else {
            textAutomaticSync = R.string.h2h_automatic_contact_sync_pref_off;
            textAutomaticSyncSubline = R.string.h2h_automatic_contact_sync_pref_off_sec;
            iconResId = R.drawable.nbf_ic_update_cancel_s;
        }

        automaticSync.setPrimaryText(getString(textAutomaticSync));
        automaticSync.setSecondaryText(getString(textAutomaticSyncSubline));
        automaticSync.setIconTintId(iconResId, R.color.nbf_readable_01);
        automaticSync.setSecondaryTextColorId(R.color.nbf_readable_02);
        automaticSync.setSecondaryTextFont(Typeface.DEFAULT_BOLD);
        automaticSync.setSecondaryTextSingleLine(false);
    }

    private void displayContactsSortModeSetting() {
        // true selects the last-name label; false selects the display-name label, while the title
        // and icon stay the same in both cases.
        boolean isLastName = GiroPayManagerImpl.getInstance().getPersistanceProvider().isContactSortModeLastName();

        int icon = R.drawable.nbf_ic_filter_s;
        int text = isLastName ? R.string.h2h_contacts_sort_mode_lastname
                : R.string.h2h_contacts_sort_mode_displayname;
        int title = R.string.h2h_contacts_sort_mode_title;

        contactsSortMode.setPrimaryText(getString(text));
        contactsSortMode.setSecondaryText(getString(title));
        contactsSortMode.setSecondaryTextFont(Typeface.DEFAULT_BOLD);
        contactsSortMode.setIconTintId(icon, R.color.nbf_readable_01);
        contactsSortMode.setSecondaryTextColorId(R.color.nbf_readable_02);
    }

    /**
     * Reads the manager's registration, not the field. When public for all it shows the text_off
     * string with an open eye; otherwise it shows the text_on string with a closed eye.
     */
    private void displayVisibilitySetting() {
        int resIdTitle, resIdPrivateFlag;
        if (GiroPayManagerImpl.getInstance().getRegistration().isPublicForAll()) {
            resIdTitle = R.string.h2h_settings_label_public_text_off;
            resIdPrivateFlag = R.drawable.nbf_ic_eye_s;
        } else {
            resIdTitle = R.string.h2h_settings_label_public_text_on;
            resIdPrivateFlag = R.drawable.nbf_ic_eye_close_s;
        }

        privateMode.setPrimaryText(getString(resIdTitle));
        privateMode.setIcon(resIdPrivateFlag);
        privateMode.setPrimaryTextSingleLine(false);
    }

    /**
     * handles the back key on the fragment's view and forwards it to
     * onBackPressed when the key is released
     */
    private void setBackPressedListener() {
        // Focusable in touch mode plus a focus request lets the root view receive key events,
        // which the key listener below depends on.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // Back is consumed on both press and release by returning true, but onBackPressed runs
        // only on release, so one press acts once; other keys return false and pass on.
        getView().setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    onBackPressed();
                }
                return true;
            }
            return false;
        });
    }

    /**
     * Fills the pager from the manager's account list, keeps selectedAccountId in step with page
     * changes and moves to the page of savedAccountId.
     */
    private void initAccountViewPager() {
        bankAccountDtoList = GiroPayManagerImpl.getInstance().getDkhhvBankAccounts();
        accountPagerAdapter = new AccountPagerAdapter(getChildFragmentManager(), bankAccountDtoList);
        accountViewPager.setAdapter(accountPagerAdapter);
        accountViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // Index i matches the adapter's position in bankAccountDtoList, so this reads the
                // account id of the page now shown.
                selectedAccountId = bankAccountDtoList.get(i).getId();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        accountViewPagerIndicator.setViewPager(accountViewPager);
        // Dots appear only for two or more accounts; with one account the indicator is GONE.
        accountViewPagerIndicator.setVisibility(bankAccountDtoList.size() > 1 ? View.VISIBLE : View.GONE);

        accountViewPagerHelper = new AccountViewPagerHelper(bankAccountDtoList, accountViewPager);
        accountViewPagerIndicator.setPageColor(ContextCompat.getColor(requireActivity(), R.color.nbf_readable_03));

        // When the helper reports false for savedAccountId, the pager falls back to the first
        // page; selectedAccountId is not changed here.
        if (accountViewPagerHelper.setAccountId(savedAccountId) == false) {
            accountViewPager.setCurrentItem(0);
        }

        accountViewPagerIndicator.setPageColor(ContextCompat.getColor(requireActivity(), R.color.nbf_readable_03));
    }

    @Override
    public void onBackPressed() {
        // A test-institute mismatch takes priority: the state-changed dialog is shown instead of
        // offering the exit dialog.
        if (isStageChange()) {
            callbacks.callStateChangedDialog();
        } else {
            // Java evaluates arguments left to right, so settingsChanged() first refreshes
            // selectedAccountId from the pager and the refreshed value is then passed.
            callbacks.callExitSettingsDialog(settingsChanged(), selectedAccountId);
        }
    }

    /**
     * Only the account choice counts as a change; the other rows save their values as soon as they
     * are tapped.
     */
    private boolean settingsChanged() {
        return accountChanged();
    }

    private boolean accountChanged() {
        // Overwrites the field with the account of the page shown; with a saved id of 5 and page
        // id 7 this returns true, and with 5 and 5 false.
        selectedAccountId = GiroPayManagerImpl.getInstance().getBankAccountFromViewPager(bankAccountDtoList,
                accountViewPager).getId();
        return (savedAccountId == selectedAccountId) ?
                false : true;
    }

    /**
     * An account counts as test when AppUtils.isTestInstitute matches its account number or its
     * BIC; the result is true when exactly one of the pager's account and the current account is
     * test. For example, a current real account and a test account on the pager give true.
     */
    private boolean isStageChange() {
        GiroPayManagerImpl manager = GiroPayManagerImpl.getInstance();
        KwittBankAccount viewPagerDto = manager.getBankAccountFromViewPager(bankAccountDtoList,
                accountViewPager);
        KwittBankAccount backUpDto = manager.getActualBankAccount();
        boolean isTestInstituteFromViewPagerDto = AppUtils.isTestInstitute(viewPagerDto.getAccountNumber())
                || AppUtils.isTestInstitute(viewPagerDto.getBic());

        boolean isTestInstituteFromBackupDto = AppUtils.isTestInstitute(backUpDto.getAccountNumber())
                || AppUtils.isTestInstitute(backUpDto.getBic());
        return isTestInstituteFromBackupDto != isTestInstituteFromViewPagerDto;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a login timeout the method returns before tracking, so no screen view is recorded.
        if(LoginManager.getInstance().isTimeout()) {
            return;
        }

        TrackingUtils.track(TrackingScreen.H2_EINSTELLUNGEN);
    }
}
