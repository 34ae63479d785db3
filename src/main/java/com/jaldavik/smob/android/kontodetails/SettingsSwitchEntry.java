/*
 * Model for a switch entry that tracks the on state, switch visibility and enabled state. init
 * builds one CompoundButton listener that writes the new checked state into switchOn before
 * notifying the change listener, keeping the model in step with the widget. setSwitchOn and
 * setIsEnabled call notifyDataChanged to trigger a refresh; the checked-change path does not.
 */
package com.jaldavik.smob.android.kontodetails;

import android.widget.CompoundButton;

/**  Model für Switch-Eintrag
 * */
public class SettingsSwitchEntry extends SettingsCustomEntry implements SettingsAdapter.WithNbfListBackground {

    private boolean switchOn;
    private boolean switchVisible;
    private boolean isEnabled;
    private final OnChangeListener onChangeListener;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public interface OnChangeListener {
        public void onChange(SettingsSwitchEntry switchEntry, Boolean newSwitchState);
    }

    public SettingsSwitchEntry(String key,
                               String input,
                               OnClickListener onClickListener,
                               boolean switchOn,
                               OnChangeListener onChangeListener
                               )
    {
        // The short form makes the switch visible.
        this(key,input,onClickListener,switchOn,true,onChangeListener);
    }

    public SettingsSwitchEntry(String key,
                               String input,
                               OnClickListener onClickListener,
                               boolean switchOn,
                               boolean switchVisible,
                               OnChangeListener onChangeListener
    )
    {
        this.setOnClickListener(onClickListener);
        this.title=key;
        this.subtitle=input;
        this.switchOn=switchOn;
        this.onChangeListener =onChangeListener;
        this.switchVisible=switchVisible;
        // New entries start enabled; only setIsEnabled changes this.
        this.isEnabled = true;

        init();
    }


    private void init()
    {
        // Created once per entry, so getCheckedChangeListener returns the same instance on every
        // call. Example: toggling off sets switchOn to false, then calls onChange(this, false).
        this.checkedChangeListener = (buttonView, isChecked) -> {
            this.switchOn=isChecked;
            if(onChangeListener!=null) {
                onChangeListener.onChange(this, isChecked);
            }
        };
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
        notifyDataChanged();
    }

    public boolean isSwitchVisible() {
        return switchVisible;
    }

    public void setIsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
        notifyDataChanged();
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public CompoundButton.OnCheckedChangeListener getCheckedChangeListener() {
        return checkedChangeListener;
    }
}
