/*
 * Ties the views of the camera fragment layout to typed fields for the code that drives the camera
 * screen. inflate creates the layout and hands it to bind. bind finds eleven views by id, fails on
 * the first missing one, and casts each one by its position in the id array into the constructor.
 * The constructor keeps ten views as fields, counting the root; the flash container and the
 * guideline are looked up and checked but not stored.
 */
package app.photo.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import de.zalvenex.library.photoframework.cameraxview.PreviewView;
import de.zalvenex.library.photoframework.impl.R;

/**
 * View binding holding the {@link PreviewView} and its surrounding views.
 */
public final class CameraPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView overlayImage;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final SwitchMaterial flashSwitch;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final AppCompatTextView counterText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatImageView thumbnailView;
    /**
     * The preview surface is the PreviewView type from the photo framework's cameraxview package.
     */
    @NonNull
    public final PreviewView previewView;
    @NonNull
    public final ConstraintLayout container;

    /**
     * Parameter order matches the id array in bind; flashContainer and guideline are accepted but
     * not kept.
     */
    public CameraPreviewBinding(@NonNull final ConstraintLayout root,
                                @NonNull final PreviewView previewView,
                                @NonNull final FrameLayout flashContainer,
                                @NonNull final ConstraintLayout container,
                                @NonNull final CardView cardView,
                                @NonNull final AppCompatImageView thumbnailView,
                                @NonNull final Guideline guideline,
                                @NonNull final ImageView overlayImage,
                                @NonNull final SwitchMaterial flashSwitch,
                                @NonNull final TextView textView,
                                @NonNull final TextView statusText,
                                @NonNull final AppCompatTextView counterText) {
        this.root = root;
        this.previewView = previewView;
        this.container = container;
        this.cardView = cardView;
        this.thumbnailView = thumbnailView;
        this.overlayImage = overlayImage;
        this.flashSwitch = flashSwitch;
        // The textView parameter is stored as titleText; bind passes the view found by
        // R.id.title_text in that position.
        this.titleText = textView;
        this.statusText = statusText;
        this.counterText = counterText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view afterwards, so bind always receives
        // the inflated layout root; attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.zalvenex_photo_fragment_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraPreviewBinding bind(@NonNull View rootView) {
        // Each id's position here is the index used for its cast below, so reordering the ids
        // without changing the constructor call breaks the casts.
        int[] ids = {R.id.preview_view, R.id.flash_container, R.id.container, R.id.card_view, R.id.thumbnail_view,
                R.id.guideline, R.id.overlay_image, R.id.flash_switch, R.id.title_text, R.id.status_text, R.id.counter_text};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            // The message names the resource of the first id not found; for example, a layout
            // without the flash switch fails here before any cast runs.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // rootView itself must be a ConstraintLayout; a view of any other type than expected fails
        // with ClassCastException.
        return new CameraPreviewBinding((ConstraintLayout) rootView, (PreviewView) views[0], (FrameLayout) views[1],
                (ConstraintLayout) views[2], (CardView) views[3], (AppCompatImageView) views[4], (Guideline) views[5],
                (ImageView) views[6], (SwitchMaterial) views[7], (TextView) views[8], (TextView) views[9],
                (AppCompatTextView) views[10]);
    }
}
