// Stand-in for com.facebook.react.ReactNativeHost (React Native host, which cannot run on the JVM):
// the app's packages and settings; it loads no JavaScript.
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {

    private ReactInstanceManager reactInstanceManager;

    protected ReactNativeHost(Application application) {
    }

    /**
     * Created on first use
     */
    public synchronized ReactInstanceManager getReactInstanceManager() {
        if (reactInstanceManager == null) {
            reactInstanceManager = new ReactInstanceManager();
        }
        return reactInstanceManager;
    }

    public abstract boolean getUseDeveloperSupport();

    /**
     * The packages whose native modules the JavaScript side can call
     */
    public abstract List<ReactPackage> getPackages();

    /**
     * Name of the JS entry module in the bundle
     */
    public String getJSMainModuleName() {
        return "index.android";
    }
}
