package ca.dorrozo.javelin.data.model.user

import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.model.City
import ca.dorrozo.javelin.data.model.Gender
import ca.dorrozo.javelin.data.model.date.JLocalDate
import ca.dorrozo.javelin.data.model.date.JZonedDateTime
import ca.dorrozo.javelin.data.model.result.Error
import ca.dorrozo.javelin.data.model.schedule.Schedule
import ca.dorrozo.javelin.data.model.user.integration.Integration
import ca.dorrozo.javelin.data.model.user.integration.PHUIntegration
import ca.dorrozo.javelin.data.util.QueryBuilder
import ca.dorrozo.javelin.util.Help
import ca.dorrozo.javelin.util.Id
import ca.dorrozo.javelin.util.Validation
import ca.dorrozo.javelin.util.convenience.Date
import ca.dorrozo.javelin.util.convenience.Str

class Record {

    /**
     * The getter ignores the backing field, so the initializer and any assignment have no effect.
     * The value always comes from birthdate.
     */
    var ageInMonths: Int = 0
        get() = birthdate.dateInMonths()
    /**
     * Derived from the "Record" consent on every read; null when there is none.
     */
    var consentDate: JZonedDateTime? = null
        get() = getConsent("Record")?.date

    private var initialized = false
    // CORE ///
    var isIgnoredPagesHidden = false
        set(value) {
            // Returning on an unchanged value keeps repeated assignments from broadcasting.
            if (field == value) return

            field = value
            // initialized is set only at the end of the full constructor. The assignment made
            // there, and every assignment on a record built with the no-arg constructor, changes
            // the field without broadcasting.
            if (!initialized) return

            JavelinManager.instance.clientBroadcast("UPDATE", this)
            JavelinManager.instance.clientBroadcast("UI_UPDATE", recordId)
        }

    // PRIVATE ATTRIBUTES //
    var gender: Int = 2
        private set
    var relationship: Int = -1
        private set

    /**
     * Always rebuilt from both names. A first name of "Ann" with an empty last name gives "Ann "
     * with a trailing space.
     */
    var fullName: String = ""
        get() = "$firstName $lastName"

    // under 216 months (18 years) counts as a child
    var isChild: Boolean = true
        get() = ageInMonths < 216

    // PRIVATE //
    val recordId: String
    val lastUpdated: JZonedDateTime?
    val lastSyncTimestamp: JZonedDateTime?

    var lastName: String = ""
        private set

    var doctor: String = ""
        private set
    var notes: String = ""
        private set
    /**
     * All doses for this record
     */
    var doses: MutableList<Dose>
        get() {
            // Sorts in place on every read: newest date first, undated doses last. For example,
            // January, null and March become March, January, null.
            field.sortWith { dose1, dose2 ->
                val d1 = dose1.date
                val d2 = dose2.date
                if (d1 == null && d2 == null) 0
                else if (d1 == null) 1
                else if (d2 == null) -1
                else d2.compareTo(d1)
            }
            return field
        }

    val integrations: MutableList<Integration>
    val consents: MutableList<Consent>

    // TODO idea: move this to tiny mapping table; record-generator
    /**
     * all generator ids that are ignored
     */
    val ignoredGenerators: MutableList<String>
    /**
     * A map of generator ids -> comments
     */
    val doseComments: MutableMap<String, String>

    var firstName: String = ""
        private set
    var birthdate: JLocalDate = Date.now()
        private set

    var region: String? = null
        private set

    var scheduleId: String? = null
        private set

    var cityId: String? = null
        private set

    fun schedule(): Schedule? =
            scheduleId?.let { JavelinManager.dm.querySingle(Schedule::class, QueryBuilder("Schedule").where("scheduleId", it)) }

    /**
     * @return the City (or null).
     */
    fun city(): City? =
            cityId?.let { JavelinManager.dm.querySingle(City::class, QueryBuilder("City").where("cityId", it)) }


    constructor() {
        this.recordId = Help.randomId()
        lastUpdated = null
        lastSyncTimestamp = null
        integrations = mutableListOf()
        consents = mutableListOf()
        ignoredGenerators = mutableListOf()
        doses = mutableListOf()
        doseComments = mutableMapOf()
    }

