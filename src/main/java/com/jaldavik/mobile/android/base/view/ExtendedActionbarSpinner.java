/*
 * Puts a spinner into an ActionBar as its custom view in place of the title, fills it from a list
 * and reports selections through a listener. The constructor inflates the layout and installs it,
 * so every other method relies on that setup having run. destroy reverses the display flags and
 * drops the custom view, after which the spinner is no longer shown. show, hide and the
 * display-flag setters pass straight through to the wrapped ActionBar.
 */
package com.jaldavik.mobile.android.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;

import com.jaldavik.mobile.android.base.R;

import java.util.List;

import app.strings.StringTable;

/**
 * Spinner im Actionbar
 */
public class ExtendedActionbarSpinner {

    /**
     * Inflated once in the constructor and never replaced; all adapter, selection and listener
     * calls go to this spinner.
     */
    private Spinner menuItemSpinner = null;
    private ArrayAdapter<Object> spinnerAdapter = null;
    private final ActionBar actionbar;
    private Context ctx;


    /**
     * Lets an implementing object return an ExtendedActionbarSpinner instance.
     */
    public interface ExtendedActionbarProvider {
        ExtendedActionbarSpinner getExtendedActionBar();
    }

    /**
     * 
     * @param actionbar
     *            reference to the current actionbar displayed
     */
    public ExtendedActionbarSpinner(ActionBar actionbar) {
        this.actionbar = actionbar;

        // The themed context is used for both inflation and the adapter, so the spinner rows take
        // the ActionBar's theme rather than the activity's.
        ctx = actionbar.getThemedContext();
        // The service name comes from the string table, and the result is cast to LayoutInflater.
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(StringTable.get(14080));
        View spinnerContainer = inflater.inflate(R.layout.extended_actionbar_spinner, null);
        menuItemSpinner = (Spinner) spinnerContainer.findViewById(R.id.actionbar_spinner);
        menuItemSpinner.setBackgroundResource(R.drawable.extended_actionbar_spinner);

        // The title is switched off before the custom view is set and shown, so the spinner takes
        // the title's place.
        actionbar.setDisplayShowTitleEnabled(false);
        actionbar.setCustomView(spinnerContainer);
        actionbar.setDisplayShowCustomEnabled(true);

    }

    @Deprecated
    public ExtendedActionbarSpinner(ActionBar actionbar, Menu menu) {
        this(actionbar);
    }

    /**
     * reset actionbar to default display settings
     */
    public void destroy() {
        /* reset Actionbar */
        actionbar.setDisplayShowCustomEnabled(false);
        actionbar.setCustomView(null);
        actionbar.setDisplayShowTitleEnabled(true);
    }

    public void addAdapterItems(List<?> items) {
        // Each call builds a new adapter over the given list and replaces the previous one rather
        // than appending to it.
        spinnerAdapter = new ArrayAdapter(ctx, R.layout.extended_actionbar_spinner_textview,
                android.R.id.text1, items);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        menuItemSpinner.setAdapter(spinnerAdapter);
    }

    public void addOnSelectItemListener(AdapterView.OnItemSelectedListener listener) {
        menuItemSpinner.setOnItemSelectedListener(listener);
    }

    public void show() {
        actionbar.show();
    }

    public void hide() {
        actionbar.hide();
    }

    public boolean isShowing() {
        return actionbar.isShowing();
    }

    public void setSelectedItem(int position) {
        menuItemSpinner.setSelection(position);
    }

    /**
     * getSelectedItemPosition returns AdapterView.INVALID_POSITION (-1) when nothing is selected,
     * for example with an empty list.
     */
    public int getSelectedItem() {
        return menuItemSpinner.getSelectedItemPosition();
    }
    
    public void setDisplayShowTitleEnabled(boolean show){
    	actionbar.setDisplayShowTitleEnabled(show);
    }
    
    public void setDisplayShowCustomEnabled(boolean show){
    	actionbar.setDisplayShowCustomEnabled(show);
    }

}
