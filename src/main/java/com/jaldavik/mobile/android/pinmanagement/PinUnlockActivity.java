/*
 * Shows the PIN-unlock screen on top of PinEnterActivity. The superclass drives PIN entry, and
 * this class supplies the title, subtitle, field and success string ids through the getter
 * overrides. Once the PIN is entered, executeTransaction passes it to HbciService.unlockPin along
 * with the activity's HBCI UI helper. onCreate fills in and shows a collapsible description, and
 * the expand and collapse callbacks swap the arrow icon to match.
 */
package com.jaldavik.mobile.android.pinmanagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.view.ExpandableTextView;

import app.strings.StringTable;

import sf.HbciService;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.model.Benutzer;

public class PinUnlockActivity extends PinEnterActivity implements ExpandableTextView.OnExpandListener {

    private ImageView expandCollapse;

    /**
     * The listener hands over a plain Object, so both callbacks cast it to ExpandableTextView and
     * forward it to the typed handlers below.
     */
    @Override
    public void onExpand(Object o) {
        onExpanded((ExpandableTextView) o);
    }

    @Override
    public void onCollapse(Object o) {
        onCollapsed((ExpandableTextView) o);
    }

    /**
     * Only the user's id travels to the new screen, as a long extra stored under a key read from
     * the string table.
     */
    public static void launch(final android.app.Activity activity, final Benutzer model) {
        final android.content.Intent intent = new android.content.Intent(activity, PinUnlockActivity.class);
        final long id = model.getId();
        intent.putExtra(StringTable.get(4098), id);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // This call must come first: the views looked up below have to exist in the content view
        // by now, or findViewById returns null and the next calls throw.
        super.onCreate(savedInstanceState);
        final ExpandableTextView expandableTextView = (ExpandableTextView) findViewById(R.id.pin_management_description);
        final LinearLayout expandableLayout = (LinearLayout) findViewById(R.id.pin_management_expandable_layout);
        // A click anywhere on the layout toggles the description; the lambda captures the local
        // text view.
        expandableLayout.setOnClickListener(v -> expandableTextView.toggle());
        ((TextView) findViewById(R.id.pin_management_description_title))
                .setText(R.string.soft_pin_unlock_description_title);
        expandableTextView.setOnExpandListener(this);
        expandableTextView.setText(R.string.soft_pin_unlock_description);
        expandableTextView.setVisibility(View.VISIBLE);
        expandableLayout.setVisibility(View.VISIBLE);
        // onExpanded and onCollapsed both use this field, so it must be assigned before any expand
        // or collapse happens.
        expandCollapse = (ImageView) findViewById(R.id.expand_collapse);
    }

    @Override
    protected int getTitleId() {
        return R.string.soft_pin_unlock_title;
    }

    @Override
    protected int getSuccessTextId() {
        return R.string.soft_pin_unlock_success_text;
    }

    @Override
    protected int getSuccessTitleId() {
        return R.string.soft_pin_unlock_success_title;
    }

    /**
     * Both PIN field labels reuse the lock screen's strings: the first field shows the entry text
     * and the second shows the repeat text.
     */
    @Override
    protected int getPin1InputTextId() {
        return R.string.soft_pin_lock_field_text;
    }

    @Override
    protected int getPin2InputTextId() {
        return R.string.soft_pin_lock_field_repeat;
    }

    @Override
    protected int getSubtitleId() {
        return R.string.soft_pin_unlock_subtitle;
    }

    @Override
    protected void executeTransaction(final String pin) {
        // The activity itself is passed along with the helper, so the service can act on this
        // screen.
        HbciService.getInstance().unlockPin(getHbciUiHelper(), this, pin);
    }

    public void onCollapsed(final ExpandableTextView textView) {
        expandCollapse.setImageResource(R.drawable.expander_close);
    }

    public void onExpanded(final ExpandableTextView textView) {
        expandCollapse.setImageResource(R.drawable.expander_open);
    }
}
