/*
 * Application base that keeps itself in a static field for global context access and holds the
 * managers, facades and flags that the rest of the app reads. onCreate stores the instance and
 * sets up foreground tracking, analytics, the permission helper and the repository manager. The
 * start activity then drives initStart and onStartActivityDestroy, which toggle isInitialized and
 * reset AppStatus. The exit paths finish the given activity, and doLogout closes every
 * still-reachable database adapter recorded through registerDbAdapterListener. Subclasses supply
 * the flavor name, feature manager, view model factory and other parts through abstract methods.
 */
package com.jaldavik.mobile.android.base.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.jaldavik.mobile.android.base.IMenuDataManager;
import com.jaldavik.mobile.android.base.PermissionHelper;
import com.jaldavik.mobile.android.base.data.DefaultMigrationJobInfo;
import com.jaldavik.mobile.android.base.data.IDbAdapter;
import com.jaldavik.mobile.android.base.data.IMigrationJobInfo;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.interfaces.SfpContentInterface;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.base.widgets.RepositoryManager;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.mka.facades.VkaFacade;
import com.jaldavik.mobile.android.sfm.facades.MaintenanceFacade;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.strings.BaseApplication;
import app.strings.NativeLibLoader;
import app.strings.O;

/**
 * Base application class. It serves as global point for storage and access to the application context, data and
 * managers.
 */

public abstract class SFApplication extends BaseApplication
{

    // runs before the rest of the static initialization
    static
    {
        NativeLibLoader.load();
    }

    private static final String TAG = LogUtils.getLogTag(SFApplication.class);

    /**
     * Cached result of getStartActivityClass; it stays null until a lookup succeeds.
     */
    private static Class<?> startClass = null;
    /**
     * Set in onCreate; getContext and getInstance return null before that.
     */
    private static SFApplication instance;
    
	/**
	 * Written by exitApp; true when the caller asked for a logout page.
	 */
	public boolean showLogoutPage = false;
	/**
	 * Set by finishApp, and by exitApp when no logout page is wanted.
	 */
	public boolean isExiting = false;
	
    public MaintenanceFacade maintenanceFacade;

    public VkaFacade vkaFacade;
    private IUcaManager ucaManager;
    private ISilentLoginManager silentLoginManager;
    private IBankingInterface iBankingInterface;

    public IMigrationJobInfo getMigrationJobInfo()
    {
        return migrationJobInfo;
    }

    public void setMigrationJobInfo(IMigrationJobInfo migrationJobInfo)
    {
        this.migrationJobInfo = migrationJobInfo;
    }

    public IUcaManager getUcaManager()
    {
        return ucaManager;
    }

    public void setUcaManager(IUcaManager ucaManager)
    {
        this.ucaManager = ucaManager;
    }

    public boolean hasUcaManager()
    {
        return ucaManager != null;
    }

    public ISilentLoginManager getSilentLoginManager() {
        return silentLoginManager;
    }

    public void setSilentLoginManager(ISilentLoginManager silentLoginManager) {
        this.silentLoginManager = silentLoginManager;
    }

    public IBankingInterface getiBankingInterface() {
        return iBankingInterface;
    }

    public void setiBankingInterface(IBankingInterface iBankingInterface) {
        this.iBankingInterface = iBankingInterface;
    }

    private IBrandingService brandingService;
    private PermissionHelper permissionHelper;
    
    @Override
	public void onCreate()
    {
        super.onCreate();
        // Assigned before the remaining setup calls so that code they run can already reach
        // getContext.
        instance = this;
        LogUtils.LOGD(TAG, "Marker D");
        LogUtils.LOGV(TAG, "Marker V");
        Foreground.init(this);
        // Also cleared again in onStartActivityDestroy.
        AppStatus.managersAreInitialized = false;
        TrackingUtils.init(getApplicationContext());
        permissionHelper = new PermissionHelper();
        repositoryManager = new RepositoryManager();
    }

    public static boolean isDevVersion()
    {
        boolean istGesetzt = false;
        String versionName;
        try
        {
            // Reads the installed versionName; for example, "2.4-DEV" counts as a dev build
            // because the text is lowercased before the check.
            versionName = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // Missing package info falls back to a fixed string, which then goes through the same
            // check.
            versionName = O.a(14520);
        }

        if (versionName != null && versionName.toLowerCase().contains("dev"))
        {
            istGesetzt = true;
        }
        return istGesetzt;

    }

    public boolean isDevelopAcceptanceOrStaging()
    {
        String flavorName = getFlavorName();

        // A null flavor name throws NullPointerException in this switch; any name other than the
        // three listed returns false.
        switch (flavorName)
        {
            case "dev":
            case "acceptance":
            case "staging":
                return true;
            default:
                return false;
        }
    }

    protected abstract String getFlavorName();

    public PermissionHelper getPermissionHelper()
    {
        return permissionHelper;
    }

    public abstract Protocol.Builder getProtocolBuilder();

    /**
     * @return the class name of the {@link Activity} where the application should start
     */
    private String findStartActivityClassName()
    {
        String result = null;
        Intent startActivity = getStartIntent();
        if (startActivity != null)
        {
            // Launch intents from the package manager name an explicit component, whose class name
            // is used here.
            result = startActivity.getComponent().getClassName();
        }
        return result;
    }

    Class<?> getStartActivityClass()
    {
        // Returns the cached class without repeating the lookup.
        if (startClass != null)
            return startClass;
        String classname = findStartActivityClassName();
        // Without a launch intent there is nothing to load, so null is returned and the lookup
        // runs again on the next call.
        if (classname == null)
            return startClass;
        try
        {
            // A class that cannot be loaded leaves startClass null, so the next call tries again.
            startClass = Class.forName(classname);
        }
        catch (ClassNotFoundException e)
        {
        }

        return startClass;
    }

