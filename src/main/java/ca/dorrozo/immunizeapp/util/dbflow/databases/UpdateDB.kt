/*
 * Declares a separate DBFlow database at schema version 1, with foreign-key support enabled.
 */
package ca.dorrozo.immunizeapp.util.dbflow.databases

import com.raizlabs.android.dbflow.annotation.Database

@Database(
        version = UpdateDB.VERSION,
        generatedClassSeparator = "_",
        foreignKeysSupported = true)
object UpdateDB {
        const val VERSION = 1
}
