/*
 * Builds fixtures in the old apps' record formats and saves them the way those apps did, so
 * migration tests read realistic files. writeLegacy serializes a list with Java serialization,
 * then renames every migration-model class in the byte stream to the old app's class name before
 * saving it as the records file. base rebuilds a fixture, by reflection, as its Base-named sibling
 * classes so the same record can be tested in both class forms. v1Record and j1Record each build
 * one record whose fields drive particular migration branches.
 */
package ca.dorrozo.immunizeapp.util.manager

import android.content.Context
import ca.dorrozo.immunizeapp.model.migration.javelin1.J1Dose
import ca.dorrozo.immunizeapp.model.migration.javelin1.J1OPHIntegration
import ca.dorrozo.immunizeapp.model.migration.javelin1.J1Record
import ca.dorrozo.immunizeapp.model.migration.v1.AgeRange
import ca.dorrozo.immunizeapp.model.migration.v1.City
import ca.dorrozo.immunizeapp.model.migration.v1.Gender
import ca.dorrozo.immunizeapp.model.migration.v1.IgnoredType
import ca.dorrozo.immunizeapp.model.migration.v1.RecurringVaccination
import ca.dorrozo.immunizeapp.model.migration.v1.V1Record
import ca.dorrozo.immunizeapp.model.migration.v1.Visit
import ca.dorrozo.immunizeapp.model.migration.v1.dose.DoseOther
import ca.dorrozo.immunizeapp.model.migration.v1.dose.DoseRecurring
import ca.dorrozo.immunizeapp.model.migration.v1.dose.DoseScheduled
import ca.dorrozo.immunizeapp.model.migration.v1.dose.V1Dose
import org.joda.time.DateMidnight
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.lang.reflect.Field
import java.util.IdentityHashMap

/**
 * Writes [records] to the app's "Records" file as the old app did, with ObjectOutputStream, under the
 * old app's class names (ca.dorrozo.immunizeapp.object.*, ca.dorrozo.javelin.data.model.user.*).
 */
fun Context.writeLegacy(records: List<Any>) {
    // Wrapping in ArrayList makes the top-level object a java.util.ArrayList, whatever List
    // implementation the caller passed.
    val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(ArrayList(records)) } }
    // ISO-8859-1 maps each byte to one char and back unchanged, so the binary stream can be edited
    // with string operations and turned back into the same bytes.
    var stream = String(bytes.toByteArray(), Charsets.ISO_8859_1)
    val local = "ca.dorrozo.immunizeapp.model.migration."
    var at = stream.indexOf(local)
    // indexOf gives -1 once no migration class name is left, which ends the loop; a match at 0
    // cannot be a class name because a length must come before it.
    while (at > 0) {
        // A class name is written as its length (2 bytes) then its characters
        val localName = stream.substring(at, at + stream[at - 1].code)
        // Example: ...migration.v1.V1Record becomes ca.dorrozo.immunizeapp.object.Record. The
        // regex drops V1 or Base only before a capital letter, so BaseRecord also becomes Record.
        // J1BaseRecord becomes ...user.Record, and J1OPHIntegration becomes
        // ...user.integration.OPHIntegration.
        val oldName = if (".v1." in localName) "ca.dorrozo.immunizeapp.object." +
                localName.substringAfter(".v1.").replace(Regex("(V1|Base)(?=[A-Z])"), "")
        else "ca.dorrozo.javelin.data.model.user." + (if (localName.endsWith("Integration")) "integration." else "") +
                localName.substringAfterLast(".J1").removePrefix("Base")
        // Only the low length byte is read and replaced, so both names must be shorter than 256
        // characters; the high byte before it is kept as is.
        stream = stream.substring(0, at - 1) + oldName.length.toChar() + oldName + stream.substring(at + localName.length)
        // Searching again from at skips the name just written, because it no longer holds the
        // migration prefix.
        at = stream.indexOf(local, at)
    }
    openFileOutput(UpdateManager.FILE_RECORDS, Context.MODE_PRIVATE).use { it.write(stream.toByteArray(Charsets.ISO_8859_1)) }
}

