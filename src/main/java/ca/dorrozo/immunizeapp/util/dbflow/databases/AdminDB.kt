/*
 * Declares a DBFlow database at schema version 7 with foreign-key support enabled.
 */
package ca.dorrozo.immunizeapp.util.dbflow.databases

import com.raizlabs.android.dbflow.annotation.Database

@Database(
    version = AdminDB.VERSION,
    generatedClassSeparator = "_",
    foreignKeysSupported = true)
object AdminDB {
    const val VERSION = 7
}
