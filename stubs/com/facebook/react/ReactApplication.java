// Stand-in for com.facebook.react.ReactApplication (React Native host, which cannot run on the JVM).
package com.facebook.react;

/**
 * An Application that hosts React Native
 */
public interface ReactApplication {

    ReactNativeHost getReactNativeHost();
}
