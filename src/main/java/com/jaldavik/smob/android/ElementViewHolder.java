/*
 * Binds a title and subtitle row whose subtitle is an ExpandableTextView. A tap anywhere on the
 * parent view toggles the expansion, and the holder listens for expand and collapse to swap the
 * handle icon. T is only passed through the listener callbacks.
 */
package com.jaldavik.smob.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.view.ExpandableTextView;

public class ElementViewHolder<T> implements View.OnClickListener, ExpandableTextView.OnExpandListener<T> {

    private View parent;
    public ExpandableTextView expandableTextView;
    public ImageView collapseExpandHandle;

    public ElementViewHolder(View parent, int title, String subtitle) {
        this.parent = parent;
        init(title, subtitle);
    }

    /**
     * Only this constructor makes the icon visible; the other leaves its visibility as the layout
     * defines it.
     */
    public ElementViewHolder(View parent, int title, String subtitle, int icon) {
        this.parent = parent;
        init(title, subtitle);

        ((ImageView) parent.findViewById(R.id.icon)).setImageResource(icon);
        ((ImageView) parent.findViewById(R.id.icon)).setVisibility(View.VISIBLE);
    }

    private void init(int title, String subtitle) {
        ((TextView) parent.findViewById(R.id.title)).setText(title);
        ((TextView) parent.findViewById(R.id.subtitle)).setText(subtitle);

        // R.id.subtitle serves both as the plain TextView set above and as the ExpandableTextView,
        // so the layout must declare it as an ExpandableTextView or this cast throws.
        expandableTextView = (ExpandableTextView) parent.findViewById(R.id.subtitle);

        collapseExpandHandle = (ImageView) parent.findViewById(R.id.expand_collapse);

        expandableTextView.setOnExpandListener(this);

        parent.setOnClickListener(this);
    }

    /**
     * Updates both the view's current line limit and the ExpandableTextView's stored default, and
     * returns this so calls can be chained.
     */
    public ElementViewHolder<T> setMaxLines(int maxLines) {
        ((TextView) parent.findViewById(R.id.subtitle)).setMaxLines(maxLines);
        expandableTextView.overrideMaxLinesDefault(maxLines);
        return this;
    }

    @Override
    public void onClick(View v) {
        expandableTextView.toggle();
    }

    @Override
    public void onExpand(T object) {
        // An expanded view shows expander_close; a collapsed one shows expander_open.
        collapseExpandHandle.setImageResource(R.drawable.expander_close);
    }

    @Override
    public void onCollapse(T object) {
        collapseExpandHandle.setImageResource(R.drawable.expander_open);
    }

    public void setVisibility(int visibility) {
        parent.setVisibility(visibility);
    }

}
