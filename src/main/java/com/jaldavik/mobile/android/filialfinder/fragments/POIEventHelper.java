/*
 * Defines integer codes for selection and refresh events, and an event class that carries one of
 * them. The static currentPoi holds the selected object shared by the split-screen fragments.
 * POIListTabletFragment sets currentPoi before posting LIST_POI_CHANGED, and reads it when it
 * receives MAP_POI_CHANGED.
 */
package com.jaldavik.mobile.android.filialfinder.fragments;

import com.jaldavik.mobile.android.filialfinder.model.FiFiObject;

/**
 * EventHelper-Class that is used for POIChangedEvents.
 */
public class POIEventHelper {
    public static final int LIST_POI_CHANGED = 0;
    public static final int MAP_POI_CHANGED = 1;
    public static final int MAP_CLICKED = 2;
    public static final int POIS_REFRESHED = 3;

    /**
     * This is a helper field to manage the Selected POI in the Splitscreen.
     */
    public static FiFiObject currentPoi = null;

    public static class POIChangedEvent {

        public final int code;

        public POIChangedEvent(int code) {
            this.code = code;
        }

        public boolean isListPOIChanged() {
            return code == LIST_POI_CHANGED;
        }

        public boolean isMapPOIChanged() {
            return code == MAP_POI_CHANGED;
        }

        public boolean isMapClicked() {
            return code == MAP_CLICKED;
        }

        public boolean isPOIsRefreshed() {
            return code == POIS_REFRESHED;
        }
    }

}
