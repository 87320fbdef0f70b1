/*
 * Consent holds a named, versioned consent linked to an optional parent, and each secondary
 * constructor fills consentId from Help.randomId().
 */
package ca.dorrozo.javelin.data.model.user

import ca.dorrozo.javelin.data.model.date.JZonedDateTime
import ca.dorrozo.javelin.util.Help

class Consent (
        val consentId : String,
        val parentId : String?,
        val parentType : String,
        val name : String,
        val date : JZonedDateTime,
        val version : Int
) {

    /**
     * Keeps the given name, so it may differ from parentType, and accepts a null parentId.
     */
    constructor(parentId: String?, parentType : String, name: String, date: JZonedDateTime, version: Int)
            : this(Help.randomId(), parentId, parentType, name, date, version)

    // The parent type doubles as the consent name
    constructor(parentId: String, parentType : String, date: JZonedDateTime, version: Int)
            : this(Help.randomId(), parentId, parentType, parentType, date, version)

    /**
     * Copies name, date and version from consent, but gives the copy a fresh id, recordId as its
     * parent and Name.RECORD as its parent type.
     */
    constructor(consent: Consent, recordId: String)
            : this(Help.randomId(), recordId, Name.RECORD, consent.name, consent.date, consent.version)

    /**
     * Parent-type values; RECORD is the one the copy constructor sets.
     */
    object Name {
        const val SYNC = "Sync"
        const val RECORD = "Record"
    }
}
