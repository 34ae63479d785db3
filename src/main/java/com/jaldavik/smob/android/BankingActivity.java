/*
 * Hosts the main banking screen: an account list plus turnover or depot views, built from
 * fragments whose callbacks are answered by four listener objects handed out through getListener.
 * Every screen change goes through a Navigator chosen once in onCreate. On phones a single-pane
 * navigator swaps the master pane; on tablets a dual-pane navigator fills the master and detail
 * panes. The listeners write the selected account or turnover into AccountRegistry.bankingState,
 * or the depot into this activity, and then call the navigator, which reads that state to pick the
 * next fragment and advance its NavStep. The step and the selected depot are saved in the instance
 * state and restored in onCreate.
 */
package com.jaldavik.smob.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.sfpcontent.masterdetail.SfpContentActivity;
import com.jaldavik.smob.android.app.StarMoneyFragmentActivity;
import com.jaldavik.smob.android.cloud.CloudSettingsPrefActivity;
import com.jaldavik.smob.android.cloud.CloudSetupActivity;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.flatintermediatepage.FlatIntermediatePageActivity;
import com.jaldavik.smob.android.kontodetails.KontoDetailsActivity;
import com.jaldavik.smob.android.model.DepotBestandPosten;
import com.jaldavik.smob.android.preferences.EinstellungenActivity;

import java.io.Serializable;

import unnamed.AccountContentFragment;
import unnamed.AccountListFragment;
import unnamed.AccountRegistry;
import unnamed.AlarmRequest;
import com.jaldavik.smob.android.R;
import unnamed.AppSessionHolder;
import unnamed.SelectableAccount;
import unnamed.BankingException;
import unnamed.BankingState;
import unnamed.BuildConfig;
import unnamed.CloudSettings;
import unnamed.DepotDetailsFragment;
import unnamed.DepotHoldingsFragment;
import unnamed.DeviceDeleteRequest;
import unnamed.DeviceRegistrationRequest;
import unnamed.DeviceSyncRequest;
import unnamed.DeviceUtil;
import unnamed.FragmentListener;
import unnamed.ListenerProvider;
import unnamed.Log2;
import unnamed.MenuRefreshEvent;
import unnamed.MessageDisplay;
import unnamed.PinManager;
import unnamed.Analytics;
import unnamed.TurnoverDetailsFragment;
import unnamed.TurnoverListFragment;
import unnamed.ZoneUtils;

public class BankingActivity extends StarMoneyFragmentActivity implements ListenerProvider {
    private static final String logTag = Log2.getTag(BankingActivity.class);

    /**
     * Bundle key under which selectedDepot is serialized in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String K_SELECTED_DEPOT_BESTAND_POS = "KEY_DEPOT_BESTAND_POSTEN";
    
    /** aktuell ausgewaehltes Depot */
    private DepotBestandPosten selectedDepot;

    
    /**
     * Created in onCreate; onPause uses it to show errors from saving the banking state.
     */
    public MessageDisplay<BankingActivity> messageDisplay;

    private Navigator navigator;
    
