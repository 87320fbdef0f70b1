/*
 * Holds the per-record data and checks for a PHU integration: guardian names, OHIP number, phone,
 * address and postal code, plus eligibility and consent rules drawn from the PHU's stored
 * configuration. save normalizes raw input, runs the validators in a fixed order and writes fields
 * only once every check passes; then it either attaches a new integration to its record with a
 * fresh consent or broadcasts an update. The overridden validate methods feed both save and the
 * two eligibility checks, and each reads phuConfig, which queries the data store anew on every
 * access.
 */
package ca.dorrozo.javelin.data.model.user.integration

import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.model.PHUConfig
import ca.dorrozo.javelin.data.model.date.JLocalDate
import ca.dorrozo.javelin.data.model.result.Error
import ca.dorrozo.javelin.data.model.user.Consent
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.data.util.QueryBuilder
import ca.dorrozo.javelin.util.Id
import ca.dorrozo.javelin.util.Validation
import ca.dorrozo.javelin.util.convenience.Date
import ca.dorrozo.javelin.util.convenience.Str

class PHUIntegration : Integration
{
    val phuId : String

    // The getter never returns the backing field: every read runs a fresh query by the uppercased
    // phuId, so repeated reads in one method can each hit the data store and yield null when no
    // matching config exists.
    var phuConfig : PHUConfig? = null
        get() = JavelinManager.dm.querySingle(PHUConfig::class, QueryBuilder("PHUConfig").where("phuId", phuId))
        set(value)
        {
            field = value
        }


    var guardianFirstName : String = ""
        private set
    var guardianLastName : String = ""
        private set
    var ohip : String = ""
        private set
    var phoneNumber : String = ""
        private set
    var address1 : String = ""
        private set
    var address2 : String = ""
        private set
    var postalCode : String = ""
        private set

    // Valid when the integration is unsaved, when the user fails the birthdate check, when the
    // first consent is version 2, or when it is version 1 and dateInYears is under 16; an empty
    // consents list with none of the first two cases gives false.
    fun isConsentValid() : Boolean
    {
        if (isNew)
            return true

        // Consent counts as valid once the user is past the PHU's age limit.
        if (isUserTooOld())
            return true

        val latestConsent : Consent? = if (consents.isNotEmpty()) consents[0] else null

        if (latestConsent != null && latestConsent.version == 2)
            return true

        if (latestConsent != null && latestConsent.version == 1 && record().birthdate.dateInYears() < 16)
            return true

        return false
    }

    // Any error from the overridden validateBirthdate counts, including one coming from the parent
    // check, not only the PHU age limit.
    fun isUserTooOld() : Boolean
    {
        if (validateBirthdate(false, record().birthdate) != null)
            return true
        return false
    }

    // Rebuilds an existing integration from stored values; phuId and postal code are uppercased so
    // later queries and comparisons in save match.
    constructor(integrationId : String, type : String, recordId : String, consents : MutableList<Consent>, phuId : String, guardianFirstName : String, guardianLastName : String, ohip : String, phoneNumber : String, address1 : String, address2 : String, postalCode : String) : super(integrationId, type, recordId, consents)
    {
        this.phuId = phuId.toUpperCase()

        this.guardianFirstName = guardianFirstName
        this.guardianLastName = guardianLastName
        this.ohip = ohip
        this.phoneNumber = phoneNumber
        this.address1 = address1
        this.address2 = address2
        this.postalCode = postalCode.toUpperCase()
    }

    // Creates a blank integration for a record; save must supply all guardian and address fields
    // before it is usable.
    constructor(record : Record, phuId : String) : super("PHUIntegration", record)
    {
        this.phuId = phuId.toUpperCase()

        this.guardianFirstName = ""
        this.guardianLastName = ""
        this.ohip = ""
        this.phoneNumber = ""
        this.address1 = ""
        this.address2 = ""
        this.postalCode = ""
    }

