/*
 * Collects a support request, a sender email and a message, and hands both to
 * FeedbackSupportChooseProtocols so the user can pick protocols. onCreate builds the form through
 * showContent and prefills the last sender email from PreferenceManager. That email is saved again
 * on Next and in onPause. Next runs validateForm, and only a valid form launches the selection
 * screen; when that screen returns RESULT_OK, this activity sets RESULT_OK and finishes. A menu
 * item, shown only while DataManager has registered alarmer users, appends their details to the
 * message.
 */
package com.jaldavik.smob.android.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.base.utils.ValidationUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.PreferenceManager;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.utils.PushUtils;

public class FeedbackSupport extends BaseFragmentActivity {

    /*
     * Layout Components
     */

    private TextInputLayout emailTextInputLayout = null;
    private TextInputEditText emailEditText = null;

    private TextInputLayout messageTextInputLayout = null;
    private TextInputEditText messageEditText = null;
    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires. Any other result, such as the user backing out, keeps
     * this form open with its input intact.
     */
    private ActivityResultLauncher<Intent> feedbackSupportChooseProtocolsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FeedbackSupport.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showContent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.feedback_support, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false suppresses the menu, so the options menu is shown only while DataManager
        // reports registered alarmer users.
        return !DataManager.getInstance().getRegisteredAlarmerUsers().isEmpty();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Appends rather than replaces, so choosing the item twice adds the block twice.
        if (item.getItemId() == R.id.menu_insert_kontowecker_info) {
            messageEditText.append(createAlarmerInfo());
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The separator opens the text and closes each user block. For two users the result is
     * separator, user one, separator, user two, separator, and then a GCM-Id line from PushUtils.
     * Each user block has a line with the label, login and bank code, then a line with the device
     * id.
     */
    private CharSequence createAlarmerInfo() {
        String separator = app.strings.O.a(3705);
        StringBuffer info = new StringBuffer(separator);
        for (Benutzer user : DataManager.getInstance().getRegisteredAlarmerUsers()) {
            info.append(getString(R.string.label_benutzer)).append(": ").append(user.getLoginName())
                    .append(" (BLZ: ").append(user.getBankCodeNumber()).append(")");
            info.append("\n");
            info.append(getString(R.string.kontowecker_device_id)).append(": ").append(user.getDeviceId());
            info.append(separator);
        }

        info.append("\nGCM-Id: ").append(PushUtils.getInstance().getRegId());

        return info.toString();
    }


    /*
     * Methods
     */

    private void showContent() {
        setTitle(R.string.protokoll_senden);
        setContentView(R.layout.feedback_support);

        emailTextInputLayout = (TextInputLayout) findViewById(R.id.edittext_support_email_layout);
        emailEditText = (TextInputEditText) findViewById(R.id.edittext_support_email);

        messageTextInputLayout = (TextInputLayout) findViewById(R.id.edittext_support_input_layout);
        messageEditText = (TextInputEditText) findViewById(R.id.edittext_support_input);


        // Prefills the value stored on the last Next or onPause.
        String savedSenderEmail = PreferenceManager.getInstance().getSupportSenderEmail();
        emailEditText.setText(savedSenderEmail);
        // Clears the error set by validateForm once the user returns to the field.
        emailEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                emailTextInputLayout.setError(null);
            }
        });
        messageEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                messageTextInputLayout.setError(null);
            }

            // The floating hint feedback_desc shows only while the field is unfocused and empty.
            // Otherwise it is removed and support_message_hint is shown inside the field, so the
            // two hints never appear together.
            boolean showHint = hasFocus || messageEditText.getText().length() > 0;
            messageTextInputLayout.setHint(showHint ? null : getString(R.string.feedback_desc));
            messageEditText.setHint(showHint ? getString(R.string.support_message_hint) : null);
        });
        // Next button
        Button weiter = (Button) findViewById(R.id.buttonbar_btn1);
        weiter.setText(R.string.kea_weiter);

        weiter.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // validateForm also sets the error texts, so a failed tap shows what is wrong
                // without launching anything.
                if (validateForm()) {
                    if (emailEditText != null && emailEditText.getText() != null) {
                        try {
                            // If storing fails, an error dialog is shown but the launch below
                            // still goes ahead.
                            PreferenceManager.getInstance().setSupportSenderEmail(emailEditText.getText().toString());
                        } catch (SFSQLiteException e) {
                            BaseDialogFragment.createErrorDialog(e.getHinweisCode())
                                    .show(getSupportFragmentManager());
                        }
                    }

                    /* open protocol selection */
                    final Intent intent = new Intent(getApplicationContext(), FeedbackSupportChooseProtocols.class);
                    // The message goes under the key "text", and the email under the key returned
                    // by app.strings.O.a(2990).
                    final String email = emailEditText.getText().toString();
                    final String text = messageEditText.getText().toString();
                    intent.putExtra(app.strings.O.a(2990), email);
                    intent.putExtra("text", text);

                    feedbackSupportChooseProtocolsLauncher.launch(intent);
                }
            }

        });

    }


    /**
     * Both checks run and both errors are set before returning, so a bad email and an empty
     * message are flagged together. Any non-empty message passes.
     */
    private boolean validateForm() {
        String message = messageEditText.getText().toString();
        boolean emailIsValid = ValidationUtils.isEmailAddress(emailEditText.getText().toString());
        boolean messageIsValid = message.length() >= 1;

        emailTextInputLayout.setError(emailIsValid ? null : getString(R.string.support_please_enter_email));
        messageTextInputLayout.setError(messageIsValid ? null : getString(R.string.support_please_enter_text));

        return emailIsValid && messageIsValid;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Keeps typed but unsubmitted email for the next visit; if storing fails, an error dialog
        // is shown instead.
        if (emailEditText != null && emailEditText.getText() != null) {
            try {
                PreferenceManager.getInstance().setSupportSenderEmail(emailEditText.getText().toString());
            } catch (SFSQLiteException e) {
                BaseDialogFragment.createErrorDialog(e.getHinweisCode())
                        .show(getSupportFragmentManager());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Tracked in onStart, so the screen is reported each time it becomes visible again.
        TrackingUtils.track(TrackingScreen.SUPPORTANFRAGE);
    }
}
