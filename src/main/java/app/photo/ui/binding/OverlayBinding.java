/*
 * Pairs a root view with its RelativeLayout overlay as a ViewBinding; there is no inflate or bind
 * helper, so the caller must look up and pass both views.
 */
package app.photo.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OverlayBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final RelativeLayout overlayLayout;

    public OverlayBinding(@NonNull final View root,
                          @NonNull final RelativeLayout overlayLayout) {
        this.root = root;
        this.overlayLayout = overlayLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
