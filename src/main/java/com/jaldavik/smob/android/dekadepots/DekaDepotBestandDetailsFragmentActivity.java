/*
 * Hosts one depot position's detail flow in a single fragment container and switches between its
 * screens in response to intents. onCreate looks up the selection in the store singleton from the
 * launching intent's account and depot ids, then showView maps the static viewId to a details,
 * order input, order check, savings plan setup or savings plan check fragment, opens the
 * securities information screen, or finishes when no fragment results. Menu items and the
 * fragments' host callbacks lead back into showView. Order check and order submit each run one
 * transaction through the task manager, and onHbciPostExecute then notifies the current fragment.
 * The fields orderType, unterkontoMerkmal and lastInputState carry values set before a switch into
 * the bundle built for the next fragment.
 */
package com.jaldavik.smob.android.dekadepots;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.mobile.android.base.PermissionHelper;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.app.PermissionDialogFragment;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.ArgHelper;
import com.jaldavik.smob.android.BaseHbciViewModelActivity;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TanDialogFields;

import java.util.ArrayList;
import java.util.HashMap;

import kqchlscws.ah;

import sf.DekaSparplanAnlageFragment;
import sf.DekaSparplanCheckFragment;
import sf.DekaWertpapierInformation;
import sf.DekaBestandSelection;
import sf.DekaDepotStore;
import sf.DekaDepotBestandDetailsFragment;
import sf.DekaFondsorderCheckFragment;
import sf.DekaFondsorderInputFragment;
import sf.DekaSparplanScreens;
import sf.DekaViewHost;
import sf.DekaInputState;

