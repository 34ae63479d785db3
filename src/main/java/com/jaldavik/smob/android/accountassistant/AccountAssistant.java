/*
 * Records which bank accounts are new, removed, renamed or have a new owner. It does this by
 * comparing the accounts a bank sends (HIUPD segments) with the accounts held in DataManager, and
 * it stores the results through DefaultAccountStatusDbAdapter. handleAccounts is the entry point
 * after each account list arrives and runs the detection steps in a fixed order. The
 * get...Accounts methods read not-yet-shown records grouped by bank code for display, and
 * hasChangedAccounts combines them. The set...Shown methods then mark one bank code's records as
 * shown. createInstance must run first, since getInstance returns null until then.
 */
package com.jaldavik.smob.android.accountassistant;

import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.mobile.android.base.data.IDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.mka.MkaLibFacadeBlockingJavaInterop;
import com.jaldavik.mobile.android.mka.coredomain.model.contract.BrandingContractInfo;
import com.jaldavik.smob.android.accountassistant.DefaultAccountStatusDbAdapter.AccountStatus;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.PreferenceManager;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.KontoVector;
import com.jaldavik.smob.connector.HiupdUtils;

import hbci.parser.segments.HIUPD;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.strings.StringTable;

public class AccountAssistant {


    public static final String TAG = LogUtils.getLogTag(AccountAssistant.class);

    /**
     * Single shared instance, assigned only by the first createInstance call.
     */
    private static AccountAssistant sInstance;
    protected final DefaultAccountStatusDbAdapter accountStatusDbAdapter;

    /**
     * The driver is used only to register the status adapter as a database listener and is not
     * kept.
     */
    private AccountAssistant(IDbAdapter driver) {
        accountStatusDbAdapter = new DefaultAccountStatusDbAdapter();
        driver.addDBListener(accountStatusDbAdapter);
    }

    /**
     * The first call wins: later calls ignore their driver argument and return the existing
     * instance.
     */
    public static AccountAssistant createInstance(IDbAdapter driver) {
        if (sInstance == null) {
            sInstance = new AccountAssistant(driver);
        }
        return sInstance;
    }

    public static AccountAssistant getInstance() {
        return sInstance;
    }


    /**
     * Does nothing for the main user or a null list. Otherwise the order is fixed: new accounts
     * are recorded first, then removals, then name updates and finally owner updates. Both update
     * passes read records already in the database.
     */
    public void handleAccounts(List<HIUPD> receivedAccounts, Benutzer user, boolean hiupdChanged) {
        if (isMainUser(user) || receivedAccounts == null)
            return;

        List<HbciAccount> receivedHbciAccounts = new ArrayList<>();
        for (HIUPD hiupd : receivedAccounts) {
            receivedHbciAccounts.add(HiupdUtils.createAccountFromHiupd(hiupd));
        }

        // Returns before any removal or update detection, so nothing is marked removed or updated
        // until the assistant has been activated.
        if (!PreferenceManager.getInstance().isAccountAssistantActivated()) {
            // Account Assistant is not activated yet, so all received accounts
            // are stored as new accounts that were already shown
            addAccounts(receivedHbciAccounts, true);
            return;
        }

        handleNewAccounts(receivedHbciAccounts, user);

        if (hiupdChanged) {
            // mark all local accounts of this user as removed
            removeAllAccountsForBenutzer(user);
        } else {
            // mark local accounts of this user missing from the received list as removed
            handleRemovedAccounts(receivedHbciAccounts, user);
        }

        handleUpdatedAccounts(receivedHbciAccounts, user, AccountStatus.NAME_UPDATED);
        handleUpdatedAccounts(receivedHbciAccounts, user, AccountStatus.OWNER_UPDATED);
    }


    /**
     * Finds the same candidates as handleNewAccounts but stores every one as already shown. It
     * does not filter out records already stored as new, and it does nothing if either argument is
     * null.
     */
    public void handleVoluntarilyNotSetupAccounts(List<HbciAccount> receivedAccounts, Benutzer user) {
        if (receivedAccounts == null || user == null) return;

        List<BankAccountStatus> newAccountStatuses = getNewAccounts(receivedAccounts, user);

        for (BankAccountStatus status : newAccountStatuses) {
            status.setAlreadyShown(true);
        }

        accountStatusDbAdapter.setAccount(newAccountStatuses);
    }

