/*
 * Immutable holder for the TAN procedure a dialog uses, set once at construction.
 */
package com.jaldavik.smob.connector;

/**
 * Represents a HBCI dialog.
 */
public class HbciDialog
{

    private final String tanVerfahren;

    public HbciDialog(String tanVerfahren)
    {
        this.tanVerfahren = tanVerfahren;
    }

    public String getTanVerfahren()
    {
        return tanVerfahren;
    }
}
