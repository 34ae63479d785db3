package app.photo.ui.binding;

import android.view.View;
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

/**
 * View binding holding the {@link PreviewView} and its surrounding views.
 */
public final class CameraPreviewBinding implements ViewBinding {
    /**
     * root is the view getRoot hands out and is stored as given.
     */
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
    @NonNull
    public final PreviewView previewView;
    @NonNull
    public final ConstraintLayout container;

    /**
     * Takes every view in a fixed order, but flashContainer and guideline are only accepted, never
     * stored, so nothing can reach them through this binding.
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
        // The parameter named textView is exposed as titleText, so callers must pass the title
        // view in that position.
        this.titleText = textView;
        this.statusText = statusText;
        this.counterText = counterText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
