package ca.dorrozo.javelin.data.model.schedule

import ca.dorrozo.javelin.JavelinManager
import ca.dorrozo.javelin.data.model.DateModifier
import ca.dorrozo.javelin.data.model.Gender
import ca.dorrozo.javelin.data.model.Language
import ca.dorrozo.javelin.data.model.concept.GenericConcept
import ca.dorrozo.javelin.data.model.date.JLocalDate
import ca.dorrozo.javelin.data.model.user.Dose
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.data.util.QueryBuilder
import ca.dorrozo.javelin.util.convenience.Date
import ca.dorrozo.javelin.util.convenience.Log
import kotlin.math.abs

/**
 * Builds the recommended doses of one concept for a record, from the generator's age and its
 * numbered rules.
 */
class DoseGenerator(val generatorId: String, val conceptId: String, val collectionId: String, val scheduleId: String, val isActive: Boolean, val age: DateModifier, val descriptions: Map<String, String>, val rules: List<Rule>) {

    /**
     * Looked up on first access only; throws if no GenericConcept has this conceptId.
     */
    val genericConcept: GenericConcept by lazy {
        JavelinManager.dm.querySingle(GenericConcept::class, QueryBuilder("GenericConcept").where("conceptId", conceptId))
                ?: throw IllegalStateException("Dose GenericConcept was null")
    }

    val description: String?
        get() = descriptions[Language.get()]

    /**
     * False as soon as any rule is named 9.
     */
    val isOverdueDateShown: Boolean
        get() = rules.all { it.name != Rule.Name.HIDE_OVERDUE_DATE }

    /**
     * Only the first rule with a given name counts; later duplicates are ignored.
     */
    internal fun getRule(name: Int): Rule? {
        return rules.firstOrNull { it.name == name }
    }

