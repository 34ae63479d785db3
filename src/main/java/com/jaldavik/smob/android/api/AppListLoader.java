/*
 * Loads the installed applications in the background as a list of entries sorted by label, and
 * reloads the list when packages or the configuration change. A PackageIntentReceiver, created on
 * the first start, turns package broadcasts into onContentChanged calls. onStartLoading then
 * forces a new load when such a change is pending, when no list is cached, or when the stored
 * ConfigSnapshot differs from the current configuration. loadInBackground builds one AppEntry per
 * application, sets its label and installed flag, and sorts the entries with labelComparator.
 * onReset cancels loading, drops the cached list and unregisters the receiver.
 */
package com.jaldavik.smob.android.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AsyncLoader;

/**
 * Loader fuer installierte Apps
 */
public final class AppListLoader extends AsyncLoader {
    
    /**
     * Perform alphabetical comparison of application entry objects.
     */
    public static final Comparator<AppEntry> labelComparator = new Comparator() {

        // One Collator per comparator, taken for the default locale, so labels sort by that
        // language's rules rather than by raw char codes.
        private final Collator collator = Collator.getInstance();

        @Override
		public final int compare(Object o1, Object o2) {
			final AppEntry appentry1 = (AppEntry)o1;
			final AppEntry appentry2 = (AppEntry)o2;

			// Lists built by loadInBackground never hold a null label, since a missing label falls
			// back to the package name.
			return collator.compare(appentry1.label, appentry2.label);
		}
    };
    
    /**
     * Holds the last seen configuration and screen density; onStartLoading compares the current
     * values against it and updates it in place.
     */
    public static final class ConfigSnapshot {
        Configuration config;
        int densityDpi;
    }
    
    public static final class AppEntry {

		private final AppListLoader loader;
        final ApplicationInfo info;
        final File apkFile;
        String label;
        boolean installed;

        public AppEntry(final AppListLoader loader, final ApplicationInfo info) {
            this.loader = loader;
            this.info = info;
            // sourceDir points to the APK file; whether that file exists later decides if the app
            // counts as installed.
            apkFile = new File(info.sourceDir);
        }

        @Override
		public final String toString() {
            return label;
        }
    }
    
    public static class PackageIntentReceiver extends BroadcastReceiver {
        final AppListLoader owner;

        public PackageIntentReceiver(final AppListLoader loader) {
            owner = loader;
            final IntentFilter intentfilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
            intentfilter.addAction("android.intent.action.PACKAGE_REMOVED");
            intentfilter.addAction("android.intent.action.PACKAGE_CHANGED");
            // Package broadcasts carry a package: data URI, so the filter must declare that scheme
            // or they would not match.
            intentfilter.addDataScheme("package");
            loader.context.registerReceiver(this, intentfilter);
            // This second filter has no data scheme, because the external-applications broadcasts
            // carry no such URI.
            final IntentFilter sdcardFilter = new IntentFilter();
            sdcardFilter.addAction("android.intent.action.EXTERNAL_APPLICATIONS_AVAILABLE");
            sdcardFilter.addAction("android.intent.action.EXTERNAL_APPLICATIONS_UNAVAILABLE");
            loader.context.registerReceiver(this, sdcardFilter);
        }

        @Override
		public void onReceive(final Context context, final Intent intent) {
            // Every one of these broadcasts only marks the content as changed; whether to reload
            // is decided when loading starts.
            owner.onContentChanged();
        }
    }
    
	@Override
	public final void deliverResult(final Object obj) {
		super.deliverResult((List)obj);
	}

	@Override
	public final void onCanceled(final Object obj) {
		// The list of a cancelled load is still kept as the cached entries.
		setEntries((List)obj);
	}

	PackageManager packageManager;
	List<AppEntry> entries;
    PackageIntentReceiver packageReceiver;
    ConfigSnapshot snapshot;

    @Override
    public final Object loadInBackground() {
        List<ApplicationInfo> applicationInfo = packageManager.getInstalledApplications(
                8704);

        // A null result becomes an empty list, so the loop and the sort still run and an empty
        // list is returned.
        if (applicationInfo == null) {
            applicationInfo = new ArrayList<ApplicationInfo>();
        }
        
        final Context context = this.context;
        final List<AppEntry> result = new ArrayList<AppEntry>(applicationInfo.size());
        for (int i = 0; i < applicationInfo.size(); i++) {
            final AppEntry appEntry = new AppEntry(this, applicationInfo.get(i));
            // A freshly built entry always has a null label, so this branch runs for every entry.
            if ((appEntry.label == null) || !appEntry.installed) {
                // If the APK file is missing, the entry is marked not installed and labelled with
                // its package name instead of a loaded label.
                if (!appEntry.apkFile.exists()) {
                    appEntry.installed = false;
                    appEntry.label = appEntry.info.packageName;
                } else {
                    appEntry.installed = true;
                    CharSequence charsequence = appEntry.info.loadLabel(context.getPackageManager());
                    if (charsequence != null) {
                        appEntry.label = charsequence.toString();
                    } else {
                        appEntry.label = appEntry.info.packageName;
                    }
                }
            }
            result.add(appEntry);
        }
        
        // Sorting happens here on the background thread, so the delivered list is already in
        // order.
        Collections.sort(result, labelComparator);
        return result;
    }
    
    /**
     * Caches the list and passes it on to the superclass onCanceled, but only while the loader is
     * started.
     */
    private void setEntries(final List<AppListLoader.AppEntry> apps) {
		entries = apps;
		if (started) {
			super.onCanceled(apps);
		}
    }

	@Override
	protected final void onStartLoading() {
		boolean flag = false;
        if (entries != null) {
            // Handing over the cached list again lets a restarted loader show the old data at
            // once.
            setEntries(entries);
        }
        if (packageReceiver == null) {
            // Created only once; later starts reuse it until onReset unregisters it.
            packageReceiver = new PackageIntentReceiver(this);
        }

        final ConfigSnapshot cfgsnapshot = snapshot;
        final Configuration configuration = context.getResources().getConfiguration();
        // updateFrom copies the current values into the snapshot and returns a bit mask of the
        // fields that changed, so each change is reported only once.
        final int configMask = cfgsnapshot.config.updateFrom(configuration);
        final boolean densityDpiChanged = cfgsnapshot.densityDpi != context.getResources().getDisplayMetrics().densityDpi;
        // A reload is needed when the density changed or when any bit of this mask is set in the
        // change mask.
        if (densityDpiChanged || (configMask & 0x304) != 0) {
              cfgsnapshot.densityDpi = context.getResources().getDisplayMetrics().densityDpi;
              flag = true;
        }

        // takeContentChanged is evaluated first, so a pending change is always consumed, even when
        // the other conditions already force the load.
        if (takeContentChanged() || entries == null || flag) {
            forceLoad();
        }
    }

    @Override
	protected final void onStopLoading() {
		cancelLoad();
	}

	@Override
	protected final void onReset() {
        super.onReset();
        cancelLoad();
        if (entries != null) {
        	entries = null;
        }
        if (packageReceiver != null) {
            // A single unregister call removes both filter registrations made in the receiver's
            // constructor.
            context.unregisterReceiver(packageReceiver);
            packageReceiver = null;
        }
    }

    protected AppListLoader() {
        super(null);
    }
}