    /**
     * Stores only candidates not yet held as new. For example, if received accounts A and B are
     * both candidates and the database already holds A as new, only B is written.
     */
    protected void handleNewAccounts(List<HbciAccount> receivedAccounts, Benutzer user) {
        if (receivedAccounts == null)
            return;

        List<BankAccountStatus> newAccountStatuses = getNewAccounts(receivedAccounts, user);
        if (newAccountStatuses == null)
            return;

        List<BankAccountStatus> newAccountsInDatabase = accountStatusDbAdapter.getNewAccounts();

        // filter out accounts already stored as new
        List<BankAccountStatus> noNewAccounts = new ArrayList<>();
        for (BankAccountStatus alreadyNew : newAccountsInDatabase) {
            for (BankAccountStatus newAccount : newAccountStatuses) {
                if (newAccount.equals(alreadyNew)) {
                    noNewAccounts.add(newAccount);
                }
            }
        }
        // removeAll uses equals, so every candidate equal to a stored new record is dropped,
        // including duplicates.
        newAccountStatuses.removeAll(noNewAccounts);

        accountStatusDbAdapter.setAccount(newAccountStatuses);
    }

    /**
     * Runs only when HbciUtils.isSparkassenRzFi accepts the user. Collections.copy needs a
     * destination at least as long as the source, so the loop first fills the copy with
     * placeholder Konto objects. Working on a copy lets removeAll below leave DataManager's list
     * untouched.
     */
    protected void handleRemovedAccounts(List<HbciAccount> receivedAccounts, Benutzer user) {
        if (!HbciUtils.isSparkassenRzFi(user))
            return;

        KontoVector allKonten = new KontoVector();

        for (@SuppressWarnings("unused")
        Konto dummyKonto : DataManager.getInstance().konten) {
            allKonten.add(new Konto());
        }
        Collections.copy(allKonten, DataManager.getInstance().konten);

        if (receivedAccounts != null) {
            List<Konto> foundKonten = new ArrayList<>();

            // A local account is kept (not removed) if it belongs to another user, or if any
            // received account matches it or has a different bank code. So an account of this user
            // is marked removed only when every received account shares its bank code and none
            // matches it. If the received list is empty, the inner loop never runs and every local
            // account of this user is marked removed.
            for (Konto localKonto : allKonten) {
                if (!localKonto.getBenutzer().getHbciBenutzer().benutzerKennung
                        .equals(user.getHbciBenutzer().benutzerKennung)) {
                    foundKonten.add(localKonto);
                    continue;
                }
                for (HbciAccount receivedAccount : receivedAccounts) {
                    // This status is only a probe for isBankAccountStatusForKonto and is never
                    // stored.
                    BankAccountStatus bankAccountStatus = new BankAccountStatus(-1,
                            receivedAccount.blz, receivedAccount.kontoNr,
                            receivedAccount.kontoMerkmal,
                            receivedAccount.unterkontomerkmal,
                            receivedAccount.kontoWaehrung, false,
                            AccountStatus.REMOVED, user.getLoginName(),
                            user.getCustomerNumber(), receivedAccount.name,
                            receivedAccount.iban, receivedAccount.owner);
                    if (localKonto.isBankAccountStatusForKonto(bankAccountStatus)) {
                        foundKonten.add(localKonto);
                    } else if (!receivedAccount.blz.equals(localKonto.getBankCodeNumber())) {
                        foundKonten.add(localKonto);
                    }
                }
            }

            // foundKonten can hold the same Konto several times; removeAll strips it either way.
            allKonten.removeAll(foundKonten);

            List<BankAccountStatus> bankAccountStatuses = getBankAccountStatus(allKonten, AccountStatus.REMOVED);
            accountStatusDbAdapter.setAccount(bankAccountStatuses);
        }
    }

    /**
     * Uses the same placeholder-and-copy step as handleRemovedAccounts. It then keeps only the
     * local accounts whose benutzerKennung equals this user's and marks every one of them as
     * removed.
     */
    protected void removeAllAccountsForBenutzer(Benutzer user) {
        if (!HbciUtils.isSparkassenRzFi(user))
            return;

        KontoVector allKonten = new KontoVector();

        for (@SuppressWarnings("unused")
        Konto dummyKonto : DataManager.getInstance().konten) {
            allKonten.add(new Konto());
        }
        Collections.copy(allKonten, DataManager.getInstance().konten);

        List<Konto> foundKonten = new ArrayList<>();

        for (Konto localKonto : allKonten) {
            if (!localKonto.getBenutzer().getHbciBenutzer().benutzerKennung
                    .equals(user.getHbciBenutzer().benutzerKennung)) {
                foundKonten.add(localKonto);
            }
        }

        allKonten.removeAll(foundKonten);

        List<BankAccountStatus> bankAccountStatusesToSet = getBankAccountStatus(allKonten, AccountStatus.REMOVED);
        accountStatusDbAdapter.setAccount(bankAccountStatusesToSet);
    }