    // set when an account was selected, so the saved turnover list state is discarded
    private boolean pendingReset = false;
    /**
     * Single slot shared by the turnover and depot listeners, so each returns whatever either list
     * saved last; pendingReset clears it on the first read after an account selection.
     */
    private Parcelable savedState = null;
    
    
    /** Returns the listener matching the given callback class, or null. */
    @Override
    public FragmentListener getListener(Class<? extends FragmentListener> callbackClass) {

        // Compares by class name. Each supported listener interface maps to one fixed field, and
        // any other class yields null.
        if (callbackClass.getName().equals(AccountListFragment.AccountListListener.class.getName())) {
            return masterListener;
        }
        
        else if (callbackClass.getName().equals(TurnoverListFragment.TurnoverListListener.class.getName())) {
            return turnoverListener;
        }

        else if (callbackClass.getName().equals(DepotHoldingsFragment.DepotListener.class.getName())) {
            return depotListener;
        }

        else if (callbackClass.getName().equals(AccountContentFragment.AccountContentListener.class.getName())) {
            return detailListener;
        }
        
        else return null;
    }

    
    /**
     * Answers the account list fragment. Selection drives the navigator and the other callbacks
     * open separate activities for a result. It keeps no saved list state: setSavedState discards
     * its argument and getSavedState returns null.
     */
    private final AccountListFragment.AccountListListener masterListener = new AccountListFragment.AccountListListener() {

        @Override
        public boolean isMasterShowing(Fragment currentFragment) {
            return navigator.isMasterShowing(currentFragment);
        }
        
        @Override
        public void setSavedState(Parcelable savedState) {

        }

        @Override
        public Parcelable getSavedState() {
            return null;
        }

        @Override
        public void onAccountSelected(int accountUid) {
            
            // ignore selections outside of the account list
            if (navigator.getState() == Navigator.NavStep.ACCOUNTLIST) {
                // Makes the next getSavedState of the turnover or depot listener return null, so
                // the newly chosen account's list does not get the previous one's state.
                pendingReset = true;
                
                if (DeviceUtil.isTablet(BankingActivity.this)) {
                    // On tablets BankingState.resetSelections runs before the new account id is
                    // stored; phones skip this.
                    BankingState.resetSelections();
                }
                
                AccountRegistry.bankingState.selectedAccountId = accountUid;
                
                // Navigation only moves on when the stored id resolves to an account. onStopped
                // opens the account content on phones and redraws the detail pane on tablets.
                if (AccountRegistry.bankingState.getSelectedAccount() != null) {

                    navigator.onStopped();
                }
            }
        }

        @Override
        public void onAccountLongPressed(int ktonr) {

            // Unlike onAccountSelected, a long press stores the id without checking the navigation
            // step and without moving the navigator, then opens KontoDetailsActivity.
            AccountRegistry.bankingState.selectedAccountId = ktonr;
            Intent kontodetails = new Intent(BankingActivity.this, KontoDetailsActivity.class);
            startActivityForResult(kontodetails, 0);
            Analytics.track(TrackingEvent.FS_LONGPRESS_KONTOEINSTELLUNGEN);
        }

        @Override
        public void onManageAccounts() {
            Intent kontenverwaltung = new Intent(BankingActivity.this, KontenVerwaltung.class);
            startActivityForResult(kontenverwaltung, 0);
        }

        @Override
        public void onMessages() {
            Intent kundennachrichten = new Intent(BankingActivity.this, MessageList.class);
            // Request codes other than 666, such as 8 here and 7 below, take the default branch of
            // onActivityResult and are only passed to the superclass.
            startActivityForResult(kundennachrichten, 8);
        }

        @Override
        public void onSettings() {
            Intent settings = new Intent(BankingActivity.this, EinstellungenActivity.class);
            startActivityForResult(settings, 7);
        }

        @Override
        public void onContact() {
            Intent kontakt = new Intent(BankingActivity.this, Kontakt.class);
            startActivityForResult(kontakt, 0);
        }

        @Override
        public void showSfpContent(Activity currentActivity) {
            // bridge to the sfp content module
            currentActivity.startActivity(new Intent(currentActivity, SfpContentActivity.class));
        }

        @Override
        public void onCharting() {
            final Intent intent;
            // The new charting screen is opened without extras; the older one gets allAccounts set
            // to true.
            if (AccountRegistry.buildConfig.useNewCharting) {
                intent = new Intent(BankingActivity.this, ChartingActivityNew.class);
            } else {
                intent = new Intent(BankingActivity.this, IniChartingActivity.class);
                intent.putExtra("allAccounts", true);
            }
            
            startActivityForResult(intent, 0);
        }

        @Override
        public void onTransfer() {

            Intent transferChooser = new Intent(BankingActivity.this, TransferChooserActivity.class);
            startActivityForResult(transferChooser, 0);
        }

        @Override
        public void onCloud() {
            // The free edition always goes to the intermediate page. Otherwise one specific
            // provider value opens the cloud setup, an enabled cloud opens its settings, and
            // everything else also gets the intermediate page.
            if (AccountRegistry.buildConfig.getEdition().equals(BuildConfig.Edition.FREE)) {
                startActivityForResult(new Intent(BankingActivity.this, FlatIntermediatePageActivity.class), 0);
            } else {
                String cloudProvider = CloudSettings.getInstance().getProvider();
                // equals is called on the literal, so a null provider simply falls through to the
                // next checks.
                if ("NASPA".equals(cloudProvider)) {
                    startActivityForResult(new Intent(BankingActivity.this, CloudSetupActivity.class), 0);
                } else if (CloudSettings.getInstance().isCloudEnabled()) {
                    startActivityForResult(new Intent(BankingActivity.this, CloudSettingsPrefActivity.class), 0);
                } else {
                    startActivityForResult(new Intent(BankingActivity.this, FlatIntermediatePageActivity.class), 0);
                }
            }
        }

        @Override
        public void onExit() {
            // Result code 1002 is set before exitApp and finish so the caller receives it when
            // this activity closes.
            setResult(1002);
            SFApplication.exitApp(BankingActivity.this);
            finish();
        }
    };

    
    /**
     * The account content fragment only needs the master check from here; it keeps no saved state.
     */
    private final AccountContentFragment.AccountContentListener detailListener = new AccountContentFragment.AccountContentListener() {
        
        @Override
        public boolean isMasterShowing(Fragment currentFragment) {
            return navigator.isMasterShowing(currentFragment);
        }
        
        @Override
        public void setSavedState(Parcelable savedState) {
        }
        
        @Override
        public Parcelable getSavedState() {
            return null;
        }
    };
    
