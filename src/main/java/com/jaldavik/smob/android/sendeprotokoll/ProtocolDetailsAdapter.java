/*
 * Renders protocol detail items as expandable rows. Each row shows a title, an image, a text cut
 * to a maximum length and its position as "n/total". Its ExpandingLayout gets the item's stored
 * expanded height, the item as size listener and a visibility matching the item's expanded state.
 * Rows are reused through convertView, so every view is set again on each call.
 */
package com.jaldavik.smob.android.sendeprotokoll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.view.expandingLayout.ExpandableListItem;
import com.jaldavik.mobile.android.base.view.expandingLayout.ExpandingLayout;
import com.jaldavik.smob.android.R;

import java.util.List;

import app.strings.StringTable;

public class ProtocolDetailsAdapter extends ArrayAdapter<ExpandableListItem> {

    private Context context;
    private List<ExpandableListItem> mData;

    /**
     * Limit, in characters, for the row text; longer texts are cut and marked with a suffix.
     */
    private static final int MAX_OUTPUT_LENGTH = 4000;

    public ProtocolDetailsAdapter(Context context, List<ExpandableListItem> mData) {
        super(context, 0, mData);
        this.context = context;
        this.mData = mData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ExpandableListItem item = mData.get(position);

        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.sendeprotokoll_eintraege_item, parent, false);
        }

        TextView title = (TextView)convertView.findViewById(R.id.sendeprotokoll_eintraege_item_title);
        ImageView image = (ImageView)convertView.findViewById(R.id.sendeprotokoll_eintraege_item_image);
        TextView text = (TextView)convertView.findViewById(R.id.sendeprotokoll_eintraege_item_text);
        TextView nummer = (TextView)convertView.findViewById(R.id.sendeprotokoll_eintraege_item_nummer);

        title.setText(item.getTitle());
        image.setImageResource(item.getImgResource());

        text.setText(getTruncatedString(item.getText()));
        // The number is added before string concatenation, so position 0 of 3 items shows "1/3".
        nummer.setText(position + 1 + "/" + mData.size());

        ExpandingLayout expandingLayout = (ExpandingLayout)convertView.findViewById(R.id.sendeprotokoll_eintraege_item_expanding);

        // Sets the height of the ExpandingLayout to the previously determined height.
        expandingLayout.setExpandedHeight(item.getExpandedHeight());
        // The item itself is registered as the listener for size changes of its layout.
        expandingLayout.setSizeChangedListener(item);

        // Hides the child views of the expandedLayout if necessary. This must be done AFTER the height of the component was initialized, otherwise the components will show up unstyled.
        if (!item.isExpanded()) {
            // Both branches set visibility because a recycled row may still carry the state of
            // another item.
            expandingLayout.setVisibility(View.GONE);
        }
        else {
            expandingLayout.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private String getTruncatedString(String text) {
        if (text.length() > MAX_OUTPUT_LENGTH) {
            // Example: a 4500-character text shows its first 4000 characters followed by a suffix
            // from the string table, while a text of exactly 4000 characters stays whole.
            return text.subSequence(0, MAX_OUTPUT_LENGTH).toString() + StringTable.get(10301);
        }
        return text;
    }
}
