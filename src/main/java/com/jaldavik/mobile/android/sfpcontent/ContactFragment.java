/*
 * Shows a contact form with a title choice, name, email, postal address, phone and message fields,
 * a data privacy checkbox and a send button, and hands the finished message to the hosting
 * activity. onCreateView finds the views and fills them from saved state or from the contact kept
 * in ContactStore, while onResume applies a message passed in the arguments and wires up the
 * listeners. On send, the input is validated, built into a labelled plain-text message, checked
 * against a length limit, escaped into HTML and passed to OnSendListener.onSend. The contact is
 * stored for the next visit only when that call does not throw, and the chosen title and the field
 * texts are written to and read back from the saved instance state.
 */
package com.jaldavik.mobile.android.sfpcontent;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.smob.android.webviews.WebViewActivity;

import app.strings.StringTable;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.lib.UIBaseUtils;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.sfpcontent.response.ContactData;
import sf.ContactStore;
import unnamed.BankingException;
import com.jaldavik.smob.android.R;
import sf.SpinnerTextAdapter;

public class ContactFragment extends BaseFragment {
    /**
     * Index of the chosen title in the two-item chooser (0 for the first item, 1 for the second),
     * or -1 while none is chosen; -1 also opens the chooser with no item checked.
     */
    private int selectedTitle = -1;
    private SpinnerTextAdapter spinnerAdapter;

    /**
     * The hosting activity implements this and receives the already escaped HTML message.
     */
    public interface OnSendListener {

        /**
         * Throwing BankingException makes the fragment show the error in a dialog and skip
         * tracking and storing the contact.
         */
        void onSend(String message) throws BankingException;
    }

    /**
     * Lets callback start non-null, so a send before onAttach replaces it does nothing instead of
     * failing.
     */
    private static final OnSendListener NO_OP_LISTENER = message -> {};
    private OnSendListener callback = NO_OP_LISTENER;

