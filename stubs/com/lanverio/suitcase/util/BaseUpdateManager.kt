// Stand-in for com.lanverio.suitcase.util.BaseUpdateManager (the author's utility library, not
// served): runs the app's migrations once per version upgrade, keeping the last version run in
// SharedPreferences under [key].
package com.lanverio.suitcase.util

import android.content.SharedPreferences

/**
 * @param version The app's current version, stored once the update is done
 * @param key SharedPreferences key of the stored version; nothing stored (-1) means a first open
 */
abstract class BaseUpdateManager(private val sharedPrefs: SharedPreferences, private val version: Int,
                                 private val key: String) {

    /**
     * A step run when updating from below [version]; the one with version -1 runs on a first open
     * only. [block] gets [version] and returns the version the data is now at: later migrations at
     * or below it are skipped.
     */
    class Migration(val version: Int, val block: (Int) -> Int)

    /**
     * In ascending version order. Read only by [update], after the subclass is built.
     */
    abstract val migrations: List<Migration>

    private val storedVersion: Int
        get() = sharedPrefs.getInt(key, -1)

    /**
     * @return True if the stored version is older than the current one, or none is stored
     */
    open fun needsUpdate(): Boolean = storedVersion < version

    /**
     * Runs the migrations for the stored version, stores the current version, then calls
     * [onUpdateFinished]
     */
    fun update() {
        var current = storedVersion
        migrations.forEach {
            val runs = if (current == -1) it.version == -1 else it.version > current
            if (runs) {
                current = it.block(it.version)
            }
        }
        sharedPrefs.edit().putInt(key, version).apply()
        onUpdateFinished()
    }

    /**
     * Called once [update] has stored the new version
     */
    open fun onUpdateFinished() {
    }
}
