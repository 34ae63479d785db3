/*
 * Builds the login-credential step of the KEA flow, with a user-ID field, an optional customer-ID
 * field, a PIN field and a save-PIN switch. onCreate reads prefill values from the arguments, and
 * onViewCreated binds the views and attaches the watchers. updateContent then adapts the form to
 * an IKEAResponse: customer-ID visibility, input filters, PIN length limits, bank artwork and
 * labels. getLoginData reads the current values back out. Watchers keep each field's end icon in
 * step with its content, ask the callback to re-evaluate the Next button, and flag PINs shorter
 * than the response's minimum.
 */
package com.jaldavik.smob.android.kea;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.nbfcomponents.NbfTextInputField;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.filter.FilterHBCIBasissatz;
import com.jaldavik.smob.android.giroexpress.DefaultTextBottomSheetFragment;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.lib.UIUtils;

import app.strings.StringTable;

/**
 * Subclasses are expected to set keaHilfeText and bottomSheetTitle, which the info bottom sheet
 * reads at the moment its icon is tapped.
 */
public abstract class BankUserBaseFragment extends KeaBaseFragment {
    public static final String TAG = LogUtils.getLogTag(BankUserBaseFragment.class);

    /**
     * Argument keys read in onCreate; their values prefill the user-ID and customer-ID fields in
     * onViewCreated.
     */
    public static final String ARG_BENUTZERKENNUNG = "ARG_BENUTZERKENNUNG";
    public static final String ARG_KUNDENID = "ARG_KUNDENID";

    protected TextInputEditText editTextBenutzerkennung;
    protected TextInputEditText editTextKundenId;
    protected TextInputLayout containerKundenId;
    protected ImageView keaBankIcon;

    private TextInputLayout benutzerKennungLayout;

    private String startingBenutzerkennung;
    private String startingKundenId;
    /**
     * Starts at 1, so an empty PIN is flagged even before updateContent replaces it with the
     * bank's minimum.
     */
    private int pinLengthMin = 1;
    /**
     * Kept in a field so updateEndIcon can reattach the same listener whenever a field becomes
     * empty again.
     */
    private final View.OnClickListener endIconClickListener = view -> showBenutzerkennungHintBottomSheet();

    private NbfTextInputField textInputPin;
    private SwitchCompat savePinToggle;