    /**
     * For each received EUR account it builds a shown record with the given status. If that record
     * equals one already stored with this status, it leaves the bulk write. It is then rewritten
     * as not shown when the trimmed name (or owner) differs. For example, stored "Giro" and
     * received "Giro Plus" flags a change, while "Giro " does not. Received accounts with no
     * stored record are written as shown, which sets the baseline for the next comparison.
     */
    protected void handleUpdatedAccounts(List<HbciAccount> receivedAccounts, Benutzer user, AccountStatus status) {
        if (receivedAccounts == null)
            return;

        List<BankAccountStatus> updatedAccountStatuses = accountStatusDbAdapter.getUpdatedAccounts(status);

        List<BankAccountStatus> noNewAccounts = new ArrayList<>();
        List<BankAccountStatus> bankAccountStatusesToSet = new ArrayList<>();
        for (HbciAccount receivedAccount : receivedAccounts) {
            if (receivedAccount.kontoWaehrung != null
                    && receivedAccount.kontoWaehrung.equalsIgnoreCase("EUR")) {
                BankAccountStatus bankAccountStatus = getBankAccountStatus(user, receivedAccount, status);
                bankAccountStatus.setAlreadyShown(true);
                bankAccountStatusesToSet.add(bankAccountStatus);
                for (BankAccountStatus updatedAccount : updatedAccountStatuses) {
                    if (bankAccountStatus.equals(updatedAccount)) {
                        noNewAccounts.add(bankAccountStatus);

                        boolean nameIsDifferent = false;
                        if (status == AccountStatus.NAME_UPDATED) {
                            nameIsDifferent = !updatedAccount.getAccountName()
                                    .trim()
                                    .equals(bankAccountStatus.getAccountName()
                                            .trim());
                        } else if (status == AccountStatus.OWNER_UPDATED) {
                            nameIsDifferent = !updatedAccount.getAccountOwner()
                                    .trim()
                                    .equals(bankAccountStatus.getAccountOwner()
                                            .trim());
                        }
                        if (nameIsDifferent) {
                            bankAccountStatus.setAlreadyShown(false);
                            accountStatusDbAdapter.setAccount(bankAccountStatus, false);
                        }
                    }
                }
            }
        }
        // filter out accounts already stored with this status
        bankAccountStatusesToSet.removeAll(noNewAccounts);
        accountStatusDbAdapter.setAccount(bankAccountStatusesToSet);
    }

    /**
     * Builds a full record with id -1, alreadyShown false and the user's login name and customer
     * number, plus the account's name, IBAN and owner.
     */
    private BankAccountStatus getBankAccountStatus(Benutzer user, HbciAccount account, AccountStatus status) {
        return new BankAccountStatus(-1, account.blz, account.kontoNr,
                account.kontoMerkmal, account.unterkontomerkmal,
                account.kontoWaehrung, false, status,
                user.getLoginName(), user.getCustomerNumber(),
                account.name, account.iban, account.owner);
    }

    /**
     * Reads only not-yet-shown new records grouped by bank code and marks the given code's records
     * as shown. Because the grouping keeps only EUR records, records of other currencies stay
     * unshown. An unknown bank code does nothing.
     */
    public void setNewAccountsShown(String blz) {
        HashMap<String, ArrayList<BankAccountStatus>> allNewAccountsMap = getNewAccounts(false);

        List<BankAccountStatus> newAccounts = allNewAccountsMap.get(blz);

        if (newAccounts == null)
            return;

        for (BankAccountStatus status : newAccounts) {
            accountStatusDbAdapter.setShown(status);
        }
    }


    /**
     * Same as setNewAccountsShown, but for records stored as removed.
     */
    public void setRemovedAccountsShown(String blz) {
        HashMap<String, ArrayList<BankAccountStatus>> allRemovedAccountsMap = getRemovedAccounts(false);

        List<BankAccountStatus> removedAccounts = allRemovedAccountsMap.get(blz);

        if (removedAccounts == null)
            return;

        for (BankAccountStatus status : removedAccounts) {
            accountStatusDbAdapter.setShown(status);
        }
    }


