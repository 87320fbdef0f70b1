// Stand-in for com.lanverio.suitcase.util.Device (the author's utility library, not served):
// facts about the device from android.os.Build.
package com.lanverio.suitcase.util

import android.os.Build

object Device {

    /**
     * @return True if the device runs API [level] or newer
     */
    @JvmStatic
    fun isApiLevel(level: Int): Boolean = Build.VERSION.SDK_INT >= level

    /**
     * @return The manufacturer and model, e.g. "Google Pixel 6", without repeating the
     * manufacturer when the model already starts with it
     */
    @JvmStatic
    fun getModel(): String =
        if (Build.MODEL.startsWith(Build.MANUFACTURER, ignoreCase = true)) Build.MODEL
        else "${Build.MANUFACTURER} ${Build.MODEL}"
}
