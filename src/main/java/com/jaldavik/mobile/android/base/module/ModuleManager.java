/*
 * Keeps one lazily created, process-wide list of modules, and init registers every non-null
 * listener from those modules with the GcmManager singleton. Modules must be added before init,
 * because init only walks the list as it is at that moment. Only getInstance is synchronized; the
 * list itself is not.
 */
package com.jaldavik.mobile.android.base.module;

import com.jaldavik.mobile.android.base.gcm.GcmManager;
import com.jaldavik.mobile.android.base.gcm.IGcmListener;

import java.util.ArrayList;
import java.util.List;

public class ModuleManager {

    private List<IModule> modules = new ArrayList<>();

    private static ModuleManager instance;

    public static synchronized ModuleManager getInstance() {
        if (instance == null) {
            instance = new ModuleManager();
        }
        return instance;
    }

    public void init() {
        for (final IModule module : modules) {
            final IGcmListener gcmListener = module.getGcmListener();
            if (gcmListener != null) {
                GcmManager.getInstance().addGcmListener(gcmListener);
            }
        }
    }

    public void addModule(final IModule sm) {
        modules.add(sm);
    }

    public void removeModule(final IModule sm) {
        modules.remove(sm);
    }

}
