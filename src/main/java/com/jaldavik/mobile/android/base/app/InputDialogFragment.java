/*
 * Shows a text input dialog that extends BaseDialogFragment. The factories store the title,
 * buttons, initial value and an optional length cap in the fragment arguments. onCreate and
 * buildDialog read them back to fill the input field. On the positive button, the text goes to the
 * hosting activity as a char array, but only if that activity implements TextInputListener. The
 * listener is set in onActivityCreated and cleared in onDetach.
 */
package com.jaldavik.mobile.android.base.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

public class InputDialogFragment extends BaseDialogFragment {

  protected TextInputEditText editText;

  private DialogCallbacks.TextInputListener textInputListener;

  private static final String ARG_EDITTEXT_VALUE = "ARG_EDITTEXT_VALUE";

  private String editTextValue;

  private int loginLength;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle b = getArguments();
    // The arguments must be present, as the factories set them; a missing length key yields 0.
    editTextValue = b.getString(ARG_EDITTEXT_VALUE);
    loginLength = b.getInt("ARG_LENGTH_LOGIN");
  }

  @Override
  protected AlertDialog.Builder buildDialog() {
    View contentView =
        getActivity().getLayoutInflater().inflate(R.layout.dialog_edittext, null);
    TextInputLayout inputLayout = ((TextInputLayout) contentView.findViewById(R.id.input_layout));
    inputLayout.setHint(getArguments().getString("ARG_TITLE"));
    editText =
        (TextInputEditText) contentView.findViewById(R.id.input);
    editText.setText(editTextValue);
    // The initial value is selected, so typing replaces it.
    editText.selectAll();
    // 0 means no cap, which is what the four-argument factory passes.
    if (loginLength != 0) {
      editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(loginLength) });
    }
    return super.buildDialog().setView(contentView);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // The soft keyboard opens along with the dialog.
    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    return dialog;
  }

  private class OnClickListenerWrapper extends BaseDialogFragment.OnClickListenerWrapper {

    @Override
    public void onClick(DialogInterface dialog, int which) {
      if (which == DialogInterface.BUTTON_POSITIVE) {
        if (textInputListener != null) {
          int editTextLength = editText.length();
          // The array is sized to the current text, for example 3 chars for "abc", and filled
          // straight from the Editable without building a String.
          char[] editTextContent = new char[editTextLength];

          editText.getEditableText().getChars(0, editTextLength, editTextContent, 0);
          textInputListener.onTextInput(dialogId, editTextContent);
        }
      }
      // Runs for every button, after any text has been delivered.
      super.onClick(dialog, which);
    }
  }

  public static InputDialogFragment createInputDialog(int dialogId, String title, String message,
    String value, int LOGIN_LENGTH) {
    return createInstance(dialogId, title, message,
      SFApplication.getContext().getString(R.string.speichern),
      SFApplication.getContext().getString(android.R.string.cancel), null,
      value, true, LOGIN_LENGTH);
  }

  public static InputDialogFragment createInputDialog(int dialogId, String title, String message,
    String value) {
    // A length of 0 leaves the input uncapped.
    return createInputDialog(dialogId, title, message, value, 0);
  }

  private static InputDialogFragment createInstance(int dialogId, String title, String message,
    String positiveButton, String negativeButton, String neutralButton, String editTextValue,
    boolean showRadioCancelButton, int loginLength) {

    InputDialogFragment frag = new InputDialogFragment();
    Bundle args = getArgs(dialogId, title, message, positiveButton, negativeButton,
      neutralButton, showRadioCancelButton, loginLength);
    if (editTextValue != null)
      args.putString(StringTable.get(14794), editTextValue);
    frag.setArguments(args);
    return frag;
  }

  @Override
  protected OnClickListenerWrapper getClickListenerWrapper() {
    return new OnClickListenerWrapper();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    FragmentActivity activity = getActivity();
    // Only an activity that implements the interface receives input; otherwise clicks deliver
    // nothing.
    if (activity instanceof DialogCallbacks.TextInputListener) {
      textInputListener = (DialogCallbacks.TextInputListener) activity;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Cleared so input is not delivered to an activity the fragment has left.
    textInputListener = null;
  }

  public interface DialogCallbacks {
    public interface TextInputListener {
      void onTextInput(int dialogId, char[] value);
    }
  }
}