    constructor(recordId: String, lastUpdated: JZonedDateTime?, lastSyncTimestamp: JZonedDateTime?, firstName: String, lastName: String, gender: Int, birthdate: JLocalDate, region: String?, scheduleId: String?, relationship: Int, doctor: String, cityId: String?, notes: String, doses: List<Dose>, consents: List<Consent>, integrations: List<Integration>, ignoredGenerators: List<String>, doseComments: Map<String, String>, isIgnoredPagesHidden: Boolean) {
        this.recordId = recordId
        this.lastUpdated = lastUpdated
        this.lastSyncTimestamp = lastSyncTimestamp

        this.firstName = firstName
        this.lastName = lastName
        this.gender = gender
        this.birthdate = birthdate

        this.region = region
        this.scheduleId = scheduleId

        this.relationship = relationship

        this.doctor = doctor
        this.cityId = cityId
        this.notes = notes

        // Incoming collections are copied, so later changes here do not write into the caller's
        // lists or map.
        this.doses = doses.toMutableList()
        this.consents = consents.toMutableList()
        this.integrations = integrations.toMutableList()
        this.ignoredGenerators = ignoredGenerators.toMutableList()
        this.doseComments = doseComments.toMutableMap()

        // Assigned while initialized is still false, so building a record does not broadcast
        // UPDATE.
        this.isIgnoredPagesHidden = isIgnoredPagesHidden

        initialized = true
    }

    /**
     * Return a copy of a record with a new id and no doses, consents or integrations.
     */
    private constructor(record: Record) :
            this(Help.randomId(), null, null, record.firstName, record.lastName, record.gender, record.birthdate,
                    record.region, record.scheduleId, record.relationship, record.doctor, record.cityId, record.notes,
                    listOf(), listOf(), listOf(), record.ignoredGenerators, record.doseComments, record.isIgnoredPagesHidden)

    /**
     * CREATE is broadcast on every call, with no check for a duplicate.
     */
    internal fun addDose(dose: Dose) {
        doses.add(dose)
        JavelinManager.instance.broadcast("CREATE", dose)
    }

    /**
     * DELETE is broadcast even when the dose was not in the list.
     */
    internal fun removeDose(dose: Dose) {
        doses.remove(dose)
        JavelinManager.instance.broadcast("DELETE", dose)
    }

    /**
     * @param integration The integration to delete.
     */
    internal fun removeIntegration(integration: Integration) {
        integrations.remove(integration)
        JavelinManager.instance.broadcast("DELETE", integration)
        JavelinManager.instance.broadcast("UI_UPDATE", recordId)
    }

    /**
     * @param integration The integration to add.
     */
    internal fun addIntegration(integration: Integration) {
        integrations.add(integration)
        JavelinManager.instance.broadcast("CREATE", integration)
        JavelinManager.instance.broadcast("UI_UPDATE", recordId)
    }

    internal fun getDoseComment(doseId: String?) = if (doseId == null) null else doseComments[doseId]

    /**
     * @param phuId The jurisdiction identifier.
     * @return The PHU Integration, creating a new integration if it does not exist!
     */
    fun getPHUIntegration(phuId: String): PHUIntegration {
        // Only the first PHUIntegration with a matching phuId is returned.
        var integration = integrations.firstOrNull { it is PHUIntegration && it.phuId == phuId } as PHUIntegration?
        if (integration == null) {
            integration = Integration.newIntegration("PHUIntegration", this, phuId) as PHUIntegration
        }

        return integration
    }

    /**
     * @return `true` if dose is ignored.
     */
    internal fun isDoseIgnored(generatedId: String?) = generatedId != null && ignoredGenerators.contains(generatedId)

    /**
     * Change the First Name (required). You can:
     * * Add name (if currently empty).
     * * Modify name.
     *
     * @param firstName The first name.
     * @return No error or an Error object describing the issue.
     */
    fun setFirstName(firstName: String?): Error? {
        val stat = validateNullableField(this::validateFirstName, Field.FIRST_NAME, firstName, this.firstName)

        return saveField(stat) { this.firstName = firstName!!.trim() }
    }

    /**
     * Change the Last Name. You can:
     * * Add name (if currently empty).
     * * Modify name.
     * * Remove name (null becomes an empty string).
     *
     * @param lastName The last name.
     * @return No error or an Error object describing the issue.
     */
    fun setLastName(lastName: String?): Error? {
        val stat = validateNullableField(this::validateLastName, Field.LAST_NAME, lastName, this.lastName)

        return saveField(stat) { this.lastName = lastName?.trim() ?: "" }
    }

