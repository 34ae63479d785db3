/*
 * Common base type for list entries, adding nothing to MasterDetailListItem.
 */
package com.jaldavik.mobile.android.sfpcontent;

import com.jaldavik.mobile.android.base.masterdetail.MasterDetailListItem;

public abstract class SfpListItem implements MasterDetailListItem {

}
