/*
 * Declares a DBFlow database at schema version 4 with foreign-key support enabled.
 */
package ca.dorrozo.immunizeapp.util.dbflow.databases

import com.raizlabs.android.dbflow.annotation.Database

@Database(
    version = UserDB.VERSION,
    generatedClassSeparator = "_",
    foreignKeysSupported = true)
object UserDB {
        const val VERSION = 4
}
