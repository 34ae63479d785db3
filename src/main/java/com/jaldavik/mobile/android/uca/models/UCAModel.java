/*
 * Marker interface with no methods; UcaService bounds its parse targets by it.
 */
package com.jaldavik.mobile.android.uca.models;

public interface UCAModel {
}
