// Stand-in for com.lanverio.suitcase.util.Utils (the author's utility library, not served).
package com.lanverio.suitcase.util

import android.os.Build
import java.util.UUID

object Utils {

    /**
     * @return A new random UUID as text
     */
    @JvmStatic
    fun uuid(): String = UUID.randomUUID().toString()

    /**
     * @return The app version, Android version and device, one per line, followed by [extra]
     */
    @JvmStatic
    fun getDebugInfo(versionName: String, versionCode: Int, extra: String): String =
        "\n\n-----\n" +
            "App Version: $versionName ($versionCode)\n" +
            "Android Version: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})\n" +
            "Device: ${Device.getModel()}\n" +
            extra
}
