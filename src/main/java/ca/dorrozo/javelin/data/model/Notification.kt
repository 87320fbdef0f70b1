/*
 * Pairs a record with a title, a status code and an optional attached object.
 */
package ca.dorrozo.javelin.data.model

import ca.dorrozo.javelin.data.model.user.Record

class Notification(
    val record: Record,
    val title: String,
    val status: Int,
    val obj: Any? = null
)