    /**
     * @param gender The gender.
     * @return No error or an Error object describing the issue.
     */
    fun setGender(gender: Int): Error? {
        val stat = validateField(this::validateGender, Field.GENDER, gender, this.gender)

        return saveField(stat) { this.gender = gender }
    }

    /**
     * NOTE: A child will always need birthdate (is required).
     *
     * @param birthdate The birthdate.
     * @return No error or an Error object describing the issue.
     */
    fun setBirthdate(birthdate: JLocalDate?): Error? {
        val stat = validateNullableField(this::validateBirthdate, Field.BIRTHDATE, birthdate, this.birthdate)

        return saveField(stat) { this.birthdate = birthdate!! }
    }

    /**
     * @param doctor The healthcare provider name.
     * @return No error or an Error object describing the issue.
     */
    fun setDoctor(doctor: String?): Error? {
        val stat = validateNullableField(this::validateDoctor, Field.DOCTOR, doctor, this.doctor)

        return saveField(stat) { this.doctor = doctor?.trim() ?: "" }
    }

    /**
     * @param cityId The parent's city identifier.
     * @return No error or an Error object describing the issue.
     */
    fun setCity(cityId: String?): Error? {
        val stat = validateNullableField(this::validateCity, Field.CITY, cityId, this.cityId)

        return saveField(stat) { this.cityId = cityId }
    }

    /**
     * @param notes The notes.
     * @return No error or an Error object describing the issue.
     */
    fun setNotes(notes: String?): Error? {
        val stat = validateNullableField(this::validateNotes, Field.NOTES, notes, this.notes)

        return saveField(stat) { this.notes = notes?.trim() ?: "" }
    }

    /**
     * Sets the region and schedule.
     *
     * @param region     The region.
     * @param scheduleId The schedule id.
     * @return No error or an Error object describing the issue.
     */
    // TODO do we want to use setRegionAndSchedule or saveField..? think on this the next time you update this function.
    fun setRegionAndSchedule(region: String?, scheduleId: String?): Error? {
        val stat1 = validateNullableField(this::validateRegion, Field.REGION, region, this.region)
        if (stat1.first != null) {
            return stat1.first
        }

        // Both values are validated before either is stored, so an invalid schedule also leaves
        // the region unchanged.
        val stat2 = validateNullableField(this::validateSchedule, Field.SCHEDULE, scheduleId, this.scheduleId)
        if (stat2.first != null) {
            return stat2.first
        }

        // Each saveField sends its own UPDATE, so a call that changes both values broadcasts
        // twice.
        saveField(stat1) { this.region = region }
        saveField(stat2) { this.scheduleId = scheduleId }
        return null
    }

    // TODO look into this API usage.
    /**
     * Sets the record relationship and consent date (or null).
     *
     * @param relationship The relationship.
     * @param consentDate  The consent date (or null).
     * @return No error or an Error object describing the issue.
     */
    fun setRelationshipAndConsent(relationship: Int, consentDate: JZonedDateTime?): Error? {
        val stat1 = validateField(this::validateRelationship, Field.RELATIONSHIP, relationship, this.relationship)
        if (stat1.first != null) {
            return stat1.first
        }

        // Consent is checked against the stored birthdate and the new relationship, before the
        // relationship is assigned.
        val (error) = setConsent(consentDate, false, relationship = relationship)
        if (error != null) {
            return error
        }

        saveField(stat1) { this.relationship = relationship }
        // only call save if it has not been called yet!
        if (stat1.second == null) {
            // When the relationship did not change, saveField broadcast nothing, so this sends an
            // UPDATE with an empty field list; it runs even when the consent did not change
            // either.
            save(listOf())
        }

        return null
    }

    /**
     * @return A validation error (or null) and whether the consent changed.
     */
    private fun setConsent(consentDate: JZonedDateTime?, isNew: Boolean, birthdate: JLocalDate? = this.birthdate, relationship: Int = this.relationship): Pair<Error?, Boolean> {
        // Validation comes first, so an error leaves consents unchanged and reports no change.
        val error = validateConsent(birthdate, relationship, consentDate)
        if (error != null) {
            return Pair(error, false)
        }

        var consentChanged = false

        // For a new record, a null date adds nothing and a non-null date is added without a
        // broadcast.
        if (isNew && consentDate != null) {
            consents.add(Consent(recordId, "Record", "Record", consentDate, 1))
        } else if (!isNew) {
            val consent = getConsent("Record")
            // Only adding or removing counts as a change. An existing consent is kept as is, even
            // when consentDate differs from its date.
            if (consentDate == null && consent != null) { // delete consent
                consents.remove(consent)
                JavelinManager.instance.broadcast("DELETE", consent)
                consentChanged = true
            } else if (consentDate != null && consent == null) { // create consent
                val newConsent = Consent(recordId, "Record", "Record", consentDate, 1)
                consents.add(newConsent)
                JavelinManager.instance.broadcast("CREATE", newConsent)
                consentChanged = true
            }
        }

        return Pair(null, consentChanged)
    }

