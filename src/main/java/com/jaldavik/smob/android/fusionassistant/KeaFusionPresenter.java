/*
 * Runs a singleton version of the KEA setup flow that moves a user's banking data from an old bank
 * code, supplied by the helper, to the bank code and name in the IKEA response. init must run
 * before the other methods, because they dereference fmtHelper, and clear sets it back to null. On
 * the way through the steps, the presenter records the migrating user at STEP2 and can move a
 * generated account to the top at STEP4. In updateData it deletes the old bank code's accounts,
 * updates branding and, if allowed, moves an existing giropay registration to a matching new
 * account.
 */
package com.jaldavik.smob.android.fusionassistant;

import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.mobile.android.base.data.BrandingPreferences;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManager;
import com.jaldavik.mobile.android.handy2handy.KwittBankAccount;
import com.jaldavik.mobile.android.handy2handy.ServiceResponseCallbacks;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceException;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.model.Registration;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.kea.Contract;
import com.jaldavik.smob.android.kea.KeaBasePresenter;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.KontoVector;
import com.jaldavik.smob.android.transfer.core.TransferCoreDkhhu;

import java.util.Iterator;

public class KeaFusionPresenter extends KeaBasePresenter {

    private static final String TAG = LogUtils.getLogTag(KeaFusionPresenter.class);
    /**
     * Created once in the static block and handed out by getInstance, so field values carry over
     * between flows until clear resets them.
     */
    private static KeaFusionPresenter instance;

    private IFusionMigrationToolHelper fmtHelper;

    /**
     * Captured when leaving STEP2 and used later in updateData to delete the old accounts of
     * exactly that user.
     */
    private String migratingBenutzerkennung;
    /**
     * The step the flow was opened on, after any override from init; onBackPressed uses it.
     */
    private Contract.Step startingStep;

    static {
        instance = new KeaFusionPresenter();
    }

    public static KeaFusionPresenter getInstance() {
        return instance;
    }

    /**
     * A null ikeaResponse or startViewStep leaves the value the presenter already holds, so a
     * second init can reuse earlier state. startingStep is taken only after that choice.
     */
    public KeaBasePresenter init(Contract.View view, IFusionMigrationToolHelper helper, IBrandingService brandingService,
            HbciCallback hbciCallback, Contract.Step startViewStep, IKEAResponse ikeaResponse) {
        super.init(view, brandingService, hbciCallback);
        this.fmtHelper = helper;

        if (ikeaResponse != null) {
            this.ikeaResponse = ikeaResponse;
        }

        if (startViewStep != null) {
            this.currentStep = startViewStep;
        }

        startingStep = currentStep;

        return this;
    }

    @Override
    public void clear() {
        super.clear();
        migratingBenutzerkennung = null;
        fmtHelper = null;
    }

    @Override
    protected boolean validateBenutzerkennung(String benutzerkennung) {
        // Beyond the base check, the helper's selected user number must be greater than zero, so a
        // valid ID string alone is not enough.
        return super.validateBenutzerkennung(benutzerkennung) && (fmtHelper.getSelectedBenutzerkennung() > 0);
    }

    @Override
    public void start() {
        super.start();
        // The start dialog only appears when the flow begins at STEP1; entry at a later step skips
        // it.
        if (currentStep == Contract.Step.STEP1) {
            fmtHelper.showStartFusionDialog();
        }
    }

    @Override
    public void onNextClicked() {
        // At STEP4, if the old bank code is a branding code and accounts were generated, the first
        // generated account is sorted to the top before the base class advances.
        if (currentStep == Contract.Step.STEP4) {
            boolean blzIsBranding = false;
            try {
                // A database error here is swallowed and treated as not branding, so the
                // reordering is skipped.
                blzIsBranding = BrandingPreferences.getInstance().isBrandingBlz(fmtHelper.getOldBlz());
            } catch (SFSQLiteException e) {
                // do nothing
            }

            boolean kontenGeneriert = !generatedAccounts.isEmpty();
            if (kontenGeneriert && blzIsBranding) {
                setKontoOnFirstPosition(generatedAccounts.get(0));
            }

            super.onNextClicked();

        } else if (currentStep == Contract.Step.STEP2) {
            // The helper's user is stored before advancing because updateData needs it after the
            // STEP2 screen is gone.
            migratingBenutzerkennung = fmtHelper.getMigratingBenutzerkennung();
            super.onNextClicked();
        } else {
            super.onNextClicked();
        }
    }

