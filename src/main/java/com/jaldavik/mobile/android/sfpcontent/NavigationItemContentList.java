package com.jaldavik.mobile.android.sfpcontent;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ContentResponse;
import unnamed.ContentSection;
import unnamed.IntentNavigationCheck;
import unnamed.NavigationNode;
import unnamed.NavigationTree;
import unnamed.TeaserEntry;

/**
 * Allows the navigation of the inner navigation nodes within the content
 * sections hirachy. Using a memento, this activity accepts the parameters
 * {@link String} label and int navId.<br /> When not used with a
 * memento, the above mentioned parameters can be obtained through an
 * {@link Intent} here:<br />
 * <ul>
 * <li><b>NavigationItemContentList.extras.navId</b> {@link Intent} extra</li>
 * <li><b>NavigationItemContentList.extras.label</b> {@link Intent} extra</li>
 * </ul>
 */
public class NavigationItemContentList extends ContentPageList implements IntentNavigationCheck {

    /**
     * Integer.MIN_VALUE means no navigation id is known. In that case loadSections returns an
     * empty list.
     */
    private int navId = Integer.MIN_VALUE;

	/**
	 * This is separate from the base class's private field of the same name. The base class keeps
	 * its own copy from the return value.
	 */
	private ArrayList<ContentSection> sections;

	private String label;
	
    @Override
    public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Saved state wins over the intent. The extras are read only for values that are still
		// unset.
		if(savedInstanceState != null) {
		    navId = savedInstanceState.getInt("NavigationItemContentList.bundle.navId", navId);
		    label = savedInstanceState.getString("NavigationItemContentList.bundle.label");
		}
		
		// get navigation id passed through extras
		if(navId == Integer.MIN_VALUE) {
			Intent intent = getIntent();
			navId = intent.getIntExtra("NavigationItemContentList.extras.navId", navId); 
		}
		// get title to use
		if(label == null) {
            Intent intent = getIntent();
            label = intent.getStringExtra("NavigationItemContentList.extras.label");	
		}
		if(label != null) {
			this.setTitle(label);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // Only the id and label are stored. The recreated activity loads its sections again on
	    // resume.
	    outState.putInt("NavigationItemContentList.bundle.navId", navId);
	    outState.putString("NavigationItemContentList.bundle.label", label);
	}

	@Override
	protected final ArrayList<ContentSection> loadSections(final ContentResponse resp) {
	    sections = new ArrayList<ContentSection>();
	    if (navId == Integer.MIN_VALUE) {
	        return sections;
	    }
	    
		final NavigationTree nTree = resp.navigation;

		if(nTree == null) {
			return sections;
		}

		NavigationNode nav;
		int navId;
		
		for(Iterator<NavigationNode> iterator = nTree.nodes.iterator(); iterator.hasNext();) {
			nav = iterator.next();
			// Nodes without an id become -1 and match only when navId is -1. The first matching
			// node wins.
			navId = nav.id == null ? -1 : nav.id.intValue();
	
			if(this.navId == navId) {
                // Falls back to the node's label when none was passed. Setting the title works
                // here because this runs on the UI thread.
                if (label == null) {
                    label = nav.label;
                    setTitle(label);
                }
				sections = new ArrayList<ContentSection>(nav.sections);
				break;
			}
		}
		
		return sections;
	}

	@Override
	protected final void addDetailExtras(TeaserEntry tEntry, final Intent intent) {
		super.addDetailExtras(tEntry, intent);
		intent.putExtra("ContentDetailActivity.navigationId", Long.valueOf(navId));
		intent.putExtra("ContentDetailActivity.sectionId", tEntry.sectionId);
	}

    @Override
    public final boolean shouldLoadIntent(Intent intent) {
        if (intent == null) {
            return true;
        }

        return getIntent().getIntExtra("NavigationItemContentList.extras.navId", Integer.MIN_VALUE) != intent.getIntExtra(
                "NavigationItemContentList.extras.navId", Integer.MIN_VALUE);
    }
}
