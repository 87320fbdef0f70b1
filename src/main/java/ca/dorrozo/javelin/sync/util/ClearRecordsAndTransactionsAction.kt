/*
 * Per-record action: a set delete flag calls record.delete(true), and otherwise the record gets
 * record.fullClean().
 */
package ca.dorrozo.javelin.sync.util

import ca.dorrozo.javelin.data.model.user.Record

internal class ClearRecordsAndTransactionsAction(private val delete: Boolean): (Record) -> Unit {

    override fun invoke(record: Record) {
        if (delete) record.delete(true) else record.fullClean()
    }
}
