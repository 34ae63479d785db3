/*
 * Inflates or binds the layout R.layout.nbf_turnover_note_edit_fragment and holds its LinearLayout
 * root plus five descendant views as final fields. Both inflate overloads end in bind, which
 * resolves each child by id and either builds an instance through the private constructor or
 * throws naming the first id it could not find. The instance keeps no state beyond these view
 * references.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.hybridbanking.R;

import app.strings.StringTable;

public final class NbfTurnoverNoteEditFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar mtToolbar;

  @NonNull
  public final TextInputEditText tietNoteInput;

  @NonNull
  public final TextInputLayout tilNote;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTextCounter;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private NbfTurnoverNoteEditFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar mtToolbar, @NonNull TextInputEditText tietNoteInput,
      @NonNull TextInputLayout tilNote, @NonNull TextView tvSave,
      @NonNull TextView tvTextCounter) {
    this.rootView = rootView;
    this.mtToolbar = mtToolbar;
    this.tietNoteInput = tietNoteInput;
    this.tilNote = tilNote;
    this.tvSave = tvSave;
    this.tvTextCounter = tvTextCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfTurnoverNoteEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no parent-derived layout params, so the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfTurnoverNoteEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root and not the
    // parent, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.nbf_turnover_note_edit_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfTurnoverNoteEditFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.mt_toolbar;
      // Checks run in a fixed order. If tiet_note_input and tv_save were both absent, the block
      // breaks at tiet_note_input and only that id is reported.
      MaterialToolbar mtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mtToolbar == null) {
        break missingId;
      }

      id = R.id.tiet_note_input;
      TextInputEditText tietNoteInput = ViewBindings.findChildViewById(rootView, id);
      if (tietNoteInput == null) {
        break missingId;
      }

      id = R.id.til_note;
      TextInputLayout tilNote = ViewBindings.findChildViewById(rootView, id);
      if (tilNote == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_text_counter;
      TextView tvTextCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCounter == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after every child was found.
      return new NbfTurnoverNoteEditFragmentBinding((LinearLayout) rootView, mtToolbar,
          tietNoteInput, tilNote, tvSave, tvTextCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the string table entry at this index followed by the missing id's name, as
    // returned by getResourceName in package:type/entry form.
    throw new NullPointerException(StringTable.get(18170).concat(missingId));
  }
}
