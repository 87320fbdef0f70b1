/*
 * Collects record ids into the caller's receivedIds list. An id already there is skipped; any
 * other id is added only if JavelinManager.dm.exists finds a Transaction under
 * SyncType.TRANSACTION with that recordId.
 */
package ca.dorrozo.javelin.sync.util

import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.data.util.QueryBuilder
import ca.dorrozo.javelin.sync.model.Transaction

internal class RefreshRecordsAction(private val receivedIds: MutableList<String>): (Record) -> Unit {

    override fun invoke(record: Record) {
        if (receivedIds.contains(record.recordId)) return
        val exists = JavelinManager.dm.exists(Transaction::class, QueryBuilder(SyncType.TRANSACTION).where("recordId", record.recordId))
        if (exists) receivedIds.add(record.recordId)
    }
}