    private final TurnoverListFragment.TurnoverListListener turnoverListener = new TurnoverListFragment.TurnoverListListener() {

        @Override
        public boolean isMasterShowing(Fragment currentFragment) {
            return navigator.isMasterShowing(currentFragment);
        }

        @Override
        public void onTurnoverSelected(int turnoverId) {
            // The turnover is stored in the shared state first because the navigator reads
            // selectedTurnover to build the details fragment. onAccountChanged then calls
            // showNextScreen on both layouts.
            AccountRegistry.bankingState.selectTurnover(turnoverId);
            navigator.onAccountChanged();
        }

        @Override
        public void setSavedState(Parcelable savedState) {

            BankingActivity.this.savedState = savedState;
        }

        @Override
        public Parcelable getSavedState() {

            // The first read after an account selection drops the stored state and returns null;
            // later reads return whatever was set last.
            if (pendingReset) {

                pendingReset = false;
                savedState = null;
            }
            
            return savedState;
        }
    };

    /**
     * Shares the savedState field and pendingReset with the turnover listener.
     */
    private final DepotHoldingsFragment.DepotListener depotListener = new DepotHoldingsFragment.DepotListener() {

        @Override
        public boolean isMasterShowing(Fragment currentFragment) {
            return navigator.isMasterShowing(currentFragment);
        }
        
        @Override
        public void setSavedState(Parcelable savedState) {

            BankingActivity.this.savedState = savedState;
        }

        @Override
        public Parcelable getSavedState() {
            // Same consume-once reset as the turnover listener; whichever of the two reads first
            // clears pendingReset, and the other then gets the shared state.
            if (pendingReset) {
                pendingReset = false;
                savedState = null;
            }
            return savedState;
        }

        @Override
        public void setSelectedDepot(DepotBestandPosten selectedDepot) {

            // Kept on the activity rather than in the shared banking state, so it survives
            // recreation only through onSaveInstanceState; the navigator then shows its detail
            // fragment.
            BankingActivity.this.selectedDepot = selectedDepot;
            navigator.onDepotChanged();
        }
    };

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);

        messageDisplay = new MessageDisplay<>(this);

        setContentView(R.layout.banking_activity);
        
        if (savedInstanceState != null 
                && savedInstanceState.containsKey(K_SELECTED_DEPOT_BESTAND_POS)) {
            // putSerializable in onSaveInstanceState always writes this key, possibly with null,
            // so after recreation selectedDepot may still be null.
            selectedDepot = (DepotBestandPosten) savedInstanceState.getSerializable(K_SELECTED_DEPOT_BESTAND_POS);
        }        
        
        // The layout choice is fixed for the activity's lifetime. init builds the first screen
        // only for a null bundle; with a saved bundle it restores just the step and leaves the
        // fragments to the fragment manager.
        navigator = DeviceUtil.isTablet(this) ? new DualPaneNavigator() : new SinglePaneNavigator();
        navigator.init(this, getSupportFragmentManager(), savedInstanceState);
    }
    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final boolean result;

        // The home/up item acts as back only while the session is active, and the keyboard is
        // hidden afterwards; otherwise the superclass handles the item.
        if (item.getItemId() == android.R.id.home && AppSessionHolder.getSession().active) {
            onBackPressed();
            ZoneUtils.hideKeyboard(getCurrentFocus(), getApplicationContext());
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
    

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the NavStep under KEY_STATE, the key that Navigator.init reads back.
        navigator.saveState(outState);
        
        outState.putSerializable(K_SELECTED_DEPOT_BESTAND_POS, selectedDepot);
    }

    
    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so the pair brackets the time when
        // onEvent can be delivered.
        registerEventBus();
    }

    
    @Override
    protected void onStop() {
        super.onStop();
        unregisterEventBus();
    }

    
    public void onEvent(MenuRefreshEvent event){
        // Hands this activity to BankingState.instance.refresh whenever a MenuRefreshEvent
        // arrives.
        BankingState.instance.refresh(this);
    }

    
    @Override
    protected void onPause() {
        Log2.isLoggable(2);
        // The banking state is saved only when a tablet activity is finishing. A failure is shown
        // through messageDisplay and does not stop the pause.
        if (DeviceUtil.isTablet(BankingActivity.this) && isFinishing()) {
            try {
                AccountRegistry.bankingState.save();
            } catch (BankingException e) {
                messageDisplay.showError(e.getErrorMessage());
            }
        }
        super.onPause();
    }
    

    @Override
    protected void onResume() {
        super.onResume();

        // Select the first account if none is selected
        if (AccountRegistry.bankingState.getSelectedAccount() == null && AccountRegistry.bankingState.accounts.size() > 0) {
            // Narrows the first account's long id to int; Navigator.init applies the same
            // fallback.
            AccountRegistry.bankingState.selectedAccountId = (int) AccountRegistry.bankingState.accounts.get(0).getId();
        }
        
        // On the tablet case with list of accounts the detail view could be
        // be hidden. Check if we need to show it again. 
        View detail = findViewById(R.id.detail); 
        if (DeviceUtil.isTablet(this) && detail != null) {
            if (AccountRegistry.bankingState.accounts != null && AccountRegistry.bankingState.accounts.size() > 0) {
                detail.setVisibility(View.VISIBLE);
                // refresh calls showCurrentDetail, which on tablets rebuilds the detail pane for
                // the ACCOUNTLIST or TURNOVERLIST step.
                navigator.refresh();
            } else {
                detail.setVisibility(View.GONE);
            }
        }

        // Runs on every resume so the up arrow matches the current step.
        updateBackNavigation();
    }
    
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent only resets the step to ACCOUNTLIST; the fragments on screen stay as they
        // are until the next navigation.
        navigator.step = Navigator.NavStep.ACCOUNTLIST;
    }
   
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Log2.isLoggable(3)) {
            new StringBuilder("onActivityResult requestCode=").append(requestCode)
                .append(" resultCode=").append(resultCode);
        }

        switch (requestCode) {
        // Request 666 carries the PIN entry result. OK passes the data to PinManager. Any other
        // result aborts the PIN flow and cancels pending device delete, sync, alarm and
        // registration tasks.
        case 666:
            if (resultCode == RESULT_OK) {
                PinManager.handleResult(data);
            } else {
                if (Log2.isLoggable(4)) {
                    Log2.info(logTag, "PIN-Eingabe abgebrochen");
                }
                PinManager.abort();
                SFApplication.getAsyncTaskCoordinator().cancelTasks(DeviceDeleteRequest.class,
                        DeviceSyncRequest.class, AlarmRequest.class, DeviceRegistrationRequest.class);
            }
            break;

        default:
            Log2.isLoggable(2);
            break;
        }
        // Result code 1001 becomes RESULT_OK before the superclass sees it; every other code
        // passes unchanged.
        final int mappedResultCode = resultCode == 1001
            ? RESULT_OK
            : resultCode;
        super.onActivityResult(requestCode, mappedResultCode, data);
    }

    
    @Override
    public void onBackPressed() {

        // handleBack decides whether the system back also runs. The phone navigator always returns
        // true. The tablet one returns false only at TURNOVERLIST, where it has already popped the
        // back stack itself.
        if (navigator.handleBack()) {
            super.onBackPressed();
        }

        // Runs after back in either case, so the up arrow reflects the new step.
        this.updateBackNavigation();
    }


    private void updateBackNavigation() {
        
        final boolean setBackNavigation;
        // At the account list the up arrow is always off; on deeper steps it follows the build
        // config switch.
        if (navigator.getState().equals(Navigator.NavStep.ACCOUNTLIST)) {
            setBackNavigation = false;
        } else {
            setBackNavigation = AccountRegistry.buildConfig.isBackNavigationEnabled();
        }

        DeviceUtil.setHomeAsUpEnabled(setBackNavigation, this);
    }
    
    
    /*
     * Private helper classes
     */


    /**
     * Manages the navigation across single and multipane layout in a generic way.
     */
    abstract static class Navigator {

        /**
         * INIT exists only before the first screen is built. On phones TURNOVERLIST also covers
         * the depot holdings level and TURNOVERDETAILS the depot details; the dual-pane navigator
         * never sets TURNOVERDETAILS.
         */
        enum NavStep {
            INIT, ACCOUNTLIST, TURNOVERLIST, TURNOVERDETAILS
        }


        protected Context context;
        
        protected FragmentManager fragmentManager;

        /**
         * Current level: read back from KEY_STATE, changed by showNextScreen and handleBack, and
         * reset to ACCOUNTLIST by the activity's onNewIntent.
         */
        protected NavStep step;

        
        protected abstract void showNextScreen();

        protected abstract void showCurrentDetail();

        /**
         * Called by the account list listener once the selected account id resolves to an account.
         */
        public abstract void onStopped();

        public abstract void onAccountChanged();

        public abstract void onDepotChanged();


        /** Refresh the detail fragment */
        public final void refresh() {
            showCurrentDetail();
        }
        

        /**
         * Sets context and fragmentManager, so it must run before any method that builds or looks
         * up fragments.
         */
        public final void init(Context context, FragmentManager fragmentManager, Bundle savedState) {

            // Select the first account if none is selected.
            if (AccountRegistry.bankingState.getSelectedAccount() == null 
                    && AccountRegistry.bankingState.accounts.size() > 0) {
                AccountRegistry.bankingState.selectedAccountId =
                        (int) AccountRegistry.bankingState.accounts.get(0).getId();
            }
            
            this.context = context;
            this.fragmentManager = fragmentManager;
            
            // Only a fresh start builds the first screen; after recreation just the saved step is
            // taken over.
            if (savedState == null) {
                step = NavStep.INIT;
                showNextScreen();
            } else {
                
                Serializable savedStep = savedState.getSerializable("KEY_STATE");
                if (savedStep != null) step = (NavStep) savedStep;
            }
        }
        

        public final NavStep getState() {
            
            return step;
        }
        

        /**
         * Reuses the account list fragment already registered under FRAGMENT_ACCOUNTLIST, so its
         * state is kept; a new one is created only when none exists.
         */
        protected final AccountListFragment getAccountListFragment() {

            AccountListFragment accountListFragment;
            
            Fragment existingFragAccountList = 
                fragmentManager.findFragmentByTag("FRAGMENT_ACCOUNTLIST");
            
            if ( existingFragAccountList != null) {
                accountListFragment = (AccountListFragment) existingFragAccountList;
            } else {
                accountListFragment = (AccountListFragment) AccountListFragment.create();
            }
            
            return accountListFragment;
        }

        
        protected final TurnoverDetailsFragment createTurnoverFragment(long accountId, long turnoverId) {

            Bundle arguments = new Bundle();
            
            // contains the konto-ID and the turnover-ID
            arguments.putLong("EXTRA_ID_KONTO", accountId);
            arguments.putLong("EXTRA_ID_TURNOVER", turnoverId);
            
            // A new details fragment is built on every call; nothing is looked up by tag.
            TurnoverDetailsFragment turnoverDetailsFragment = TurnoverDetailsFragment.create(
                    context, arguments);
            
            return turnoverDetailsFragment;
        }

        
         protected final DepotDetailsFragment createDepotFragment(DepotBestandPosten depot) {
             
             return DepotDetailsFragment.create(context, depot);
         }


        /** replaces the (whole) left/master pane with the given fragment */
         protected final void replaceMaster(Fragment detailFragment, String tag,
                boolean addToBackStack) {

            FragmentTransaction ft = fragmentManager.beginTransaction();
            // With addToBackStack the replacement can be undone by back. The first account list is
            // added without it, so back at the list goes to the activity.
            if (addToBackStack) ft.addToBackStack("BACKSTACK_MASTER");
            ft.replace(R.id.master, detailFragment, tag).commit();
        }

       
        public final boolean isMasterShowing(Fragment currentFragment) {

            Fragment masterFragment = fragmentManager.findFragmentById(R.id.master);
            
            // True only when the given fragment is the one in the master container; a null
            // argument or an empty container gives false.
            return masterFragment != null && masterFragment.equals(currentFragment);
        }


        /**
         * Default back handling: steps one navigation level back.
         */
        protected boolean handleBack() {

            // Leaving a non-depot account's list clears the selections; a depot account keeps
            // them.
            if (step == NavStep.TURNOVERLIST) {
                if (!AccountRegistry.bankingState.getSelectedAccount().isDepot()) {
                    BankingState.resetSelections();
                }
                
                step = NavStep.ACCOUNTLIST;
            } else if (step == NavStep.TURNOVERDETAILS) {
                step = NavStep.TURNOVERLIST;
            }
            // Always lets the system back run too. On phones each step past the account list added
            // one master back-stack entry, so that back undoes the screen of the step just left.
            return true;
        }


        public final void saveState(Bundle state) {

            // Stored as Serializable under KEY_STATE, the same key init reads.
            state.putSerializable("KEY_STATE", step);
        }
    }

    
    /**
     * Single-pane version of the navigator used on the smartphone.
     */
    final class SinglePaneNavigator extends Navigator {

        /**
         * On a phone all three events simply advance one level through showNextScreen.
         */
        @Override
        public void onStopped() {
            showNextScreen();
        }
        
        @Override
        public void onAccountChanged() {
            showNextScreen();
        }

        @Override
        public void onDepotChanged() {
            showNextScreen();
        }



        @Override
        public void showNextScreen() {

            SelectableAccount account = AccountRegistry.bankingState.getSelectedAccount();
            
            // Each handled case replaces the master pane and moves one step forward;
            // TURNOVERDETAILS falls to default and does nothing.
            switch (step) {
            case INIT:
                replaceMaster(getAccountListFragment(), "FRAGMENT_ACCOUNTLIST",
                        false);
                step = NavStep.ACCOUNTLIST;
                break;
           case ACCOUNTLIST:
                // onAccountSelected calls onStopped only after it has checked that the selected
                // account is non-null, and this case relies on that.
                replaceMaster(AccountContentFragment.create(account.getId(), 
                        account.isDepot()), "FRAGMENT_ACCOUNTCONTENTLIST", true);
                step = NavStep.TURNOVERLIST;
                break;
            case TURNOVERLIST:
                if (account.isDepot()) {
                    // Shows selectedDepot, which the depot listener set just before calling
                    // onDepotChanged.
                    replaceMaster(createDepotFragment(selectedDepot),
                            "FRAGMENT_DEPOTDETAILS", true);
                } else {
                    if ( AccountRegistry.bankingState
                        .selectedTurnover == null) {
                        // Without a selected turnover a long toast is shown and the break skips
                        // the step update. The step stays TURNOVERLIST and nothing goes onto the
                        // back stack.
                        Toast.makeText(BankingActivity.this.getApplicationContext(),
                                BankingActivity.this.getString(R.string.umsatz_fehler),
                                Toast.LENGTH_LONG).show();
                        break;
                    } else {
                        replaceMaster(createTurnoverFragment(AccountRegistry.bankingState
                                .getSelectedAccount().getId(),
                                AccountRegistry.bankingState.selectedTurnover.getId()),
                                "FRAGMENT_TURNOVERDETAILS", true);
                    }
                }
                step = NavStep.TURNOVERDETAILS;
                break;
            default:
                break;
            }
        }

        @Override
        protected void showCurrentDetail() {
            // nothing to refresh in the single-pane layout
        }
    }


    /**
     * Dual-pane version of the navigator used on the tablet.
     */
    final class DualPaneNavigator extends Navigator {
        
        /**
         * On a tablet, picking an account keeps the list in the master pane and only rebuilds the
         * detail pane.
         */
        @Override
        public void onStopped() {
            showCurrentDetail();
        }

        @Override
        public void onAccountChanged() {
            showNextScreen();
        }

        @Override
        public void onDepotChanged() {
            showNextScreen();
        }

        @Override
        public void showNextScreen() {

            SelectableAccount account = AccountRegistry.bankingState.getSelectedAccount();
            
            // With no account selected only the account list is shown, whatever the step.
            if (account == null) {
                replaceMaster(getAccountListFragment(), "FRAGMENT_ACCOUNTLIST", false);
                step = NavStep.ACCOUNTLIST;
            } else {
                
                switch (step) {
                // The first screen fills both panes without back-stack entries: the list as master
                // and the account's holdings or turnovers as detail. The step then becomes
                // ACCOUNTLIST.
                case INIT:
                    if (account.isDepot()) {
                        showMasterDetail(getAccountListFragment(), "FRAGMENT_ACCOUNTLIST",
                                DepotHoldingsFragment.create(true), "FRAGMENT_DEPOTHOLDINGS",
                                false);
                    } else {
                        showMasterDetail(getAccountListFragment(), "FRAGMENT_ACCOUNTLIST",
                                TurnoverListFragment.create(), "FRAGMENT_TURNOVERLIST", false);
                    }

                    step = NavStep.ACCOUNTLIST;
                    break;
                case ACCOUNTLIST:
                    // Picking a depot or a turnover moves the list into the master pane and its
                    // details into the detail pane, both on the back stack. If neither is selected
                    // nothing changes and the step stays ACCOUNTLIST.
                    if (account.isDepot() && (selectedDepot != null)) {
                        showMasterDetail(
                                DepotHoldingsFragment.create(true),
                                "FRAGMENT_DEPOTHOLDINGS",
                                createDepotFragment(selectedDepot), 
                                "FRAGMENT_DEPOTDETAILS",
                                true);
                        step = NavStep.TURNOVERLIST;
                        
                    } else if (AccountRegistry.bankingState.selectedTurnover != null) {
                        showMasterDetail(
                                TurnoverListFragment.create(),
                                "FRAGMENT_TURNOVERLIST",
                                createTurnoverFragment(account.getId(), AccountRegistry.bankingState.selectedTurnover.getId()), 
                                "FRAGMENT_TURNOVERDETAILS",
                                true);
                        step = NavStep.TURNOVERLIST;
                    }
                    break;
                case TURNOVERLIST:
                    // Once the list is in the master pane, a further pick only swaps the detail
                    // pane.
                    showCurrentDetail();
                    break;
                default:
                    break;
                }
            }
        }

        /**
         * Uses two transactions, each with its own named back-stack entry. handleBack pops back to
         * BACKSTACK_MASTER inclusively, which also removes the detail entry added after it.
         */
        private void showMasterDetail(Fragment master, String masterTag, Fragment detail,
                String detailTag, boolean addToBackStack) {

            // master
            FragmentTransaction ft1 = fragmentManager.beginTransaction();
            ft1.replace(R.id.master, master, masterTag);
            if (addToBackStack) ft1.addToBackStack("BACKSTACK_MASTER");
            ft1.commit();

            // detail
            FragmentTransaction ft2 = fragmentManager.beginTransaction();
            ft2.replace(R.id.detail, detail, detailTag);
            if (addToBackStack) ft2.addToBackStack("BACKSTACK_DETAIL");
            ft2.commit();
        }

        /**
         * Replaces only the detail container. With addToBackStack the top back-stack entry is
         * popped first, so repeated detail picks leave one detail entry instead of piling them up.
         */
        private void showDetail(Fragment detail, String tag, boolean addToBackStack) {

            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.detail, detail, tag);
            if (addToBackStack) {
                // replace the current detail entry on the back stack
                fragmentManager.popBackStack();
                ft.addToBackStack("BACKSTACK_DETAIL");
            }

            // Allowing state loss means a call after the instance state was saved does not throw,
            // but that change may be lost on recreation.
            ft.commitAllowingStateLoss();
        }

        @Override
        protected boolean handleBack() {
            
            if (step == NavStep.TURNOVERLIST) {
                
                // Pops both entries made by showMasterDetail, so the account list returns to the
                // master pane.
                BankingActivity.this.getSupportFragmentManager().popBackStack("BACKSTACK_MASTER",
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
                
                // reset the selected detail
                if (!AccountRegistry.bankingState.getSelectedAccount().isDepot()) {
                    BankingState.resetSelections(); 
                }

                step = NavStep.ACCOUNTLIST;
                
                // the back stack was already popped here
                return false;
            }
            
            // Other steps let the system back run, which closes the activity when the back stack
            // is empty.
            return true;
        }

        @Override
        public void showCurrentDetail() {

            SelectableAccount account = AccountRegistry.bankingState.getSelectedAccount();
            
            if (step == NavStep.ACCOUNTLIST) {
                // show the default detail screen
                
                // Refresh, so the new icons show
                Fragment masterFragment = fragmentManager.findFragmentById(R.id.master);
                if (masterFragment instanceof AccountListFragment) {
                    ((AccountListFragment) masterFragment).refresh();
                }
                
                // Holdings are created with false here for the detail pane, and with true where
                // they go into the master pane.
                if (account.isDepot()) {
                    DepotHoldingsFragment depotHoldingFragment = (DepotHoldingsFragment) DepotHoldingsFragment.create(false);
                    showDetail(depotHoldingFragment, "FRAGMENT_DEPOTHOLDINGS", false);
                } else {
                    showDetail(TurnoverListFragment.create(), "FRAGMENT_TURNOVERLIST", false);
                }
            }
            
            else if (step == NavStep.TURNOVERLIST) {
                // At TURNOVERLIST the list is already in the master pane, so only the selected
                // depot or turnover detail is swapped in, replacing the previous detail entry.
                if (account.isDepot()) {
                    showDetail(createDepotFragment(selectedDepot), "FRAGMENT_DEPOTDETAILS", true);
                } else {
                    showDetail(createTurnoverFragment(account.getId(), AccountRegistry.bankingState.selectedTurnover.getId()),
                            "FRAGMENT_TURNOVERDETAILS", true);
                }
            }
        }
    }
}
