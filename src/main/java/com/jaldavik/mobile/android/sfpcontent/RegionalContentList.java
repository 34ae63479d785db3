/*
 * Lists the regional sections of the content response under the title from R.string.aktuelles,
 * relying on ContentPageList for loading, display and navigation.
 */
package com.jaldavik.mobile.android.sfpcontent;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentResponse;
import unnamed.ContentSection;
import com.jaldavik.smob.android.R;

public class RegionalContentList extends ContentPageList {

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle(R.string.aktuelles);
	}

	@Override
	protected final ArrayList<ContentSection> loadSections(final ContentResponse resp) {
		final List<ContentSection> sList;
		final ArrayList<ContentSection> cList = new ArrayList<ContentSection>();

        // Copies the response's regional sections into a new list; when the content or its
        // regional list is null, the result is empty rather than null.
        sList = resp.content != null ? resp.content.regionalSections : null;
		
		if(sList != null) {
			cList.addAll(sList);
		}
		
		return cList;
	}
}
