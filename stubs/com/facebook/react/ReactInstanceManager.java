// Stand-in for com.facebook.react.ReactInstanceManager (React Native host, which cannot run on the
// JVM); the app only hands it on, so it has no members.
package com.facebook.react;

/**
 * The running React Native instance of a ReactNativeHost
 */
public class ReactInstanceManager {
}
