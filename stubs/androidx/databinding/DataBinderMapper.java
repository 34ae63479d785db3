package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the data-binding runtime's DataBinderMapper (databinding-runtime is not served by
 * the registry): a module's table from layout ids and root tags to its binding classes.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The layout id of a root tag such as {@code layout/name_0}, 0 for a tag the module lacks. */
    public abstract int getLayoutId(String tag);

    /** The name of a property id, null where the module has no table of them. */
    public String convertBrIdToString(int id) {
        return null;
    }

    /** The mappers of the modules this one uses. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