    public static ContactFragment newInstance(Context context) {
        // No argument Bundle is passed here, so the INTENT_KEY_MESSAGE and INTENT_USE_UCA options
        // only apply if the caller sets arguments on the returned fragment.
        return (ContactFragment) Fragment.instantiate(context, ContactFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_detail, container, false);
        // Kept in a field so onResume can remove the one-time message from the same Bundle.
        arguments = getArguments();
        receiverLabel = (TextView) view.findViewById(R.id.receiver);
        titleSpinner = (Spinner) view.findViewById(R.id.contact_title);
        nameInput = (EditText) view.findViewById(R.id.contact_name);
        emailInput = (EditText) view.findViewById(R.id.contact_email);
        postalInput = (EditText) view.findViewById(R.id.contact_postal_address);
        phoneInput = (EditText) view.findViewById(R.id.contact_phone);
        messageInput = (EditText) view.findViewById(R.id.contact_message);
        messageLayout = (TextInputLayout) view.findViewById(R.id.contact_message_layout);
        dataPrivacyCheck = (MaterialCheckBox) view.findViewById(R.id.contact_dataprivacy);
        dataPrivacyText = (TextView) view.findViewById(R.id.contact_dataprivacy_text);
        // The first button of the button bar serves as the send button; bindView sets its label
        // and click handler.
        sendButton = (Button) view.findViewById(R.id.buttonbar_btn1);

        // The adapter must exist before populateFields, because restoreState and the stored
        // contact both write the selected title into it.
        spinnerAdapter = new SpinnerTextAdapter(container.getContext());
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAdapter.setHint(getResources().getString(R.string.contact_anrede));
        try {
            populateFields(savedInstanceState);
        } catch (BankingException ePostErrorException) {
            BaseDialogFragment.createErrorDialog(ePostErrorException.getError()).show(getActivity().getSupportFragmentManager());
        }
        return view;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The attached context must implement OnSendListener, otherwise this cast throws
        // ClassCastException and the fragment cannot attach.
        this.callback = (OnSendListener) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A message passed in the arguments fills the field on the first resume only; it is then
        // taken out of them, so later resumes and a recreation keep the user's text.
        if (arguments != null && arguments.getString("INTENT_KEY_MESSAGE") != null) {
            messageInput.setText(arguments.getString("INTENT_KEY_MESSAGE"));
            arguments.remove("INTENT_KEY_MESSAGE");
        }
        // Runs on every resume, so the title, receiver text, spinner adapter and all listeners are
        // set again each time.
        bindView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any returned intent is applied without checking requestCode or resultCode; the checkbox
        // takes RESULT_EXTRA_ACCEPT, which is false when the extra is missing, and a null intent
        // leaves it unchanged.
        if (intent != null) {
            dataPrivacyCheck.setChecked(intent.getBooleanExtra("RESULT_EXTRA_ACCEPT", false));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dialogs are only torn down when the activity is really finishing, so an open title
        // chooser stays open across a plain pause.
        if (getActivity().isFinishing()) {
            BaseProgressDialogFragment.removeExisting(getActivity().getSupportFragmentManager());
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    private void populateFields(Bundle savedInstanceState) throws BankingException {
        // Saved state, when there is some, is applied and kept. Otherwise a stored contact fills
        // title, name, email, address and phone, but not the message.
        restoreState(savedInstanceState);

        // Only the presence of the key matters, not its value; it swaps the message hint and
        // limits the message to 10000 characters, replacing any filters the field already had.
        if (arguments != null && arguments.containsKey("INTENT_USE_UCA")) {
            messageLayout.setHint(getString(R.string.contact_send_message_label_message_berater));
            messageInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10000)});
        }

        ContactData kontakt = savedInstanceState == null ? ContactStore.getInstance().getContact() : null;
        if (kontakt != null) {
            selectedTitle = kontakt.getIdTitle();
            spinnerAdapter.setSelectedText(ContactData.getTitle(getActivity().getApplicationContext(), selectedTitle));
            nameInput.setText(kontakt.getName());
            emailInput.setText(kontakt.getEmail());
            postalInput.setText(kontakt.getPostalAddress());
            phoneInput.setText(kontakt.getPhone());
        }
    }

    private void bindView() {
        IBrandingService instance = (IBrandingService) ServiceManager.getInstance().getService(ServiceManager.ServiceType.BRANDING);
        getActivity().setTitle(R.string.nachricht_senden);
        // The receiver line is the label followed by a space and the display name from the
        // branding service.
        receiverLabel.setText(getString(R.string.contact_send_message_label_receiver) + " " + instance.getDisplayName());

        titleSpinner.setAdapter(spinnerAdapter);
        // The spinner opens a single-choice dialog instead of its own drop-down
        titleSpinner.setOnTouchListener((v, event) -> {
            // Acting only on ACTION_UP and only while no chooser is open keeps a single dialog on
            // screen per tap.
            if (event.getAction() == MotionEvent.ACTION_UP && progressDialog == null) {
                String[] items = new String[]{getActivity().getResources().getString(R.string.contact_anrede_frau), getActivity().getResources().getString(R.string.contact_anrede_herr)};
                AlertDialog.Builder builder = new MaterialAlertDialogBuilder(getActivity());
                builder.setTitle(R.string.contact_anrede);
                builder.setSingleChoiceItems(items, selectedTitle,
                        ( dialog, which) -> {
                    // which is the tapped item's index, 0 or 1, matching the order of items and
                    // the values getTitle is given elsewhere.
                    selectedTitle = which;
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Clearing the field re-enables the touch handler for the next tap.
                    progressDialog = null;
                    spinnerAdapter.setSelectedText(ContactData.getTitle(getActivity(), selectedTitle));
                });
                builder.setOnCancelListener((DialogInterface.OnCancelListener) dialog -> {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                });
                progressDialog = builder.create();
                progressDialog.show();
            }
            // Returning true consumes every touch, so the spinner never opens its own drop-down.
            return true;
        });

        UIBaseUtils.setClickableTextView(dataPrivacyText,
                getResources().getString(R.string.contact_send_message_dataprivacy_title),
                () -> openDataPrivacy());
        sendButton.setText(R.string.contact_send_message_label_send);
        sendButton.setOnClickListener(v -> sendMessage());
    }