    @Override
    public boolean onBackPressed() {
        // When the flow started at STEP2, back closes the whole view from any step and reports the
        // press as handled, so the base step-back logic never runs.
        if (startingStep == Contract.Step.STEP2) {
            view.finish();

            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Reorders all stored accounts so konto gets sort 0. Accounts before it move down by one, and
     * those after it keep their index. With five accounts and konto at index 2, the sorts become
     * 1,2,0,3,4. If konto is not in the list, indexOf gives -1 and every account keeps its index.
     */
    private void setKontoOnFirstPosition(Konto konto) {
        KontoVector kontoVector = DataManager.getInstance().getKonten();

        int selectedIndex = kontoVector.indexOf(konto);
        int count = kontoVector.size();

        for (int i = 0; i < count; i++) {
            int value = i;
            if (i < selectedIndex) { // Alles, was vor dem gewählten liegt wird nach hinten geschoben
                value = i + 1;
            } else if (i == selectedIndex) { // gewähltes Konto an Position 0 setzen
                value = 0;
            }
            kontoVector.get(i).setSort(value);
        }

        try {
            // The sort is persisted and then the user-account relation is reloaded. A database
            // failure shows an error dialog with the exception's hint code.
            DataManager.getInstance().setAccountSorting(kontoVector);
            DataManager.getInstance().loadBenutzerKontoRelation();
        } catch (SFSQLiteException e) {
            view.showErrorDialog(e.getHinweisCode());
        }
    }

    @Override
    protected void nextStep() {
        // At STEP1 with no active users there is nothing to migrate, so branding is updated
        // straight from the IKEA response and the flow finishes without later steps.
        if (currentStep == Contract.Step.STEP1 && fmtHelper.getActiveBenutzer().isEmpty()) {
            updateBranding(ikeaResponse.getBlz(), ikeaResponse.getBankName());
            onFinishedKea();
        } else {
            super.nextStep();
        }
    }

    /**
     * Switches branding to the new bank only if the old bank code was a branding code. The service
     * comes from ServiceManager, not from init, and a lookup error leaves branding unchanged.
     */
    private void updateBranding(String newBlz, String newBankName) {
        IBrandingService brandingService = (IBrandingService) ServiceManager.getInstance().getService(
                ServiceManager.ServiceType.BRANDING);

        boolean blzIsBranding = false;
        try {
            blzIsBranding = BrandingPreferences.getInstance().isBrandingBlz(fmtHelper.getOldBlz());
        } catch (SFSQLiteException e) {
            // do nothing
        }

        if (blzIsBranding) {
            brandingService.updateBranding(newBankName, newBlz, true);
        }
    }

    @Override
    public void onFinishedKea() {
        fmtHelper.onFinishedKea();
    }

    @Override
    protected void finishKea() {
        // Removes the old bank code's accounts for the entered user ID only when one was set, then
        // ends the flow through the helper.
        if (benutzerkennung != null && !benutzerkennung.isEmpty()) {
            DataManager.getInstance().deleteKontenForBlzAndBenutzerkennung(fmtHelper.getOldBlz(), benutzerkennung);
        }

        onFinishedKea();
    }

    @Override
    public void onStepShown() {
        super.onStepShown();
        view.setTitle(view.getStringFromResource(R.string.fusion_kea_titel));
    }

    @Override
    public void updateData() {
        // Giropay data is only touched when the local feature configuration allows giropay.
        if (BankingApplication.getInstance().setupFeatureManagerLocalConfig().getGiroPayAllowed())
            updateH2H();

        // (1) alte Konten löschen
        DataManager.getInstance().deleteKontenForBlzAndBenutzerkennung(fmtHelper.getOldBlz(), migratingBenutzerkennung);
        // (2) Branding
        updateBranding(ikeaResponse.getBlz(), ikeaResponse.getBankName());
    }

    /**
     * Acts only when the current giropay account has the old bank code. With a registration and a
     * matching new account, the registration is rewritten and an update is sent. With a
     * registration but no match, the participant is deleted and local giropay data is cleared.
     * Without a registration nothing happens.
     */
    private void updateH2H() {
        TransferCoreDkhhu.addDihhusToBpdUpdManager();
        final GiroPayManager giroPayManager = BankingApplication.getInstance().getGiroPayManager();
        if (isOldBlzH2HRegistered()) {
            KwittBankAccount bankAccountDto = getNewDkhhuAccount();
            Registration registration = giroPayManager.getRegistration();
            if (registration != null && bankAccountDto != null) {
                registration = getRegistrationForNewBankAccount(bankAccountDto, registration);
                updateParticipant(bankAccountDto, registration);
            } else if (registration != null) {
                deleteParticipant(registration);
                try {
                    giroPayManager.getPersistanceProvider().deleteAll();
                } catch (SFSQLiteException e) {
                    // Do nothing
                }
            }
        }
    }

    private boolean isOldBlzH2HRegistered() {
        KwittBankAccount oldBankAccount = BankingApplication.getInstance().getGiroPayManager().getActualBankAccount();
        // Compares the helper's old bank code with the giropay account's bank code; no account
        // means not registered.
        return oldBankAccount != null && fmtHelper.getOldBlz().equals(oldBankAccount.getBankCodeNumber());
    }

    private void deleteParticipant(final Registration oldRegistration) {
        GiroPayManager giroPayManager = BankingApplication.getInstance().getGiroPayManager();
        // Both callbacks are empty, so the result of the delete request is ignored.
        giroPayManager.deleteParticipantRequest(new ServiceResponseCallbacks() {

            @Override
            public void onServicePostExecute(final BaseResponse response) {
                // Nothing
            }

            @Override
            public void onError(Handy2HandyServiceException exception) {
                // Nothing
            }
        }, oldRegistration);
    }

    private void updateParticipant(final KwittBankAccount bankAccountDto, final Registration registration) {
        final GiroPayManager giroPayManager = BankingApplication.getInstance().getGiroPayManager();
        giroPayManager.updateParticipantRequest(new ServiceResponseCallbacks() {

            @Override
            public void onServicePostExecute(final BaseResponse response) {
                // The rewritten registration and the new account ID are stored locally only after
                // a successful update; on error the old local values stay.
                giroPayManager.setRegistration(registration);
                giroPayManager.setBankAccountId(bankAccountDto.getId());
            }

            @Override
            public void onError(Handy2HandyServiceException exception) {
                // Nothing
            }
        }, registration, bankAccountDto, true);
    }

    /**
     * Mutates the registration it is given and returns that same object, filling IBAN, BIC, owner
     * name and a bank ID built from the account and its access.
     */
    private Registration getRegistrationForNewBankAccount(KwittBankAccount bankAccountDto, Registration registration) {
        final GiroPayManager giroPayManager = BankingApplication.getInstance().getGiroPayManager();
        registration.setIban(bankAccountDto.getIban());
        registration.setBic(bankAccountDto.getBic());
        registration.setName(bankAccountDto.getOwner());
        registration.setBankId(giroPayManager.createBankId(bankAccountDto,
                giroPayManager.getAccessForBankAccount(bankAccountDto)));

        return registration;
    }

    /**
     * Walks the user's accounts and stops at the first one with IBAN and BIC for which the manager
     * finds a giropay bank account. Returns null if there is none.
     */
    private KwittBankAccount getNewDkhhuAccount() {
        KwittBankAccount result = null;
        Iterator<HbciAccount> iterator = benutzer.konten.iterator();
        while (iterator.hasNext() && result == null) {
            Object currentItem = iterator.next();
            if (currentItem instanceof HbciAccount) {
                HbciAccount hbciAccount = (HbciAccount) currentItem;
                if (hbciAccount.iban != null && hbciAccount.bic != null) {
                    result = BankingApplication.getInstance().getGiroPayManager()
                            .getBankAccountForIbanAndBic(hbciAccount.iban, hbciAccount.bic);
                }
            }
        }
        return result;
    }
}