    /**
     * Saves the core attributes with validation.
     *
     * @param firstName         The first name.
     * @param lastName          The last name.
     * @param gender            The gender.
     * @param birthdate         The birth date.
     * @param region            The region.
     * @param scheduleId        The schedule id.
     * @param relationship      The relationship.
     * @param doctor            The caregiver (healthcare provider) name.
     * @param cityId            The city id.
     * @param notes             The notes.
     * @param consentDate       The consent date (or null).
     * @param isNew             Tell the method this is a new record and not an existing one.
     * @return No error or an Error object describing the issue.
     */
    //region TODO update javadoc
    fun save(firstName: String?, lastName: String?, gender: Int, birthdate: JLocalDate?, region: String?, scheduleId: String?, relationship: Int, doctor: String?, cityId: String?, notes: String?, consentDate: JZonedDateTime?, isNew: Boolean): Error? {
        val changedFields: MutableList<Int> = mutableListOf()
        // TODO add isClear function to result.
        // Check each field (validation)
        var stat = addChangedField(validateNullableField(this::validateFirstName, Field.FIRST_NAME, firstName, this.firstName), changedFields)
        if (stat == null) {
            stat = addChangedField(validateNullableField(this::validateLastName, Field.LAST_NAME, lastName, this.lastName), changedFields)
        }
        if (stat == null) {
            stat = addChangedField(validateField(this::validateGender, Field.GENDER, gender, this.gender), changedFields)
        }
        if (stat == null) {
            stat = addChangedField(validateNullableField(this::validateBirthdate, Field.BIRTHDATE, birthdate, this.birthdate), changedFields)
        }
        if (stat == null) {
            stat = addChangedField(validateNullableField(this::validateRegion, Field.REGION, region, this.region), changedFields)
        }
        if (stat == null) {
            stat = addChangedField(validateNullableField(this::validateSchedule, Field.SCHEDULE, scheduleId, this.scheduleId), changedFields)
        }
        if (stat == null) {
            stat = addChangedField(validateField(this::validateRelationship, Field.RELATIONSHIP, relationship, this.relationship), changedFields)
        }
        if (stat == null) {
            stat = addChangedField(validateNullableField(this::validateDoctor, Field.DOCTOR, doctor, this.doctor), changedFields)
        }
        if (stat == null) {
            stat = addChangedField(validateNullableField(this::validateCity, Field.CITY, cityId, this.cityId), changedFields)
        }
        if (stat == null) {
            stat = addChangedField(validateNullableField(this::validateNotes, Field.NOTES, notes, this.notes), changedFields)
        }
        // Consent is checked against the new birthdate and relationship before anything is saved.
        val consentChange = if (stat == null) {
            // This runs only after every field passed validation, so an earlier error leaves
            // consents untouched. For a new record the consent is added without a CREATE of its
            // own.
            val (error, changed) = setConsent(consentDate, isNew, birthdate, relationship)
            stat = error
            changed
        } else false

        if (stat != null) {
            return stat
        }

        // Save new values behind the scenes.
        for (field in changedFields) {
            // Indices follow the validation order, so 8 comes before 6 and 7. An index is present
            // only if its value passed validation and differs from the stored one.
            when (field) {
                // The !! holds because validateFirstName rejects null, and index 0 is listed only
                // after it passed.
                0 -> this.firstName = firstName!!.trim()
                1 -> this.lastName = lastName?.trim() ?: ""
                2 -> this.gender = gender
                // The !! holds because validateBirthdate rejects null before index 3 can be
                // listed.
                3 -> this.birthdate = birthdate!!
                4 -> this.region = region
                5 -> this.scheduleId = scheduleId
                8 -> this.relationship = relationship
                6 -> this.doctor = doctor?.trim() ?: ""
                7 -> this.cityId = cityId
                9 -> this.notes = notes?.trim() ?: ""
            }
        }


        // Save the Record.
        if (!isNew) { // if it is a new record, you are just creating it
            // An existing record broadcasts UPDATE only when a field or the consent changed. A new
            // record always broadcasts CREATE and never UPDATE.
            if (changedFields.size > 0 || consentChange) {
                save(changedFields)
                // TODO --> run the regenerate code in record.... ONLY if needed! .... Check if any prior doses exist. If not, return null..
                // TODO test UI screen here
                JavelinManager.instance.broadcast("UI_UPDATE", recordId)
            }
        } else {
            JavelinManager.instance.broadcast("CREATE", this)
        }

        return null
    }

