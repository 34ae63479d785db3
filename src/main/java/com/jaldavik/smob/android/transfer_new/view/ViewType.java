/*
 * Kinds of transfer form the shared model can be set to, plus NONE.
 */
package com.jaldavik.smob.android.transfer_new.view;

public enum ViewType {
    NONE,
    UEBERWEISUNG,
    UEBERTRAG,
    DAUERAUFTRAG
}
