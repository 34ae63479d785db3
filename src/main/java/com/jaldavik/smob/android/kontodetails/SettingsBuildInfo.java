/*
 * Builds the text of a build-info entry once, in the constructor. The text is assembled from the
 * app name, version and code version, then an optional revision, the server type and an optional
 * package string.
 */
package com.jaldavik.smob.android.kontodetails;

import com.jaldavik.mobile.android.base.app.ServerType;

import app.strings.StringTable;

public class SettingsBuildInfo extends SettingsCustomEntry {

    private String text;

    public SettingsBuildInfo(String appName,
                             String appVersion,
                             Integer appCodeVersion,
                             Integer appRevision,
                             ServerType serverType,
                             String appBraPackage) {

        // The format string from StringTable entry 6081 receives name, version and code version. A
        // non-null revision is then appended followed by a newline.
        text = String.format(StringTable.get(6081), appName,appVersion,appCodeVersion);

        if (appRevision != null) {
            text += String.format("%d\n", appRevision);
        }
        // serverType must not be null, because a null value passes the comparison and reaches
        // toString. Any type other than Prod appends "release - " plus its toString. Prod appends
        // only "release".
        if (serverType != ServerType.Prod) {
            text += String.format("%s - %s", "release", serverType.toString());
        }else {
            text += String.format("%s", "release");
        }
        if(appBraPackage != null) {
            text += "\n"+appBraPackage;
        }
    }

    public String getText() {
        return text;
    }
}
