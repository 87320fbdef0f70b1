package ca.dorrozo.javelin.data.model.user

import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.model.DateModifier
import ca.dorrozo.javelin.data.model.concept.TradeNameConcept
import ca.dorrozo.javelin.data.model.concept.VaccineConcept
import ca.dorrozo.javelin.data.model.date.JLocalDate
import ca.dorrozo.javelin.data.model.date.JZonedDateTime
import ca.dorrozo.javelin.data.model.page.Page
import ca.dorrozo.javelin.data.model.result.Error
import ca.dorrozo.javelin.data.model.schedule.DoseGenerator
import ca.dorrozo.javelin.data.model.schedule.GeneratorCollection
import ca.dorrozo.javelin.data.model.schedule.Rule
import ca.dorrozo.javelin.data.model.schedule.Schedule
import ca.dorrozo.javelin.data.util.QueryBuilder
import ca.dorrozo.javelin.util.Help
import ca.dorrozo.javelin.util.Id
import ca.dorrozo.javelin.util.Validation
import ca.dorrozo.javelin.util.convenience.Date
import ca.dorrozo.javelin.util.convenience.Str

/**
 * A dose contains all the data related to a dose for a vaccine concept.
 * Some meta-data for the dose is also included such as the schedule and
 * generator IDs that the dose was generated with (if not from the user)
 * as well as GTIN, lot number, expiry, and comments fields.
 */
