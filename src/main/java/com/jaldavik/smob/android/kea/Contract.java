/*
 * Defines the contract between a presenter and a view for a four-step flow, plus the small data
 * types they exchange. The Presenter receives user events such as next clicks, PIN entry,
 * account-name edits and back presses, and drives a View that renders a Step, dialogs, toasts and
 * progress and reads entered input back. KeaData carries prefill values into View.showStep,
 * LoginData carries the entered login names and PIN, and Step orders the screens.
 * KEAActiviyCallback is a separate, smaller set of event and query methods, several of which
 * mirror Presenter ones.
 */
package com.jaldavik.smob.android.kea;

import com.jaldavik.hbci.model.Rueckmeldung;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.InputRules;
import com.jaldavik.smob.android.model.Konto;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * MVP Pattern contract.
 */
public interface Contract
{
    interface Presenter
    {
        void start();

        /**
         * Links the presenter to the view it drives; KEAActivity calls this directly when no
         * branding is used, and otherwise passes itself to the presenter's init.
         */
        void setView(View view);

        boolean onBackPressed();

        void onFinish();

        void onHbciErrorDialogInteraction();

        void onProgressDialogCanceled();

        void onNextClicked();

        void onPinEntered(char[] PIN, boolean savePIN, int requestCode);

        void onPinCanceled();

        void onNextButtonStateConditionChanged();

        void onAccountNameChanged(String newAccountName);

        void onAccountNameDialogCanceled();

        String getBenutzerkennungLabel();

        void onStepShown();

        void onAccountNameClicked(String accountName, int requestCode);

        void onUrlClicked(String url);

        void onFinishedKea();

        void startWithIkeaResponse(IKEAResponse ikeaResponse);
    }




    /**
     * Implemented by KEAActivity, which shows one fragment per Step, and by DefaultView, whose
     * methods do nothing.
     */
    interface View
    {
        /**
         * keaData may be null; KEAActivity then shows the step's fragment without prefill
         * arguments.
         */
        void showStep(Step keaStep, KeaData keaData);

        void refreshStep4(Benutzer currentBenutzer);

        void setNextButtonEnabled(boolean isEnabled);

        void setNextButtonClickable(boolean isClickable);

        void setNextButtonText(String description);

        void displayToast(String msg);

        void displayToast(HinweisCode hinweisCode);

        /**
         * General error
         */
        void showErrorDialog(String msg);

        void showErrorDialog(HinweisCode hinweisCode);

        void showHbciErrorDialog(Map<Benutzer, Set<Rueckmeldung>> rawHBCIRueckmeldungen);

        void setObkwButtonVisibility(int visibility);

        void setObkwButtonClickListener(String hintURL);

        void setLostLoginCredentialsButtonVisibility(int visibility);

        void setLostLoginCredentialsButtonClickListener(final String hintURL);

        String[] getStringArrayFromResource(int resId);

        void setTitle(String titleString);

        void showPinDialog(final int requestCode, String prompt, String longtext, InputRules inputRules, boolean checkPin);

        void showHardPinLockDialog();

        void showHbciMaintenanceModeErrorDialog(String msg);

        void changeAccountName(String currentNameValue, int requestCode);

        void finish(Integer resultCode);

        void finish();

        Boolean finishAndGoIntoMbaOnboarding();

        void hideKeyboard();

        String getStringFromResource(int resId);

        void setProgressDialog(
                int topic,
                boolean show,
                String current,
                String total,
                boolean noUpdate);

        void showChangeAccountNameDialog(String currentValue);

        void showWelcomeScreen();

        void showInfoBottomSheet(String kontoErlaeuterungKuerzelLink, String s);

        BaseFragmentActivity getContext();

        /**
         * The getters below read current input back from the step screens; KEAActivity returns
         * null here and from getBlz, and an empty list from getSelectedAccounts, when the matching
         * fragment is not added.
         */
        LoginData getLoginData();

        String getBlz();

        List<KeaAccount> getSelectedAccounts();

        void updateStep2(IKEAResponse ikeaResponse);

        void updateStep3(List<KeaAccount> keaAccountList);

        void updateStep4(List<Konto> accountsForInfoBottomSheet, Benutzer currentBenutzer);
    }

    interface KEAActiviyCallback
    {
        void onUrlClicked(String url);

        void onAccountNameClicked(String accountName, int requestCode);

        void onNextClicked();

        void onViewCreated();

        void onNextButtonStateConditionChanged();

        void showInfoBottomSheet(String kontoErlaeuterungKuerzelLink, String s);

        String getBenutzerkennungLabel();

        boolean isFusion();
    }

    /**
     * Data needed for the steps
     */
    class KeaData
    {
        /**
         * In KEAActivity's STEP1 the BLZ from ikeaResponse takes precedence over enteredBlz;
         * enteredBenutzerkennung and enteredKundenId prefill STEP2.
         */
        public IKEAResponse ikeaResponse;
        public String enteredBenutzerkennung;
        public String enteredKundenId;
        public String enteredBlz;
    }


    class LoginData
    {
        public String loginName1;
        public String loginName2;
        /**
         * The constructor stores the caller's char array itself, not a copy, so later changes to
         * that array show up here.
         */
        public char[] pin;
        public boolean savePin;

        public LoginData(String loginName1, String loginName2, char[] pin, boolean savePin)
        {
            this.loginName1 = loginName1;
            this.loginName2 = loginName2;
            this.pin = pin;
            this.savePin = savePin;
        }

        /**
         * True only for a non-null, non-empty name; a name of only spaces still counts, since
         * length is checked without trimming.
         */
        public boolean hasLoginName1()
        {
            return loginName1 != null && loginName1.length() > 0;
        }
    }

    /**
     * Declared in flow order; KEAActivity maps STEP1 to bank choice, STEP2 to bank user, STEP3 to
     * choosing accounts and STEP4 to account setup.
     */
    enum Step
    {
        STEP1,
        STEP2,
        STEP3,
        STEP4
    }

    enum KEAAccountFinalization
    {
        REQUEST_HKSPA, REQUEST_HKCAZ
    }
}
