/*
 * Shows a web page after a silent login and lets the user register this device for account alarm
 * push messages. newInstance packs the title, URL, user login and bank code into the arguments.
 * onCreate turns the login into a user object and keeps the bank code. The "new registration" menu
 * item is made visible only while push support, Play services, the stored MEDIAL flag and a push
 * token all check out. Tapping it either registers at once or first shows the notification
 * permission dialog. A result with request code 1 arms a one-shot registration for the next
 * onResume, and onStart refreshes the alarm registration whenever the account alarm asks for it.
 */
package com.jaldavik.smob.android.webviews.webviewfragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.app.PermissionDialogFragment;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.gcm.GcmManager;
import com.jaldavik.mobile.android.base.interfaces.IAlarmService;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.base.utils.PermissionUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.alarm.response.SupportedChannel;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.utils.DataUtils;
import com.jaldavik.smob.android.utils.PushUtils;

import app.strings.StringTable;

public class KontoweckerWebViewFragment extends SilentLoginWebViewFragment {

    public static final String ARGUMENT_BANKCODE = "ARGUMENT_BANKCODE";

    /**
     * Set the first time the menu item falls back to the permission dialog, so the next tap
     * registers even if notifications are still off; as a plain field it is not saved with the
     * state and starts false in a new instance.
     */
    private boolean notificationDialogShown = false;
    private String mBankCode;
    private boolean shouldDoAutoregister = false;
    private Benutzer user;

    public static KontoweckerWebViewFragment newInstance(final String title, final String url,
            String kennung, String bankcode) {
        KontoweckerWebViewFragment.removeSessionCookies();
        final Bundle args = new Bundle();
        args.putString(StringTable.get(19736), title);
        args.putString(WebViewFragment.ARGUMENT_URL, url);
        // onCreate reads this login back and uses it to look up the user.
        args.putString("ARGUMENT_USER", kennung);
        args.putString(ARGUMENT_BANKCODE, bankcode);
        final KontoweckerWebViewFragment fragment = new KontoweckerWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            mBankCode = args.getString(ARGUMENT_BANKCODE);
            // onStart and registerDevice both take the login name from this user object.
            user = DataUtils.getBenutzerByKennung(args.getString("ARGUMENT_USER"));
        }
        // Without this, neither onCreateOptionsMenu nor onPrepareOptionsMenu is called, and the
        // registration item would never appear.
        setHasOptionsMenu(true);
    }

    @Override
    protected void afterSuccessfulLogin() {
        if (shouldShowPushNotificatinDisabledDialog()) {
            // Marks the dialog as shown before it opens; the negated check in
            // shouldShowPushNotificatinDisabledDialog then keeps later logins from showing it
            // again.
            PushUtils.getInstance().setNotificationDisabledShown();
            PermissionDialogFragment.show("OP_POST_NOTIFICATION", getActivity().getSupportFragmentManager());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the registration item on top of whatever the superclass menu holds.
        inflater.inflate(R.menu.kontowecker_menu_add, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem registrationItem = menu.findItem(R.id.MenuNeueRegistrierung);
        // Visibility is worked out again each time the menu is prepared, so changes in token or
        // settings show up on the next menu open.
        registrationItem.setVisible(isAlarmRegistrationVisible());
    }

    /**
     * All four checks must pass. For example, a supporting bank code, Play services at SUCCESS and
     * a stored MEDIAL flag of true, but an empty token (length 0), still return false and hide the
     * item.
     */
    private boolean isAlarmRegistrationVisible() {
        boolean pushSmsSupported = PushUtils.getInstance().bankCodeSupportsPush(mBankCode);
        boolean playServicesAvailable = false;
        boolean registrationEnabled = false;
        boolean gcmTokenAvailable = false;
        try {
            // The flag is stored under the enum constant's name; a database error counts as
            // disabled.
            registrationEnabled = DefaultKeyValueDbAdapter.getInstance().loadBooleanValue(SupportedChannel.MEDIAL.name());
        } catch (SFSQLiteException e) {
            registrationEnabled = false;
        }

        try {
            // Any result other than SUCCESS, and any thrown exception, counts as unavailable.
            playServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getActivity()) == ConnectionResult.SUCCESS;
        } catch (Exception e) {
            playServicesAvailable = false;
        }
        // A null token and an empty token both count as missing.
        gcmTokenAvailable = (GcmManager.getInstance().getGcmRegistrationToken() != null && GcmManager.getInstance().getGcmRegistrationToken().length() > 0);
        return pushSmsSupported && playServicesAvailable && registrationEnabled && gcmTokenAvailable;
    }

    @Override
    public void onResume() {
        super.onResume();
        // shouldDoAutoregister is only set by onActivityResult with request code 1 and is
        // cleared here once the device is registered, so only one resume registers.
        if (shouldDoAutoregister && isAlarmRegistrationVisible()) {
            // The flag is cleared before registering, so later resumes do not register again.
            shouldDoAutoregister = false;
            registerDevice();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The account alarm decides per login name whether a refresh is due. The service fetched
        // for ALARM is cast to IAlarmService.
        if (BankingApplication.getInstance().getAccountAlarm().shouldRefreshAlarmRegister(user.getLoginName())) {
            IAlarmService alarmService = (IAlarmService) ServiceManager.getInstance().getService(ServiceManager.ServiceType.ALARM);
            alarmService.autoRegisterForAlarm(user.getLoginName());
        }
    }

    private boolean shouldShowPushNotificatinDisabledDialog() {
        // True only when the dialog has not been shown before, alarm notifications are off, and
        // the bank code supports push.
        return !PushUtils.getInstance().wasNotificationDisabledShown()
                && !PermissionUtils.isAccountAlarmNotificationEnabled()
                && PushUtils.getInstance().bankCodeSupportsPush(mBankCode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.MenuNeueRegistrierung) {
            // After one dialog in this fragment instance, a tap registers even without
            // notification permission.
            if (PermissionUtils.isAccountAlarmNotificationEnabled() || notificationDialogShown) {
                registerDevice();
            } else {
                notificationDialogShown = true;
                PermissionDialogFragment.show("OP_POST_NOTIFICATION", getActivity().getSupportFragmentManager());
            }
            // Returns true for the registration item so the superclass does not handle it as well.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the notification settings: register on next resume
        if (requestCode == 1) {
            shouldDoAutoregister = true;
        }
    }

    private void registerDevice() {
        // The host activity is cast to BaseFragmentActivity; any other host throws
        // ClassCastException here.
        BankingApplication.getInstance().getAccountAlarm().registerDevice((BaseFragmentActivity) getActivity(), user.getLoginName());
    }
}