    /**
     * Same pattern for owner-updated records.
     */
    public void setOwnerUpdatedShown(String blz) {
        HashMap<String, ArrayList<BankAccountStatus>> allOwnerUpdated = getUpdatedOwnerAccounts(false);

        List<BankAccountStatus> ownerUpdated = allOwnerUpdated.get(blz);

        if (ownerUpdated == null)
            return;

        for (BankAccountStatus status : ownerUpdated) {
            accountStatusDbAdapter.setShown(status);
        }
    }


    /**
     * Only records listed by getUpdatedNameAccounts are marked, so records whose name already
     * equals the local account's name stay unshown.
     */
    public void setNameUpdatedShown(String blz) {
        HashMap<String, ArrayList<BankAccountStatus>> allNameUpdated = getUpdatedNameAccounts(false);

        List<BankAccountStatus> nameUpdated = allNameUpdated.get(blz);

        if (nameUpdated == null)
            return;

        for (BankAccountStatus status : nameUpdated) {
            accountStatusDbAdapter.setShown(status);
        }
    }

    /**
     * A received account is a candidate only if its currency equals string-table entry 10842,
     * ignoring case. It is dropped again when some local Konto has an equal account and lists this
     * user, or the main user, among its possible users. remove is called once per matching Konto;
     * removing an already removed record has no effect.
     */
    private List<BankAccountStatus> getNewAccounts(List<HbciAccount> receivedAccounts, Benutzer user) {

        List<BankAccountStatus> newAccountStatuses = new ArrayList<>();
        KontoVector allKonten = DataManager.getInstance().konten;

        for (HbciAccount receivedAccount : receivedAccounts) {
            if (receivedAccount.kontoWaehrung != null
                    && receivedAccount.kontoWaehrung.equalsIgnoreCase(StringTable.get(10842))) {
                BankAccountStatus bankAccountStatus = getBankAccountStatus(user, receivedAccount, AccountStatus.NEW);
                newAccountStatuses.add(bankAccountStatus);
                for (Konto konto : allKonten) {
                    // This is evaluated for every local account, even when the account does not
                    // match.
                    boolean isForMainInstitute = konto.getMoeglicheBenutzer().stream().anyMatch(this::isMainUser);

                    if (konto.getAccount().equals(receivedAccount)
                            && (konto.getMoeglicheBenutzer().contains(user) || isForMainInstitute)) {
                        // account already present on phone
                        newAccountStatuses.remove(bankAccountStatus);
                    }
                }
            }
        }

        return newAccountStatuses;
    }

    /**
     * Returns false when there is no branding contract info. Otherwise both the login name and the
     * bank code must match.
     */
    private Boolean isMainUser(Benutzer user) {
        BrandingContractInfo brandingContractInfo = MkaLibFacadeBlockingJavaInterop.INSTANCE.getBrandingContractInfo();
        if (brandingContractInfo == null)
            return false;

        return brandingContractInfo.getLoginName().equals(user.getLoginName())
                && brandingContractInfo.getBankCode().equals(user.getBankCodeNumber());
    }

    /**
     * A map key is created for every record's bank code before the currency check. For example, a
     * single record with currency "USD" and bank code 1 yields a map of bank code 1 to an empty
     * list, which is not an empty map.
     */
    public HashMap<String, ArrayList<BankAccountStatus>> getNewAccounts(boolean withAlreadyShownAccounts) {
        List<BankAccountStatus> newAccounts = accountStatusDbAdapter
                .getNewAccounts(withAlreadyShownAccounts);

        HashMap<String, ArrayList<BankAccountStatus>> retVal = new HashMap<>();

        for (BankAccountStatus statusNoBlz : newAccounts) {
            if (!retVal.containsKey(statusNoBlz.getBlz())) {
                retVal.put(statusNoBlz.getBlz(), new ArrayList<>());
            }

            if (statusNoBlz.getCurrency().equalsIgnoreCase("EUR")) {
                retVal.get(statusNoBlz.getBlz()).add(statusNoBlz);
            }
        }

        return retVal;
    }

