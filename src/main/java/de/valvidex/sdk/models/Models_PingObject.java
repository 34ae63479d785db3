/*
 * Holds a fixed command string, read from the string table at construction, for callers to fetch.
 */
package de.valvidex.sdk.models;

import app.strings.StringTable;

public class Models_PingObject {

    String command = StringTable.get(5127);

    public String getCommand() {
        return command;
    }
}
