/*
 * Hosts one transfer form fragment, picked from the transfer type ordinal in the launching intent,
 * and carries the send flow around it. The fragment calls verifyAndExecuteTransfer, which opens a
 * verification screen. When that screen returns RESULT_OK, executeTransfer rebuilds the account
 * and transfer data from the returned intent and hands them to the matching execute method of the
 * shared HBCI task manager. The task result arrives in onHbciPostExecute, which for request code 1
 * opens TransferResultActivity; that screen's result codes 1 or 2 are passed on to the caller
 * before finishing. Dialog, date picker, selection and camera permission callbacks all land here
 * and are routed by request code to the fragment tagged TAG_FRAGMENT, which activeFragment holds
 * only when first built and childFragment also holds after recreation.
 */
package com.jaldavik.smob.android.transfer;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.jaldavik.mobile.android.base.PermissionHelper;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.app.DatePickerDialogFragment;
import com.jaldavik.mobile.android.base.app.MultiChoiceIDialogFragment;
import com.jaldavik.mobile.android.base.app.PermissionDialogFragment;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.IFragmentBackPressedListener;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.ArgHelper;
import com.jaldavik.smob.android.HbciViewModelTransferActivity;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManagerTransfer;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.PreferenceManager;
import com.jaldavik.smob.android.inappreview.InAppReviewInitializer;
import com.jaldavik.smob.android.lib.MessageUtils;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TanDialogFields;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.decoupled.DecoupledState;
import com.jaldavik.smob.decoupled.DecoupledStateHandlerImpl;

import java.util.Calendar;
import java.util.List;

/**
 * Implements the callbacks of the form fragments and of the shared dialog and permission helpers,
 * so each dialog or permission outcome reaches the form only through this activity.
 */
