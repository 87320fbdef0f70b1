// Stand-in for com.facebook.react.bridge.Promise (React Native host, which cannot run on the JVM).
package com.facebook.react.bridge;

/**
 * The answer of a @ReactMethod to the JavaScript side
 */
public interface Promise {

    void resolve(Object value);
}
