// Stand-in for com.facebook.react.uimanager.ViewManager (React Native host, which cannot run on the
// JVM); this app registers no views, so it has no members.
package com.facebook.react.uimanager;

/**
 * Makes the native views of type T with shadow nodes of type C
 */
public abstract class ViewManager<T, C> {
}
