package sf;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The data binding of a binding layout's root view. */
public final class BindingUtil {

    private BindingUtil() {
    }

    public static ViewDataBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