    /**
     * Get the record's Doses for this generator
     */
    internal fun getDoses(record: Record, recordDoses: MutableList<Dose>): List<Dose> {
        if (!isActive && recordDoses.isEmpty())
        // Disabled Rule, and this dose does not exist
            return recordDoses

        // If user does not match gender constraint, return
        getRule(Rule.Name.GENDER)?.let {
            if (!Gender.isRightGender(it.getValue(Int::class) ?: -1, record.gender))
                return recordDoses
        }

        // If the record already has doses of the negating generator, return
        if (getRule(Rule.Name.GENERATOR_HIDE_IF_PRESENT)?.let { record.hasGeneratorDoses(it.getValue(String::class)) } == true) return recordDoses

        // If the user is older than max age, return
        val maxAge = getRule(Rule.Name.RECORD_HIDE_IF_BIRTHDATE_BEFORE)?.getValue(DateModifier::class)?.toLocalDate()
        // A birthdate earlier than the max-age cutoff means the record is too old, so recordDoses
        // comes back unchanged.
        if (maxAge != null && record.birthdate.isBefore(maxAge)) return recordDoses

        // If the user is younger than min age, return
        val minAge = getRule(Rule.Name.RECORD_HIDE_IF_BIRTHDATE_AFTER)?.getValue(DateModifier::class)?.toLocalDate()
        if (minAge != null && record.birthdate.isAfter(minAge)) return recordDoses

        // Sorted in place and ascending, so the last element is the latest dose and becomes
        // previousDose below.
        recordDoses.sortWith { d1, d2 -> d1.overallDate.compareTo(d2.overallDate) }
        val rollingRule: MutableList<DateModifier> = ArrayList()

        getRule(Rule.Name.RECURRING)?.getListValue(DateModifier::class)?.let { rollingRule.addAll(it) }
        // A recurring rule adds one dose after the existing ones, otherwise the rolling rule determines the number of doses
        val numberOfDosesToFillOut = if (getRule(Rule.Name.RECURRING_INFINITE) != null) recordDoses.size + 1 else rollingRule.size + 1

        // Get Date to create Doses
        val ageDate = age.apply(record.birthdate)
        // A generator with neither a rolling nor a recurring rule has one dose, and its
        // recommended date is reset to the age date.
        if (recordDoses.isNotEmpty() && getRule(Rule.Name.RECURRING) == null && getRule(Rule.Name.RECURRING_INFINITE) == null)
            recordDoses[0].recommendedDate = ageDate

        // Create 1 if no rolling rule. Create more if applicable
        for (dose in recordDoses.size until numberOfDosesToFillOut) {
            // recordDoses grows inside the loop, so from the second pass on this is the dose added
            // just before. With two rolling intervals and no doses, three doses are made: the age
            // date, then interval 0 applied, then interval 1.
            val previousDose = if (recordDoses.isEmpty()) null else recordDoses[recordDoses.size - 1]

            // Base the date on the previous Dose (or keep the age date if there was no Dose)
            var recommendedDate = ageDate
            if (previousDose != null) {
                // The rolling interval used is at index recordDoses.size - 1, so interval n
                // follows dose n.
                recommendedDate = if (getRule(Rule.Name.RECURRING) == null) {
                    // If there is no rolling rule, then there should be a recurring rule
                    if (getRule(Rule.Name.RECURRING_INFINITE) == null) {
                        Log.e("DoseGenerator", "Multiple doses without a recurring rule")
                        continue
                    }
                    getRule(Rule.Name.RECURRING_INFINITE)!!.getValue(DateModifier::class)?.apply(previousDose.overallDate)
                            ?: throw IllegalStateException("Unable to parse rule date")
                } else
                    rollingRule[recordDoses.size - 1].apply(previousDose.overallDate)
            }

            // Hold for previous disease
            val holdForPreviousDiseaseRule = getRule(Rule.Name.DISEASE_RESCHEDULE_IF_PRESENT)
            if (holdForPreviousDiseaseRule != null) {
                // The Dose must not be recommended before the rule's interval has passed since the latest matching disease
                val idDate = holdForPreviousDiseaseRule.getValue(Rule.IdDate::class)

                // Find any disease in the patient history
                val diseases: MutableList<Dose> = ArrayList()
                // Scans every stored dose of the record, not only the doses of this generator.
                JavelinManager.dm.operateList(Dose::class, QueryBuilder("Dose").where("recordId", record.recordId)) { item ->
                    if (item.concept().hasDiseaseConceptId(idDate?.id))
                        diseases.add(item)

                }
                if (diseases.isNotEmpty()) {
                    // Find the latest disease
                    diseases.sortWith { d1, d2 -> d2.overallDate.compareTo(d1.overallDate) }

                    // Earliest date after the latest disease
                    val aheadMonths = idDate?.interval?.apply(diseases[0].overallDate)
                    // The hold only ever moves the date later.
                    if (aheadMonths != null && recommendedDate.isBefore(aheadMonths))
                        recommendedDate = aheadMonths
                }
            }

            // Select the best date the user should receive the dose
            val notDueForDose = getRule(Rule.Name.RECURRING_SET_DAY)
            if (notDueForDose != null) {
                if (getRule(Rule.Name.RECURRING_INFINITE) != null) {
                    // With a recurring rule, the search for the matching day starts from today and
                    // not from the computed interval.
                    recommendedDate = Date.now()
                }
                // The chosen day must fall strictly after this date.
                val startDate = previousDose?.overallDate ?: ageDate

                // Move the recommended date to the closest matching day of the year
                recommendedDate = findClosestDate(recommendedDate, startDate, false, notDueForDose.getValue(DateModifier::class))
            }

            // The new dose is appended, so the next pass builds on it.
            recordDoses.add(Dose(record, genericConcept, generatorId, collectionId, scheduleId, recommendedDate).also { it.isIgnored(record) })
        }
        return recordDoses
    }


    /**
     * Takes the rule's day in the year of d, the year before or the year after, whichever is
     * nearest to d. It then moves it forward a year at a time until it is strictly after
     * securityDate and, when past is set, no longer in the past.
     */
    private fun findClosestDate(d: JLocalDate, securityDate: JLocalDate, past: Boolean, day: DateModifier?): JLocalDate {
        var doseDate = day?.let { Date.of(d.year, day.months, day.days) } ?: throw IllegalStateException("Day was null")
        val datePrevYear = doseDate.minusYears(1)
        val dateNextYear = doseDate.plusYears(1)

        val dl = d.toMillis()
        val dlate = abs(dl - doseDate.toMillis())
        val dlateprev = abs(dl - datePrevYear.toMillis())
        val dlatenext = abs(dl - dateNextYear.toMillis())

        // Check to see if we need to find a better date
        if (dlate > dlateprev || dlate > dlatenext) {
            doseDate = if (dlateprev > dlate || dlateprev > dlatenext) {
                dateNextYear
            } else {
                datePrevYear
            }
        }

        // First, make sure the date we calculated is beyond the security date
        while (!securityDate.isBefore(doseDate))
            doseDate = doseDate.plusYears(1)

        // Move past dates into the future if requested
        if (past) {
            while (doseDate.isPast)
                doseDate = doseDate.plusYears(1)
        }
        return doseDate
    }

