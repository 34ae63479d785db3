/*
 * Lets the user type a bank code or BIC, with autocomplete suggestions from cursors supplied by
 * BlzBicDbHelper, checks it locally and then looks the bank up through ChannelManager before
 * handing the result back to the caller. The OK button runs validate() and then starts the lookup
 * with two handlers. ProgressHandler opens a cancellable wait dialog. ResultHandler closes that
 * dialog, applies branding or stores prefill data, and reports the result code. The searching flag
 * is set before the request and cleared by either handler path, so a second request cannot start
 * while one is running. When the code is NO_TOAST and the response carries hbcipt data, the
 * activity finishes with RESULT_OK and the extras "blz" and "bankname".
 */
package com.jaldavik.smob.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.data.BrandingPreferences;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;
import com.jaldavik.smob.android.app.StarMoneyToast;
import com.jaldavik.smob.android.communication.ChannelManager;
import com.jaldavik.smob.android.communication.RequestManager;
import com.jaldavik.smob.android.data.BlzBicDbHelper;
import com.jaldavik.smob.android.lib.HbciUtils;

import kqchlscws.ah;

import sf.BankInput;
import sf.BankInputCheck;

public class ChooseBank extends BaseFragmentActivity
{
    private static final String TAG = LogUtils.getLogTag(ChooseBank.class);

