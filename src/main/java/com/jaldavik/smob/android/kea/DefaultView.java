/*
 * Provides a do-nothing implementation of Contract.View as one shared instance. Void methods have
 * empty bodies, and value-returning methods give fixed neutral answers: an empty array or a fresh
 * empty list, false, null for the context, login data and BLZ, and one fixed string table entry
 * for any resource id. Code holding a Contract.View can call this object without anything being
 * shown, finished or changed, but must cope with its null returns.
 */
package com.jaldavik.smob.android.kea;

import com.jaldavik.hbci.model.Rueckmeldung;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.InputRules;
import com.jaldavik.smob.android.model.Konto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.strings.StringTable;

/**
 * Default KEA view boasting all methods as empty default methods
 */
public class DefaultView implements Contract.View
{
    /**
     * The only instance, because the constructor is private; the class has no other fields, so
     * callers share no data through it.
     */
    public static DefaultView instance = new DefaultView();

    private DefaultView()
    {
    }

    @Override
    public void showStep(Contract.Step keaStep, Contract.KeaData keaData)
    {
        // nothing
    }

    @Override
    public void refreshStep4(Benutzer currentBenutzer)
    {
        // nothing
    }

    @Override
    public void setNextButtonEnabled(boolean isEnabled)
    {
        // nothing
    }

    @Override
    public void setNextButtonClickable(boolean isClickable)
    {
        // nothing
    }

    @Override
    public void setNextButtonText(String description)
    {
        // nothing
    }

    @Override
    public void displayToast(String msg)
    {
        // nothing
    }

    @Override
    public void displayToast(HinweisCode hinweisCode)
    {
        // nothing
    }

    @Override
    public void showErrorDialog(String msg)
    {
        // nothing
    }

    @Override
    public void showErrorDialog(HinweisCode hinweisCode)
    {
        // nothing
    }

    @Override
    public void showHbciErrorDialog(Map<Benutzer, Set<Rueckmeldung>> rawHBCIRueckmeldungen)
    {
        // nothing
    }

    @Override
    public void setObkwButtonVisibility(int visibility)
    {
        // nothing
    }

    @Override
    public void setObkwButtonClickListener(String hintURL)
    {
        // nothing
    }

    @Override
    public void setLostLoginCredentialsButtonVisibility(int visibility) { } // nothing of course

    @Override
    public void setLostLoginCredentialsButtonClickListener(final String hintURL) { } // nothing of course

    /**
     * Returns an empty array rather than null, so a caller looping over the result runs zero
     * times.
     */
    @Override
    public String[] getStringArrayFromResource(int resId)
    {
        // nothing
        return new String[0];
    }

    @Override
    public void setTitle(String titleString)
    {
        // nothing
    }

    @Override
    public void showPinDialog(int requestCode, String prompt, String longtext, InputRules inputRules, boolean checkPin)
    {
        // nothing
    }

    @Override
    public void showHardPinLockDialog()
    {
        // nothing
    }


    @Override
    public void showHbciMaintenanceModeErrorDialog(String msg)
    {
        // nothing
    }

    @Override
    public void changeAccountName(String currentNameValue, int requestCode)
    {
        // nothing
    }

    @Override
    public void finish(Integer resultCode)
    {
        // nothing
    }

    @Override
    public void finish()
    {
        // nothing
    }

    /**
     * The primitive false is autoboxed to Boolean.FALSE, so this never returns null.
     */
    @Override
    public Boolean finishAndGoIntoMbaOnboarding()
    {
        // nothing
        return false;
    }

    @Override
    public void hideKeyboard()
    {
        // nothing
    }

    @Override
    public String getStringFromResource(int resId)
    {
        // Ignores resId: every id yields the same StringTable entry, so text looked up through
        // this view does not vary with the requested resource.
        return StringTable.get(5560);
    }

    @Override
    public void setProgressDialog(int topic, boolean show, String current, String total, boolean noUpdate)
    {
        // nothing
    }

    @Override
    public void showChangeAccountNameDialog(String currentAccountName)
    {
        // nothing
    }

    @Override
    public void showWelcomeScreen()
    {
        // nothing
    }

    @Override
    public void showInfoBottomSheet(String kontoErlaeuterungKuerzelLink, String s)
    {
        // nothing
    }

    /**
     * Null here, as from getLoginData and getBlz below; KEAActivity's getters also return null
     * when their fragment is not added, so callers need a null branch either way.
     */
    @Override
    public BaseFragmentActivity getContext()
    {
        // nothing
        return null;
    }

    @Override
    public Contract.LoginData getLoginData()
    {
        // nothing
        return null;
    }

    @Override
    public String getBlz()
    {
        // nothing
        return null;
    }

    @Override
    public List<KeaAccount> getSelectedAccounts()
    {
        // A new list on each call, so a caller adding to it changes nothing seen by later calls.
        return new ArrayList<>();
    }

    /**
     * The update methods ignore their arguments, matching KEAActivity, which also drops updates
     * when the target fragment is not added.
     */
    @Override
    public void updateStep2(IKEAResponse ikeaResponse) {

    }

    @Override
    public void updateStep3(List<KeaAccount> keaAccountList) {

    }

    @Override
    public void updateStep4(List<Konto> accountsForInfoBottomSheet, Benutzer benutzer) {

    }


}
