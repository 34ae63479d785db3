package com.jaldavik.mobile.android.filialfinder.model;

import java.io.Serializable;

/**
 * A facility a branch offers, listed by name on its detail screen.
 */
public class Facility implements Serializable {

    protected int id;
    protected String name;

    public void setId(int value) {
        this.id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }
}