    fun save(guardianFirstName : String?, guardianLastName : String?, ohip : String?, phone : String?, address1 : String?, address2 : String?, postalCode : String?, cityId : String?) : Error?
    {
        // These locals shadow the parameters, so below plain names mean the normalized input and
        // this-qualified names mean the stored fields.
        var ohip = if (ohip != null) ohip.trim() else ""
        var guardianFirstName = if (guardianFirstName != null) guardianFirstName.trim() else ""
        var guardianLastName = if (guardianLastName != null) guardianLastName.trim() else ""
        var address1 = if (address1 != null) address1.trim() else ""
        var address2 = if (address2 != null) address2.trim() else ""

        // Keeps digits only, e.g. "(222) 333-4444" becomes "2223334444".
        var phone = if (phone != null) phone.replace("[^0-9]".toRegex(), "") else ""
        // Uppercases and removes spaces, e.g. "a1b 2c3" becomes "A1B2C3", the form
        // validatePostalCode expects.
        var postal = if (postalCode != null) postalCode.toUpperCase().replace(" ", "") else ""

        // Returns the first failure in this order; no field is changed unless every check passes.
        val validationError = validateCityId(false, cityId)
            ?: (validateOHIP(ohip)
            ?: (validateGuardianFirstName(guardianFirstName)
            ?: (validateGuardianLastName(guardianLastName)
            ?: (validatePhone(phone)
            ?: (validateAddress1(address1)
            ?: (validateAddress2(address2)
            ?: validatePostalCode(postal)))))))

        if (validationError != null)
            return validationError

        val record = record()

        record.setCity(cityId)

        var changedPHU = false

        if (this.guardianFirstName != guardianFirstName)
        {
            this.guardianFirstName = guardianFirstName
            changedPHU = true
        }

        if (this.guardianLastName != guardianLastName)
        {
            this.guardianLastName = guardianLastName
            changedPHU = true
        }

        if (this.ohip != ohip)
        {
            this.ohip = ohip
            changedPHU = true
        }

        // Safe only because validatePhone has already required exactly ten digits; "2223334444" is
        // stored as "222-333-4444".
        val formattedPhone = phone.substring(0..2) + "-" + phone.substring(3..5) + "-" + phone.substring(6..9)
        if (phoneNumber != formattedPhone)
        {
            phoneNumber = formattedPhone
            changedPHU = true
        }

        if (this.address1 != address1)
        {
            this.address1 = address1
            changedPHU = true
        }

        if (this.address2 != address2)
        {
            this.address2 = address2
            changedPHU = true
        }

        if (this.postalCode != postal)
        {
            this.postalCode = postal
            changedPHU = true
        }

        // A new integration gets a version 2 consent and is attached to its record instead of
        // broadcast; an existing one is broadcast only when some field actually changed.
        if (isNew)
        {
            addConsent(Consent(integrationId, "PHUIntegration", Date.nowZoned(), 2))
            record.addIntegration(this)
            isNew = false
        }
        else if (changedPHU)
            JavelinManager.instance.broadcast("UPDATE", this)

        return null
    }

    // Tells clients to delete every old consent, replaces them all with one version 2 consent,
    // then broadcasts the integration.
    fun updateConsent()
    {
        for (c in consents)
            JavelinManager.instance.clientBroadcast("DELETE", c)

        consents.clear()
        addConsent(Consent(integrationId, "PHUIntegration", Date.nowZoned(), 2))

        JavelinManager.instance.broadcast("UPDATE", this)
    }

    // With generic set, the specific message is replaced by one shared message naming the PHU, or
    // an empty name when no config is found.
    private fun error(generic : Boolean, error : String) : Error =
            Error.string(if (generic) Str.get(Id.phu_enabled_profile_change_error, phuConfig?.phuName ?: "") else error)

    override fun validateBirthdate(generic: Boolean, birthdate: JLocalDate): Error?
    {
        // With no config the limit is -1, so any non-negative age fails; with maxAge 17, a
        // dateInYears of 18 fails and 17 moves on to the parent check.
        val maxAge = phuConfig?.maxAge ?: -1

        if (birthdate.dateInYears() > maxAge)
            return error(generic, Str.get(Id.error_phu_age, maxAge.toString()))

        return super.validateBirthdate(generic, birthdate)
    }

    override fun validateRelationship(generic: Boolean, relationship: Int): Error?
    {
        // Only relationship values 0 and 1 pass on to the parent check.
        if (relationship != 1 && relationship != 0)
            return error(generic, Str.get(Id.error_phu_relationship, phuConfig?.phuName ?: ""))

        return super.validateRelationship(generic, relationship)
    }

    override fun validateRegion(generic: Boolean, region: String?): Error?
    {
        // Region must equal "ON", ignoring case; null fails.
        if (region == null || !region.equals("ON", ignoreCase = true))
            return error(generic, Str.get(Id.phu_must_live_ontario))

        return super.validateRegion(generic, region)
    }

    override fun validateCityId(generic: Boolean, cityId: String?): Error?
    {
        if (cityId == null)
            return error(generic, Str.get(Id.phu_select_city))

        val config = phuConfig
        // Comparing against true makes a missing config or a missing city list fail the same as an
        // unlisted city.
        if (config?.cityIds?.contains(cityId) != true)
            return error(generic, Str.get(Id.phu_must_live_listed_area, record().firstName, phuConfig?.phuName ?: ""))

        return super.validateCityId(generic, cityId)
    }

    override fun validateLastName(generic: Boolean, lastName: String): Error?
    {
        if (lastName.trim().isEmpty())
            return error(generic, Str.get(Id.phu_last_name_required, phuConfig?.phuName ?: ""))

        return super.validateLastName(generic, lastName)
    }

    private fun validateGuardianFirstName(guardianFirstName : String) : Error?
    {
        if (guardianFirstName.isEmpty())
            return Error.id(Id.error_phu_first_name)

        if (Validation.isOverMaxLength(guardianFirstName, MAX_GUARDIAN_FIRST))
            return Error.string(Str.get(Id.error_guardian_first_length, guardianFirstName.length.toString()))

        return null
    }