    protected RepositoryManager repositoryManager;
    
    public RepositoryManager getRepositoryManager()
    {
        return repositoryManager;
    }

    /**
     * Retrieves the application context.
     * 
     * @return The application context.
     */
    public static Context getContext()
    {
        return instance;
    }

    public static SFApplication getInstance()
    {
        return instance;
    }

	public Intent getStartIntent()
    {
	    // Null when the package declares no launcher activity.
	    return getPackageManager().getLaunchIntentForPackage(getPackageName());
    }

	public abstract BaseGiroPayManager getBaseGiroPayManager();
	
    public static AsyncTaskCoordinator getAsyncTaskCoordinator()
    {
        return AsyncTaskCoordinator.getInstance();
    }

	public static void finishApp(Activity activity)
	{
		SFApplication sfApplication = getInstance();
		// Set before finish, so the flag is already true when the activity's teardown runs.
		sfApplication.isExiting = true;
		activity.setResult(1002);
		activity.finish();
	}

	
	public static void exitApp(Activity activity)
	{
		exitApp(activity, false);
	}

	public static void exitApp(Activity activity, boolean showLogoutPage)
	{
		SFApplication sfApplication = getInstance();
		sfApplication.showLogoutPage = showLogoutPage;

		Intent startActivity = sfApplication.getStartIntent();
		// CLEAR_TOP removes the activities above an existing start activity in the task instead of
		// stacking a new copy over them.
		startActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// isExiting is the inverse of showLogoutPage: false when a logout page is wanted, true
		// otherwise.
		sfApplication.isExiting = !showLogoutPage;
		// The logout runs before the current activity finishes and the start activity is launched.
		LoginManager.getInstance().logout(false, true);

        activity.finish();
        activity.startActivity(startActivity);
	}
    
    protected abstract void startReloginActivity(Activity activity);
	
	public abstract FeatureManager getFeatureManager();
	
	public abstract ViewModelProvider.Factory getViewModelFactory();

    public abstract SfpContentInterface getSfpContentListener();

    protected boolean initStart(Activity activity) throws SFSQLiteException
	{
	    // Returns true while not yet initialized, telling overriding subclasses that setup work is
	    // needed, and false once onSubclassInitialized has run.
	    return !isInitialized;	//no need to init (if it is already initialized)
	}
	
	protected void onSubclassInitialized()
    {
		// Subclasses call this when their setup completes; onStartActivityDestroy clears the flag
		// again.
		isInitialized = true;
	}
	
	protected boolean isInitialized = false;
    
    public void onStartActivityCreate(final Activity context, final Bundle savedInstanceState)
    {
		try
		{
	        // The boolean result is not used, and an SFSQLiteException is caught and dropped so
	        // activity creation carries on.
	        initStart(context);
        }
        catch (SFSQLiteException e)
        {
        }
		
    }
    
    public void onStartActivityDestroy(boolean finished)
    {
		// Clearing the flag makes the next start activity run initStart's work again.
		isInitialized = false;
		// Fetches the branding service from the service manager and clears its change observer
		// before the AppStatus flags are reset.
		brandingService = (IBrandingService)ServiceManager.getInstance().getService(ServiceManager.ServiceType.BRANDING);
		brandingService.clearBrandingChangeObserver();
		AppStatus.managersAreInitialized = false;
		AppStatus.setGPSWarning(false);
		AppStatus.setGPS(false);
		AppStatus.setInitializeMap(true);
		AppStatus.setServiceWarning(false);
    }	

	protected IDbAdapter dbAdapter;

	protected IMenuDataManager menuDataManager;
    
	/**
	 * Default job info until setMigrationJobInfo replaces it.
	 */
	protected IMigrationJobInfo migrationJobInfo =  new DefaultMigrationJobInfo();
	
	/**
	 * List of WeakReference of opened DbAdapters. To close them all if the user logs out and not the closed and garbage
	 * collected ones.
	 */
	private List<WeakReference<IDbAdapter>> openDbAdapterList = new ArrayList<WeakReference<IDbAdapter>>();

	public IDbAdapter getDbAdapter()
	{
		return dbAdapter;
	}

	public IMenuDataManager getMenuDataManager()
	{
		return menuDataManager;
	}

	public void doLogout(boolean removeUserdata)
	{
		// Adapters that have already been collected are skipped; the list entries themselves stay
		// in place.
		Iterator<WeakReference<IDbAdapter>> iterator = openDbAdapterList.iterator();
		while (iterator.hasNext())
		{
			IDbAdapter dbAdapter = iterator.next().get();
			if (dbAdapter != null)
			{
				dbAdapter.close();
			}
		}
	}

	public void registerDbAdapterListener(IDbAdapter dbAdapter)
	{
		// The scan compares by identity and drops cleared references along the way; a match
		// returns early without adding. For example, with the list [A, cleared, B], registering B
		// removes the cleared entry, finds B and returns. Registering C instead prunes, finds
		// nothing and appends C.
		Iterator<WeakReference<IDbAdapter>> iterator = openDbAdapterList.iterator();
		while (iterator.hasNext())
		{
			IDbAdapter registered = iterator.next().get();
			if (registered == dbAdapter)
				return;
			if (registered == null)
				iterator.remove();
		}
		openDbAdapterList.add(new WeakReference<>(dbAdapter));
	}

}
