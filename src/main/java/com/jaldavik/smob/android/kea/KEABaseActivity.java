/*
 * Runs a multi-step setup flow as a passive view for a presenter that the subclass supplies. The
 * activity inflates one layout with a next button, a lost-credentials button and a link text, then
 * forwards user actions to the presenter: next, back, PIN results, dialog buttons and account-name
 * edits. The presenter calls back through the view methods to set titles and button state, show
 * progress, error and PIN dialogs, swap KeaBaseFragment steps into one container and end the
 * activity. showFragment and getFragment both tag fragments by simple class name, so they find the
 * same instance. The presenter hears onFinish when the activity pauses while finishing, and is
 * detached in onDestroy.
 */
package com.jaldavik.smob.android.kea;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.jaldavik.hbci.model.Rueckmeldung;
import com.jaldavik.mobile.android.WebViewOpenHelper;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.app.BaseFragmentCallbacks;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.app.InputDialogFragment;
import com.jaldavik.mobile.android.base.app.MultiChoiceIDialogFragment;
import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetFragment;
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation;
import com.jaldavik.mobile.android.nbfcomponents.NbfInfoBottomSheet;
import com.jaldavik.mobile.android.nbfcomponents.NbfInfoBottomSheet.Args;
import com.jaldavik.mobile.android.sfpcontent.MbaOnboardingHelper;
import com.jaldavik.mobile.android.sfpcontent.SFPCache;
import com.jaldavik.smob.android.HbciMaintenanceBottomSheetFragment;
import com.jaldavik.smob.android.PinInputDialogFragment;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.fusionassistant.KeaFusionPresenter;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.lib.HinweisCodeHelper;
import com.jaldavik.smob.android.lib.MessageUtils;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.InputRules;

import app.strings.StringTable;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * <p>
 * Base Activity for the Kundenbindungsanlage
 */