public class TransferActivity extends HbciViewModelTransferActivity
        implements TransferFragmentBase.TransferActivityCallback, DatePickerDialogFragment.DialogCallbacks.DateValidator, DatePickerDialogFragment.DialogCallbacks.OnDateChangedListener,
        MultiChoiceIDialogFragment.DialogCallbacks.SelectionListener,
        BaseDialogFragment.DialogCallbacks.ButtonListener, BaseDialogFragment.DialogCallbacks.CancelListener, PermissionHelper.PermissionCallback {

    // HBCI
    public static final String ANZAHL_RUECKMELDUNGEN = "anzahl_rueckmeldungen";
    /**
     * Bundle key under which the transfer data goes to the verification screen, comes back from
     * it, sits in the task result message and is passed on to the result screen.
     */
    public static final String TRANSFER_DATA = "transfer_data";
    /**
     * Put as true only for the MSG_HBCI_OK outcome in onHbciPostExecute; the HBCI and HTTP error
     * outcomes put false.
     */
    public static final String TRANSFER_SUCCESS = "transfer_success";
    private static final String TAG = LogUtils.getLogTag(TransferActivity.class);
    /**
     * Carries transfer data passed in by the caller; copied into the fragment arguments only when
     * present.
     */
    public static final String EXTRA_TRANSFER_DATA = "TRANSFER_DATA";
    public static final String EXTRA_TRANSFER_QR_IMPORT_ERROR = "EXTRA_TRANSFER_QR_IMPORT_ERROR";
    public static final String EXTRA_TRANSFER_SHOW_DIALOG_VALUE_BASED = "TRANSFER_SHOW_DIALOG_VALUE_BASED";
    /**
     * Read as an int ordinal of TransferTypes.TransferType from the launching intent, but written
     * as the enum itself into the verification intent and read back there with
     * getSerializableExtra.
     */
    public static final String EXTRA_TRANSFER_TYPE = "TRANSFER_TYPE";
    public static final String EXTRA_IS_RUECKUEBERWEISUNG = "EXTRA_IS_RUECKUEBERWEISUNG";
    public static final String EXTRA_IS_EDITING_ALLOWED = "EXTRA_IS_EDITING_ALLOWED";
    public static final String EXTRA_HOME_ICON_ALLOWED = "EXTRA_HOME_ICON_ALLOWED";
    /**
     * Request code whose task results are passed unchanged to the fragment's postExecuteHkcub.
     */
    public static final int REQUEST_HKCUB = 1337;



    /**
     * Chosen transfer type; saved in onSaveInstanceState and read back in onCreate, because the
     * form is not rebuilt from the intent after recreation.
     */
    private TransferTypes.TransferType mTransferType;
    private static final String STATE_TRANSFER_TYPE = "transferType";

    /**
     * These codes travel through the date picker, selection and dialog button callbacks, while
     * REQUEST_PERMISSION_GINI and REQUEST_PERMISSION_QR reuse the values 2 and 3 on the permission
     * path; the paths never share a callback, so the equal numbers do not collide.
     */
    public static final int DIALOG_LAST_EXEC_DATE = 2;
    public static final int DIALOG_STANDINGORDER_CYCLE = 3;
    /**
     * A RESULT_OK from the verification screen under this code is what starts executeTransfer.
     */
    public static final int REQUEST_CODE_VERIFICATION = 4;

    // Fragment tags
    private static final String TAG_FRAGMENT = "TAG_FRAGMENT";

    // Dialogs
    public static final int DIALOG_GINI_PERMISSION = 37;
    /**
     * Request code of the error dialog shown by displayNoValidAccountsInfo; its buttons fall to
     * the default case in onDialogButtonClick and do nothing.
     */
    public static final int DIALOG_GINO_NO_ACCOUNT = 73;

    /**
     * Extra key for the TAN dialog fields sent to the verification screen and read back from its
     * result.
     */
    public static final String TAN_DIALOG_FIELDS = "tan_dialog_fields";

    /**
     * Set only when callNextFragmentOnPhone builds the form; it stays null after recreation and is
     * cleared when the activity is finishing, which sends onBackPressed down the childFragment
     * branch.
     */
    protected Fragment activeFragment = null;
    /**
     * The same form as TransferFragmentBase, restored by tag in onCreate so callbacks still reach
     * it after recreation. Several callbacks use it without a null check and rely on a form being
     * shown.
     */
    private TransferFragmentBase childFragment;

    public static final int REQUEST_PERMISSION_GINI = 2;
    public static final int REQUEST_PERMISSION_QR = 3;
    public static final String EXTRA_TRANSFER_DATA_FROM_QR_CODE = "EXTRA_TRANSFER_DATA_FROM_QR_CODE";
    public static final String EXTRA_TRANSFER_DATA_FROM_PHOTO_TRANSFER = "EXTRA_TRANSFER_DATA_FROM_PHOTO_TRANSFER";

    /**
     * Kept from requestGiniPrivacyDialog until the user accepts; when it is null, acceptance
     * starts the intent passed in the launch extras instead.
     */
    private TransferFragmentBase.TransferActivityCallback.GiniPrivacySuccessCallback giniPrivacySuccessCallback;

    private static final int REQUEST_CODE_STARTIBANCONVERTACTIVITY = 213;

    /**
     * Remembers whether the clipboard IBAN notice was shown; it starts false and is not written to
     * the saved state, so it resets on recreation.
     */
    private Boolean ibanClipboardNotificationShown = false;

    public Boolean getIbanClipboardNotificationShown() {
        return ibanClipboardNotificationShown;
    }

    public void setIbanClipboardNotificationShown(Boolean ibanClipboardNotificationShown) {
        this.ibanClipboardNotificationShown = ibanClipboardNotificationShown;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must supply main_fragment_container_id, where the form fragment is placed.
        setContentView(R.layout.fragment_container_root);

        // On a fresh start the form is built from the intent; after recreation the fragment
        // manager has already restored the fragment, so only the type and the reference are
        // recovered.
        if (savedInstanceState == null) {
            callNextFragmentOnPhone(getIntent());
        } else {
            mTransferType = (TransferTypes.TransferType) savedInstanceState
                    .getSerializable(STATE_TRANSFER_TYPE);

            childFragment = ((TransferFragmentBase) getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT));
        }

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Result code 1010 is left entirely to the base class and skips all handling below.
        if (resultCode == 1010) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // The result screen is opened with request code 1; its codes 1 or 2 are forwarded to this
        // activity's caller with the same data and the activity closes. The later checks are
        // separate ifs, but none of their request codes equals 1.
        if (requestCode == 1 && (resultCode == 1 || resultCode == 2)) {
            setResult(resultCode, data);
            finish();
        }

        if (requestCode == REQUEST_CODE_STARTIBANCONVERTACTIVITY && resultCode == RESULT_OK) {
            // A RESULT_OK from the converter must carry data with CONVERTED_IBAN; the text goes
            // into the receiver IBAN field, which must exist in the current form layout, and that
            // field takes focus.
            String convertedIBAN = data.getStringExtra("CONVERTED_IBAN");
            TextInputEditText tieIBAN = findViewById(R.id.tie_receiver_iban);
            tieIBAN.setText(convertedIBAN);
            tieIBAN.requestFocus();
        }

        // results of photo and QR code imports
        if (requestCode == 905 ||
                requestCode == 904 ||
                requestCode == 907) {
            // The form is looked up by tag rather than through childFragment; a failed lookup or
            // cast leaves it null and the import is skipped.
            TransferFragmentBase transferFragmentBase = null;
            try {
                transferFragmentBase = ((TransferFragmentBase) getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT));
            } catch (Exception e) {

            }

            if (transferFragmentBase != null) {
                transferFragmentBase.importTransferData(requestCode, data);
            }
        }

        // The verification screen returns the extras it was started with, and executeTransfer
        // reads them back under the same keys.
        if (requestCode == REQUEST_CODE_VERIFICATION && resultCode == RESULT_OK) {
            executeTransfer(data);
        }
    }

    /**
     * Calls the next fragment based on the choosen Transfer type.
     */
    private void callNextFragmentOnPhone(final Intent intent) {
        final long accountId;
        final Bundle args = new Bundle();
        // getExtras on the launching intent is read without a null check, so the activity must be
        // started with extras.
        accountId = ArgHelper.getAktKontoId(this);
        args.putLong(app.strings.O.a(4986), accountId);

        String fillInIban = getIntent().getExtras().getString("com.jaldavik.smob.android.data.FILLED_IN_IBAN");
        args.putString("com.jaldavik.smob.android.data.FILLED_IN_IBAN", fillInIban);

        if (intent.getSerializableExtra(EXTRA_TRANSFER_DATA) != null) {
            args.putSerializable(EXTRA_TRANSFER_DATA,
                    intent.getSerializableExtra(EXTRA_TRANSFER_DATA));
        }
        if(intent.getIntExtra(EXTRA_TRANSFER_QR_IMPORT_ERROR, -1)!=-1){
            args.putInt(EXTRA_TRANSFER_QR_IMPORT_ERROR, intent.getIntExtra(EXTRA_TRANSFER_QR_IMPORT_ERROR, -1));
        }
        // When the caller omits them, editing defaults to allowed and the refund flag to false.
        boolean showEditingFields = intent.getBooleanExtra(EXTRA_IS_EDITING_ALLOWED, true);
        args.putBoolean(EXTRA_IS_EDITING_ALLOWED, showEditingFields);

        boolean isRueckueberweisung = intent.getBooleanExtra(
                EXTRA_IS_RUECKUEBERWEISUNG, false);
        args.putBoolean(EXTRA_IS_RUECKUEBERWEISUNG, isRueckueberweisung);

        int transferTypeInt = intent.getIntExtra(EXTRA_TRANSFER_TYPE, -1);
        args.putInt(EXTRA_TRANSFER_TYPE, transferTypeInt);


        args.putBoolean("EXTRA_START_TRANSFER_DIRECTLY_GIRO_CODE_NO_ACCOUNT", intent.getBooleanExtra("EXTRA_START_TRANSFER_DIRECTLY_GIRO_CODE_NO_ACCOUNT", false));

        // The type extra must hold a valid ordinal; with the default -1 the array index throws.
        // For example, an ordinal naming HKCDE gives the standing order form.
        mTransferType = TransferTypes.TransferType.values()[transferTypeInt];

        switch (mTransferType) {
            case NONE:
                activeFragment = null;
                break;
            case HKCUM:
                activeFragment = new TransferFragmentReferenzUeb();
                break;
            case HKCSA:
                activeFragment = new TransferFragmentTerminueberweisungsBestand();
                break;
            case HKCDE:
                activeFragment = new TransferFragmentDauerauftrag();
                break;
            case HKCDN:
                activeFragment = new TransferFragmentDauerauftragBestand();
                break;
            case VORLAGE:
                activeFragment = new TransferFragmentVorlage();
                break;
            // The template list replaces the form: the launching intent is redirected to
            // TemplateListActivity with the type ordinal as request code, and no fragment is
            // placed.
            case VORLAGE_LISTE:
                intent.setClass(getApplicationContext(), TemplateListActivity.class);
                intent.putExtra("EXTRA_CHOOSE_TEMPLATE_FOR_TRANSFER", true);
                startActivityForResult(intent, mTransferType.ordinal());
                return;
            // Every type not listed above, such as HKCSE or HKIPZ, gets the plain transfer form.
            default:
                activeFragment = new TransferFragmentUeberweisung();
                break;
        }

        // For NONE a null reference is stored here and the activity finishes below.
        childFragment = (TransferFragmentBase) activeFragment;

        if (activeFragment != null) {
            activeFragment.setArguments(args);

            // Using replace with TAG_FRAGMENT lets the callbacks below find the form with
            // findFragmentByTag.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.main_fragment_container_id,
                    activeFragment, TAG_FRAGMENT);
            ft.commit();
        } else {
            finish();
        }

    }

    @Override
    protected void onPause() {
        // Clearing the reference while finishing makes a later back press fall through to the
        // childFragment branch.
        if (isFinishing()) {
            activeFragment = null;
        }
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracking runs on every start, including returns from the verification and result
        // screens.
        TrackingUtils.track(TrackingScreen.TRANSFERBEREICH);
    }

    @Override
    public void onBackPressed() {
        // if a task is running cancel the task
        if (HbciTransactionTaskManager.getInstance().isTaskRunning()) {
            // Any running bank task is cancelled first, whatever the form then does with the back
            // press.
            HbciTransactionTaskManager.getInstance().cancelTransaction();
        }

        // check which fragment is active
        if (activeFragment != null) {
            // A fragment that handles back itself gets the event; otherwise the activity chooses
            // between a cancel result and normal back navigation.
            if (activeFragment instanceof IFragmentBackPressedListener) {
                ((IFragmentBackPressedListener) activeFragment).onBackPressed();
            } else {
                handleActivityOnBackPressed();
            }
        } else {
            // After recreation only childFragment is set; a form implementing
            // ITransferBestandFragment handles the press in its edit mode, others use the activity
            // default. With both references null nothing happens here.
            if (childFragment != null) {
                if (childFragment instanceof ITransferBestandFragment) {
                    ((ITransferBestandFragment) childFragment).handleBackPressOnEdit();
                } else {
                    handleActivityOnBackPressed();
                }
            }
        }

        // callExit(true) runs after every branch whenever a form exists, even when the activity
        // has just been finished.
        if(childFragment!=null){
            childFragment.callExit(true);
        }

    }

    private void handleActivityOnBackPressed(){
        Intent intent = getIntent();
        // When the transfer was opened directly, back finishes with result code 1006 instead of
        // normal back navigation.
        boolean startTransferDirectly = intent.getBooleanExtra("EXTRA_START_TRANSFER_DIRECTLY",false);
        // if its directly opened the transfer, then back to home should be a cancel result
        if(startTransferDirectly){
            setResult(1006);
            finish();
        }else{
            super.onBackPressed();
        }
    }


    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Stored before super so the type is part of the state the base class saves.
        outState.putSerializable(STATE_TRANSFER_TYPE, mTransferType);
        super.onSaveInstanceState(outState);
    }


    // DatePickers

    @Override
    public void showYearMonthDatePicker(Calendar calendar) {
        // The picker uses DIALOG_LAST_EXEC_DATE, so its validation, change, button and cancel
        // callbacks below go to the form's last execution date handling.
        DatePickerDialogFragment.createYearMonthDialog(
                DIALOG_LAST_EXEC_DATE, calendar).show(getSupportFragmentManager());
    }

    @Override
    public void startIbanConvertActivity() {
        // The converted IBAN comes back through onActivityResult under
        // REQUEST_CODE_STARTIBANCONVERTACTIVITY.
        IbanConvertActivity.startIbanConvertActivity(this, REQUEST_CODE_STARTIBANCONVERTACTIVITY);
    }



    @Override
    public void requestCameraPermission(int requestCode) {
        // Asks for the camera with NEVER_BLOCK; the outcome arrives in runPermissionAction with
        // the same request code.
        final PermissionHelper permissionHelper = SFApplication.getInstance().getPermissionHelper();
        permissionHelper.executeAfterPermissions(this, this, requestCode,
                new String[]{Manifest.permission.CAMERA}, PermissionHelper.BlockMode.NEVER_BLOCK);
    }

    @Override
    public void verifyAndExecuteTransfer(TransferTypes.TransferType transferType, Konto konto, TransferData transferData, TanDialogFields tanDialogFields) {
        // The form's shared views are copied into the array that makeSceneTransitionAnimation
        // takes, each view first given its transition name so the verification screen can match
        // it; two pairs give an array of two, in list order.
        List<Pair<View, String>> sharedViewList = childFragment.getSharedViews();
        Pair<View, String> sharedViews[] = new Pair[sharedViewList.size()];
        int i = 0;
        for (Pair<View, String> pair : sharedViewList) {
            ViewCompat.setTransitionName(pair.first, pair.second);
            sharedViews[i] = pair;
            i++;
        }

        Intent intent = new Intent(this, TransferVerificationActivity.class);
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, sharedViews);
        // These extras come back in the verification result and are read by executeTransfer under
        // the same keys.
        intent.putExtra(TransferActivity.EXTRA_TRANSFER_TYPE, transferType)
                .putExtra("com.jaldavik.smob.android.data.ACCOUNT_ID", konto.getId())
                .putExtra(TRANSFER_DATA, transferData)
                .putExtra(TAN_DIALOG_FIELDS, tanDialogFields)
                .putExtra("SEND_BUTTON_TITLE", childFragment.mPresenter.getTransferButtonLabel());
        startActivityForResult(intent, REQUEST_CODE_VERIFICATION, options.toBundle());
    }

    private void executeTransfer(Intent intent) {
        TransferTypes.TransferType transferType = (TransferTypes.TransferType) intent.getSerializableExtra(EXTRA_TRANSFER_TYPE);
        // The account is fetched again by id; -1 is passed when the id extra is missing.
        Konto konto = DataManager.getInstance().getKonto(intent.getLongExtra("com.jaldavik.smob.android.data.ACCOUNT_ID", -1l));
        TransferData transaction = (TransferData) intent.getSerializableExtra(TRANSFER_DATA);
        TanDialogFields tanDialogFields = (TanDialogFields) intent.getSerializableExtra(TAN_DIALOG_FIELDS);

        // The TAN flag is static, so it is shared across transfers and reset here before each new
        // one.
        TransferData.tanInputRequested = false;

        // A new UI helper for this account's PIN prompt is installed before the task starts, and
        // each execute call receives it through getHbciUiHelper.
        setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(
                this, 1,
                konto, getString(R.string.pin_eingabe_ueberweisung)));

        // Each type calls the matching execute method of the shared task manager, which must be
        // the transfer variant for the cast to hold; HKCCS maps to executeHKCSS. Any other type,
        // such as NONE or VORLAGE, starts nothing.
        switch (transferType) {
            case HKCUM:
                ((HbciTransactionTaskManagerTransfer) HbciTransactionTaskManager.getInstance())
                        .executeHKCUM(getHbciUiHelper(), konto, transaction, tanDialogFields, this);
                break;

            case HKCSA:
                ((HbciTransactionTaskManagerTransfer) HbciTransactionTaskManager.getInstance())
                        .executeHKCSA(getHbciUiHelper(), konto, transaction, tanDialogFields, this);
                break;
            case HKCDE:
                ((HbciTransactionTaskManagerTransfer) HbciTransactionTaskManager.getInstance())
                        .executeHKCDE(getHbciUiHelper(), konto, transaction, tanDialogFields, this);
                break;
            case HKCDN:
                ((HbciTransactionTaskManagerTransfer) HbciTransactionTaskManager.getInstance())
                        .executeHKCDN(getHbciUiHelper(), konto, transaction, tanDialogFields, this);
                break;
            case HKCSE:
                ((HbciTransactionTaskManagerTransfer) HbciTransactionTaskManager.getInstance())
                        .executeHKCSE(getHbciUiHelper(), konto, transaction, tanDialogFields, this);
                break;
            case HKIPZ:
                ((HbciTransactionTaskManagerTransfer) HbciTransactionTaskManager.getInstance())
                        .executeHKIPZ(getHbciUiHelper(), konto, transaction, tanDialogFields, this);
                break;
            case HKCCS:
                ((HbciTransactionTaskManagerTransfer) HbciTransactionTaskManager.getInstance())
                        .executeHKCSS(getHbciUiHelper(), konto, transaction, tanDialogFields, this);
                break;
            case HKCDL:
                ((HbciTransactionTaskManagerTransfer) HbciTransactionTaskManager.getInstance())
                        .executeHKCDL(getHbciUiHelper(), konto, transaction, tanDialogFields, this);
                break;
            case HKCSL:
                ((HbciTransactionTaskManagerTransfer) HbciTransactionTaskManager.getInstance())
                        .executeHKCSL(getHbciUiHelper(), konto, transaction, tanDialogFields, this);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isNewTemplate() {
        // A template counts as new only when the template form's mEditType equals 1; every other
        // form gives false.
        if (childFragment != null && childFragment instanceof TransferFragmentVorlage) {
            if (((TransferFragmentVorlage) childFragment).mEditType == 1) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void finishVorlage(TransferTypes.TransferType transferType, int result) {
        // result is a string resource id, shown as a short toast before the activity closes.
        Toast.makeText(this, getString(result), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void requestGiniPrivacyDialog(TransferFragmentBase.TransferActivityCallback.GiniPrivacySuccessCallback callback) {
        // The callback is kept for the positive button of DIALOG_GINI_PERMISSION in
        // onDialogButtonClick.
        giniPrivacySuccessCallback = callback;
        BaseDialogFragment dialog = BaseDialogFragment.createTwoButtonDialog(DIALOG_GINI_PERMISSION,
                getString(R.string.dialog_title_info),
                getString(R.string.gini_privacy_dialog_text),
                getString(R.string.gini_privacy_dialog_yes),
                getString(R.string.gini_privacy_dialog_no));
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void displayNoValidAccountsInfo() {
        BaseDialogFragment.createErrorDialog(DIALOG_GINO_NO_ACCOUNT, getString(R.string.gini_no_valid_account)).show(getSupportFragmentManager());
    }

    /* DatePickerDialogFragment.DialogCallbacks.DateValidator */

    @Override
    public boolean isValidDate(final int requestCode,
            final int year, final int monthOfYear, final int dayOfMonth) {
        // Only the last execution date picker is checked by the form; other request codes, or a
        // missing form, accept any date.
        switch (requestCode) {
            case DIALOG_LAST_EXEC_DATE:
                if (null != childFragment) {
                    return childFragment.isValidDate(requestCode, "lastexecdate", year, monthOfYear, dayOfMonth);
                }
                break;
        }
        return true;
    }

    @Override
    public void onDateChanged(int requestCode,
            int year, int monthOfYear, int dayOfMonth) {
        // Same routing as isValidDate: changes from the last execution date picker reach the form
        // under the key lastexecdate.
        switch (requestCode) {
            case DIALOG_LAST_EXEC_DATE:
                if (null != childFragment) {
                    childFragment.onDateChanged(requestCode, "lastexecdate", year, monthOfYear, dayOfMonth);
                }
                break;
        }

    }

    @Override
    public void onDialogButtonClick(int requestCode, int which) {
        // All button handling needs the tagged fragment; without one every button, the privacy
        // dialog's included, is ignored.
        final Fragment f;
        f = getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT);

        if (null == f) {
            return;
        }

        switch (requestCode) {
            case DIALOG_LAST_EXEC_DATE:
                if (null != childFragment) {
                    // For the date picker, OK confirms and the negative button counts as a cancel,
                    // the same as onCancelDialog.
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            childFragment.onDatePickerOkClicked(requestCode, "lastexecdate");
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            childFragment.handleDatePickerCancel(requestCode, "lastexecdate");
                            break;
                        default:
                    }
                }
                break;
            // Codes 27 to 30 act only on the positive button and only when the tagged fragment has
            // the matching class; for example code 28 deletes the standing order only while the
            // standing order detail form is shown.
            case 27:
                if (f instanceof TransferFragmentTerminueberweisungsBestand
                        && which == DialogInterface.BUTTON_POSITIVE) {
                    TransferFragmentTerminueberweisungsBestand frag = (TransferFragmentTerminueberweisungsBestand) f;
                    frag.deleteOneTimeTransfer();
                }
                break;
            case 28:
                if (f instanceof TransferFragmentDauerauftragBestand
                        && which == DialogInterface.BUTTON_POSITIVE) {
                    TransferFragmentDauerauftragBestand frag = (TransferFragmentDauerauftragBestand) f;
                    frag.deleteStandingOrder();
                }
                break;
            case 29:
                if (f instanceof TransferFragmentVorlage
                        && which == DialogInterface.BUTTON_POSITIVE) {
                    TransferFragmentVorlage frag = (TransferFragmentVorlage) f;
                    frag.deleteTemplate();
                }
                break;
            case 30:
                if (f instanceof TransferFragmentBase) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        TransferFragmentBase frag = (TransferFragmentBase) f;
                        frag.startPhotoTranfer();
                    }

                }
                break;
            case DIALOG_GINI_PERMISSION:
                if(which == DialogInterface.BUTTON_POSITIVE){
                    try{
                        // A failure saving the acceptance shows an error dialog, but the flow
                        // continues as accepted for this session.
                        PreferenceManager.getInstance().setGiniPrivacyAccepted(true);
                    }catch (SFSQLiteException e){
                        BaseDialogFragment.createErrorDialog(e.getHinweisCode()).show(getSupportFragmentManager());
                    }
                    if(giniPrivacySuccessCallback != null){
                        giniPrivacySuccessCallback.onGiniPrivacyAccepted();
                    }else{
                        Intent intent;
                        // Without a stored callback, the intent passed in INTENT_EXTRA_GINI_INTENT
                        // is started under 907, whose result onActivityResult hands to the form's
                        // importTransferData.
                        intent = ((Intent) getIntent().getParcelableExtra("INTENT_EXTRA_GINI_INTENT"));
                        startActivityForResult(intent, 907);
                    }
                }

            default:
        }
    }

    @Override
    public void onCancelDialog(int requestCode) {
        switch (requestCode) {
            case DIALOG_LAST_EXEC_DATE:
                if (null != childFragment) {
                    // Dismissing the date picker is treated like its negative button.
                    childFragment.handleDatePickerCancel(requestCode, "lastexecdate");
                }
                break;
        }
    }

    /* MultiChoiceIDialogFragment.DialogCallbacks.SelectionListener */

    @Override
    public void onSelectItem(int requestCode, int item) {
        switch (requestCode) {
            case DIALOG_STANDINGORDER_CYCLE:
                if (null != childFragment) {
                    // The selected cycle index goes to the form under the key cyclus.
                    childFragment.handleStandingOrderCycleSelection(requestCode, "cyclus", item);
                }
                break;
        }
    }

    /* PermisssionHelper.PermissionCallback */
    @Override
    public void runPermissionAction(int requestCode, PermissionHelper.PermissionCallback.Action action) {
        switch (action) {
            case ALLOW:
                // On ALLOW the form receives the original request code, such as
                // REQUEST_PERMISSION_QR, to decide what to start; on DENY a camera permission
                // dialog is shown. childFragment must be set here.
                childFragment.onCameraPermissionAllowed(requestCode);
                break;
            case DENY:
                PermissionDialogFragment.show("OP_CAMERA", getSupportFragmentManager());
                break;
        }
    }

    @Override
    public void onHbciPostExecute(final int requestCode, final Message msg) {
        // Base handling runs first, then any progress dialog is removed, whatever the outcome.
        super.onHbciPostExecute(requestCode, msg);

        BaseProgressDialogFragment.removeExisting(getSupportFragmentManager());

        DecoupledStateHandlerImpl decoupledStateHandlerImpl = DecoupledStateHandlerImpl.INSTANCE;
        // When the shared decoupled state is ReleasePending, it is reset to NotInitialized and no
        // result screen or form handling follows.
        if (decoupledStateHandlerImpl.getCurrentState() == DecoupledState.ReleasePending) {
            decoupledStateHandlerImpl.setCurrentState(DecoupledState.NotInitialized);
            return;
        }



        Bundle bundle = new Bundle();
        int messageId;
        // Request code 1 carries transfer results: the error id, HBCI message count and codes and
        // the transfer data are copied into the bundle for TransferResultActivity, opened under
        // request code 1 so onActivityResult can forward its outcome.
        if (requestCode == 1) {
            messageId = msg.getData().getInt("MSG_ERROR_ID");
            int anzahl_rueckmeldungen = msg.getData().getInt("MSG_CNT_HBCI_ERRORS",
                    0);
            bundle.putInt(TransferActivity.ANZAHL_RUECKMELDUNGEN, anzahl_rueckmeldungen);

            bundle.putIntArray("MSG_HBCI_ERROR_CODES",
                    msg.getData().getIntArray("MSG_HBCI_ERROR_CODES"));

            TransferData transaction = (TransferData) msg.getData().getSerializable(TransferActivity.TRANSFER_DATA);
            bundle.putSerializable(TransferActivity.TRANSFER_DATA,
                    transaction);

            // Success opens the result screen, lets the form react and marks an action as executed
            // for the in-app review, then returns before the cancel and limit checks.
            if (messageId == HbciTransactionTaskManager.MSG_HBCI_OK) {
                bundle.putBoolean(TransferActivity.TRANSFER_SUCCESS, true);
                Intent intent = new Intent(this, TransferResultActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                childFragment.handleTransactionSuccessInFragment(transaction);
                // only ask for in app review on successful transaction
                InAppReviewInitializer.INSTANCE.setWAS_ACTION_EXECUTED(true);
                return;
            } else if (messageId == HbciTransactionTaskManager.MSG_HBCI_ERROR) {
                bundle.putBoolean(TransferActivity.TRANSFER_SUCCESS, false);
                // For an instant payment whose bank message ipCausedError flags, the form's
                // instant payment toggle is switched off; transaction must be non-null here.
                if(transaction.instantPayment && MessageUtils.ipCausedError(HbciTransactionTaskManager.getInstance().getHbciRueckmeldung())){
                    childFragment.mComponentManager.uncheckInstantPaymentToggle();
                }
                Intent intent = new Intent(this,
                        TransferResultActivity.class);
                intent.putExtras(bundle);
                this.getActivity().startActivityForResult(intent,
                        1);
            } else if (messageId == HbciTransactionTaskManager.MSG_HTTP_ERROR) {
                // Only the HTTP error passes its error id on to the result screen.
                bundle.putBoolean(TransferActivity.TRANSFER_SUCCESS, false);
                bundle.putInt("MSG_ERROR_ID",
                        messageId);
                Intent intent = new Intent(this,
                        TransferResultActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent,
                        1);
            }

            // These checks stand apart from the chain above: cancel goes to the form's
            // handleTransactionCancelInFragment and the limit outcome to
            // handleTransactionWarningsInFragment.
            if (messageId == HbciTransactionTaskManager.MSG_HBCI_CANCEL) {
                childFragment.handleTransactionCancelInFragment();
            }
            if (messageId == HbciTransactionTaskManager.MSG_HBCI_LIMIT_ERROR) {
                childFragment.handleTransactionWarningsInFragment();
            }
        } else if (requestCode == REQUEST_HKCUB) {
            // Results under REQUEST_HKCUB go to the form unchanged; any other request code is
            // ignored.
            childFragment.postExecuteHkcub(msg);
        }
    }
}