    /**
     * @param dose The dose.
     * @return Returns `true` if we were able to add this ignored dose.
     */
    internal fun addIgnoredDose(dose: Dose): Boolean {
        val generatorId = dose.generatedId
        // Null ids and ids already present are refused, so each generator id appears at most once.
        if (generatorId == null || ignoredGenerators.contains(generatorId))
            return false

        ignoredGenerators.add(generatorId)
        return true
    }

    /**
     * @param dose The immunization dose.
     */
    internal fun removeIgnoredDose(dose: Dose) {
        val generatorId = dose.generatedId
        if (generatorId != null) {
            if (ignoredGenerators.contains(generatorId)) {
                ignoredGenerators.remove(generatorId)
                // Saves only when an id was actually removed. Field index 10 marks the
                // ignored-generator list as changed.
                save(listOf(Field.IGNORED_GENERATORS))
            }
        }
    }

    /**
     * Save the comments for this generator.
     *
     * @param generatorId The generator id.
     * @param comments    The dose comments.
     */
    internal fun addDoseComment(generatorId: String?, comments: String?) {
        // A null id does nothing. A null or empty comment deletes the entry, and an identical
        // comment is not saved again.
        if (generatorId == null) {
            return
        } else if (comments.isNullOrEmpty()) {
            removeDoseComment(generatorId)
            return
        } else if (comments != null && doseComments[generatorId] != comments) {
            doseComments[generatorId] = comments
            // Field index 11 marks the dose comments as changed.
            save(listOf(Field.DOSE_COMMENTS))
        }
    }

    /**
     * @param generatorId The generator id.
     */
    internal fun removeDoseComment(generatorId: String?) {
        // remove the comment (if an old value)
        if (generatorId != null && doseComments.remove(generatorId) != null) {
            // Saves only if an entry was actually removed.
            save(listOf(Field.DOSE_COMMENTS))
        }
    }

    /**
     * Calls save for updating the record.
     *
     * @param fieldChanges All of the fields that have changed.
     */
    internal fun save(fieldChanges: List<Int>) {
        JavelinManager.instance.broadcast("UPDATE", this, fieldChanges)
    }

    /**
     * Calls save for updating the record.
     *
     * @param fieldChange The field that has changed.
     */
    private fun save(fieldChange: Int) {
        JavelinManager.instance.broadcast("UPDATE", this, listOf(fieldChange))
    }
    //endregion

    //region Delete
    /**
     * Special delete command; the inputted name must match the record's first name (ignoring case).
     *
     * @param inputtedName Some value that should match the particular's record.
     * @return No error or an Error object describing the issue.
     */
    fun delete(inputtedName: String?): Error? {
        // TODO instead, we can use the JSON-encoded data string as the "name".
        if (!firstName.equals(inputtedName, ignoreCase = true)) {
            // The match ignores case. A null name never matches because firstName is never null.
            return Error.id(Id.error_delete_name)
        }

        delete(false)
        return null
    }

    /**
     * clientOnly limits the DELETE to clientBroadcast instead of broadcast.
     */
    internal fun delete(clientOnly: Boolean) {
        // notify the JavelinManager to delete this record
        if (clientOnly) {
            JavelinManager.instance.clientBroadcast("DELETE", this)
        } else {
            JavelinManager.instance.broadcast("DELETE", this)
        }
    }
    //endregion

    //region Util Functions
    //region Consent
    private fun getConsent(name: String): Consent? = consents.firstOrNull { it.name == name }

    fun hasConsent(): Boolean {
        // Records that do not need consent count as consented.
        if (!needsConsent(relationship, birthdate)) return true

        return getConsent("Record") != null
    }

