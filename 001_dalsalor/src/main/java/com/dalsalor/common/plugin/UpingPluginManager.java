package com.dalsalor.common.plugin;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the host app's plug-in loader, which is not part of this build: it loads no code,
 * it only remembers which plug-in packages it was asked to load.
 */
public class UpingPluginManager {

    private static UpingPluginManager sInstance;

    private final Set<String> mLoaded = new HashSet<String>();

    private UpingPluginManager() {
    }

    public static synchronized UpingPluginManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UpingPluginManager();
        }
        return sInstance;
    }

    /**
     * Whether loadPlugin was called for packageName.
     */
    public synchronized boolean isPluginLoad(String packageName) {
        return mLoaded.contains(packageName);
    }

    public synchronized void loadPlugin(String packageName) {
        mLoaded.add(packageName);
    }
}