    /**
     * Not assigned in this class; the bottom sheet gets whatever values are set when it is opened.
     */
    protected String keaHilfeText;
    protected String bottomSheetTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            startingBenutzerkennung = args.getString(ARG_BENUTZERKENNUNG);
            startingKundenId = args.getString(ARG_KUNDENID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.kea_step_2_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        editTextBenutzerkennung = view.findViewById(R.id.kea_benutzerkennung);
        editTextKundenId = view.findViewById(R.id.kea_kundenId);
        containerKundenId = view.findViewById(R.id.kea_kundenId_layout);
        textInputPin = view.findViewById(R.id.ntif_pin);
        savePinToggle = view.findViewById(R.id.sc_save_pin);

        editTextKundenId.setText(startingKundenId);

        benutzerKennungLayout = view.findViewById(R.id.kea_benutzerkennung_hint);
        // The prefilled text is set before the watcher is attached, so it does not notify the
        // callback; updateEndIcon is called by hand to pick the right icon for it.
        editTextBenutzerkennung.setText(startingBenutzerkennung);
        updateEndIcon(benutzerKennungLayout, editTextBenutzerkennung);
        editTextBenutzerkennung.addTextChangedListener(textWatcher);

        updateEndIcon(containerKundenId, editTextKundenId);

        editTextKundenId.addTextChangedListener(kundenIdTextWatcher);
        textInputPin.addTextChangedListener(pinTextWatcher);

        keaBankIcon = view.findViewById(R.id.kea_bank_icon);

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * A null response leaves the form unchanged. All field rules come from response.getHbcipt().
     * The PIN maximum becomes a LengthFilter, so with a maximum of 5 the PIN field accepts at most
     * five characters.
     */
    public void updateContent(IKEAResponse response) {
        if (response == null)
            return;
        if (response.getHbcipt().isKundennummerBenoetigt()) {
            containerKundenId.setVisibility(View.VISIBLE);
            UIUtils.addFilter(editTextKundenId, new FilterHBCIBasissatz());

            containerKundenId.setHint(response.getHbcipt().getLabelKundennummer());
            editTextKundenId.setOnEditorActionListener(onEditorActionListener);
        } else {
            containerKundenId.setVisibility(View.GONE);
        }
        // Focus goes to the user-ID field; the customer-ID field is tried only if that request is
        // refused.
        if (!editTextBenutzerkennung.requestFocus())
            editTextKundenId.requestFocus();

        // Stored for pinTextWatcher. A PIN that is already typed is checked against the new
        // minimum only when its text next changes.
        pinLengthMin = response.getHbcipt().getPinLengthMin();

        UIUtils.addFilter(textInputPin.getEditText(), new InputFilter.LengthFilter(response.getHbcipt().getPinLengthMax()));
        UIUtils.addFilter(editTextBenutzerkennung, new FilterHBCIBasissatz());

        final int bankArtwork;
        // Artwork is chosen in order: the Sparkasse check on the RZ id and BLZ first, then one
        // specific BLZ, then a generic bank icon.
        if (HbciUtils.isSparkasse(response.getHbcipt().getRzId(), response.getBlz())) {
            bankArtwork = R.drawable.loginImage;
        } else if ("60050101".equals(response.getBlz())) {
            bankArtwork = R.drawable.logo_bwbank;
        } else {
            bankArtwork = R.drawable.nbf_ic_bank_s;
        }
        if (bankArtwork != -1) {
            keaBankIcon.setImageResource(bankArtwork);
            keaBankIcon.setVisibility(View.VISIBLE);
        } else {
            keaBankIcon.setVisibility(View.GONE);
        }

        benutzerKennungLayout.setHint(response.getHbcipt().getLabelBenutzerkennung());

        textInputPin.getEditText().setOnEditorActionListener(onEditorActionListener);
    }

    /**
     * Reads the fields as they are now, so it is only valid after onViewCreated. An empty field
     * yields an empty string, and the PIN is handed over as a char array.
     */
    public Contract.LoginData getLoginData() {
        return new Contract.LoginData(
                editTextBenutzerkennung.getText().toString(),
                editTextKundenId.getText().toString(),
                textInputPin.getText().toString().toCharArray(),
                savePinToggle.isChecked()
        );
    }

    /**
     * An empty field gets the custom info icon, which opens the hint sheet. Text switches it to
     * clear-text mode. The mode check keeps each further keystroke from resetting the icon: typing
     * "a" into an empty field switches the mode once, typing "b" changes nothing, and clearing the
     * field brings the info icon back.
     */
    private void updateEndIcon(TextInputLayout inputLayout, TextInputEditText editText) {
        if (editText.getEditableText().toString().isEmpty()) {
            inputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
            inputLayout.setEndIconDrawable(R.drawable.nbf_ic_info_circle_s);
            inputLayout.setEndIconOnClickListener(endIconClickListener);
        } else if (inputLayout.getEndIconMode() != TextInputLayout.END_ICON_CLEAR_TEXT) {
            inputLayout.setEndIconOnClickListener(null);
            inputLayout.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
        }
    }

    /**
     * Hides the keyboard after showing the sheet, so the sheet is not covered by the input method.
     */
    private void showBenutzerkennungHintBottomSheet() {
        DefaultTextBottomSheetFragment fragment = new DefaultTextBottomSheetFragment(bottomSheetTitle, keaHilfeText, false);
        fragment.show(getChildFragmentManager(), StringTable.get(13979));
        UIUtils.hideKeyboardInFragment(getView(), requireContext());
    }

    /**
     * Consumes only the Done action, after asking the callback to advance. Any other action
     * returns false and falls through to the default handling.
     */
    protected TextView.OnEditorActionListener onEditorActionListener = (v, actionId, event) -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            callback.onNextClicked();
        } else {
            return false;
        }
        return true;
    };

    /**
     * Watches the user-ID field: each edit re-evaluates the Next button, and the end icon is
     * updated once the edit is applied.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            callback.onNextButtonStateConditionChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateEndIcon(benutzerKennungLayout, editTextBenutzerkennung);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };

    /**
     * The customer-ID field only drives its end icon; edits here do not re-evaluate the Next
     * button.
     */
    private final TextWatcher kundenIdTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateEndIcon(containerKundenId, editTextKundenId);
        }
    };

    private final TextWatcher pinTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            callback.onNextButtonStateConditionChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // With pinLengthMin 4, "123" shows the minimum-length error and "1234" clears it.
            if (s.toString().length() < pinLengthMin) {
                textInputPin.setError(getString(R.string.mkb_enter_pin_min_length_error, pinLengthMin));
            } else {
                textInputPin.setError(null);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };

}