    internal fun copyLocalFields(record: Record) {
        // Goes through the setter, so copying broadcasts only when the value changed and this
        // record is initialized.
        isIgnoredPagesHidden = record.isIgnoredPagesHidden
    }

    /**
     * Check if record has doses for this particular generator.
     *
     * @param generatorId The generator id.
     * @return `true` if it has a dose for the generator id.
     */
    fun hasGeneratorDoses(generatorId: String?): Boolean {
        // TODO - copy on write? Have to make sure I change Dose and Schedule generator doses at the same time, though.
        return if (generatorId == null) false else doses.any { it.generatorId == generatorId }
    }

    /**
     * Replaces this record on the client with a copy under a new id,
     * carrying over its doses and consents.
     */
    internal fun fullClean() {
        // The copy keeps the personal fields, ignored generators and dose comments, gets a new
        // random id with null timestamps, and starts with no doses, consents or integrations.
        // Integrations are not carried over below.
        val newRecord = Record(this)

        // Delete the original record.
        JavelinManager.instance.clientBroadcast("DELETE", this)

        // Insert doses into record.
        for (d in doses) {
            // Each dose and consent is rebuilt under the new record id and added to the lists
            // directly rather than through addDose.
            newRecord.doses.add(Dose(d, newRecord.recordId))
        }

        // Insert consent into record.
        for (c in this.consents) {
            newRecord.consents.add(Consent(c, newRecord.recordId))
        }

        // Both the DELETE and this CREATE go only through clientBroadcast.
        JavelinManager.instance.clientBroadcast("CREATE", newRecord)
    }

    /**
     * Returns (error, null) on failure, (null, field) when the value changed, and (null, null)
     * when it did not.
     */
    private fun <T> validateNullableField(validator: (T?) -> Error?, field: Int, newValue: T?, oldValue: T?): Pair<Error?, Int?> {
        val error = validator(newValue)
        if (error != null) {
            return Pair(error, null)
        }

        return Pair(null, if (newValue != oldValue) field else null)
    }

    private fun <T: Any> validateField(validator: (T) -> Error?, field: Int, newValue: T, oldValue: T): Pair<Error?, Int?> {
        // The lambda ignores its argument and validates the captured non-null newValue.
        return validateNullableField({ validator(newValue) }, field, newValue, oldValue)
    }

    /**
     * The setter runs and an UPDATE is sent only when the field changed. A validation error
     * carries no change index, so nothing is stored, and the error is returned.
     */
    private fun saveField(pair: Pair<Error?, Int?>, setter: () -> Unit): Error? {
        if (pair.second != null) {
            setter()
            save(pair.second!!)
        }

        return pair.first
    }

    /**
     * Only a valid, changed field is appended; the error, if any, stops the caller's chain.
     */
    private fun addChangedField(pair: Pair<Error?, Int?>, fields: MutableList<Int>): Error? {
        val (error, field) = pair
        if (error == null && field != null) {
            fields.add(field)
        }

        return error
    }

    /**
     * Only recordId is compared, so two records with the same id are equal whatever their other
     * fields.
     */
    override fun equals(other: Any?) = other is Record && other.recordId == this.recordId

    override fun hashCode() = recordId.hashCode()
    //endregion

    //region Validation Utils
    fun validateFirstName(firstName: String?): Error? {
        // Trimmed first, so a whitespace-only name counts as missing and the length error reports
        // the trimmed length.
        val tFirstName = firstName?.trim()

        // required field
        if (tFirstName.isNullOrEmpty()) {
            return Error.id(Id.error_missing_first_name)
        }

        // constraint - field character limit
        if (Validation.isOverMaxLength(tFirstName, MAX_FIRST_NAME)) {
            return Error.string(Str.get(Id.error_first_name_length, tFirstName?.length.toString()))
        }

        return null
    }

    fun validateLastName(lastName: String?): Error? {
        // Null is treated as an empty last name, which only an integration can reject.
        val tLastName = lastName?.trim() ?: ""

        // constraint - field character limit
        if (Validation.isOverMaxLength(tLastName, MAX_LAST_NAME)) {
            return Error.string(Str.get(Id.error_last_name_length, tLastName.length.toString()))
        }

        // general rule to check for both "forecasting" or "downloading records"
        for (integration in integrations) {
            val error = integration.validateLastName(true, tLastName)
            if (error != null) return error
        }

        return null
    }

