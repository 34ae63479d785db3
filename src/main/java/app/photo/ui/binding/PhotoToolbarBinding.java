/*
 * Holds the toolbar views of the photo screen, namely a back button, a shutter button, a preview
 * image and a label, under a ConstraintLayout root that getRoot returns. There is no lookup
 * helper, so callers construct it directly with views they have already found.
 */
package app.photo.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class PhotoToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton shutterButton;
    @NonNull
    public final TextView labelText;

    /**
     * Both guidelines are taken as parameters but never stored, so they cannot be reached through
     * this binding; only the root and the four remaining views become fields.
     */
    public PhotoToolbarBinding(@NonNull final ConstraintLayout root,
                               @NonNull final Guideline guideline1,
                               @NonNull final Guideline guideline5,
                               @NonNull final ImageButton backButton,
                               @NonNull final ImageButton shutterButton,
                               @NonNull final ImageView previewImage,
                               @NonNull final TextView labelText) {
        this.root = root;
        this.backButton = backButton;
        this.shutterButton = shutterButton;
        this.previewImage = previewImage;
        this.labelText = labelText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
