package com.jaldavik.mobile.android.filialfinder.model;

import java.io.Serializable;

/**
 * A feature a branch-finder object has (e.g. step-free access), in its attribute group; search requests filter by its id.
 */
public class FiFiAttribut implements Serializable {

    protected int id;
    protected String name;
    protected int order;
    protected int attributGroupId;
    protected String attributGroupName;

    public int getId() {
        return id;
    }

    public void setId(int value) {
        this.id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setOrder(int value) {
        this.order = value;
    }

    public void setAttributGroupId(int value) {
        this.attributGroupId = value;
    }

    public String getAttributGroupName() {
        return attributGroupName;
    }

    public void setAttributGroupName(String value) {
        this.attributGroupName = value;
    }
}