    /**
     * Only 0 and 1 pass, so the default gender of 2 blocks saving until one of them is chosen.
     */
    fun validateGender(gender: Int): Error? {
        // constraint -- gender must be 0 or 1
        if (!(gender == Gender.MALE || gender == Gender.FEMALE)) {
            return Error.id(Id.error_missing_sex)
        }

        return null
    }

    fun validateBirthdate(birthdate: JLocalDate?): Error? {
        // required field
        if (birthdate == null) {
            return Error.id(Id.error_date_missing)
        }

        // constraint - future date
        if (birthdate.isFuture) {
            return Error.id(Id.error_date_future)
        }

        // constraint - date before versus dose date
        if (doses.any { it.date != null && birthdate.isAfter(it.date!!) }) {
            // A birthdate later than any dated dose is rejected; undated doses are skipped.
            return Error.id(Id.error_date_before_dose)
        }

        // general rules to check for both "forecasting" or "downloading records"
        for (integration in integrations) {
            val error = integration.validateBirthdate(true, birthdate)
            if (error != null) return error
        }

        return null
    }

    fun validateRegion(region: String?): Error? {
        val tRegion = region?.trim()

        // required field
        if (JavelinManager.dm.isRegionRequired && tRegion.isNullOrEmpty()) {
            // Region is required only when the data manager says so. Integrations still check the
            // trimmed value either way.
            return Error.id(Id.error_missing_region)
        }

        // general rule to check for both "forecasting" or "downloading records"
        for (integration in integrations) {
            val error = integration.validateRegion(true, tRegion)
            if (error != null) return error
        }

        return null
    }


    fun validateSchedule(scheduleId: String?): Error? {
        // Only null fails the requirement; any non-null id passes.
        if (JavelinManager.dm.isScheduleRequired && scheduleId == null) {
            return Error.id(Id.error_missing_region)
        }

        return null
    }


    fun validateRelationship(relationship: Int): Error? {
        // constraint -- record has a relationship
        if (relationship == -1) {
            // The default relationship of -1 fails here, so it must be set before a save can pass.
            return Error.id(Id.error_relationship)
        }

        // general rule to check for both "forecasting" or "downloading records"
        // TODO test EXTREME case when clinic region is ONTARIO and user selects other REGION, does this throw an error?
        for (integration in integrations) {
            val error = integration.validateRelationship(true, relationship)
            if (error != null) return error
        }

        return null
    }

    fun validateDoctor(doctor: String?): Error? {
        val tDoctor = doctor?.trim()

        // constraint - field character limit
        if (Validation.isOverMaxLength(tDoctor, MAX_DOCTOR)) {
            return Error.string(Str.get(Id.error_hcp_length, tDoctor?.length.toString()))
        }

        return null
    }

    fun validateCity(cityId: String?): Error? {
        // general rule to check for both "forecasting" or "downloading records"
        for (integration in integrations) {
            val error = integration.validateCityId(true, cityId)
            if (error != null) return error
        }

        return null
    }

    fun validateNotes(notes: String?): Error? {
        val tNotes = notes?.trim()

        // constraint - field character limit
        if (Validation.isOverMaxLength(tNotes, MAX_NOTES)) {
            return Error.string(Str.get(Id.error_record_notes_length, tNotes?.length.toString()))
        }

        return null
    }

    fun validateConsent(birthdate: JLocalDate?, relationship: Int, consentDate: JZonedDateTime?): Error? {
        // A missing consent date is an error only when needsConsent is true.
        if (needsConsent(relationship, birthdate) && consentDate == null) {
            return Error.id(Id.error_record_consent)
        }

        return null
    }
//endregion
//endregion

    companion object {

        // CORE
        const val MAX_FIRST_NAME = 150
        /**
         * Length limits are checked against trimmed values.
         */
        const val MAX_LAST_NAME = 150
        const val MAX_DOCTOR = 255

        const val MAX_NOTES = 2048


        /**
         * Relationship 0 or a null birthdate never needs consent. Relationship 1 needs it only
         * from age 16, so 15 years gives false and 16 gives true. Any other relationship always
         * needs it.
         */
        fun needsConsent(relationship: Int, birthdate: JLocalDate?): Boolean {
            // relationship 0 never needs consent
            if (relationship == 0) {
                return false
            }

            // need a date to check
            if (birthdate == null) return false

            // TODO look into GOV REQ for consent ( <= 16 ??)
            return relationship != 1 || birthdate.dateInYears() >= 16
        }
    }
}