    private BlzBicDbHelper bankLookup;
    private AutoCompleteTextView blzInput;
    private Button okButton;
    /**
     * True from the moment OK starts a lookup until ResultHandler runs or the wait dialog is
     * cancelled. While it is true, OkClickListener ignores clicks.
     */
    private boolean searching = false;
    /**
     * Read from the launching intent in onCreate. When true, Back asks for confirmation and exits
     * the app instead of simply closing this screen.
     */
    private boolean backButtonClosesApp = false;
    /**
     * Kept as a field so that onStop can close whatever cursor the adapter currently holds.
     */
    private CursorAdapter cursorAdapter;
   

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupViews();
        Intent intent = getIntent();
        backButtonClosesApp = intent.getBooleanExtra(
                "EXTRA_BACK_BUTTON_CLOSES_APP", false);
    }

    private void setupViews()
    {
        setContentView(R.layout.choose_bank);

        setTitle(R.string.institutsauswahl);

        bankLookup = BlzBicDbHelper.getInstance(this);
        blzInput = setupBankSearch(bankLookup);

        // The generic button-bar button serves as the OK button of this screen.
        okButton = (Button) findViewById(R.id.buttonbar_btn1);
        okButton.setOnClickListener(new OkClickListener());
        okButton.setText(R.string.fertig);

        // The Done key is routed through okButton.performClick(), so it passes through the same
        // searching and validate() checks as a tap on the button.
        blzInput.setOnEditorActionListener(new EditorActionListener());
        blzInput.addTextChangedListener(textWatcher);
        
        blzInput.requestFocus();
        
        Intent intent = getIntent();
        // The value of "hide_toolbar" is used directly as the show flag. True, which is also the
        // default when the extra is absent, shows the title view and calls
        // applyActionBarDefaultSettings(). False hides it and calls hideActionBar().
        boolean showHeaderBar = intent.getBooleanExtra("hide_toolbar", true);
        View v = findViewById(R.id.title);
        v.setVisibility(showHeaderBar ? View.VISIBLE : View.GONE);
        if (showHeaderBar)
        {
            applyActionBarDefaultSettings();
        }
        else
        {
            hideActionBar();
        }

    }

    /**
     * Binds the autocomplete field to a ChooseBankAdapter over an initial cursor from bankLookup.
     * The filter query provider then supplies new cursors as the user types. The method assigns
     * blzInput itself and also returns that same view, which setupViews stores again.
     */
    private AutoCompleteTextView setupBankSearch(BlzBicDbHelper bankLookup)
    {
        cursorAdapter = new ChooseBankAdapter(this, bankLookup.getCursor(ah.a(5674)));
        cursorAdapter.setFilterQueryProvider(bankLookup.new BlzFilterQueryProvider(this, null));
        blzInput = (AutoCompleteTextView) findViewById(R.id.choose_bank_autocompletetextview_blz);
        blzInput.setAdapter(cursorAdapter);
        return blzInput;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        TrackingUtils.track(TrackingScreen.BANK_AUSWAEHLEN);
    }

    
    @Override
    public void onStop()
    {
        super.onStop();
        
        // After filtering, this can be a different cursor from the initial one, so the adapter's
        // current cursor is the one closed here.
        if(cursorAdapter != null && cursorAdapter.getCursor() != null)
        {
            cursorAdapter.getCursor().close();
        }
    }


    /**
     * Surrounding whitespace is trimmed. BankInput classifies the text as BIC or bank code through
     * isBic and isBlz.
     */
    private BankInput readInput()
    {
        return new BankInput(blzInput.getText().toString().trim(), null);
    }

    /**
     * Accepts only text that BankInput classifies as a BIC or a bank code of at least 8
     * characters. A bank code must also pass isValidBlzFormat. Each rejection shows its own toast
     * and returns false. For example, a 7-character bank code yields BLZ_TOO_SHORT, and text that
     * is neither kind yields CHOOSEBANK_TYPE_IN_BLZ_BIC.
     */
    private boolean validate()
    {
        BankInput bankInput = readInput();
        if (bankInput.isBic())
        {
            String bic = bankInput.getBic();
            if (bic.length() < 8)
            {
                StarMoneyToast.showToast(getApplicationContext(),
                        HinweisCode.BIC_TOO_SHORT);
                return false;
            }
        }
        else if (bankInput.isBlz())
        {
            String blz = bankInput.getBlz();
            if (blz.length() < 8)
            {
                StarMoneyToast.showToast(getApplicationContext(),
                        HinweisCode.BLZ_TOO_SHORT);
                return false;
            }
            // A BLZ of sufficient length must also pass isValidBlzFormat, otherwise the generic
            // type-in error is shown.
            if (!HbciUtils.isValidBlzFormat(blz))
            {
                StarMoneyToast.showToast(getApplicationContext(),
                        HinweisCode.CHOOSEBANK_TYPE_IN_BLZ_BIC);
                return false;
            }
        }
        else
        {
            StarMoneyToast.showToast(getApplicationContext(),
                    HinweisCode.CHOOSEBANK_TYPE_IN_BLZ_BIC);
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed()
    {

        // Without the flag, Back behaves as usual. With it, the activity stays open unless the
        // user confirms in the dialog.
        if (!backButtonClosesApp)
        {
            super.onBackPressed();
            return;
        }

        // Captured because inside the anonymous listener, this refers to the listener rather than
        // the activity.
        final ChooseBank activity = this;
        new AlertDialog.Builder(this)
                .setTitle(R.string.close_app_title)
                .setMessage(R.string.close_app_message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                        // Only the positive button ends via exitApp(). The negative
                        // one merely dismisses the dialog.
                        activity.exitApp();
                    }

                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener()
                {

                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * ResultHandler calls this before it checks for NO_TOAST, so the success path passes through
     * here as well.
     */
    private void showError(HinweisCode error)
    {
        StarMoneyToast.showToast(getApplicationContext(), error);
    }

    class OkClickListener implements View.OnClickListener
    {
        public void onClick(View v)
        {
            if (!searching)
            {
                if (validate())
                {
                    // Set before the request is started, so repeated taps or Done presses do
                    // nothing until one of the handlers clears the flag.
                    searching = true;
                    final BankInput input = readInput();
                    // Integer.parseInt throws NumberFormatException unless the text is a decimal
                    // int, so input.getLookupBlz() must yield digits within int range.
                    final int rzId = Integer.parseInt(input.getLookupBlz());
                    // ChannelManager posts to the two handlers, and the rest of the flow continues
                    // in them.
                    ChannelManager.requestIKEAData(ChooseBank.this, rzId,
                            new ProgressHandler(), new ResultHandler(), false);
                }
            }
        }
    }

    /**
     * Shows the waiting dialog. Cancelling it calls ChannelManager.cancelTask(true) and
     * clears searching, so OK works again.
     */
    private class ProgressHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            BaseProgressDialogFragment
                    .createIndeterminateProgressDialogWithRetainedListener(
                            getString(R.string.bitte_warten),
                            getString(R.string.pruefe_sparkasse),
                            new DialogInterface.OnCancelListener()
                            {
                                @Override
                                public void onCancel(DialogInterface dialog)
                                {
                                    ChannelManager
                                            .cancelTask(true);
                                    searching = false;
                                }
                            })
                    .show(getSupportFragmentManager());
        }
    }

    /**
     * Clears searching and the wait dialog, decodes the result code and the response from the
     * message bundle, then updates branding or stores the bank for prefilling, and finally reports
     * the code.
     */
    private class ResultHandler extends Handler
    {

        @Override
        public void handleMessage(Message msg)
        {
            searching = false;
            
            BaseProgressDialogFragment.removeExisting(getSupportFragmentManager());

            Bundle data = msg.getData();
            // The code travels as an enum ordinal. A missing key falls back to NO_TOAST's ordinal,
            // which counts as success further down.
            HinweisCode errrorCode = HinweisCode.values()[data.getInt(
                    ah.a(2317), HinweisCode.NO_TOAST.ordinal())];

            IKEAResponse ikeaResponse = (IKEAResponse)msg.getData().getSerializable("RETURNDATA_KEY");
            // Called after the bundle has been read, so the task is cancelled on both the success
            // path and the failure path.
            ChannelManager.cancelTask(true);

            // A response without hbcipt data is treated as a failure: only the code is shown and
            // no result is set.
            if (ikeaResponse != null && ikeaResponse.getHbcipt() != null)
            {
                if (HbciUtils.isSparkasse(ikeaResponse.getHbcipt().getRzId(),
                        ikeaResponse.getBlz()))
                {
                    IBrandingService brandingService = (IBrandingService) ServiceManager
                                    .getInstance().getService(ServiceManager.ServiceType.BRANDING);
                    brandingService.updateBranding(ikeaResponse.getBankName(),
                            ikeaResponse.getBlz(), true);
                }
                else
                {
                    // An SFSQLiteException thrown here is caught and ignored, and the flow
                    // continues with the result handling below.
                    try
                    {
                        BrandingPreferences.getInstance().savePrefilledKeaBlz(ikeaResponse.getBlz());
                               
                        BrandingPreferences.getInstance().savePrefilledKeaBankname(ikeaResponse.getBankName());
                        RequestManager.getInstance()
                                .requestChannelAndSFMData(false);
                    }
                    catch (SFSQLiteException e)
                    {
                    }
                }

                showError(errrorCode);
                if (errrorCode == HinweisCode.NO_TOAST)
                {
                    // The returned "blz" is re-read from the text field at this point and is not
                    // taken from the response.
                    Intent data2 = new Intent();
                    data2.putExtra("blz", readInput().getLookupBlz());
                    data2.putExtra("bankname", ikeaResponse.getBankName());

                    setResult(RESULT_OK, data2);
                    finish();
                }
            }
            else
            {
                showError(errrorCode);
            }
        }
    }

    private class EditorActionListener implements TextView.OnEditorActionListener
    {

        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
        {
            // Only IME_ACTION_DONE is consumed. Other actions return false, so their default
            // handling still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE)
            {
                okButton.performClick();
                return true;
            }
            return false;
        }
    }

    /**
     * Field initializers run before onCreate, so this watcher already exists when setupViews
     * registers it.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s)
        {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                int before, int count)
        {
            // Evaluated on every text change, so the OK button is enabled only while
            // BankInputCheck.isComplete accepts the current text.
            boolean isValidInput = BankInputCheck.isComplete(s.toString());
            okButton.setEnabled(isValidInput);
        }
    };

 
}
