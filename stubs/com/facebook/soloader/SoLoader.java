// Stand-in for com.facebook.soloader.SoLoader: the real one (com.facebook.soloader:soloader) fails
// in init under Robolectric, which gives the app no native library folder; with no native React
// Native engine here, there is nothing to load.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {

    /**
     * Would prepare the loading of the app's native libraries; there are none
     */
    public static void init(Context context, boolean nativeExopackage) {
    }
}
