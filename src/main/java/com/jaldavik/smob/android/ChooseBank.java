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
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;

import kqchlscws.ah;

import sf.AnnotationMap;
import sf.JsonParser$Feature;
import sf.JsonTypeId;
import sf.ObjectIdGenerators;
import sf.PropertyNamingStrategy$LowerCaseStrategy;
import sf._eofAsNextChar;
import sf._findCustomArrayDeserializer;
import sf._parseString;
import sf._reportUnwrappedCreatorProperty;
import sf.canUseCharArrays;
import sf.collectDefaults;
import sf.content;
import sf.encode;
import sf.findNullKeySerializer;
import sf.hasExplicitTimeZone;
import sf.nextValue;
import sf.vanillaDeserialize;
import sf.writeFieldId;

/**
 * Screen for entering a bank code. OK runs validate() and then starts a lookup with a progress
 * handler and a result handler. On success it returns "blz" and "bankname" with RESULT_OK.
 */
public class ChooseBank extends BaseFragmentActivity
{
    private static final String TAG = _eofAsNextChar.INotificationSideChannel$Default(ChooseBank.class);

    private vanillaDeserialize bankLookup;
    private AutoCompleteTextView blzInput;
    private Button okButton;
    /**
     * Stops a second lookup from starting while one is running. OkClickListener sets it;
     * ResultHandler and cancelling the progress dialog clear it.
     */
    private boolean searching = false;
    private boolean backButtonClosesApp = false;
    private CursorAdapter cursorAdapter;
   

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupViews();
        Intent intent = getIntent();
        // Read after setupViews. It defaults to false, so back behaves normally unless the caller
        // sets the extra.
        backButtonClosesApp = intent.getBooleanExtra(
                "EXTRA_BACK_BUTTON_CLOSES_APP", false);
    }

    private void setupViews()
    {
        // Must come first, because every findViewById below depends on this layout.
        setContentView(findNullKeySerializer.asInterface.choose_bank);

        setTitle(findNullKeySerializer.getInterfaceDescriptor.institutsauswahl);

        bankLookup = vanillaDeserialize.cancelAll(this);
        // Also assigns cursorAdapter and blzInput, so it must run before the listeners are
        // attached to blzInput.
        blzInput = setupBankSearch(bankLookup);

        okButton = (Button) findViewById(findNullKeySerializer.asBinder.buttonbar_btn1);
        okButton.setOnClickListener(new OkClickListener());
        okButton.setText(findNullKeySerializer.getInterfaceDescriptor.fertig);

        // DONE is routed through okButton.performClick, so the keyboard takes the same validation
        // and searching guard as a tap.
        blzInput.setOnEditorActionListener(new EditorActionListener());
        // The OK button's enabled state only updates on text changes. Before the first edit it
        // keeps its layout state.
        blzInput.addTextChangedListener(textWatcher);
        
        blzInput.requestFocus();
        
        Intent intent = getIntent();
        // The value of "hide_toolbar" is used directly as the show flag. True, which is also the
        // default when the extra is absent, shows the title view and calls
        // PlaybackStateCompat$CustomAction(). False hides it and calls ComponentActivity$2().
        boolean showHeaderBar = intent.getBooleanExtra("hide_toolbar", true);
        View v = findViewById(findNullKeySerializer.asBinder.title);
        v.setVisibility(showHeaderBar ? View.VISIBLE : View.GONE);
        if (showHeaderBar)
        {
            PlaybackStateCompat$CustomAction();
        }
        else
        {
            ComponentActivity$2();
        }

    }

    /**
     * Side effect: stores the adapter in cursorAdapter. Suggestions are filtered by the provider
     * built from bankLookup.
     */
    private AutoCompleteTextView setupBankSearch(vanillaDeserialize bankLookup)
    {
        cursorAdapter = new PropertyNamingStrategy$LowerCaseStrategy(this, bankLookup.INotificationSideChannel(ah.a(5674)));
        cursorAdapter.setFilterQueryProvider(bankLookup.new Default(this));
        blzInput = (AutoCompleteTextView) findViewById(findNullKeySerializer.asBinder.choose_bank_autocompletetextview_blz);
        blzInput.setAdapter(cursorAdapter);
        return blzInput;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        JsonParser$Feature.cancel(nextValue.BANK_AUSWAEHLEN);
    }

    
    @Override
    public void onStop()
    {
        super.onStop();
        
        // Either the adapter or its cursor may not exist yet, hence both null checks before
        // closing.
        if(cursorAdapter != null && cursorAdapter.getCursor() != null)
        {
            cursorAdapter.getCursor().close();
        }
    }


    private AnnotationMap readInput()
    {
        // Surrounding whitespace is trimmed, so " 12345678 " counts as eight characters.
        return new AnnotationMap(blzInput.getText().toString().trim(), null);
    }

    /**
     * Accepts input only if the branch it falls into passes every check. Each failure shows its
     * own error and returns false; input that matches neither form gets the generic type-in error.
     */
    private boolean validate()
    {
        AnnotationMap bankInput = readInput();
        if (bankInput.INotificationSideChannel())
        {
            String bic = bankInput.cancelAll();
            // Only a minimum length is enforced here. Seven characters fail, while eight or more
            // pass with no upper bound.
            if (bic.length() < 8)
            {
                hasExplicitTimeZone.INotificationSideChannel(getApplicationContext(),
                        canUseCharArrays.BIC_TOO_SHORT);
                return false;
            }
        }
        else if (bankInput.INotificationSideChannel$Stub())
        {
            String blz = bankInput.INotificationSideChannel$Default();
            if (blz.length() < 8)
            {
                hasExplicitTimeZone.INotificationSideChannel(getApplicationContext(),
                        canUseCharArrays.BLZ_TOO_SHORT);
                return false;
            }
            // A BLZ of sufficient length must also pass collectDefaults, otherwise the generic
            // type-in error is shown.
            if (!collectDefaults.INotificationSideChannel$Default(blz))
            {
                hasExplicitTimeZone.INotificationSideChannel(getApplicationContext(),
                        canUseCharArrays.CHOOSEBANK_TYPE_IN_BLZ_BIC);
                return false;
            }
        }
        else
        {
            hasExplicitTimeZone.INotificationSideChannel(getApplicationContext(),
                    canUseCharArrays.CHOOSEBANK_TYPE_IN_BLZ_BIC);
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed()
    {

        // Without the flag, back just closes this screen.
        if (!backButtonClosesApp)
        {
            super.onBackPressed();
            return;
        }

        final ChooseBank activity = this;
        new AlertDialog.Builder(this)
                .setTitle(findNullKeySerializer.getInterfaceDescriptor.close_app_title)
                .setMessage(findNullKeySerializer.getInterfaceDescriptor.close_app_message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                        // Only the positive button ends via MediaDescriptionCompat(). The negative
                        // one merely dismisses the dialog.
                        activity.MediaDescriptionCompat();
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

    private void showError(canUseCharArrays error)
    {
        hasExplicitTimeZone.INotificationSideChannel(getApplicationContext(), error);
    }

    class OkClickListener implements View.OnClickListener
    {
        public void onClick(View v)
        {
            // Taps while a lookup is running are ignored.
            if (!searching)
            {
                if (validate())
                {
                    // Set before the lookup starts, so a quick second tap cannot start another.
                    searching = true;
                    final AnnotationMap input = readInput();
                    // Integer.parseInt throws NumberFormatException unless the text is a decimal
                    // int, so input.cancel() must yield digits within int range.
                    final int rzId = Integer.parseInt(input.cancel());
                    _findCustomArrayDeserializer.INotificationSideChannel(ChooseBank.this, rzId,
                            new ProgressHandler(), new ResultHandler(), false);
                }
            }
        }
    }

    /**
     * Shows the waiting dialog. Cancelling it calls INotificationSideChannel$Default(true) and
     * clears searching, so OK works again.
     */
    private class ProgressHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            content
                    .INotificationSideChannel$Default(
                            getString(findNullKeySerializer.getInterfaceDescriptor.bitte_warten),
                            getString(findNullKeySerializer.getInterfaceDescriptor.pruefe_sparkasse),
                            new DialogInterface.OnCancelListener()
                            {
                                @Override
                                public void onCancel(DialogInterface dialog)
                                {
                                    _findCustomArrayDeserializer
                                            .INotificationSideChannel$Default(true);
                                    searching = false;
                                }
                            })
                    .INotificationSideChannel$Default(getSupportFragmentManager());
        }
    }

    private class ResultHandler extends Handler
    {

        @Override
        public void handleMessage(Message msg)
        {
            // Cleared first, so the user can retry whatever the outcome.
            searching = false;
            
            content.notify(getSupportFragmentManager());

            Bundle data = msg.getData();
            // A missing key falls back to NO_TOAST's ordinal. An ordinal outside the enum's range
            // would throw ArrayIndexOutOfBoundsException.
            canUseCharArrays errrorCode = canUseCharArrays.values()[data.getInt(
                    ah.a(2317), canUseCharArrays.NO_TOAST.ordinal())];

            IKEAResponse ikeaResponse = (IKEAResponse)msg.getData().getSerializable("RETURNDATA_KEY");
            _findCustomArrayDeserializer.INotificationSideChannel$Default(true);

            // With no response or no Hbcipt, only the error is shown and the screen stays open.
            if (ikeaResponse != null && ikeaResponse.getHbcipt() != null)
            {
                if (_parseString.cancelAll(ikeaResponse.getHbcipt().getRzId(),
                        ikeaResponse.getBlz()))
                {
                    encode connectionsDAO = (encode) writeFieldId
                                    .INotificationSideChannel().cancelAll(writeFieldId.cancelAll.BRANDING);
                    connectionsDAO.INotificationSideChannel(ikeaResponse.getBankName(),
                            ikeaResponse.getBlz(), true);
                }
                else
                {
                    // An ObjectIdGenerators thrown here is caught and ignored, and the flow
                    // continues with the result handling below.
                    try
                    {
                        JsonTypeId.INotificationSideChannel().INotificationSideChannel$Default(ikeaResponse.getBlz());
                               
                        JsonTypeId.INotificationSideChannel().notify(ikeaResponse.getBankName());
                        _reportUnwrappedCreatorProperty.INotificationSideChannel$Default()
                                .INotificationSideChannel(false);
                    }
                    catch (ObjectIdGenerators e)
                    {
                    }
                }

                // Called on every path with a response, including NO_TOAST.
                showError(errrorCode);
                if (errrorCode == canUseCharArrays.NO_TOAST)
                {
                    Intent data2 = new Intent();
                    // The returned "blz" is re-read from the input field, while "bankname" comes
                    // from the response.
                    data2.putExtra("blz", readInput().cancel());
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
            // Returning true consumes DONE; other actions return false so the default handling
            // still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE)
            {
                okButton.performClick();
                return true;
            }
            return false;
        }
    }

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
            boolean isValidInput = _parseString.asInterface(s.toString());
            okButton.setEnabled(isValidInput);
        }
    };

 
}
