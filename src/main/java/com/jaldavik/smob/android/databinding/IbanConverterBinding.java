/*
 * Gives typed access to the views of the iban_converter layout, which holds two edit fields, each
 * with its own TextInputLayout. inflate builds the tree and delegates to bind. bind checks nine
 * required children by id in a fixed order and builds the binding only if all exist. Otherwise it
 * throws a NullPointerException naming the first missing id. The root LinearLayout is stored
 * twice, as rootView and as ibanConverterFragmentLayout.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * Created only through bind; the fields are final, so a binding always refers to the one tree it
 * was built from.
 */
public final class IbanConverterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Named after its layout id exactly as written, capital letter included, so it reads like a
     * type name although it is a field.
     */
    @NonNull
    public final ScrollView ScrollView01;

    @NonNull
    public final PrimaryButton ibanConverterConvertButton;

    /**
     * Same object as rootView, since bind takes it from the root by a cast rather than by a
     * lookup.
     */
    @NonNull
    public final LinearLayout ibanConverterFragmentLayout;

    @NonNull
    public final LinearLayout ibanConverterInputForm;

    @NonNull
    public final MaterialCheckBox ibanConverterLegalNote;

    /**
     * The edit field and its TextInputLayout come from two separate lookups, and either one
     * missing fails bind on its own id.
     */
    @NonNull
    public final TextInputEditText ibanEditBlz;

    @NonNull
    public final TextInputLayout ibanEditBlzLayout;

    @NonNull
    public final TextInputEditText ibanEditKnr;

    @NonNull
    public final TextInputLayout ibanEditKnrLayout;

    @NonNull
    public final LinearLayout transferButtonLayout;

    /**
     * Assigns the views as given without checks; callers cannot reach it, so only a fully checked
     * bind result ever exists.
     */
    private IbanConverterBinding(@NonNull LinearLayout rootView, @NonNull ScrollView ScrollView01,
            @NonNull PrimaryButton ibanConverterConvertButton,
            @NonNull LinearLayout ibanConverterFragmentLayout,
            @NonNull LinearLayout ibanConverterInputForm,
            @NonNull MaterialCheckBox ibanConverterLegalNote,
            @NonNull TextInputEditText ibanEditBlz,
            @NonNull TextInputLayout ibanEditBlzLayout,
            @NonNull TextInputEditText ibanEditKnr,
            @NonNull TextInputLayout ibanEditKnrLayout,
            @NonNull LinearLayout transferButtonLayout) {
        this.rootView = rootView;
        this.ScrollView01 = ScrollView01;
        this.ibanConverterConvertButton = ibanConverterConvertButton;
        this.ibanConverterFragmentLayout = ibanConverterFragmentLayout;
        this.ibanConverterInputForm = ibanConverterInputForm;
        this.ibanConverterLegalNote = ibanConverterLegalNote;
        this.ibanEditBlz = ibanEditBlz;
        this.ibanEditBlzLayout = ibanEditBlzLayout;
        this.ibanEditKnr = ibanEditKnr;
        this.ibanEditKnrLayout = ibanEditKnrLayout;
        this.transferButtonLayout = transferButtonLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching; the caller must add getRoot to a
     * container itself.
     */
    @NonNull
    public static IbanConverterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IbanConverterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attaching is wanted, so the returned view is the layout root
        // and not the parent that the inflater would return otherwise.
        View root = inflater.inflate(R.layout.iban_converter, parent, false);
        // A null parent together with attachToParent true throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root passed in must be a LinearLayout, or the casts below throw ClassCastException after
     * the first two lookups have passed.
     */
    @NonNull
    public static IbanConverterBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so breaking out of this block leaves it naming the first
        // view that was not found.
        missingId:
        {
            id = R.id.ScrollView01;
            ScrollView ScrollView01 = ViewBindings.findChildViewById(rootView, id);
            if (ScrollView01 == null) {
                break missingId;
            }

            id = R.id.iban_converter_convert_button;
            PrimaryButton ibanConverterConvertButton = ViewBindings.findChildViewById(
                    rootView, id);
            if (ibanConverterConvertButton == null) {
                break missingId;
            }

            // The root is cast here rather than searched, so this entry can never be the one
            // reported missing.
            LinearLayout ibanConverterFragmentLayout = (LinearLayout) rootView;

            id = R.id.iban_converter_input_form;
            LinearLayout ibanConverterInputForm = ViewBindings.findChildViewById(rootView, id);
            if (ibanConverterInputForm == null) {
                break missingId;
            }

            id = R.id.iban_converter_legal_note;
            MaterialCheckBox ibanConverterLegalNote = ViewBindings.findChildViewById(
                    rootView, id);
            if (ibanConverterLegalNote == null) {
                break missingId;
            }

            id = R.id.iban_edit_blz;
            TextInputEditText ibanEditBlz = ViewBindings.findChildViewById(rootView, id);
            if (ibanEditBlz == null) {
                break missingId;
            }

            id = R.id.iban_edit_blz_layout;
            TextInputLayout ibanEditBlzLayout = ViewBindings.findChildViewById(rootView, id);
            if (ibanEditBlzLayout == null) {
                break missingId;
            }

            id = R.id.iban_edit_knr;
            TextInputEditText ibanEditKnr = ViewBindings.findChildViewById(rootView, id);
            if (ibanEditKnr == null) {
                break missingId;
            }

            id = R.id.iban_edit_knr_layout;
            TextInputLayout ibanEditKnrLayout = ViewBindings.findChildViewById(rootView, id);
            if (ibanEditKnrLayout == null) {
                break missingId;
            }

            id = R.id.transferButtonLayout;
            LinearLayout transferButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (transferButtonLayout == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeeded; the root is cast once more for the
            // rootView field.
            return new IbanConverterBinding((LinearLayout) rootView, ScrollView01,
                    ibanConverterConvertButton, ibanConverterFragmentLayout,
                    ibanConverterInputForm, ibanConverterLegalNote, ibanEditBlz,
                    ibanEditBlzLayout, ibanEditKnr, ibanEditKnrLayout, transferButtonLayout);
        }
        // Turns the failing numeric id into its resource name, for example that of
        // iban_edit_knr_layout, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is a StringTable entry followed by that name, thrown as a
        // NullPointerException.
        throw new NullPointerException(StringTable.get(5915).concat(missingId));
    }
}