/**
 * The base-class form of the old [obj] (V1Record -> BaseRecord, J1Record -> J1BaseRecord, ...),
 * field for field; classes without a base form are kept.
 */
fun base(obj: Any?, made: IdentityHashMap<Any, Any> = IdentityHashMap()): Any? {
    // Lists are rebuilt element by element with the same memo map, so an object shared between
    // places gets a single copy.
    if (obj is List<*>) return obj.map { base(it, made) }
    if (obj == null || ".migration." !in obj.javaClass.name) return obj
    // The identity-keyed memo returns a copy already made for this object. This ends the recursion
    // on back references, such as a visit's or dose's mRecord pointing at its record.
    made[obj]?.let { return it }
    val simple = obj.javaClass.simpleName
    // Example: v1.V1Record → v1.BaseRecord, v1.dose.DoseScheduled → v1.dose.BaseDoseScheduled,
    // javelin1.J1Dose → javelin1.J1BaseDose.
    val baseName = obj.javaClass.name.substringBeforeLast('.') + "." +
            if (simple.startsWith("J1")) "J1Base" + simple.drop(2) else "Base" + simple.removePrefix("V1")
    // If that class can't be loaded or built with a no-argument constructor, the original object
    // is returned unchanged.
    val copy = runCatching { Class.forName(baseName).getDeclaredConstructor().newInstance() }.getOrNull() ?: return obj
    // The copy is recorded before its fields are filled, so a cycle back to obj resolves to this
    // copy.
    made[obj] = copy
    // Each field of the copy takes the same-named field of the original, converted recursively;
    // fields with no counterpart keep the copy's defaults.
    fields(copy.javaClass).forEach { field ->
        fields(obj.javaClass).firstOrNull { it.name == field.name }?.let { field.set(copy, base(it.get(obj), made)) }
    }
    return copy
}

/**
 * Collects instance fields from the class and every superclass, subclass first, and makes them
 * accessible so private ones can be read and set.
 */
private fun fields(type: Class<*>): List<Field> = generateSequence(type) { it.superclass }
        .flatMap { it.declaredFields.asSequence() }
        .filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) }
        .onEach { it.isAccessible = true }.toList()

private fun date(text: String) = DateMidnight(text)

/**
 * A v1 record born 2015-01-10 on schedule 1 with one dose per branch of the migration
 */
