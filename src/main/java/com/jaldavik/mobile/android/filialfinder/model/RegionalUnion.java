package com.jaldavik.mobile.android.filialfinder.model;

import java.io.Serializable;

/**
 * The regional association a branch-finder object belongs to.
 */
public class RegionalUnion implements Serializable {

    protected int id;
    protected String name;

    public void setId(int value) {
        this.id = value;
    }

    public void setName(String value) {
        this.name = value;
    }
}