class Dose(
        // Required Fields
        val doseId: String,
        val lastUpdated: JZonedDateTime?,
        val recordId: String,
        var conceptId: String,
        var generatorId: String?,
        val pageId: String,

        // Scheduling Fields
        var scheduleId: String?,
        var date: JLocalDate?,
        var isReceived: Boolean,

        // Dose Fields - (Some have a max length for validation)
        var gtin: String?,
        var lotNumber: String?,
        var expiry: JLocalDate?,
        var comments: String?) {

    /**
     * Only the plan-date constructor sets this. If both this and date are null, overallDate
     * throws.
     */
    var recommendedDate: JLocalDate? = null

    /**
     * Returns the dose date, or the recommended date if there is no dose date
     */
    val overallDate: JLocalDate
        get() = date ?: recommendedDate ?: error("Null date & recommended date for Dose")

    /**
     * Creates a new, unreceived Dose for the specified Record and VaccineConcept
     */
    constructor(recordId: String, pageId: String, concept: VaccineConcept, generatorId: String? = null,
                scheduleId: String? = null) : this(Help.randomId(), null, recordId, concept.conceptId,
            generatorId, pageId, scheduleId, Date.now(), false, null, null, null,
            null)

    /**
     * Creates a new, unreceived Dose for the specified Record, VaccineConcept, and plan dates
     */
    constructor(record: Record, concept: VaccineConcept, generatorId: String, pageId: String,
                scheduleId: String, recommendedDate: JLocalDate) : this(
            record.recordId, pageId, concept, generatorId, scheduleId) {
        // The delegated constructor stamps today's date, so it is cleared here. That makes
        // overallDate fall back to the recommended date until the dose is actually dated.
        this.date = null
        this.recommendedDate = recommendedDate
    }

    /**
     * Creates a copy of the specified Dose for the specified Record
     */
    constructor(dose: Dose, recordId: String) : this(Help.randomId(), null, recordId, dose.conceptId, dose.generatorId, dose.pageId, dose.scheduleId, dose.date, dose.isReceived, dose.gtin, dose.lotNumber, dose.expiry, dose.comments)

    /**
     * Lengths are checked after trimming, so surrounding whitespace does not count toward these
     * limits.
     */
    companion object {
        const val MAX_GTIN = 50
        const val MAX_LOT = 50
        const val MAX_COMMENTS = 2048
    }

    /**
     * Returns true if the user has marked this dose as exempt for this Record
     */
    fun isUserIgnored(record: Record) = record.isDoseIgnored(generatedId)

    /**
     * Returns true if the dose is from generator and exempt for this Record
     */
    fun isIgnored(record: Record)
            = scheduleId != null && (isGeneratorIgnored(record) || isUserIgnored(record))

    /**
     * Returns the comments of this dose, or the Record's comment for this dose if there are none
     */
    fun getOverallComments(): String? {
        return if(comments.isNullOrEmpty()) {
            // Yields null if no Record with this recordId is found.
            JavelinManager.dm.querySingle<Record>(QueryBuilder("Record").where("recordId", recordId))
                    ?.getDoseComment(generatedId)
        } else comments
    }

    /**
     * Returns an description that includes the generator description, if the schedule is different
     * than the record's, a message is also provided that the generator is in another province
     */
    fun getDescription(record: Record): String {
        val generator = generator()
        val collection = collection()
        val schedule = schedule()

        // Cannot render this, return an empty string
        if(generator == null || collection == null) return ""

        // The other-province line is added only when the dose's schedule exists and differs from
        // the record's. The trim below drops its trailing newline when the generator has no
        // description.
        var description = ""
        if(schedule != null && scheduleId != record.scheduleId) {
            description += Str.get(Id.dose_other_province, JavelinManager.dm.getRegionName(schedule.region), collection.name) + "\n"
        }
        if (!generator.description.isNullOrEmpty()) {
            description += generator.description
        }

        // Clear empty lines above or below
        description = description.trim()
        return description
    }

    fun save(record: Record, page: Page?, date: JLocalDate?, isScheduled: Boolean, isReceived: Boolean,
             concept: VaccineConcept, gtin: String?, lotNumber: String?,
             expiry: JLocalDate?, comments: String?, isIgnored: Boolean): Error? {
        // If ignored, make sure it is not received
        val ignored = if(isReceived) false else isIgnored
        val conceptId = concept.conceptId

        // Add to the record's ignored doses if ignored, remove if not
        if(ignored) {
            if (record.addIgnoredDose(this)) {
                // The record is saved only when the dose was newly added to its ignored list.
                record.save(listOf(Field.IGNORED_GENERATORS))
            }
        } else {
            record.removeIgnoredDose(this)
        }

        // Trim strings
        val trimmedComments = comments?.trim()
        val trimmedGTIN = gtin?.trim()
        val trimmedLot = lotNumber?.trim()

        // Determine if this dose is already stored
        val scheduled = JavelinManager.dm.exists<Dose>(QueryBuilder("Dose").where("doseId", doseId))

        // Clear everything if unscheduled
        if(!isScheduled) {
            this.date = null
            this.isReceived = false
            // concept() still reads the old conceptId here, so the dose falls back to the parent
            // of the concept it had before this save.
            this.conceptId = concept().parentConcept.conceptId
            this.gtin = null
            this.expiry = null
            this.lotNumber = null
            this.comments = null
            // Comments are kept on the record under generatedId so they survive the dose being
            // reverted to its parent concept or removed. getOverallComments reads them back.
            record.addDoseComment(generatedId, trimmedComments)

            // Remove the dose, or broadcast to tell the view to update
            if(scheduled) {
                record.removeDose(this)
            } else {
                JavelinManager.instance.broadcast("UI_UPDATE", recordId)
            }
            return null
        }

        // Check for errors
        val error = validateDateAndReceived(record, date, isReceived)
        ?: validateGTIN(trimmedGTIN) ?: validateLotNumber(trimmedLot) ?: validateComments(trimmedComments)
        // The first failure wins, checked in the order date, GTIN, lot, comments. No dose field
        // has been assigned yet at this point.
        if(error != null) {
            return error
        }

        // Remove extra fields if not trade name
        val exp : JLocalDate? = if(concept is TradeNameConcept) expiry else null
        val trimmedLotFinal : String? = if(concept is TradeNameConcept) trimmedLot else null
        val trimmedGTINFinal : String? = if(concept is TradeNameConcept) trimmedGTIN else null

        // Apply changes and record which fields were modified
        val modified = mutableListOf<Int>()
        // Each changed field adds its index (0 to 6) to modified. For a stored dose, that list is
        // broadcast with "UPDATE".
        if(Help.isFieldChanged(this.date, date, 1, modified)) {
            this.date = date
        }
        if(Help.isFieldChanged(this.isReceived, isReceived, 2, modified)) {
            this.isReceived = isReceived
        }
        // Compares against the conceptId taken from the concept argument, not this.conceptId.
        if(Help.isFieldChanged(this.conceptId, conceptId, 0, modified)) {
            this.conceptId = concept.conceptId
        }
        if(Help.isFieldChanged(this.gtin, trimmedGTINFinal, 3, modified)) {
            this.gtin = trimmedGTINFinal
        }
        if(Help.isFieldChanged(this.lotNumber, trimmedLotFinal, 4, modified)) {
            this.lotNumber = trimmedLotFinal
        }
        if(Help.isFieldChanged(this.expiry, exp, 5, modified)) {
            this.expiry = exp
        }
        if(Help.isFieldChanged(this.comments, trimmedComments, 6, modified)) {
            this.comments = trimmedComments
        }

        // Determine if new
        if(!scheduled) {
            // If there isn't a generator ID present, look through the page's doses for an
            // unscheduled dose with the same parent concept, and use its schedule and
            // generator IDs.
            var gId = generatorId
            var sId = scheduleId
            if(gId == null) {
                // The first unstored dose on the page with the same parent concept lends its
                // schedule and generator. With no page or no match, the current scheduleId is kept
                // and generatorId stays null.
                val match = page?.doses?.firstOrNull {
                    !it.isScheduled && it.concept().parentConceptId == concept().parentConceptId
                }
                if(match != null) {
                    sId = match.scheduleId
                    gId = match.generatorId
                }
            }

            // Apply new values
            this.scheduleId = sId
            this.generatorId = gId

            // Runs after generatorId is assigned so that generatedId resolves to the same key the
            // comment was filed under while the dose was unstored. Once stored, the dose's own
            // comments take over.
            record.removeDoseComment(generatedId)
            record.addDose(this)
        } else {
            // Tell view of the update
            JavelinManager.instance.broadcast("UPDATE", this, modified)
        }
        return null
    }

    fun receive(record: Record, page: Page, date: JLocalDate?): Error? {
        // Forces the dose to be scheduled, received and not ignored, keeping all its other fields.
        return save(record, page, date, true, true, concept(), gtin,
                lotNumber, expiry, comments, false)
    }

    /**
     * With no page passed, a new dose cannot borrow schedule or generator IDs from its page.
     */
    fun unreceive(record: Record): Error? {
        return save(record, null, date, true, false,
                concept(), gtin, lotNumber,
                expiry, comments, false)
    }

    fun ignore(record: Record): Error? {
        // The dose stays scheduled only if it already has a date. An undated dose is cleared and
        // removed instead. If it is received, the ignore flag is dropped by save.
        return save(record, null, date, date != null, isReceived,
                concept(), gtin, lotNumber,
                expiry, comments, true)
    }

    /**
     * The generator ID, with the recommended date appended for recurring generators
     */
    val generatedId: String?
        get() = generator()?.let {
            // Recurring generators yield one dose per occurrence, so the recommended date's string
            // is appended to give each occurrence its own key. This is the key used for the
            // record's ignored doses and dose comments. It is null whenever generator() finds
            // nothing.
            var id = generatorId
            if(recommendedDate != null && it.isRecurring) {
                id += recommendedDate?.string
            }
            id
        }

    /**
     * Gets the concept value for this Dose, also throws an exception if the
     * concept is null.
     */
    fun concept(): VaccineConcept {
        return JavelinManager.dm.getVaccineConcept(conceptId)
                ?: throw IllegalStateException("Concept $conceptId not found for Dose")
    }

    /**
     * Returns the VaccineConcept's display term for the for the dose
     */
    val displayTerm: String get() = concept().displayTerm

    /**
     * Returns the VaccineConcent's abbreviation for the for the dose
     */
    val abbreviation: String get() = concept().abbreviation

    /**
     * Returns the VaccineConcent's color for the for the dose
     */
    fun getColor(): String {
        return concept().color
    }

    /* ----------------------------
     * Relationships for received Doses
     * ----------------------------
     */

    /**
     * Returns the schedule for the dose
     */
    fun schedule(): Schedule? {
        return scheduleId?.let {
            JavelinManager.dm.querySingle<Schedule>(QueryBuilder("Schedule").where("scheduleId", it))
        }
    }

    /**
     * Returns the collection for the dose
     */
    fun collection(): GeneratorCollection? {
        // The collection is looked up with pageId as its collectionId.
        return JavelinManager.dm.querySingle<GeneratorCollection>(QueryBuilder("Collection").where("collectionId", pageId))
    }

    /**
     * Returns the generator of the dose
     */
    fun generator(): DoseGenerator? {
        return generatorId?.let {
            JavelinManager.dm.querySingle<DoseGenerator>(QueryBuilder("Generator").where("generatorId", it))
        }
    }

    /**
     * Returns whether the dose exists in the database
     */
    val isScheduled get() = JavelinManager.dm.exists<Dose>(QueryBuilder("Dose").where("doseId", doseId))

    /**
     * Returns true if the given Record is past the age set by this generator's ignore-age rule
     */
    fun isMaxAgePast(record: Record): Boolean {
        // False when there is no generator or no rule 4. Otherwise it is true once the date
        // computed from the birthdate has passed.
        generator()?.also {g ->
            g.getRule(Rule.Name.RECORD_IGNORE_IF_AGE)?.let {
                (it.getValue(DateModifier::class) as DateModifier?)?.also {d ->
                    d.apply(record.birthdate)?.also { due ->
                        return due.isPast
                    }
                }
                // Reached when rule 4 exists but has no date modifier, or the modifier yields no
                // date for the birthdate.
                error("Date on the IgnoreIfAge rule was null")
            }
        }
        return false
    }

    /**
     * Returns true if this dose's generator rules exclude it for the given Record
     */
    fun isGeneratorIgnored(record: Record): Boolean {
        this.generator()?.apply {
            // Check max age limit
            if(isMaxAgePast(record)) {
                return true // Ignored due to past max age
            }

            // Check whether the record already has doses from the target generator
            getRule(Rule.Name.GENERATOR_IGNORE_IF_PRESENT)?.also {
                // Rule 2 holds another generator's ID. Any dose from that generator already on the
                // record excludes this one.
                if (record.hasGeneratorDoses(it.getValue(String::class) as String?)) {
                    return true // Ignored due to existing target doses
                }
            }
            getRule(Rule.Name.RECORD_IGNORE_IF_BIRTHDATE_BEFORE)?.run {
                (getValue(DateModifier::class) as DateModifier?)?.toLocalDate()?.apply {
                    // Rule 10 excludes records born before its date. Rule 12 excludes those born
                    // after its date.
                    if(record.birthdate.isBefore(this)) {
                        return true // Ignored due to before modifier
                    }
                }
            }
            getRule(Rule.Name.RECORD_IGNORE_IF_BIRTHDATE_AFTER)?.run {
                (getValue(DateModifier::class) as DateModifier?)?.toLocalDate()?.apply {
                    if(record.birthdate.isAfter(this)) {
                        return true // Ignored due to after modifier
                    }
                }
            }
        }
        // Not ignored
        return false
    }

    /**
     * Returns true if the dose is ignorable for the given Record: it is not
     * received, has a generator, and isn't already ignored by the generator's
     * rules. A different receive state can optionally be used.
     */
    fun isIgnorable(record: Record, received: Boolean = isReceived): Boolean {
        // Check state
        return !received && generatorId != null
                // Check existing generator doses and age
                && !isGeneratorIgnored(record)
    }

    /**
     * Returns an error if the date is null, in the future when received, or before the birthdate
     */
    private fun validateDateAndReceived(record: Record, date: JLocalDate?, isReceived: Boolean): Error? {
        // A future date is rejected only for received doses. Unreceived doses may be planned
        // ahead.
        if(date == null) {
            return Error.id(Id.dose_error_date_missing)
        }
        if(isReceived && date.isFuture) {
            return Error.id(Id.dose_error_future_date_on_receive)
        }
        if(date.isBefore(record.birthdate)) {
            return Error.string(Str.get(Id.dose_error_before_birthdate, record.firstName))
        }
        return null
    }

    /**
     * Returns an error if the GTIN is too long
     */
    private fun validateGTIN(gtin: String?): Error? {
        if(Validation.isOverMaxLength(gtin, MAX_GTIN)) {
            return Error.string(Str.get(Id.error_gtin_length, gtin?.length.toString()))
        }
        return null
    }

    /**
     * Returns an error if the lot number is too long
     */
    private fun validateLotNumber(lotNumber: String?): Error? {
        if(Validation.isOverMaxLength(lotNumber, MAX_LOT)) {
            return Error.string(Str.get(Id.error_lot_length, lotNumber?.length.toString()))
        }
        return null
    }

    /**
     * Returns an error if the comments are too long
     */
    private fun validateComments(comments: String?): Error? {
        if(Validation.isOverMaxLength(comments, MAX_COMMENTS)) {
            return Error.string(Str.get(Id.error_dose_comments_length, comments?.length.toString()))
        }
        return null
    }

    /**
     * Doses are equal when their IDs match
     */
    override fun equals(other: Any?): Boolean {
        // Identity is doseId alone, so a copy made for another record is never equal to its
        // source.
        return other is Dose && doseId == other.doseId
    }

    override fun hashCode(): Int = doseId.hashCode()
}
