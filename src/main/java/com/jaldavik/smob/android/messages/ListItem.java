/*
 * Navigation entry of the messaging screens that supplies a title string resource.
 */
package com.jaldavik.smob.android.messages;

import com.jaldavik.mobile.android.base.masterdetail.MasterDetailListItem;

/**
 * Navigationspunkte für das MesagingGui
 * 
 */
public interface ListItem extends MasterDetailListItem {

	public int getTitleResource();

}
