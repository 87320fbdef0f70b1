/*
 * One scheduled reminder: its index id, owning record, message and day.
 */
package ca.dorrozo.javelin.localnotifications.model

import ca.dorrozo.javelin.data.model.date.JLocalDate

class LocalNotification(
    val id: Int,
    val recordId: String,
    val text: String,
    val date: JLocalDate
)
