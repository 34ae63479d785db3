package com.jaldavik.mobile.android.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.R;

/**
 * An extended SpinnerAdapter that automatically creates views for the
 * displayed data based on a single item.
 */
public class NbfExtendedSpinnerAdapter extends ArrayAdapter<CharSequence> {

    /**
     * The hint is kept as the last item and remembered so it can be removed before a new one is
     * added.
     */
    private String hint = null;

    private final int textViewResourceId;

    /**
     * Creates an instance of this.
     *
     * @param context A context used for inflating views
     * @param textViewResourceId The resource id of a text view that will be
     *            used.
     */
    public NbfExtendedSpinnerAdapter(final Context context, final int textViewResourceId) {
        super(context, textViewResourceId);
        // This layout is inflated for both normal and drop-down views. It must contain a TextView
        // with id android.R.id.text1.
        this.textViewResourceId = textViewResourceId;
    }

    /**
     * Creates an instance of this.
     *
     * @param context A context used for inflating views
     */
    public NbfExtendedSpinnerAdapter(final Context context) {
        this(context, R.layout.nbf_spinner_hint_item);
    }

    /**
     * Gets the drop down view at the given position.
     *
     * @param position The position, part of the collection
     * @param convertView A view to reuse, or null
     * @param parent The parent that this view is attached to
     * @return The view that can be displayed as dropdown item
     */
    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        View view;
        TextView text;

        if (convertView == null) {
            // attachToRoot is false because the adapter view adds the returned view itself.
            view = LayoutInflater.from(getContext()).inflate(textViewResourceId, parent, false);
        } else {
            view = convertView;
        }
        text = (TextView) view.findViewById(android.R.id.text1);
        // For a position past the end, a reused view keeps its old text.
        if (getCount() > position) {
            text.setText(getItem(position));
        }

        return view;
    }

    /**
     * Gets the view at the given position.
     *
     * @param position The position, part of the collection
     * @param convertView A view to reuse, or null
     * @param parent The parent that this view is attached to
     * @return A view that displays the data at this position in the collection
     */
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view;
        TextView text;

        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(textViewResourceId, parent, false);
        } else {
            view = convertView;
        }
        text = (TextView) view.findViewById(android.R.id.text1);
        if (getCount() > position) {
            text.setText(getItem(position));
        }

        return view;
    }

    /**
     * Replaces all items with the given item, followed by the hint.
     *
     * @param item The new item
     */
    public void setItem(final CharSequence item) {
        // clear also drops the hint, and setHint(hint) appends it again. The result is the item,
        // if any, followed by the hint.
        this.clear();
        // A null or empty item leaves only the hint.
        if (null != item && item.length() > 0) {
            this.add(item);
        }
        setHint(hint);
    }

    /**
     * Removes the first item equal to the previous hint. A null or empty hint only removes and
     * adds nothing.
     */
    public void setHint(final String hint) {
        if (null != this.hint) {
            this.remove(this.hint);
            this.hint = null;
        }
        if (null != hint && hint.length() > 0) {
            this.hint = hint;
            // Inserting at getCount() appends, so the hint stays last.
            this.insert(hint, getCount());
        }
    }
}
