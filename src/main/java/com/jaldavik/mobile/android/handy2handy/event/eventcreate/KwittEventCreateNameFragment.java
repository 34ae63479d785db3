/*
 * Shows the event name field and a round image button on the create-event screen, and reports
 * edits and taps to the host activity through Callback. The host is captured in onAttach and must
 * implement Callback. onCreateView finds the views and draws the image, and onActivityCreated then
 * wires the click listener, length filter and text watcher. The fragment reads the picked bitmap
 * from the activity-scoped KwittEventCreateViewModel, which it shares with the host.
 */
package com.jaldavik.mobile.android.handy2handy.event.eventcreate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;

public class KwittEventCreateNameFragment extends BaseFragment {

    public static final String TAG = LogUtils.getLogTag(KwittEventCreateNameFragment.class);

    /**
     * Name input, limited to 30 characters by the filter added in onActivityCreated.
     */
    private EditText nameGroup;
    private ImageView roundImage;
    private Callback callback;

    /**
     * Implemented by the host activity, which receives every name edit, image tap and entry into
     * this screen.
     */
    public interface Callback {
        void onNameChanged(final String name);

        /**
         * True when the view model already holds an image, so the host can offer removal instead
         * of picking.
         */
        void onPhotoAddClick(final boolean shouldRemoveImage);

        void onEnterNameEntry();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_creation, parent, false);

        nameGroup = view.findViewById(R.id.tie_h2h_edit_groupevent_name);
        roundImage = view.findViewById(R.id.h2h_rounded_image);

        // Must run after roundImage is found, because it draws either the selected bitmap or the
        // camera placeholder into it.
        updateShownImage();

        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the activity, so this is the same instance the host and updateShownImage use.
        KwittEventCreateViewModel viewmodel = new ViewModelProvider(getActivity()).get(KwittEventCreateViewModel.class);

        roundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Checked at click time, so an image picked after the listener was set is still
                // seen.
                callback.onPhotoAddClick(viewmodel.getSelectedImage() != null);
            }
        });

        // LengthFilter also truncates pasted text, so a 40-character paste keeps only its first 30
        // characters.
        InputFilter[] editFilters = {new InputFilter.LengthFilter(30)};
        nameGroup.setFilters(editFilters);

        nameGroup.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Fires for every change, including text set through setName, and passes the whole
                // current text rather than the changed part.
                callback.onNameChanged(nameGroup.getText().toString());
            }
        });

        Utils.showKeyboard(getActivity());
        nameGroup.requestFocus();
    }

    public boolean validate() {
        return isInputValid();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // Only a host that implements Callback is stored; otherwise callback keeps its previous
        // value.
        if (context instanceof Callback) {
            callback = (Callback) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Tells the host each time this screen becomes started, so it can update for the name
        // step.
        callback.onEnterNameEntry();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @SuppressWarnings("RedundantIfStatement")
    private boolean isInputValid() {
        // Whitespace-only input fails: for "   ", trim() gives "" and the method returns false.
        if (TextUtils.isEmpty(nameGroup.getText()) || nameGroup.getText().toString().trim().isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Public so the host can redraw after the view model's image changes; it needs roundImage, so
     * it only works after onCreateView.
     */
    public void updateShownImage() {
        final Bitmap selectedImage = new ViewModelProvider(getActivity())
            .get(KwittEventCreateViewModel.class).getSelectedImage();
        if (selectedImage != null) {
            // Both branches use the same background, and a picked bitmap is center-cropped to fill
            // the round view.
            roundImage.setBackground(getResources().getDrawable(R.color.nbf_primary_01));
            roundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            roundImage.setImageDrawable(new BitmapDrawable(selectedImage));
        } else {
            roundImage.setBackground(getResources().getDrawable(R.color.nbf_primary_01));
            roundImage.setScaleType(ImageView.ScaleType.CENTER);
            // With no image, a centered camera icon is shown and tinted white with SRC_ATOP.
            roundImage.setImageDrawable(getResources().getDrawable(R.drawable.nbf_ic_camera_m));
            roundImage.getDrawable().setColorFilter(getResources().getColor(R.color.solid_white),
                PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Goes through the 30-character filter and the text watcher, so the host also gets
     * onNameChanged.
     */
    public void setName(final String name) {
        nameGroup.setText(name);
    }
}