    /**
     * Groups stored removed records the same way as getNewAccounts, including keys with empty
     * lists for non-EUR records.
     */
    public HashMap<String, ArrayList<BankAccountStatus>> getRemovedAccounts(boolean withAlreadyShownAccounts) {
        List<BankAccountStatus> removedAccounts = accountStatusDbAdapter
                .getRemovedAccounts(withAlreadyShownAccounts);

        HashMap<String, ArrayList<BankAccountStatus>> retVal = new HashMap<>();

        for (BankAccountStatus statusNoBlz : removedAccounts) {
            if (!retVal.containsKey(statusNoBlz.getBlz())) {
                retVal.put(statusNoBlz.getBlz(), new ArrayList<>());
            }

            if (statusNoBlz.getCurrency().equalsIgnoreCase("EUR")) {
                retVal.get(statusNoBlz.getBlz()).add(statusNoBlz);
            }
        }

        return retVal;
    }

    /**
     * Groups stored owner-updated records the same way, with the same rule for keys.
     */
    public HashMap<String, ArrayList<BankAccountStatus>> getUpdatedOwnerAccounts(boolean withAlreadyShownAccounts) {
        List<BankAccountStatus> updatedOwnerAccounts = accountStatusDbAdapter
                .getUpdatedOwnerAccounts(withAlreadyShownAccounts);

        HashMap<String, ArrayList<BankAccountStatus>> retVal = new HashMap<>();

        for (BankAccountStatus statusNoBlz : updatedOwnerAccounts) {
            if (!retVal.containsKey(statusNoBlz.getBlz())) {
                retVal.put(statusNoBlz.getBlz(), new ArrayList<>());
            }

            if (statusNoBlz.getCurrency().equalsIgnoreCase("EUR")) {
                retVal.get(statusNoBlz.getBlz()).add(statusNoBlz);
            }
        }

        return retVal;
    }

    /**
     * Only records that match a local Konto are considered; the rest are ignored. A matched
     * record's bank code gets a key, but the record is listed only if it is EUR and its stored
     * name differs from the Konto's current name. The early return skips the scan of local
     * accounts when nothing is stored.
     */
    public HashMap<String, ArrayList<BankAccountStatus>> getUpdatedNameAccounts(boolean withAlreadyShownAccounts) {
        List<BankAccountStatus> updatedNameAccounts = accountStatusDbAdapter
                .getUpdatedNameAccounts(withAlreadyShownAccounts);

        HashMap<String, ArrayList<BankAccountStatus>> retVal = new HashMap<>();

        if (updatedNameAccounts.isEmpty())
            return retVal;

        KontoVector konten = DataManager.getInstance().konten;

        for (Konto konto : konten) {
            for (BankAccountStatus status : updatedNameAccounts) {
                if (konto.isBankAccountStatusForKonto(status)) {
                    if (!retVal.containsKey(status.getBlz())) {
                        retVal.put(status.getBlz(), new ArrayList<>());
                    }

                    if (status.getCurrency().equalsIgnoreCase("EUR")
                            && !konto.getAccountName().equals(status.getAccountName())) {
                        retVal.get(status.getBlz()).add(status);
                    }
                }
            }
        }
        return retVal;
    }

    /**
     * Counts only not-yet-shown records. A map with a key but an empty list still counts as a
     * change, because only the maps themselves are checked for emptiness.
     */
    public boolean hasChangedAccounts() {
        HashMap<String, ArrayList<BankAccountStatus>> newAccounts = getNewAccounts(false);
        HashMap<String, ArrayList<BankAccountStatus>> removedAccounts = getRemovedAccounts(false);
        HashMap<String, ArrayList<BankAccountStatus>> ownerUpdated = getUpdatedOwnerAccounts(false);
        HashMap<String, ArrayList<BankAccountStatus>> nameUpdated = getUpdatedNameAccounts(false);
        if (newAccounts.isEmpty() && removedAccounts.isEmpty()
                && ownerUpdated.isEmpty() && nameUpdated.isEmpty())
            return false;
        else
            return true;
    }

    /**
     * When kundenId is non-null, the customer-id result is returned and any login-name query is
     * discarded. When both are null, an empty list is returned.
     */
    public List<BankAccountStatus> getNewAccounts(String blz, String loginName, String kundenId) {
        List<BankAccountStatus> newAccountsByLoginName = new ArrayList<>();
        if (loginName != null) {
            newAccountsByLoginName = accountStatusDbAdapter.getNewAccountsByLoginName(blz, loginName);
        }

        List<BankAccountStatus> newAccountsByKundenId = new ArrayList<>();
        if (kundenId != null) {
            newAccountsByKundenId = accountStatusDbAdapter.getNewAccountsByKundenId(blz, kundenId);
        }

        return kundenId != null ? newAccountsByKundenId : newAccountsByLoginName;
    }

