package com.jaldavik.mobile.android.filialfinder.model;

import java.io.Serializable;

/**
 * An error element the branch-finder service answers instead of objects.
 */
public class FiFiError implements Serializable {

    protected String errorCode;
    protected String description;

    public void setErrorCode(String value) {
        this.errorCode = value;
    }

    public void setDescription(String value) {
        this.description = value;
    }
}
