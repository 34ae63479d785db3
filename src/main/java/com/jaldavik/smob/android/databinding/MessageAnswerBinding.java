/*
 * Holds typed references to the views of the message_answer layout: a LinearLayout root, a
 * Material text input field with its TextInputLayout, and three TextViews. The inflate overloads
 * produce the root and pass it to bind. bind resolves the five children one by one and builds the
 * binding only when every one is found. The field references are fixed once construction succeeds.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class MessageAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The editable field itself, kept separate from its enclosing TextInputLayout below. Text is
   * read from this field, while hints and errors belong to the layout.
   */
  @NonNull
  public final TextInputEditText edittextMessageAnswer;

  @NonNull
  public final TextInputLayout edittextMessageAnswerLayout;

  @NonNull
  public final TextView tvReceived;

  @NonNull
  public final TextView tvSender;

  @NonNull
  public final TextView tvSubject;

  private MessageAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText edittextMessageAnswer,
      @NonNull TextInputLayout edittextMessageAnswerLayout, @NonNull TextView tvReceived,
      @NonNull TextView tvSender, @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.edittextMessageAnswer = edittextMessageAnswer;
    this.edittextMessageAnswerLayout = edittextMessageAnswerLayout;
    this.tvReceived = tvReceived;
    this.tvSender = tvSender;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the returned root has no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.message_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAnswerBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found when the block is left early.
    int id;
    // Each step assigns id before its lookup, so on an early exit id always names the failing
    // child. For example, if the first three children exist but tv_sender does not, id is
    // tv_sender, tv_subject is never searched, and the exception names tv_sender.
    missingId: {
      id = R.id.edittext_message_answer;
      TextInputEditText edittextMessageAnswer = ViewBindings.findChildViewById(rootView, id);
      if (edittextMessageAnswer == null) {
        break missingId;
      }

      id = R.id.edittext_message_answer_layout;
      TextInputLayout edittextMessageAnswerLayout = ViewBindings.findChildViewById(rootView, id);
      if (edittextMessageAnswerLayout == null) {
        break missingId;
      }

      id = R.id.tv_received;
      TextView tvReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvReceived == null) {
        break missingId;
      }

      id = R.id.tv_sender;
      TextView tvSender = ViewBindings.findChildViewById(rootView, id);
      if (tvSender == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new MessageAnswerBinding((LinearLayout) rootView, edittextMessageAnswer,
          edittextMessageAnswerLayout, tvReceived, tvSender, tvSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with a table string followed by the resource name of the missing
    // id.
    throw new NullPointerException(StringTable.get(7309).concat(missingId));
  }
}