fun v1Record(): V1Record {
    val record = V1Record()
    // The padding lets the tests check trimming: the migrated first name is expected without the
    // spaces.
    record.mFirstName = "  Ann  "
    record.mLastName = "Smith"
    record.mGender = Gender.FEMALE
    record.mBirthDate = date("2015-01-10")
    record.mHealthCardId = "1234-567-890"
    record.mDoctor = "Dr. Lee"
    record.mCity = City().apply { mName = "Toronto"; mRegion = "ON" }
    record.mScheduleId = 1
    record.mRegion = "ON"
    // The 2 months visit (old id 1)
    record.mVisits = arrayListOf(Visit().apply {
        mVisitId = 1; mScheduleId = 1; mRecommendedAgeRange = AgeRange(2f, 2f)
        mIgnoredType = IgnoredType.NOT_IGNORED; mRecord = record
        // Upcoming id 11 is the alarm that assertV1Migrated sets and then expects the migration to
        // cancel.
        mNotificationIds.mUpcomingId = 11; mNotificationIds.mOverdueId = 12
    })
    record.mRecurringVaccinations = arrayListOf(RecurringVaccination().apply { mRecurringId = 1 })
    // Fills the fields every dose needs and links the dose back to the record. Its upcoming
    // notification id is 100 plus the vaccination id, e.g. 101 for vaccination 1.
    fun <D : V1Dose> D.at(vaccination: Int, visit: Int, day: String, received: Boolean, ignored: Boolean = false,
                         comments: String? = null) = apply {
        mVaccinationId = vaccination; mVisitId = visit; mDate = date(day); mReceived = received; mIgnored = ignored
        mComments = comments; mRecord = record; mNotificationIds.mUpcomingId = 100 + vaccination
    }
    record.mDoses = arrayListOf(
            // Scheduled on the visit, received
            DoseScheduled().at(1, 1, "2015-03-12", true),
            // Scheduled on the visit, ignored with a comment
            DoseScheduled().at(2, 1, "2015-03-10", false, true, "Parent declined"),
            // Recurring (old vaccination 41 is vaccine 14), ignored: dated generator id
            DoseRecurring().at(41, -1, "2016-10-15", false, true).apply { mRecurringId = 1; mRecommendedDate = mDate },
            // Recurring, received
            DoseRecurring().at(14, -1, "2017-10-20", true, comments = "  Left arm  ").apply { mRecurringId = 1 },
            // Recurring on its recommended date, neither received nor ignored: not kept
            DoseRecurring().at(14, -1, "2020-10-01", false).apply { mRecurringId = 1; mRecommendedDate = mDate },
            // Custom, mapped to a concept
            DoseOther().at(0, -1, "2018-10-10", true).apply { mCustom = true; mName = "Influenza"; mCode = "Inf" },
            // Custom, not mapped
            DoseOther().at(0, -1, "2019-05-01", true).apply { mCustom = true; mTravel = true; mName = "Yellow Fever"; mCode = "YF" },
            // Unknown vaccine, ignored with a comment
            DoseScheduled().at(99, -1, "2016-01-05", false, true, "Lost card"),
            // Before the birth date
            DoseOther().at(4, -1, "2014-12-01", true),
            // Other, travel
            DoseOther().at(8, -1, "2019-06-01", true).apply { mTravel = true })
    return record
}

/**
 * A Javelin-1 record with two doses and an OPH integration, [active] or not
 */
fun j1Record(active: Boolean): J1Record = J1Record().apply {
    recordId = "old-id"
    // Once trimmed, this name is 160 characters long; assertJ1Migrated expects it cut to 150.
    firstName = " " + "Ben".padEnd(160, 'n') + " "
    lastName = "Lee"
    gender = 0
    birthdate = LocalDate.of(2016, 2, 1)
    region = "ON"
    scheduleId = "1"
    // The migrated integration's ohip is expected trimmed, while the inactive record's notes keep
    // these spaces.
    healthCardId = " 9876-543-210 "
    doctor = "Dr. Who"
    cityId = "ottawa"
    notes = "Allergic to eggs"
    hideIgnoredPages = true
    ignoredGenerators = arrayListOf("gen-2m-pcv")
    doseComments = hashMapOf("gen-2m-pcv" to "Later")
    doses = arrayListOf(J1Dose().apply {
        doseId = "d1"; conceptId = "vc-dtap-ipv-hib"; generatorId = "gen-2m-dtap"; pageId = "on-2m"; scheduleId = "1"
        date = LocalDate.of(2016, 4, 1); received = true; lotNumber = "L123"; comments = "  Fine  "
        lastUpdated = ZonedDateTime.parse("2016-04-01T10:00:00-05:00")
    }, J1Dose().apply {
        doseId = "d2"; conceptId = "tn-priorix"; pageId = "-2"; date = LocalDate.of(2017, 2, 1); received = true
        gtin = "00123"; expiry = LocalDate.of(2018, 1, 1)
    })
    integrations = arrayListOf(J1OPHIntegration().apply {
        // active alone decides the outcome: an active integration becomes a PHU integration with a
        // consent, and an inactive one is dropped.
        id = "PHUIntegration"; recordId = "old-id"; this.active = active; hasInfo = true
        guardianFirstName = "Carl"; guardianLastName = "Lee"; phoneNumber = "6135550100"
        address1 = "1 Main St"; postalCode = "K1A 0B1"; consentDateTime = ZonedDateTime.parse("2017-05-01T09:30:00-04:00")
    })
}