    private fun validateGuardianLastName(guardianLastName : String) : Error?
    {
        if (guardianLastName.isEmpty())
            return Error.id(Id.error_phu_last_name)

        if (Validation.isOverMaxLength(guardianLastName, MAX_GUARDIAN_LAST))
            return Error.string(Str.get(Id.error_guardian_last_length, guardianLastName.length.toString()))

        return null
    }

    private fun validatePhone(phone : String) : Error?
    {
        // Expects the digits-only form built in save.
        if (phone.length != 10)
            return Error.id(Id.phu_valid_phone_number)

        // if number begins with 1 error
        if (phone.first().toString().toInt() == 1)
            return Error.id(Id.phu_phone_number_containing)

        return null
    }

    private fun validateAddress1(address1 : String) : Error?
    {
        if (address1.isEmpty())
            return Error.id(Id.phu_enter_address)

        if (Validation.isOverMaxLength(address1, MAX_ADDRESS_1))
            return Error.string(Str.get(Id.error_address_1_length, address1.length.toString()))

        return null
    }

    private fun validateAddress2(address2 : String) : Error?
    {
        if (Validation.isOverMaxLength(address2, MAX_ADDRESS_2))
            return Error.string(Str.get(Id.error_address_2_length, address2.length.toString()))

        return null
    }

    private fun validatePostalCode(postalCode: String): Error?
    {
        // Six characters in letter-digit pairs with no space; the first letter has a narrower
        // allowed set than the later two.
        val regex = "^[ABCEGHJKLMNPRSTVXY]\\d([ABCEGHJKLMNPRSTVWXYZ]\\d){2}$".toRegex()

        if (!regex.containsMatchIn(postalCode))
            return Error.id(Id.phu_valid_postal_code)

        return null
    }

    // Checks run in order: empty, non-numeric, wrong length, check digit, then uniqueness across
    // other records.
    private fun validateOHIP(ohip : String): Error?
    {
        if (ohip.isEmpty())
            return Error.id(Id.phu_valid_ohip)

        if (!ohip.matches("[0-9]+".toRegex()))
            return Error.id(Id.phu_ohip_only_numeric)

        if (ohip.length != 10)
            return Error.id(Id.phu_valid_ohip)

        val ohipDigits = ohip.toList().map {
            it.toString().toInt()
        }

        var checkDigit = -1
        var sum = 0

        // Digits at even indices are doubled and a two-digit result is replaced by the sum of its
        // digits; index 9 is the check digit and is kept, not summed.
        for (i in ohipDigits.indices)
        {
            var digit = (ohipDigits[i])

            if (i % 2 == 0)
            {
                digit *= 2
                if (digit > 9)
                {
                    var newDigit = 0
                    while (digit != 0)
                    {
                        newDigit += (digit % 10)
                        digit /= 10
                    }
                    digit = newDigit
                }
            }

            if (i == 9)
                checkDigit = digit
            else
                sum += digit

        }

        // For 1234567897 the first nine digits give 2+2+6+4+1+6+5+8+9 = 43, and 43*9 = 387 gives
        // 7, which matches the last digit.
        val calculatedCheckDigit = ((sum * 9) % 10)

        if (calculatedCheckDigit != checkDigit)
            return Error.id(Id.phu_valid_ohip)

        // ensure no other record already uses this ohip
        val ohipQuery = QueryBuilder("PHUIntegration").where("type", "PHUIntegration").and("ohip", ohip).andNot("recordId", recordId)
        if (JavelinManager.dm.exists(PHUIntegration::class, ohipQuery))
            return Error.string(Str.get(Id.phu_unique_ohip, phuConfig?.phuName))

        return null
    }

    // Parent checks run first; then birthdate, region and city from the record, stopping at the
    // first error.
    override fun checkMinimumEligibility(): Error?
    {
        var error = super.checkMinimumEligibility()

        if (error != null)
            return error

        val r : Record = record()

        error = validateBirthdate(false, r.birthdate)

        if (error == null)
            error = validateRegion(false, r.region)

        if (error == null)
            error = validateCityId(false, r.cityId)

        return error
    }

    // Parent checks run first, then last name and relationship, returning the first error found.
    override fun checkEligibility(): Error?
    {
        var error = super.checkEligibility()

        if (error != null)
            return error

        val r : Record = record()

        error = validateLastName(false, r.lastName)

        if (error == null)
            error = validateRelationship(false, r.relationship)

        return error
    }

    companion object
    {
        // Length limits passed to Validation.isOverMaxLength for the address and guardian name
        // fields.
        const val MAX_ADDRESS_1 = 124
        const val MAX_ADDRESS_2 = 124
        const val MAX_GUARDIAN_FIRST = 250
        const val MAX_GUARDIAN_LAST = 250
    }
}
