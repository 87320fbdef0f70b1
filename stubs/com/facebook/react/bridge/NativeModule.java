// Stand-in for com.facebook.react.bridge.NativeModule (React Native host, which cannot run on the JVM).
package com.facebook.react.bridge;

/**
 * A native object the JavaScript side calls by [getName]
 */
public interface NativeModule {

    String getName();
}
