package com.jaldavik.mobile.android.filialfinder.model;

import java.io.Serializable;

/**
 * The kind of a branch-finder object (branch, cash machine, ...): its id, which search requests send, and its name.
 */
public class FiFiType implements Serializable {

    protected int id;
    protected String name;
    protected String groupId;
    protected String groupName;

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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String value) {
        this.groupId = value;
    }

    public void setGroupName(String value) {
        this.groupName = value;
    }
}
