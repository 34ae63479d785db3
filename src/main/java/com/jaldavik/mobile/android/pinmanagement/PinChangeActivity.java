/*
 * Specializes the PIN entry screen for changing a PIN. It supplies the change-specific texts, runs
 * the PIN change transaction through the shared task manager, and replaces the base info dialog
 * with a two-button success dialog. When a button of that dialog is pressed, the new PIN is stored
 * with the provider before the base class finishes the screen.
 */
package com.jaldavik.mobile.android.pinmanagement;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.login.PinProvider;
import com.jaldavik.smob.android.model.Benutzer;

import org.koin.java.KoinJavaComponent;

public class PinChangeActivity extends PinEnterActivity {

    private PinProvider pinProvider = (PinProvider) KoinJavaComponent.inject(PinProvider.class).getValue();

    public static void startActivity(final Activity context, final Benutzer benutzer) {
        final Intent intent = new Intent(context, PinChangeActivity.class);
        // Puts the user's id as a long extra under a key taken from the string table; benutzer
        // must be non-null.
        intent.putExtra(StringTable.get(1291), benutzer.getId());
        context.startActivity(intent);
    }

    @Override
    protected int getTitleId() {
        return R.string.pin_management_change_title;
    }

    @Override
    protected int getSuccessTextId() {
        return R.string.pin_management_change_success_text;
    }

    @Override
    protected int getSuccessTitleId() {
        return R.string.pin_management_change_success_title;
    }

    @Override
    protected int getPin1InputTextId() {
        return R.string.pin_management_change_field_text;
    }

    @Override
    protected int getPin2InputTextId() {
        return R.string.pin_management_change_field_repeat;
    }

    @Override
    protected int getSubtitleId() {
        return R.string.pin_management_change_subtitle;
    }

    @Override
    protected void executeTransaction(final String pin) {
        HbciTransactionTaskManager.getInstance().executePINChangeTransaction(getHbciUiHelper(), this, pin);
    }

    @Override
    protected void showSuccessDialog() {
        // Two buttons let the user choose how the new PIN is kept; onDialogButtonClick maps the
        // pressed button to the storage type.
        final BaseDialogFragment successDialog = BaseDialogFragment.createTwoButtonDialog(SUCCESS_DIALOG_ID, getString(getSuccessTitleId()), getString(getSuccessTextId()), getString(R.string.next), getString(R.string.pin_speichern));
        successDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onDialogButtonClick(final int dialogId, final int buttonType) {
        // Runs for any button of the success dialog. The base success handling already deleted the
        // stored PIN, so this writes the new one: the negative button stores it persistently, any
        // other button only for the session. The field still holds the PIN that was sent.
        if (dialogId == SUCCESS_DIALOG_ID) {
            String pin = pin1InputText.getText().toString();
            boolean savePinOnDevice = buttonType == DialogInterface.BUTTON_NEGATIVE;

            pinProvider.setPermission(savePinOnDevice, benutzer.getId());
            pinProvider.savePin(pin.toCharArray(), savePinOnDevice ? Benutzer.PinType.PERSISTANT : Benutzer.PinType.SESSION, benutzer.getId());
        }
        // Called after saving, because the base handler finishes the activity for the success
        // dialog.
        super.onDialogButtonClick(dialogId, buttonType);
    }
}
