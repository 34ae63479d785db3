/*
 * Hosts the four-step flow as an activity that shows one fragment per Step and serves as the
 * Contract.View for the shared KeaPresenter. The presenter calls showStep to swap in the bank,
 * bank user, account choice or account setup fragment, optionally with prefill arguments, then
 * reads input back or pushes new content through the getters and update methods. Each of those
 * looks up its step's fragment and acts only if it is currently added.
 */
package com.jaldavik.smob.android.kea;

import android.os.Bundle;
import android.view.View;

import com.jaldavik.mobile.android.base.app.AppUtils;
import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;

import java.util.ArrayList;
import java.util.List;

import app.strings.StringTable;

/**
 * Handles steps for finish and activity layout
 */
public class KEAActivity extends KEABaseActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(R.string.kea_titel);
        AppUtils.setHomeAsUpEnabled(true, this);
    }

    @Override
    protected Contract.Presenter getPresenterInstance(boolean withBranding)
    {
        // KeaPresenter is a shared instance; setIsDefaultKEA(true) is applied on every call before
        // either path returns it.
        KeaPresenter keaPresenter = KeaPresenter.getInstance();
        keaPresenter.setIsDefaultKEA(true);
        if (withBranding)
        {
            // With branding, init receives the branding service from ServiceManager together with
            // this activity, and init's return value becomes the presenter.
            return keaPresenter
                    .init(this, (IBrandingService) ServiceManager
                        .getInstance().getService(ServiceManager.ServiceType.BRANDING), this);
        }
        keaPresenter.setView(this);
        return keaPresenter;
    }

    @Override
    public void setContentView(View view, boolean withBranding)
    {
        super.setContentView(view, withBranding);
        // Without a toolbar no listener is set; otherwise the back arrow hides the keyboard before
        // onBackPressed runs.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> {
                hideKeyboard();
                onBackPressed();
            });
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void showStep(Contract.Step keaStep, Contract.KeaData keaData)
    {
        // Initialised because the switch has no default branch, so Java would not otherwise see
        // the variable as definitely assigned.
        Class fragmentClass = ChooseBankFragment.class;
        Bundle argsBundle = null;
        // keaStep must not be null: switching on a null enum throws NullPointerException.
        switch (keaStep)
        {
            case STEP1:
                // STEP1: Bank
                // if keaData is present, pass it on
                fragmentClass = ChooseBankFragment.class;
                // Example: with ikeaResponse set and enteredBlz "X", ARG_BLZ gets the response's
                // BLZ; with ikeaResponse null it gets "X"; with keaData null no bundle is made.
                if (keaData != null && (keaData.ikeaResponse != null || keaData.enteredBlz != null))
                {
                    argsBundle = new Bundle();
                    argsBundle.putString("ARG_BLZ",
                            keaData.ikeaResponse != null? keaData.ikeaResponse.getBlz(): keaData.enteredBlz);
                }
                break;
            case STEP2:
                // STEP2: User
                fragmentClass = BankUserFragment.class;
                // A bundle is made if either value is present, and both keys are then written, so
                // an absent one is stored as null.
                if (keaData != null && (keaData.enteredBenutzerkennung != null || keaData.enteredKundenId != null))
                {
                    argsBundle = new Bundle();
                    argsBundle.putString(StringTable.get(11219), keaData.enteredBenutzerkennung);
                    argsBundle.putString("ARG_KUNDENID", keaData.enteredKundenId);
                }
                break;
            case STEP3:
                // STEP3: Accounts to add
                fragmentClass = ChooseAccountsFragment.class;
                // STEP3 and STEP4 take no arguments; their content arrives through updateStep3 and
                // updateStep4.
                break;
            case STEP4:
                // STEP4: Account setup
                fragmentClass = SetupAccountsFragment.class;
                break;
        }
        showFragment(getFragment(fragmentClass, argsBundle));
    }

    @Override
    public String getBlz()
    {
        ChooseBankFragment chooseBankFragment = getFragment(ChooseBankFragment.class);
        // isAdded is called without a null check, so getFragment must return an object even for a
        // fragment not shown.
        if (chooseBankFragment.isAdded())
        {
            return chooseBankFragment.getBlz();
        }
        return null;
    }

    @Override
    public Contract.LoginData getLoginData()
    {
        BankUserFragment bankUserFragment = getFragment(BankUserFragment.class);
        if (bankUserFragment.isAdded())
        {
            return bankUserFragment.getLoginData();
        }
        return null;
    }


    @Override
    public List<KeaAccount> getSelectedAccounts()
    {
        ChooseAccountsFragment chooseAccountsFragment = getFragment(ChooseAccountsFragment.class);
        if (chooseAccountsFragment.isAdded())
        {
            return chooseAccountsFragment.getSelectedAccounts();
        }
        // An empty list rather than null, so callers can iterate without a check.
        return new ArrayList<>();
    }

    @Override
    public void updateStep2(IKEAResponse ikeaResponse)
    {
        BankUserFragment bankUserFragment = getFragment(BankUserFragment.class);
        // Updates are dropped, not queued, while the fragment is not added; the same holds for the
        // update and refresh methods below.
        if (bankUserFragment.isAdded())
        {
            bankUserFragment.updateContent(ikeaResponse);
        }
    }

    @Override
    public void updateStep3(List<KeaAccount> keaAccountList)
    {
        ChooseAccountsFragment chooseAccountsFragment = getFragment(ChooseAccountsFragment.class);
        if (chooseAccountsFragment.isAdded())
        {
            chooseAccountsFragment.updateContent(keaAccountList);
        }
    }

    @Override
    public void updateStep4(List<Konto> accountsForInfoBottomSheet, Benutzer currentBenutzer)
    {
        SetupAccountsFragment setupAccountsFragment = getFragment(SetupAccountsFragment.class);
        if (setupAccountsFragment.isAdded())
        {
            setupAccountsFragment.updateContent(accountsForInfoBottomSheet, currentBenutzer);
        }

    }

    @Override
    public void refreshStep4(Benutzer currentBenutzer)
    {
        SetupAccountsFragment setupAccountsFragment = getFragment(SetupAccountsFragment.class);
        if (setupAccountsFragment.isAdded())
        {
            setupAccountsFragment.refreshContent(currentBenutzer);
        }
    }

    @Override
    public boolean isFusion()
    {
        // This activity answers false whatever step is shown.
        return false;
    }
}