    private void openDataPrivacy() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        String title = getString(R.string.contact_send_message_dataprivacy_title);
        intent.putExtra(StringTable.get(7932), title);
        intent.putExtra("EXTRA_INTENT_URL", getString(R.string.data_privacy_url));
        // The page receives the current checkbox state, and the choice made there comes back
        // through onActivityResult.
        intent.putExtra("EXTRA_INTENT_SHOW_DATA_PRIVACY_IS_CHECKED", dataPrivacyCheck.isChecked());
        intent.putExtra("EXTRA_INTENT_SHOW_DATA_PRIVACY_LAYOUT", true);
        intent.putExtra("EXTRA_ZOOM_ENABLED", false);
        intent.putExtra("INTENT_CALL_VIEW_ID", 3);
        startActivityForResult(intent, 0);
    }

    private void sendMessage() {
        SFPContentBase kontaktFormularValidator = new SFPContentBase(getActivity());

        ContactData newContact = new ContactData(this.selectedTitle,
                this.nameInput.getText().toString(),
                this.emailInput.getText().toString(),
                this.postalInput.getText().toString(),
                this.phoneInput.getText().toString(),
                this.messageInput.getText().toString());

        // The validator returns 0 when the form is acceptable, otherwise a string resource id that
        // is later shown as a toast.
        int error = kontaktFormularValidator.validateContactMessage(newContact, this.dataPrivacyCheck.isChecked());
        String message = "";
        if (error == 0) {
            message = this.buildMessage(newContact);
            // The limit is checked before HTML escaping, and escaping can lengthen the text up to
            // six times (for example, '"' becomes "&quot;").
            if (message.length() > 50000) {
                // Like the validator, the length error is a string resource id, so the same toast
                // branch reports it.
                error = R.string.contact_send_message_error_length;
            }
        }

        if (error == 0) {
            try {
                // The contact is tracked and stored only if onSend returns without throwing. On
                // BankingException the form keeps its input and nothing is saved.
                callback.onSend(escapeForHtml(message));
                TrackingUtils.track(TrackingEvent.KO_UCA_SENDEN);
                ContactStore.getInstance().saveContact(newContact);
            } catch (BankingException ePostErrorException) {
                BaseDialogFragment.createErrorDialog(ePostErrorException.getError()).show(getActivity().getSupportFragmentManager());
            }
        } else {
            Toast.makeText(getActivity().getApplicationContext(), getResources().getString(error), Toast.LENGTH_SHORT).show();
        }
    }

    public String buildMessage(ContactData kontakt) {
        // 50 is only the starting capacity; the builder grows as the labelled lines are appended.
        StringBuilder sb = new StringBuilder(50);
        sb.append(getResources().getString(R.string.contact_contact_subject));
        sb.append("\n");
        sb.append("\n");
        sb.append(getResources().getString(R.string.contact_notr_anrede)).append(": ");
        // Each line has the form label, colon, space, value and newline, for example a name line
        // "Name: Ann", and the subject is followed by one empty line.
        sb.append(ContactData.getTitle(getActivity(), kontakt.getIdTitle())).append("\n");
        sb.append(getResources().getString(R.string.contact_notr_name)).append(": ");
        sb.append(kontakt.getName()).append("\n");
        sb.append(getResources().getString(R.string.contact_sender_email)).append(": ");
        sb.append(kontakt.getEmail()).append("\n");
        sb.append(getResources().getString(R.string.contact_notr_adress)).append(": ");
        sb.append(kontakt.getPostalAddress()).append("\n");
        sb.append(getResources().getString(R.string.contact_notr_phone)).append(": ");
        sb.append(kontakt.getPhone()).append("\n");
        sb.append(getResources().getString(R.string.contact_message)).append(": ");
        sb.append(kontakt.getMessage()).append("\n");
        return sb.toString();
    }

    // Escapes HTML special characters and replaces characters outside the allowed set with '?'
    private String escapeForHtml(String data) {
        // Characters are handled one at a time with no lookahead, so a "\r\n" pair becomes "?"
        // followed by "<br />".
        StringBuilder outputBuffer = new StringBuilder();
        char[] chars = data.toCharArray();
        // Example: "Hi a@b\n" becomes "<p>Hi a(at)b<br /></p>", and "#" becomes "?" because it
        // lies outside every listed range.
        for (char c : chars) {
            if (c == '\t') {
                outputBuffer.append(" ");
            } else if (c == '\n') {
                outputBuffer.append("<br />");
            } else if (c == '"') {
                outputBuffer.append("&quot;");
            } else if (c == '&') {
                outputBuffer.append("&amp;");
            } else if (c == '\'') {
                outputBuffer.append("&apos;");
            } else if (c == '<') {
                outputBuffer.append("&lt;");
            } else if (c == '>') {
                outputBuffer.append("&gt;");
            } else if (c == '@') {
                outputBuffer.append("(at)");
            } else if (c == 8364) {
                outputBuffer.append("EUR");
            } else if (' ' <= c && c <= '"' || '$' <= c && c <= '?' || 'A' <= c && c <= 'Z'
                    || c == '_' || 'a' <= c && c <= '|'
                    || c == 196 || c == 214 || c == 220
                    || c == 223 || c == 228 || c == 246 || c == 252) {
                outputBuffer.append(c);
            } else {
                outputBuffer.append("?");
            }
        }
        // The whole text is wrapped in a single paragraph element.
        return "<p>" + outputBuffer.toString() + "</p>";
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys here must match those read in restoreState; the title index is saved even when
        // it is -1.
        outState.putInt("mSpinnerMaleFemale", this.selectedTitle);
        outState.putString("mEtName", this.nameInput.getText().toString());
        outState.putString("mEtEmail", this.emailInput.getText().toString());
        outState.putString("mEtPostalAddress", this.postalInput.getText().toString());
        outState.putString("mEtPhone", this.phoneInput.getText().toString());
        outState.putString("mEtMessage", this.messageInput.getText().toString());
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A saved -1 means no title was chosen, so the spinner text is left as the hint.
            if (savedInstanceState.getInt("mSpinnerMaleFemale") > -1) {
                this.selectedTitle = savedInstanceState.getInt("mSpinnerMaleFemale");
                this.spinnerAdapter.setSelectedText(ContactData.getTitle(getActivity().getApplicationContext(), this.selectedTitle));
            }
            // The text fields are always overwritten from the Bundle, including the message, so a
            // restored form shows exactly what was typed before.
            this.nameInput.setText(savedInstanceState.getString("mEtName"));
            this.emailInput.setText(savedInstanceState.getString("mEtEmail"));
            this.postalInput.setText(savedInstanceState.getString("mEtPostalAddress"));
            this.phoneInput.setText(savedInstanceState.getString("mEtPhone"));
            this.messageInput.setText(savedInstanceState.getString("mEtMessage"));
        }
    }

    private Bundle arguments;
    private TextView receiverLabel;
    private Spinner titleSpinner;
    private EditText nameInput;
    private EditText emailInput;
    private EditText postalInput;
    private EditText phoneInput;
    private EditText messageInput;
    private Button sendButton;
    private TextInputLayout messageLayout;
    private MaterialCheckBox dataPrivacyCheck;
    private TextView dataPrivacyText;
    /**
     * Holds the open title chooser dialog and is null otherwise; the touch handler uses the null
     * check to decide whether a new chooser may open.
     */
    private AlertDialog progressDialog;
}