    /**
     * Builds a record with only the key fields and the currency taken from getAccountCurrency, for
     * use in lookups and NEW entries.
     */
    private BankAccountStatus getBankAccountStatus(Konto konto, AccountStatus status) {
        return new BankAccountStatus(-1, konto.getAccount().blz, konto.getAccount().kontoNr,
                konto.getAccount().kontoMerkmal, konto.getAccount().unterkontomerkmal,
                konto.getAccountCurrency(), status);
    }

    /**
     * Each record uses its Konto's own Benutzer, so accounts of different users each carry their
     * own login data.
     */
    private List<BankAccountStatus> getBankAccountStatus(List<Konto> konten, AccountStatus status) {
        List<BankAccountStatus> bankAccountStatuses = new ArrayList<>();
        for (Konto konto : konten) {
            bankAccountStatuses.add(getBankAccountStatus(konto.getBenutzer(), konto.getAccount(), status));
        }
        return bankAccountStatuses;
    }

    /**
     * The record is built from the Konto's key fields with status REMOVED and passed to setShown.
     */
    public void setRemovedAccountShown(Konto konto) {
        BankAccountStatus bankAccountStatus = getBankAccountStatus(konto,
                AccountStatus.REMOVED);
        accountStatusDbAdapter.setShown(bankAccountStatus);
    }


    /**
     * Writes one NEW record per Konto, each stored separately, with the given shown flag.
     */
    public void addKonten(List<Konto> konten, boolean withAlreadyShownAccounts) {
        for (Konto konto : konten) {
            BankAccountStatus bankAccountStatus = getBankAccountStatus(konto, AccountStatus.NEW);
            bankAccountStatus.setAlreadyShown(withAlreadyShownAccounts);
            accountStatusDbAdapter.setAccount(bankAccountStatus, false);
        }
    }

    private void addAccounts(List<HbciAccount> hbciAccounts, boolean withAlreadyShownAccounts) {
        addKonten(createKontenFromAccounts(hbciAccounts), withAlreadyShownAccounts);
    }

    /**
     * Wrapping each HbciAccount in a Konto lets addKonten reuse the Konto-based record building.
     */
    private List<Konto> createKontenFromAccounts(List<HbciAccount> hbciAccounts) {
        List<Konto> accounts = new ArrayList<>();
        for (HbciAccount account : hbciAccounts) {
            accounts.add(new Konto(account));
        }
        return accounts;
    }

    /**
     * SFSQLiteException is caught and ignored. In that case the activation flag may stay unset,
     * and handleAccounts keeps taking its pre-activation path.
     */
    public void activate() {
        try {
            PreferenceManager.getInstance().setAccountAssistantActivated();
        } catch (SFSQLiteException e) {
        }
    }

    /**
     * Returns false for a null Konto or status; otherwise compares the Konto's HbciAccount.
     */
    public boolean doesStatusEqualKonto(Konto konto, BankAccountStatus status) {
        if (konto == null)
            return false;

        if (status == null)
            return false;

        return doesStatusEqualKonto(konto.getAccount(), status);
    }

    /**
     * Compares the fields one by one and rejects a null bank code, account number or currency. A
     * null sub-account type matches only an empty string in the status. The currency must match
     * exactly, with case, unlike the case-insensitive EUR checks elsewhere, so "eur" against "EUR"
     * returns false.
     */
    public boolean doesStatusEqualKonto(HbciAccount receivedAccount,
                                        BankAccountStatus status) {
        if (receivedAccount == null)
            return false;

        if (status == null)
            return false;

        if (receivedAccount.blz == null
                || !receivedAccount.blz.equals(status.getBlz()))
            return false;

        if (receivedAccount.kontoNr == null
                || !receivedAccount.kontoNr.equals(status.getAccountNumber()))
            return false;

        if (receivedAccount.kontoMerkmal != status.getAccountType())
            return false;

        if (receivedAccount.unterkontomerkmal == null) {
            if (!"".equals(status.getSubAccountType()))
                return false;
        } else {
            if (!receivedAccount.unterkontomerkmal.equals(status.getSubAccountType()))
                return false;
        }

        if (receivedAccount.kontoWaehrung == null
                || !receivedAccount.kontoWaehrung.equals(status.getCurrency()))
            return false;

        return true;
    }
}
