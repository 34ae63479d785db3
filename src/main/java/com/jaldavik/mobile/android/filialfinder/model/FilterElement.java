package com.jaldavik.mobile.android.filialfinder.model;

import java.io.Serializable;

/**
 * One choice of a search filter in the branch-finder configuration.
 */
public class FilterElement implements Serializable {

    protected int id;
    protected String label;
    protected boolean _default;

    public void setId(int value) {
        this.id = value;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public void setDefault(boolean value) {
        this._default = value;
    }
}
