// Stand-in for com.facebook.react.bridge.ReactApplicationContext (React Native host, which cannot
// run on the JVM): the application's Context as given to native modules.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

public class ReactApplicationContext extends ContextWrapper {

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
