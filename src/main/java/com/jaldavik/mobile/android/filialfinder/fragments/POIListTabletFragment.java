/*
 * Tablet list of points of interest, kept in step with the map through EventBus and the static
 * POIEventHelper.currentPoi. Tapping an entry stores it in currentPoi, posts LIST_POI_CHANGED and
 * records its index in selectedItem. A MAP_POI_CHANGED event finds currentPoi in the list by id
 * and scrolls to it, while MAP_CLICKED and POIS_REFRESHED clear the selection. onListDataChanged
 * is called after each change so that the rows are redrawn.
 */
package com.jaldavik.mobile.android.filialfinder.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.filialfinder.model.FiFiObject;

import de.greenrobot.event.EventBus;

public class POIListTabletFragment extends POIListBaseFragment {
    private static final String TAG = LogUtils.getLogTag(POIListTabletFragment.class);

    public static POIListTabletFragment createInstance(Context context) {
        Bundle args = new Bundle();
        return (POIListTabletFragment) Fragment.instantiate(context, POIListTabletFragment.class.getName(), args);
    }

    @Override
    public void resetList() {
    }

    /**
     * Callback for the POIChangedEvent
     *
     * @param event the POIChangedEvent
     */
    public void onEvent(POIEventHelper.POIChangedEvent event) {
        // LIST_POI_CHANGED, which this fragment posts itself, matches neither branch and is
        // ignored. onEvent is the method name that EventBus delivers POIChangedEvent to once the
        // fragment is registered.
        if (event.isMapPOIChanged()) {
            FiFiObject poiFifi = POIEventHelper.currentPoi;
            if (poiFifi != null) {
                highlightFifiObject(poiFifi);
            }
        } else if (event.isMapClicked() || event.isPOIsRefreshed()) {
            selectedItem = -1;
            onListDataChanged();
        }
    }

    /**
     * Selects the given FifiObject in the listview and scrolls to it.
     *
     * @param fifiObject fiFiobject which we want to see in the listview
     */
    private void highlightFifiObject(FiFiObject fifiObject) {
        // Matches by getId() with equals, so the map's object need not be the same instance as the
        // list entry. If nothing matches, selectedItem keeps its previous value and the list
        // scrolls to that value.
        for (int i = 0; i < getListAdapter().getCount(); i++) {
            final FiFiObject listFiFiObject = (FiFiObject) getListAdapter().getItem(i);
            if (fifiObject.getId().equals(listFiFiObject.getId())) {
                selectedItem = i;
                break;
            }
        }
        onListDataChanged();
        getListView().setSelection(selectedItem);

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        if (mFifiObjects != null && mFifiObjects.size() >= position) {
            //set the chosen POI for other parts of the application
            POIEventHelper.currentPoi = (FiFiObject) mFifiObjects.get(position);

            // currentPoi is set before posting, so subscribers that handle LIST_POI_CHANGED read
            // the new selection.
            EventBus.getDefault().post(new POIEventHelper.POIChangedEvent(POIEventHelper.LIST_POI_CHANGED));
            selectedItem = position;

            onListDataChanged();
        }
        else {
            super.onListItemClick(l, v, position, id);
        }
    }


}
