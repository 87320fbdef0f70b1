/*
 * Matches the PHU configurations stored in the local database against user records. A
 * configuration counts only when it is enabled and the sync manager reports a login. A record
 * qualifies when its integration for that phuId passes the minimum eligibility check. getPhuConfig
 * queries on the caller's thread, while showPHUDialog queries asynchronously and filters inside
 * the result callback.
 */
package ca.dorrozo.immunizeapp.util.manager

import android.content.Context
import android.content.SharedPreferences

import ca.dorrozo.immunizeapp.model.db.DBPHUConfig
import ca.dorrozo.immunizeapp.model.db.DBPHUIntegration
import ca.dorrozo.immunizeapp.model.db.DBPHUIntegration_Table
import ca.dorrozo.immunizeapp.model.db.DBRecord
import ca.dorrozo.javelin.data.model.PHUConfig
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.sync.util.SyncManager

import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.sql.language.SQLite

class PHUManager(
    private val syncManager: SyncManager,
    private val sharedPrefs: SharedPreferences) {

    private fun isPHUVisible(phuConfig: PHUConfig): Boolean {
        return phuConfig.isEnabled && syncManager.isLoggedIn()
    }

    private fun isRecordPHUEligible(record: Record, phuConfig: PHUConfig): Boolean {
        val phuIntegration = record.getPHUIntegration(phuConfig.phuId)
        // A null result from checkMinimumEligibility is read as eligible.
        return phuIntegration.checkMinimumEligibility() == null
    }

    fun getPhuConfig(record: Record): PHUConfig? {
        // Configurations are checked in query order, so the first visible one the record is
        // eligible for wins, and null comes back if none match.
        val phuConfigs = SQLite.select().from(DBPHUConfig::class).queryList().map { it.toJavelin() }
        return phuConfigs
            .filter { isPHUVisible(it) }
            .firstOrNull { isRecordPHUEligible(record, it) }
    }

    fun showPHUDialog(context: Context) {
        // A configuration passes only if its phuId is not flagged true in shared preferences, it
        // is visible, and no DBPHUIntegration row with that phuId exists.
        SQLite.select().from(DBPHUConfig::class).async().queryListResultCallback { _, phuConfigs ->
            val phuConfigIds = phuConfigs.map { it.toJavelin() }
                .filter { !sharedPrefs.getBoolean(it.phuId, false) }
                .filter { isPHUVisible(it) }
                .filter { !SQLite.selectCountOf().from(DBPHUIntegration::class).where(DBPHUIntegration_Table.phuId.eq(it.phuId)).hasData() }

            for (phuConfigId in phuConfigIds) {
                val records = SQLite.select().from(DBRecord::class).queryList().map { it.toJavelin() }
                if (records.any { isRecordPHUEligible(it, phuConfigId) }) {
                    break
                }
            }
        }
    }
}
