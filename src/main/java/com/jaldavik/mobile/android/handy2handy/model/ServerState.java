package com.jaldavik.mobile.android.handy2handy.model;

/**
 * Where a locally held event or expense stands against the server. The name is what the tables
 * store.
 */
public enum ServerState {
    upToDate, locallyCreated, locallyModified, conflictWithServer, deletedOnServer;

    /**
     * An unknown or null name gives upToDate.
     */
    public static ServerState fromString(String name) {
        for (ServerState state : values()) {
            if (state.name().equals(name)) {
                return state;
            }
        }
        return upToDate;
    }

    /**
     * Only a locally created event or expense has never reached the server.
     */
    public boolean isStoredOnServer() {
        return this != locallyCreated;
    }
}
