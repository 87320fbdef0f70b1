// Stand-in for com.facebook.react.bridge.ReactContextBaseJavaModule (React Native host, which
// cannot run on the JVM).
package com.facebook.react.bridge;

/**
 * A native module that keeps the ReactApplicationContext it was made with
 */
public abstract class ReactContextBaseJavaModule implements NativeModule {

    private final ReactApplicationContext reactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactApplicationContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactApplicationContext;
    }
}
