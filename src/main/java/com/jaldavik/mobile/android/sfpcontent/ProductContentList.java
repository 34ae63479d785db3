/*
 * Lists the product sections of the content response under the title from R.string.angebote,
 * relying on ContentPageList for loading, display and navigation.
 */
package com.jaldavik.mobile.android.sfpcontent;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentResponse;
import unnamed.ContentSection;
import com.jaldavik.smob.android.R;

public class ProductContentList extends ContentPageList {

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle(R.string.angebote);
	}

	@Override
	protected final ArrayList<ContentSection> loadSections(final ContentResponse resp) {
		final List<ContentSection> pList;
		final ArrayList<ContentSection> cList = new ArrayList<ContentSection>();
		// Copies the response's product sections into a new list; when the content or its product
		// list is null, the result is empty rather than null.
		pList = resp.content != null ? resp.content.productSections : null;
		
		if(pList != null) {
			cList.addAll(pList);
		}
		
		return cList;
	}
}