public class DekaDepotBestandDetailsFragmentActivity extends BaseHbciViewModelActivity implements
        DekaDepotBestandDetailsFragment.Host, DekaViewHost, PermissionHelper.PermissionCallback,
        DekaSparplanScreens.Host, DekaFondsorderInputFragment.Host, DekaFondsorderCheckFragment.Host {

    public static final String TAG = LogUtils.getLogTag(DekaDepotBestandDetailsFragmentActivity.class);

    /**
     * Static, so it is shared by all instances and outlives activity recreation; onCreate only
     * sets it when there is no saved state, so after recreation it still names the last view
     * shown. It is -1 until first set.
     */
    private static int viewId = -1;

    /**
     * The fragment last placed by showView; after recreation it is null until
     * onOptionsItemSelected or onHbciPostExecute looks it up again in the fragment manager.
     */
    private Fragment currentFragment;
    /**
     * Taken from the last intent that carried INTENT_LAST_INPUT_STATE and kept across switches
     * that lack it; returning to the details view clears it.
     */
    private Bundle lastInputState = null;
    private ArrayList<String> unterkontoMerkmalArray;
    /**
     * Set by the menu or by showOrderView before the switch, and read only when the order input
     * bundle is built.
     */
    private int orderType;
    private String unterkontoMerkmal;
    private DekaBestandSelection selection = null;
    /**
     * Null until saveState first runs; afterwards it is the depot and ISIN joined with no
     * separator.
     */
    private String depotKey = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deka_details_base);
        // A missing extra leaves -1 as the key for the store lookup. saveState and
        // createInputState dereference the selection, so views that call them need select to
        // return one.
        long depotKey = getIntent().getLongExtra("INTENT_ACCOUNT_ID_CONTENT", -1L);
        long accountKey = getIntent().getLongExtra("com.jaldavik.smob.android.data.ACCOUNT_ID", -1L);
        this.selection = DekaDepotStore.getInstance().select(accountKey, depotKey);
        // On recreation the fragment manager restores the shown fragment on its own, so the view
        // is not rebuilt here.
        if (savedInstanceState == null) {
            // The view defaults to order input when VIEW_ID is missing; showView overwrites viewId
            // only if the intent also has its call-view extra.
            viewId = getIntent().getIntExtra("VIEW_ID", DekaFragmentViewId.FONDS_ORDER_INPUT.getId());
            this.unterkontoMerkmal = getIntent().getStringExtra("INTENT_UNTERKONTOMERKMAL");
            showView(getIntent());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Decide which Fondsorder to do
        if (currentFragment == null) {
            // Needed after recreation, when the field is null but the container already holds a
            // restored fragment.
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.deka_details_fragment_container);
        }
        // Buy and sell are only acted on while the details fragment is shown. Both clear the
        // subaccount choices, so the input view opens without a preset subaccount and receives a
        // null subaccount list.
        if ((item.getItemId() == R.id.MenuDekaKauf
                || item.getItemId() == R.id.MenuDekaVerkauf)
                && currentFragment instanceof DekaDepotBestandDetailsFragment) {
            Intent intent = new Intent();
            intent.putExtra("INTENT_CALL_VIEW_ID", DekaFragmentViewId.FONDS_ORDER_INPUT.getId());
            // 1 = buy, 2 = sell
            this.orderType = item.getItemId() == R.id.MenuDekaKauf ? 1 : 2;
            this.unterkontoMerkmalArray = null;
            this.unterkontoMerkmal = "";
            showView(intent);
            return true;
        } else if (item.getItemId() == R.id.MenuDekaSparlan
                && currentFragment instanceof DekaDepotBestandDetailsFragment) {
            // The savings plan entry also needs the details fragment to be current; it leaves
            // orderType unchanged.
            Intent intent = new Intent();
            intent.putExtra("INTENT_CALL_VIEW_ID", DekaFragmentViewId.SPARPLAN_ANLAGE.getId());
            this.unterkontoMerkmalArray = null;
            this.unterkontoMerkmal = "";
            showView(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showOrderView(int callViewId, int orderType, String unterkontoMerkmal) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_CALL_VIEW_ID", callViewId);
        this.orderType = orderType;
        this.unterkontoMerkmal = unterkontoMerkmal;
        showView(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        TrackingUtils.track(TrackingScreen.DEKA_DEPOT_BESTAENDE);
    }

    @Override
    public void callView(Intent intent) {
        showView(intent);
    }

    @Override
    public void runPermissionAction(int requestCode, PermissionHelper.PermissionCallback.Action result) {
        switch (result) {
            case ALLOW:
                // A granted permission only acts while the check fragment is current; on any other
                // screen the result is dropped.
                if (currentFragment instanceof DekaFondsorderCheckFragment) {
                    ((DekaFondsorderCheckFragment) currentFragment).openCostInformation();
                }
                break;
            case DENY:
                PermissionDialogFragment.show("OP_EXTERNAL_STORAGE", getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The results are also handed to the PermissionHelper held by the application; this
        // activity is passed along as the context and is itself a PermissionCallback.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((SFApplication) getApplicationContext()).getPermissionHelper()
                .onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * This differs from the check path below only in the text resource and in handing params to
     * the PIN helper's TAN dialog fields before the request is passed on.
     */
    @Override
    public void submitTransaction(BusinessTransaction request, TanDialogFields params) {
        Konto konto = ArgHelper.getAktKonto(this);
        // A new UI helper is made for each request so the PIN dialog shows the text for this
        // action; it has to be stored first because executeSingleTransaction receives it through
        // getHbciUiHelper.
        setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this, HbciTransactionTaskUiHelperImpl.REQUEST_HBCI_DEFAULT,
                konto,
                getString(R.string.fondsorder_neu_einreichen)));
        getHbciUiHelper().setTanDialogFields(params);
        HbciTransactionTaskManager.getInstance().executeSingleTransaction(request, konto, getHbciUiHelper(), this);
    }

    @Override
    public void runOrderCheck(BusinessTransaction request) {
        Konto konto = ArgHelper.getAktKonto(this);
        setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this, HbciTransactionTaskUiHelperImpl.REQUEST_HBCI_DEFAULT,
                konto,
                getString(R.string.fondsorder_neu_pruefen)));
        HbciTransactionTaskManager.getInstance().executeSingleTransaction(request, konto, getHbciUiHelper(), this);
    }

    @Override
    public void onHbciPostExecute(int msgId, Message msg) {
        super.onHbciPostExecute(msgId, msg);
        Bundle data = msg.getData();
        int errorId = data.getInt("MSG_ERROR_ID");
        if (errorId == HbciTransactionTaskManager.MSG_HBCI_OK) {
            if (currentFragment == null) {
                DekaFragmentViewId vid = DekaFragmentViewId.getIdFromIdValue(viewId);
                // After recreation the fragment is found by the tag that showView gave it, derived
                // from the static viewId.
                currentFragment = getSupportFragmentManager().findFragmentByTag(vid.getTagName());
            }
            // The progress dialog is removed before the fragment is told, so any screen the
            // fragment shows next is not covered by it.
            BaseProgressDialogFragment.removeExisting(getSupportFragmentManager());
            if (currentFragment instanceof DekaFondsorderInputFragment) {
                ((DekaFondsorderInputFragment) currentFragment).onOrderChecked();
            } else if (currentFragment instanceof DekaFondsorderCheckFragment) {
                ((DekaFondsorderCheckFragment) currentFragment).onOrderSubmitted();
            }
        }
    }

    private void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    /**
     * Reads selection.unterkonten[0], so that array must hold at least one element.
     */
    private DekaInputState createInputState() {
        DekaInputState inputState = new DekaInputState();
        inputState.setDepot(selection.depot);
        inputState.setIsin(selection.isin);
        inputState.setUnterkonto(selection.unterkonten[0]);
        return inputState;
    }

    // Keeps only the input state of the currently selected depot position
    private void saveState() {
        // For example, depot "A1" and ISIN "B2" give the key "A1B2". The input fragment and the
        // check fragment receive this key.
        depotKey = selection.depot + selection.isin;
        // The map lives in the store singleton and is created on first use; clearing it drops the
        // entry of the position handled before.
        if (DekaDepotStore.getInstance().inputStates == null) {
            DekaDepotStore.getInstance().inputStates = new HashMap<>();
        } else {
            DekaDepotStore.getInstance().inputStates.clear();
        }
        DekaDepotStore.getInstance().inputStates.put(depotKey, createInputState());
    }

    private void showView(Intent callIntent) {
        // When the extra is absent, the stored viewId chooses the view, as on first creation where
        // onCreate has just set it from VIEW_ID.
        String key = ah.a(3765);
        if (callIntent.hasExtra(key)) {
            viewId = callIntent.getIntExtra(key, -1);
        }

        final Bundle bundle = new Bundle();
        // Without this extra the previous lastInputState stays, so an input state survives
        // switches between screens.
        if (callIntent.hasExtra("INTENT_LAST_INPUT_STATE")) {
            lastInputState = callIntent.getBundleExtra("INTENT_LAST_INPUT_STATE");
        }

        DekaFragmentViewId nextView = DekaFragmentViewId.getIdFromIdValue(viewId);
        switch (nextView) {
            case DEPOT_DETAILS:
                // Cleared so that a later input or savings plan view starts without the old input
                // state.
                this.lastInputState = null;
                this.currentFragment = DekaDepotBestandDetailsFragment.newInstance(this,
                        ArgHelper.getAktKontoId(this));
                break;

            case FONDS_ORDER_INPUT:
                // saveState runs first so that depotKey already names this position when it is put
                // into the bundle.
                saveState();
                bundle.putInt("INTENT_BUY_OR_SELL", this.orderType);
                // EXIT maps to no fragment below, so a switch to that id finishes the activity.
                bundle.putInt("INTENT_VIEWID_ON_BACKPRESSED", DekaFragmentViewId.EXIT.getId());
                bundle.putBundle("INTENT_LAST_INPUT_STATE", this.lastInputState);
                bundle.putString("INTENT_DEPOT_BESTAND", this.depotKey);
                // The subaccount is the one set before this view was requested.
                bundle.putString("INTENT_UNTERKONTOMERKMAL", this.unterkontoMerkmal);
                bundle.putStringArrayList("INTENT_UNTERKONTOMERKMAL_ARRAY", this.unterkontoMerkmalArray);
                bundle.putLong("com.jaldavik.smob.android.data.ACCOUNT_ID",
                        ArgHelper.getAktKontoId(this));
                this.currentFragment = DekaFondsorderInputFragment.newInstance(this, bundle);
                break;

            case FONDS_ORDER_CHECK:
                saveState();
                bundle.putString("INTENT_DEPOT_BESTAND", this.depotKey);
                // The check fragment gets the position key and account id as direct arguments
                // rather than through the bundle.
                this.currentFragment = DekaFondsorderCheckFragment.newInstance(this, this.depotKey,
                        ArgHelper.getAktKontoId(this));
                break;

            case FURTHER_WP_INFORMATION:

                // Opens a separate screen and returns, so the container, currentFragment and the
                // finish below are all left untouched.
                DekaWertpapierInformation.open(this, callIntent.getStringExtra("INTENT_TITLE"),
                        callIntent.getStringExtra("INTENT_URL_ISIN"),
                        callIntent.getStringExtra("INTENT_URL"));
                return;

            case SPARPLAN_ANLAGE:
                saveState();
                if (this.depotKey != null) {
                    bundle.putString("INTENT_DEPOT_BESTAND", this.depotKey);
                }
                if (this.lastInputState != null) {
                    bundle.putBundle("INTENT_LAST_INPUT_STATE", this.lastInputState);
                }
                // Back from the savings plan setup leads to the details view, not out of the
                // activity.
                bundle.putInt("INTENT_VIEWID_ON_BACKPRESSED", DekaFragmentViewId.DEPOT_DETAILS.getId());
                this.currentFragment = DekaSparplanAnlageFragment.newInstance(this, bundle);
                break;

            case SPARPLAN_CHECK:
                // A missing extra counts as a new plan.
                boolean isNeuanlage = callIntent.getBooleanExtra("INTENT_IS_NEUANLAGE", true);
                this.currentFragment = DekaSparplanCheckFragment.newInstance(this,
                        ArgHelper.getAktKontoId(this), isNeuanlage);
                break;

            case EXIT:
                // Falls through to default, which also leaves no fragment, so the activity
                // finishes below.
                this.currentFragment = null;

            default:
                this.currentFragment = null;
                break;
        }

        if (this.currentFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The tag lets onHbciPostExecute find this fragment again after recreation.
            transaction.replace(R.id.deka_details_fragment_container, this.currentFragment,
                    nextView.getTagName());
            transaction.commit();
        } else {
            // Reached for EXIT and for any view that the switch assigns no fragment.
            finishWithResult(RESULT_OK);
        }
    }
}
