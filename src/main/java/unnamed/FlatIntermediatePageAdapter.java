/*
 * Binds each offer to a row of the intermediate page layout, reusing the recycled row when one is
 * passed. The item's expanded flag picks what shows: expanded shows the expanding section and
 * hides the preview text and image frame, and collapsed does the reverse.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavik.smob.android.R;

import java.util.List;

/** The intermediate page's offers as rows: collapsed with a text preview, expanded with the points and button. */
public class FlatIntermediatePageAdapter extends ArrayAdapter<FlatIntermediatePageItem> {

	public FlatIntermediatePageAdapter(final Context context, final List<FlatIntermediatePageItem> items) {
		super(context, 0, items);
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		// Rows are reused, so every view is set again below and no value of an earlier item stays
		// on a recycled row.
		final View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(R.layout.intermediate_page_item, parent, false);
		final FlatIntermediatePageItem item = getItem(position);
		((TextView) row.findViewById(R.id.intermediate_page_item_title)).setText(item.title);
		((TextView) row.findViewById(R.id.intermediate_page_item_textpreview)).setText(item.summary);
		((ImageView) row.findViewById(R.id.intermediate_page_item_image)).setImageResource(item.imageRes);
		((TextView) row.findViewById(R.id.intermediate_page_item_subtitle)).setText(item.textSubtitle);
		((TextView) row.findViewById(R.id.intermediate_page_item_text)).setText(TextUtils.join("\n", item.texts));
		final Button button = row.findViewById(R.id.intermediate_page_item_button);
		button.setText(item.buttonText);
		// A null listener replaces the one a recycled row carried.
		button.setOnClickListener(item.onButtonClick);
		// All three visibilities are set on each call, since a recycled row may come from an item
		// in the other state.
		row.findViewById(R.id.intermediate_page_item_expanding).setVisibility(item.expanded ? View.VISIBLE : View.GONE);
		row.findViewById(R.id.intermediate_page_item_textpreview).setVisibility(item.expanded ? View.GONE : View.VISIBLE);
		row.findViewById(R.id.intermediate_page_item_image_frame).setVisibility(item.expanded ? View.GONE : View.VISIBLE);
		return row;
	}
}
