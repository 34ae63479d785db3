/*
 * Marker type with no members; IUcaManager.getKontoObject returns it.
 */
package com.jaldavik.mobile.android.base.app;

public interface IKontoObject {
}
