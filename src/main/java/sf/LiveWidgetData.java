package sf;

import com.jaldavik.mobile.android.base.widgets.Repository;
import com.jaldavik.mobile.android.base.widgets.WidgetData;

/**
 * A dashboard entry's data as the older dashboard's widgets read it: the application's widget
 * repository under it, whose values it hands on; reload asks that repository again.
 */
public class LiveWidgetData<T extends WidgetData> extends Repository<T> {

    private final Repository<? extends T> source;

    public LiveWidgetData(Repository<? extends T> source) {
        this.source = source;
        source.getSubject().subscribe(getSubject());
    }

    @Override
    public void init() {
        source.init();
    }

    @Override
    public void refresh() {
        source.refresh();
    }

    public void reload() {
        source.refresh();
    }
}
