package unnamed;

import android.content.Context;

import com.jaldavik.mobile.android.base.view.expandingLayout.ExpandableListItem;
import com.jaldavik.smob.android.sendeprotokoll.ProtocolDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The older protocol entries list's adapter: the newer entries list's rows over its items.
 */
public class ExpandingAdapter extends ProtocolDetailsAdapter {

	public ExpandingAdapter(final Context context, final List<ExpandingItem> items) {
		super(context, new ArrayList<ExpandableListItem>(items));
	}
}