    /**
     * Counts the doses due by now. If the age date is 2.5 years ago and the recurring rule is one
     * year, nextDate steps -2.5, -1.5, -0.5, +0.5, giving 3.
     */
    internal fun getExpectedDoses(record: Record): Int {
        var now = Date.now()
        var i = 0
        var nextDate = age.apply(record.birthdate)

        // The first dose is not due yet.
        if (nextDate.isAfter(now))
            return 0

        // If there is no recurring rule or rolling rule, then we expect no more than 1 dose
        val recurringRule: Rule? = getRule(Rule.Name.RECURRING_INFINITE)
        val rollingRule: Rule? = getRule(Rule.Name.RECURRING)
        if (recurringRule == null && rollingRule == null)
            return 1

        val rollingRuleDays: MutableList<DateModifier> = ArrayList()
        rollingRule?.getListValue(DateModifier::class)?.let { rollingRuleDays.addAll(it) }

        // If there is an ignoreAge and the dose is after that, we ignore dates after
        val ignoreAge = getRule(Rule.Name.RECORD_IGNORE_IF_AGE)
        if (ignoreAge != null) {
            val dateIgnore = ignoreAge.getValue(DateModifier::class)?.apply(record.birthdate)
                    ?: throw IllegalStateException("IgnoreAge date was null")
            if (dateIgnore.isPast) {
                // With a rolling rule, every dose of it is expected
                if (rollingRule != null)
                    return rollingRuleDays.size + 1
                // Dates after the ignore age are not counted.
                now = dateIgnore
            }
        }
        while (nextDate.isBefore(now)) {
            nextDate = if (rollingRule == null) {
                recurringRule?.getValue(DateModifier::class)?.apply(nextDate) ?: throw IllegalStateException("Infinite Recurring rule has a null DateModifier")
            } else {
                // Past the last rolling interval every dose of it is expected
                rollingRuleDays.getOrNull(i)?.apply(nextDate) ?: return rollingRuleDays.size + 1
            }
            i += 1
        }

        return i
    }

    /**
     * if one is in the approaching range
     */
    internal fun isApproaching(record: Record): Boolean {
        val approachingRule = getRule(Rule.Name.RECORD_APPROACHING_WITHIN_INTERVAL)
        if(approachingRule != null) {
            val min = age.apply(record.birthdate)
            val approachingDate = approachingRule.getValue(DateModifier::class)?.apply(record.birthdate)
            // True while the age date has arrived and the approaching date has not yet passed.
            // Throws if the rule has no date.
            return approachingDate?.let { !min.isFuture && !it.isPast } ?: throw IllegalStateException("Date on approaching rule was null")
        }
        return false
    }

    val isRecurring: Boolean
        get() = getRule(Rule.Name.RECURRING) != null || getRule(Rule.Name.RECURRING_INFINITE) != null

    /**
     * Only generators from a different schedule can match. They also need the same concept, the
     * same age and an equal rule 5.
     */
    internal fun isEquivalent(generator: DoseGenerator?): Boolean {
        if (generator == null)
            return false
        if (generator.scheduleId == scheduleId)
            return false
        if (generator.conceptId != conceptId)
            return false
        if (generator.age != age)
            return false
        if (getRule(Rule.Name.RECORD_APPROACHING_WITHIN_INTERVAL) != generator.getRule(Rule.Name.RECORD_APPROACHING_WITHIN_INTERVAL))
            return false
        return true
    }

    /**
     * Identity is generatorId alone.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is DoseGenerator)
            false
        else
            other.generatorId == generatorId
    }

    override fun hashCode(): Int = generatorId.hashCode()
}
