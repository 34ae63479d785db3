/*
 * Inflates and fills the tiles of the quick launch row. createView inflates an entry without
 * attaching it, leaving that to the RecyclerView. bind sets the icon, sizes it from the
 * DeeplinkConfiguration chosen by the type given to the constructor, sets the title and sends taps
 * to the listener together with the item.
 */
package sf;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavik.mobile.android.widgets.utils.DeeplinkConfiguration;
import com.jaldavik.mobile.android.widgets.utils.DeeplinkConfigurationTypes;
import com.jaldavik.smob.android.R;

/** Makes and fills the quick launch tiles: icon in the configured size and the title below it. */
public class QuickLaunchAdapterDelegate {

    private final DeeplinkConfiguration configuration;

    public QuickLaunchAdapterDelegate(DeeplinkConfigurationTypes type, Resources resources) {
        this.configuration = new DeeplinkConfiguration(type, resources);
    }

    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.deeplinks_widget_entry, parent, false);
    }

    public void bind(View view, QuickLaunchItem item, QuickLaunchWidget.ItemClickListener listener) {
        ImageView image = view.findViewById(R.id.image);
        image.setImageResource(item.getImageResourceId());
        // Width and height take the same configured size, so each icon is square whatever its
        // drawable's shape.
        image.getLayoutParams().width = configuration.getImageViewSize();
        image.getLayoutParams().height = configuration.getImageViewSize();
        ((TextView) view.findViewById(R.id.label)).setText(item.getTitle());
        view.setOnClickListener(v -> listener.onItemClicked(item));
    }
}
