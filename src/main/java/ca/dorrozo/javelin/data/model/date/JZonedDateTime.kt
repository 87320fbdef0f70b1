/*
 * Marks a zoned date-time as a kind of JLocalDate, adding no members.
 */
package ca.dorrozo.javelin.data.model.date

interface JZonedDateTime : JLocalDate
