/*
 * Hosts the account setup wizard that the account assistant launches for one bank, filling its
 * steps with fragments while the shared KeaPresenter drives them. The bank code, login name and
 * customer id come from the starting Intent. They are returned to the presenter through getBlz and
 * getLoginData, and are used by the step 2 and step 3 fragments. The presenter calls showStep to
 * switch screens and the updateStep and refreshStep methods to push results into the matching
 * fragment, which is updated only while it is attached.
 */
package com.jaldavik.smob.android.accountassistant;

import android.os.Bundle;

import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.kea.BankUserFragment;
import com.jaldavik.smob.android.kea.ChooseAccountsFragment;
import com.jaldavik.smob.android.kea.Contract;
import com.jaldavik.smob.android.kea.KEABaseActivity;
import com.jaldavik.smob.android.kea.KeaAccount;
import com.jaldavik.smob.android.kea.KeaPresenter;
import com.jaldavik.smob.android.kea.SetupAccountsFragment;
import com.jaldavik.smob.android.lib.UIUtils;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;

import java.util.ArrayList;
import java.util.List;

public class AccountAssitantActivity extends KEABaseActivity {

  /**
   * Extra keys a caller uses to pass the bank code, login name and customer id when starting this
   * activity.
   */
  public static final String ARG_BLZ = "ARG_BLZ";
  public static final String ARG_LOGIN_NAME = "ARG_LOGIN_NAME";
  public static final String ARG_KUNDEN_ID = "ARG_KUNDEN_ID";
  private static final String TAG = LogUtils.getLogTag(AccountAssitantActivity.class);

  private String blz;
  private String loginName;
  private String kundenId;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    // The extras are read before super.onCreate, so the fields are already set for anything that
    // super call reaches through getBlz, getLoginData or showStep.
    this.blz = getIntent().getStringExtra(app.strings.O.a(10994));
    this.loginName = getIntent().getStringExtra(ARG_LOGIN_NAME);
    this.kundenId = getIntent().getStringExtra(ARG_KUNDEN_ID);
    super.onCreate(savedInstanceState);
  }


  @Override
  protected void onStart() {
    super.onStart();
    // Lock orientation changes
    UIUtils.lockScreenOrientation(this);
  }


  @Override
  protected Contract.Presenter getPresenterInstance(final boolean init) {
    // The presenter is a singleton. With init true it is initialised with this activity passed as
    // view and as the last argument; otherwise it is only rebound to this activity as its view.
    final KeaPresenter presenter = KeaPresenter.getInstance();
    if (init) {
      final IBrandingService brandingService = (IBrandingService) ServiceManager
          .getInstance().getService(ServiceManager.ServiceType.BRANDING);
      return presenter.init(AccountAssitantActivity.this, brandingService, AccountAssitantActivity.this);
    }
    else {
      presenter.setView(AccountAssitantActivity.this);
    }
    return presenter;
  }


  @Override
  public void showStep(final Contract.Step step, final Contract.KeaData stepData) {
    final Class fragmentClass;
    Bundle arguments = null;
    // Step 1 uses the assistant's own bank chooser, and step 2 receives the login name as
    // ARG_BENUTZERKENNUNG; the other steps get no arguments.
    switch (step) {
      case STEP1:
        fragmentClass = ChooseBankAccountAssistantFragment.class;
        break;
      case STEP2:
        fragmentClass = BankUserFragment.class;
        arguments = new Bundle();
        arguments.putString("ARG_BENUTZERKENNUNG", loginName);
        break;
      case STEP3:
        fragmentClass = ChooseAccountsFragment.class;
        break;
      case STEP4:
        fragmentClass = SetupAccountsFragment.class;
        break;
      default:
        fragmentClass = null;
        break;
    }
    showFragment(getFragment(fragmentClass, arguments));
  }

  @Override
  public boolean isFusion() {
    return false;
  }

  @Override
  public String getBlz() {
    return blz;
  }


  @Override
  public Contract.LoginData getLoginData() {
    // Only the login name is known here, so the other fields are passed as null and false.
    return new Contract.LoginData(loginName, null, null, false);
  }


  @Override
  public List<KeaAccount> getSelectedAccounts() {
    final ChooseAccountsFragment fragment = getFragment(ChooseAccountsFragment.class);
    final List<KeaAccount> accounts;
    // Returns an empty list rather than failing when the choose-accounts fragment is not attached.
    if (fragment.isAdded()) {
      accounts = fragment.getSelectedAccounts();
    }
    else {
      accounts = new ArrayList<KeaAccount>();
    }
    return accounts;
  }

  @Override
  public void updateStep2(final IKEAResponse kea) {
    final BankUserFragment fragment = getFragment(BankUserFragment.class);
    if (fragment.isAdded()) {
      fragment.updateContent(kea);
    }
    // Advances to the next step as soon as step 2 data arrives, whether or not the fragment was
    // attached.
    onNextClicked();
  }

  @Override
  public void updateStep3(final List<KeaAccount> accounts) {
    final ChooseAccountsFragment fragment = getFragment(ChooseAccountsFragment.class);
    if (fragment.isAdded()) {
      // Passes the assistant's new accounts for this bank, login name and customer id alongside
      // the presenter's list.
      fragment.updateContent(accounts, AccountAssistant.getInstance().getNewAccounts(blz,
          loginName, kundenId));
    }
  }

  @Override
  public void updateStep4(final List<Konto> konten, final Benutzer benutzer) {
    final SetupAccountsFragment fragment = getFragment(SetupAccountsFragment.class);
    if (fragment.isAdded()) {
      fragment.updateContent(konten, benutzer);
    }
  }

  @Override
  public void refreshStep4(final Benutzer benutzer) {
    final SetupAccountsFragment fragment = getFragment(SetupAccountsFragment.class);
    if (fragment.isAdded()) {
      fragment.refreshContent(benutzer);
    }
  }

}