public abstract class KEABaseActivity extends BaseFragmentActivity implements Contract.View,
        Contract.KEAActiviyCallback, BaseDialogFragment.DialogCallbacks.ButtonListener,
        InputDialogFragment.DialogCallbacks.TextInputListener,
        BaseDialogFragment.DialogCallbacks.CancelListener,
        BaseProgressDialogFragment.DialogCallbacks.CancelListener, MultiChoiceIDialogFragment.DialogCallbacks.SelectionListener,
        HbciCallback {

    /**
     * the IntentExtra holding the prefilled IKEA data
     */
    public static final String EXTRA_PREFILLED_IKEA_DATA = "EXTRA_PREFILLED_IKEA_DATA";

    /**
     * Dialog ID for the error dialog
     */
    public static final int DIALOG_ID_HBCI_ERROR = 2;

    /**
     * the dialog id for the "change account name" dialog
     */
    public static final int DIALOG_CHANGE_ACCOUNTNAME = 3;

    /**
     * Presenter for the KeaActivity
     */
    protected Contract.Presenter presenter;

    /**
     * {@link FragmentManager}
     */
    private FragmentManager fm;

    /**
     * Button on bottom of this activity.
     */
    protected Button btnNext;

    /**
     * Button for lost login credentials.
     */
    protected MaterialButton mBtnlostLoginCredentials;

    /**
     * Button back to online banking
     */
    protected TextView tvObkw;

    /**
     * Koin injects this lazily, so the helper is only resolved on the first getValue() call, when
     * a web page is actually opened.
     */
    private final Lazy<WebViewOpenHelper> webViewOpenHelper =
            KoinJavaComponent.<WebViewOpenHelper>inject(WebViewOpenHelper.class);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups below, or they return null.
        setContentView(R.layout.kea_activity);

        hideHomeButton();

        btnNext = (Button) findViewById(R.id.buttonbar_btn1);
        btnNext.setOnClickListener(view -> onNextClicked());
        mBtnlostLoginCredentials = (MaterialButton) findViewById(R.id.mBtn_zugangsdaten_vergessen);
        tvObkw = (TextView) findViewById(R.id.tv_obkw);

        // The label resource is parsed as HTML, so any markup in it shows as formatting rather
        // than as raw tags.
        mBtnlostLoginCredentials.setText(Html.fromHtml(getString(R.string.nbf_onboarding_zugangsdaten_vergessen), Html.FROM_HTML_MODE_COMPACT));
        // Assigned before the presenter is created and started, since every fragment and dialog
        // method of this view goes through it.
        fm = getSupportFragmentManager();
        //the second parameter defines if the presenter is new created, or reused
        presenter = getPresenterInstance(savedInstanceState == null);

        Bundle extras = getIntent().getExtras();

        IKEAResponse prefilledIKEAResponse =
                extras != null ? (IKEAResponse) extras.getSerializable(EXTRA_PREFILLED_IKEA_DATA) : null;

        // Prefilled data is applied only on a fresh launch. After recreation the presenter goes
        // through start() even though the extra is still in the intent, so the prefill is not
        // replayed.
        if (prefilledIKEAResponse != null && savedInstanceState == null) {
            presenter.startWithIkeaResponse(prefilledIKEAResponse);
        }
        else {
            presenter.start();
        }
    }

    @Override
    public void setTitle(String title)
    {
        // transform String to CharSequence as expected from super class
        setTitle((CharSequence) title);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // onFinish is signalled only when the activity is leaving for good, not on an ordinary
        // pause such as another app coming to the front.
        if (isFinishing()) {
            presenter.onFinish();
        }
    }

    @Override
    public String getStringFromResource(int id)
    {
        return getString(id);
    }

    @Override
    public String[] getStringArrayFromResource(int id)
    {
        return getResources().getStringArray(id);
    }

    /**
     * Keeps at most one progress dialog. If one with this id exists, only its title and message
     * are updated, and cancelable has no effect then. Otherwise a new indeterminate dialog is
     * shown. With showLoader false, any existing progress dialog is removed regardless of id.
     */
    @Override
    public void setProgressDialog(int id, boolean showLoader, String title, String message, boolean cancelable)
    {
        if (showLoader) {
            if (BaseProgressDialogFragment.exists(fm, id)) {
                BaseProgressDialogFragment.updateProgress(fm, title, message);
            }
            else {
                BaseProgressDialogFragment.createIndeterminateProgressDialog(title, message, cancelable).show(fm);
            }
        }
        else {
            BaseProgressDialogFragment.removeExisting(fm);
        }
    }

    /**
     * Shows the HBCI error dialog.
     */
    @Override
    public void showHbciErrorDialog(Map<Benutzer, Set<Rueckmeldung>> rueckmeldungen)
    {
        // Title and message are both read from the task manager's stored HBCI response rather than
        // from the passed map, so that response has to be set before this is called.
        BaseDialogFragment.createErrorDialog(
                DIALOG_ID_HBCI_ERROR,
                MessageUtils.getHbciErrorDialogTitle(HbciTransactionTaskManager.getInstance().getHbciRueckmeldung()),
                MessageUtils.getHbciErrorDialogMessage(HbciTransactionTaskManager.getInstance().getHbciRueckmeldung())
                ).show(fm);
    }

    @Override
    public void showHardPinLockDialog() {
        // intentionally empty
    }

    @Override
    public void onHbciPostExecute(int callerId, Message msg) {
        // intentionally empty
    }

    /**
     * Change the current KeaFragment being displayed.
     *
     * @param keaFragment The fragment that should be displayed
     */
    protected void showFragment(KeaBaseFragment keaFragment)
    {
        final FragmentTransaction ft = fm.beginTransaction();

        // Tagging by simple class name is what lets getFragment and the check below find this
        // fragment again.
        ft.replace(R.id.main_fragment_container_id, keaFragment, keaFragment.getClass().getSimpleName());

        // Show fragment and enable back handling
        if (fm.findFragmentByTag(keaFragment.getClass().getSimpleName()) == null) {
            // A back-stack entry is added only when no fragment of this class is already attached,
            // so re-showing the current step does not stack a second entry.
            ft.addToBackStack(null);
        }

        // commitAllowingStateLoss permits a step change even after the state was saved; such a
        // change is not part of the restored state. executePendingTransactions runs the
        // transaction at once, so the new fragment is attached before this method returns.
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    /**
     * Enables/disables the "next" button
     */
    @Override
    public void setNextButtonClickable(boolean clickable)
    {
        // This only stops clicks; the button keeps its enabled look, unlike setNextButtonEnabled.
        btnNext.setClickable(clickable);
    }

    /**
     * Changes the text on the "next" Button
     */
    @Override
    public void setNextButtonText(String text)
    {
        btnNext.setText(text);
    }

    /**
     * Set visibility of the obkw button
     *
     * @param visibility one of {@link View#VISIBLE}, {@link View#INVISIBLE}, or
     *                   {@link View#GONE}.
     */
    @Override
    public void setObkwButtonVisibility(int visibility)
    {
        tvObkw.setVisibility(visibility);
    }

    /**
     * Attach the method to the click on the obkw button
     */
    @Override
    public void setObkwButtonClickListener(final String url)
    {
        // The url is captured per call, so a later call replaces the listener with one for the new
        // url.
        tvObkw.setOnClickListener(view -> {
            showWebview(url, getString(R.string.nbf_onboarding_online_banking_activate));
        });
    }

    @Override
    public void setLostLoginCredentialsButtonClickListener(final String url) {
        mBtnlostLoginCredentials.setOnClickListener(view -> {
            showWebview(url, getString(R.string.nbf_onboarding_zugangsdaten_vergessen_webview_title));
        });
    }

    @Override
    public void setLostLoginCredentialsButtonVisibility(int visibility) {
        mBtnlostLoginCredentials.setVisibility(visibility);
    }

    @Override
    public void displayToast(HinweisCode hinweisCode)
    {
        int resourceId = HinweisCodeHelper.findIdForCode(hinweisCode);
        // A code with no mapped text resource (id 0) shows nothing at all.
        if (resourceId != 0) {
            displayToast(getString(resourceId));
        }
    }

    @Override
    public void showInfoBottomSheet(String title, String body) {
        // The sheet has a centred confirm button, a warning animation, a title tinted in the
        // warning colour and a centred body in the default colour.
        Args.Text.StringRes button = new Args.Text.StringRes(
                R.string.nbf_info_bottom_sheet_button,
                Gravity.CENTER,
                null
        );

        Args args = new Args(
                1,
                new Args.Graphic.LottieAnimation(R.raw.anim_icon_warning, R.dimen.nbf_icon_size_3XL, R.color.nbf_warning_02, 0),
                new Args.Text.CharSequence(title, Gravity.CENTER, R.color.nbf_warning_02),
                new Args.Text.CharSequence(body, Gravity.CENTER, null),
                Args.Text.None.INSTANCE,
                button,
                true
        );

        NbfInfoBottomSheet.Companion.show(getSupportFragmentManager(), args);
    }

    @Override
    public void displayToast(String message)
    {
        // The snackbar is anchored to the next button, so this needs onCreate to have run first.
        Snackbar.make(btnNext, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void hideKeyboard()
    {
        View view = getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showPinDialog(int zweckResId, String benutzerkennung, String benutzerkennungLabel, InputRules inputRules, boolean showCheckbox) {
        Bundle bundle = new Bundle();
        // The PIN dialog gets its user id, label, purpose text, input rules and save-PIN flag
        // through this bundle. The save-PIN key is the same one the success handler reads back
        // from the result.
        bundle.putString("INTENT_EXTRA_BENUTZERKENNUNG", benutzerkennung);
        bundle.putString("INTENT_EXTRA_BENUTZERKENNUNG_LABEL", benutzerkennungLabel);
        bundle.putString("INTENT_EXTRA_ZWECK", getString(zweckResId));
        InputRules.toBundle(bundle, inputRules);
        bundle.putBoolean("INTENT_EXTRA_SAVE_PIN", showCheckbox);

        PinInputDialogFragment dialog = PinInputDialogFragment.createInstance((BaseFragmentCallbacks) this, bundle);
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.NbfDialogTheme);
        // The PIN result is not returned; it arrives later through the two handlers declared
        // below.
        dialog.setOnOkClickedHandler(onSuccesPinDialogHandler);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(onCancelPinDialogHandler);

        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Plain commit() throws if it runs after the activity has saved its state.
        ft.add(dialog, PinInputDialogFragment.TAG).commit();
    }

    /**
     * Created with the activity, so it is bound to the thread that built the activity. A result
     * without the PIN key is treated as a cancel, so every OK message leads to exactly one of
     * onPinEntered or onPinCanceled.
     */
    private final Handler onSuccesPinDialogHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);

            Bundle bundle = msg.getData();
            // The key comes from the string table and has to match the key under which the dialog
            // stores the PIN.
            String pinKey = StringTable.get(11851);
            if (bundle != null
                    && bundle.containsKey(pinKey)) {
                // The PIN stays a char array all the way to the presenter; no String of it is
                // created here.
                presenter.onPinEntered(bundle.getCharArray(pinKey),
                        bundle.getBoolean("INTENT_EXTRA_SAVE_PIN"),
                        bundle.getInt("INTENT_EXTRA_PIN_INPUTTYPE"));
            } else {
                presenter.onPinCanceled();
            }
        }
    };

    private final Handler onCancelPinDialogHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            presenter.onPinCanceled();
        }
    };

    @Override
    public void onBackPressed()
    {
        // ask presenter if back-button is handled in presenter
        if (!presenter.onBackPressed()) {
            // If not, we delegate to the fragmentmanager
            fm.popBackStack();
        }
        // Otherwise, do nothing.
    }

    @Override
    public void onNextClicked()
    {
        presenter.onNextClicked();
    }

    @Override
    public void onViewCreated()
    {
        presenter.onStepShown();
    }

    @Override
    public void onUrlClicked(String url)
    {
        presenter.onUrlClicked(url);
    }

    /**
     * Returns the attached fragment with the class's simple-name tag if one exists, and then
     * ignores arguments. Otherwise it builds a new, unattached instance through the public
     * no-argument constructor and gives it the arguments. If that construction throws, the result
     * stays null.
     */
    protected <T extends KeaBaseFragment> T getFragment(Class<T> fragmentClass, Bundle arguments) {
        String tag = fragmentClass.getSimpleName();
        KeaBaseFragment result = (KeaBaseFragment) fm.findFragmentByTag(tag);
        try {

            if (result == null) {
                result = fragmentClass.newInstance();
                result.setArguments(arguments);
            }

        } catch (InstantiationException | IllegalAccessException e) {

        }
        return (T) result;
    }

    protected <T extends KeaBaseFragment> T getFragment(Class<T> fragmentClass) {
        return getFragment(fragmentClass, null);
    }

    /**
     * Subclasses pick the presenter; the flag is true only when there is no saved state.
     */
    protected abstract Contract.Presenter getPresenterInstance(boolean startIkea);

    @Override
    public void showWelcomeScreen()
    {
        // Only a fusion presenter is told about the end of the flow here; in every case the
        // activity then closes with RESULT_OK.
        if (presenter instanceof KeaFusionPresenter) {
            presenter.onFinishedKea();
        }
        finish(RESULT_OK);
    }

    @Override
    public void setNextButtonEnabled(boolean enabled) {
        btnNext.setEnabled(enabled);
    }

    @Override
    public void onNextButtonStateConditionChanged() {
        presenter.onNextButtonStateConditionChanged();
    }

    @Override
    public void onAccountNameClicked(String name, int position)
    {
        presenter.onAccountNameClicked(name, position);
    }

    @Override
    public void onCancelDialog(int id)
    {
        // Only the account-name dialog's cancel reaches the presenter; cancels from other dialog
        // ids are ignored.
        if (id == DIALOG_CHANGE_ACCOUNTNAME) {
            presenter.onAccountNameDialogCanceled();
        }
    }

    @Override
    public void onTextInput(int id, char[] text)
    {
        if (id == DIALOG_CHANGE_ACCOUNTNAME) {
            // The entered characters are turned into a String here, because the presenter takes
            // the name as a String.
            presenter.onAccountNameChanged(new String(text));
        }
    }

    @Override
    public void onDialogButtonClick(int id, int button)
    {
        // For the HBCI error dialog, only the positive button notifies the presenter. For the
        // account-name dialog, any non-positive button counts as a cancel, and a positive click is
        // not handled in this method.
        switch (id) {
            case DIALOG_ID_HBCI_ERROR:
                if (button == DialogInterface.BUTTON_POSITIVE) {
                    presenter.onHbciErrorDialogInteraction();
                }
                break;
            case DIALOG_CHANGE_ACCOUNTNAME:
                if (button != DialogInterface.BUTTON_POSITIVE) {
                    presenter.onAccountNameDialogCanceled();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void changeAccountName(final String accountName, final int itemIdx)
    {
        // If no such fragment is attached, getFragment returns a new, unattached instance, so the
        // rename then goes to a fragment that is not on screen.
        ChooseAccountsFragment fragment = getFragment(ChooseAccountsFragment.class);
        if (fragment != null) {
            fragment.changeAccountName(accountName, itemIdx);
        }
    }

    @Override
    public void onSelectItem(int id, int index)
    {
        SetupAccountsFragment fragment = getFragment(SetupAccountsFragment.class);
        if (fragment != null) {
            fragment.onDialogItemSelected(id, index);
        }
    }

    @Override
    public void onCancelProgressDialog(int id)
    {
        presenter.onProgressDialogCanceled();
    }

    @Override
    public void showChangeAccountNameDialog(final String currentName)
    {
        InputDialogFragment inputDialog = InputDialogFragment.createInputDialog(
                DIALOG_CHANGE_ACCOUNTNAME,
                getString(R.string.konto_details_name),
                null,
                currentName);

        inputDialog.show(fm);
    }

    @Override
    public String getBenutzerkennungLabel() {
        return presenter.getBenutzerkennungLabel();
    }

    @Override
    public Boolean finishAndGoIntoMbaOnboarding() {
        try {
            // Returns true only when the onboarding URL and the branding login name both exist and
            // a stored user has that login name. In that case the web view opens with a silent
            // login for that user and the activity finishes. Any exception along the way, or any
            // missing value, gives false.
            String url = MbaOnboardingHelper.getAccountUrlsForBrandingBlz(SFPCache.getInstance()).getMbaOnboardingUrl();
            String defaultNickname = MbaOnboardingHelper.getBranding().getLoginName();

            if (url != null && defaultNickname != null) {
                Optional<Benutzer> defaultLogin = HbciUtils.getAllBenutzerForBrandingBlz().stream().filter(
                        benutzer -> {
                            // The stored user's login name is the receiver of equals, so the
                            // comparison is case-sensitive.
                            return benutzer.getLoginName().equals(defaultNickname);
                        }
                ).findFirst();

                if (defaultLogin.isPresent()) {
                    this.webViewOpenHelper.getValue().showWithSilentLogin(this, url, defaultLogin.get());
                    this.finish();
                    return true;
                }
            }

        } catch (Exception e) {

        }

        return false;
    }

    @Override
    public void finish() {
        // Every close goes through finish(Integer), so a result is always set, and a plain
        // finish() reports RESULT_OK.
        finish(null);
    }

    @Override
    public void finish(Integer resultCode) {
        // A null result code maps to RESULT_OK, so only an explicit code can report anything else.
        setResult(resultCode != null ? resultCode : RESULT_OK);
        super.finish();
    }

    @Override
    public void showErrorDialog(String errorMessage) {
        final ErrorBottomSheetPresentation errorBottomSheetPresentation = new ErrorBottomSheetPresentation(R.string.dialog_title_error, errorMessage);
        showErrorBottomSheet(errorBottomSheetPresentation);
    }

    @Override
    public void showErrorDialog(HinweisCode errorCode) {
        final ErrorBottomSheetPresentation errorBottomSheetPresentation = new ErrorBottomSheetPresentation(R.string.dialog_title_error, BaseDialogFragment.getMessage(errorCode));
        showErrorBottomSheet(errorBottomSheetPresentation);
    }

    private void showErrorBottomSheet(ErrorBottomSheetPresentation errorBottomSheetPresentation) {
        final ErrorBottomSheetFragment errorBottomSheetFragment = new ErrorBottomSheetFragment();
        final Bundle bundle = new Bundle();
        // The presentation is passed as a parcelable argument, so the fragment can rebuild it
        // after recreation.
        bundle.putParcelable(StringTable.get(5609), errorBottomSheetPresentation);
        errorBottomSheetFragment.setArguments(bundle);
        errorBottomSheetFragment.show(fm, "error_bottom_sheet");
    }

    @Override
    public void showHbciMaintenanceModeErrorDialog(String hbciMaintenanceErrorMessage) {
        // This check stops a second maintenance sheet from stacking on top of one that is already
        // shown.
        if (!HbciMaintenanceBottomSheetFragment.isShown(fm)) {
            HbciMaintenanceBottomSheetFragment.createInstance(hbciMaintenanceErrorMessage).show(fm, "HbciMaintenanceBottomSheetFragment");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter can outlive this activity, since it may be reused on recreation. Clearing
        // its view here keeps it from holding a destroyed activity.
        presenter.setView(null);
    }

    private void showWebview(String url, String titel) {
        this.webViewOpenHelper.getValue().show(this, url, titel);
    }

    @Override
    public BaseFragmentActivity getContext() {
        return this;
    }

}
