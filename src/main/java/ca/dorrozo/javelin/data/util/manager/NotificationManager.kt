/*
 * Works out vaccination statuses and the user-facing text for a person's record from pages of
 * doses. A single dose's status comes from getDoseStatus, which checks received, ignored,
 * generator approach and then the date. getDosesStatus rolls those statuses up for a page, and the
 * describing methods turn a status into a Notification built from Str.get and Id keys.
 * getRecordNotifications walks the pages in scheduler order, and getRecordStatus is meant to
 * summarize the list it returns. No state is kept between calls, but results depend on Date.now(),
 * so the same record can change status from one day to the next.
 */
package ca.dorrozo.javelin.data.util.manager

import ca.dorrozo.javelin.data.model.Gender
import ca.dorrozo.javelin.data.model.Notification
import ca.dorrozo.javelin.data.model.Status
import ca.dorrozo.javelin.data.model.concept.DiseaseConcept
import ca.dorrozo.javelin.data.model.date.JLocalDate
import ca.dorrozo.javelin.data.model.page.OtherPage
import ca.dorrozo.javelin.data.model.page.Page
import ca.dorrozo.javelin.data.model.user.Dose
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.util.Id
import ca.dorrozo.javelin.util.convenience.Date
import ca.dorrozo.javelin.util.convenience.Str
import ca.dorrozo.javelin.util.exception.JavelinException

object NotificationManager {
    // Status codes: 0 overdue, 1 approaching, 2 received, 3 future, 4 ignored;
    private fun getDateStatus(date: JLocalDate) : Int {
        // Returns the status for this date;
        return when {
            // A date that is not in the future counts as overdue, and this is tested before the
            // two-week window, so a past date never reads as approaching.
            !date.isFuture -> Status.OVERDUE
            date.isWithinWeeks(2) -> Status.APPROACHING
            else -> Status.FUTURE
        }
    }

    /**
     * The checks run in a fixed order: received beats ignored, ignored beats a generator that
     * reports approaching, and only then does the overall date decide. The two flags default to
     * the dose's own state, but callers may pass other values to get the status for a state the
     * dose does not yet have.
     */
    private fun getDoseStatus(record: Record, dose: Dose, statusReceived: Boolean = dose.isReceived,
                              statusIgnored: Boolean = dose.isIgnored(record)) : Int {
        // Returns the status for this dose;
        return when {
            statusReceived -> Status.RECEIVED
            statusIgnored || dose.isGeneratorIgnored(record) -> Status.IGNORED
            dose.generator()?.isApproaching(record) == true -> Status.APPROACHING
            else -> getDateStatus(dose.overallDate)
        }
    }

    /**
     * An empty dose list returns IGNORED, because allIgnored starts true and nothing clears it.
     */
    private fun getDosesStatus(record: Record, pageDoses: List<Dose>, influenzaVaccineConceptIds: List<String>) : Int {
        // Returns the status for these doses;
        var allReceived = true
        var allIgnored = true
        var hasApproaching = false
        var hasFuture = false
        // This stays true only while every dose's parent concept is in influenzaVaccineConceptIds,
        // so one non-influenza dose turns it off for the whole page.
        var seenAllInfluenzaVaccine = true

        for (dose in pageDoses) {
            when (getDoseStatus(record, dose)) {
                // The first overdue dose ends the scan, so a page with any overdue dose is overdue
                // no matter what follows.
                Status.OVERDUE -> return Status.OVERDUE
                Status.APPROACHING -> {
                    hasApproaching = true
                    allReceived = false
                    allIgnored = false
                }
                // Both branches clear allReceived and allIgnored, and they differ only in
                // hasFuture. Example: a dose eight months ahead never sets hasFuture, so an
                // influenza-only page whose other doses are received falls through to the final
                // RECEIVED.
                Status.FUTURE -> {
                    // We fudge this, so that doses 6+ months into the future aren't visible;
                    if (dose.overallDate.isBefore(Date.now().plusMonths(6))) {
                        hasFuture = true
                        allReceived = false
                        allIgnored = false
                    } else {
                        allReceived = false
                        allIgnored = false
                    }
                }
                // Ignored doses change none of the flags, so a page mixing received and ignored
                // doses ends as RECEIVED through allReceived.
                Status.RECEIVED -> {
                    allIgnored = false
                }
            }

            if (!influenzaVaccineConceptIds.contains(dose.concept().parentConceptId)) {
                seenAllInfluenzaVaccine = false
            }
        }

        return when {
            allIgnored -> Status.IGNORED
            allReceived -> Status.RECEIVED
            hasApproaching -> Status.APPROACHING
            // A page with any non-influenza dose reports FUTURE even when its only pending doses
            // are more than six months away.
            !seenAllInfluenzaVaccine || hasFuture -> Status.FUTURE
            else -> Status.RECEIVED
        }
    }

    fun getPageStatus(record: Record, page: Page, influenzaVaccineConceptIds: List<String>) : Int {
        // Returns the status for this page;
        return getDosesStatus(record, page.doses, influenzaVaccineConceptIds)
    }

    @JvmOverloads
    fun getDoseBoxNotification(record: Record, dose: Dose, isReceived: Boolean = dose.isReceived,
                               isIgnored: Boolean = dose.isIgnored(record), date: JLocalDate? = dose.date) : Notification {
        // Returns the notification for the indicated dose box within a page;
        val doseStatus = getDoseStatus(record, dose, isReceived, isIgnored)

        val description = when (doseStatus) {
            Status.OVERDUE -> {
                // With no generator, the overdue interval is shown.
                val generatorOverdueDateShow = dose.generator()?.isOverdueDateShown ?: true

                if (generatorOverdueDateShow) {
                    // When no explicit date is given, the dose's overall date supplies the
                    // interval, so timeInterval is null here only when the gap is under a week.
                    val timeInterval = getDateIntervalDescription(date ?: dose.overallDate)

                    if (timeInterval == null) {
                        if (date != null) {
                            Str.get(Id.notification_scheduled_for, date.mediumDateString)
                        } else {
                            Str.get(Id.notification_recommended_asap)
                        }
                    } else {
                        Str.get(Id.notification_time_overdue, timeInterval)
                    }
                } else {
                    Str.get(Id.notification_recommended_asap)
                }
            }
            Status.APPROACHING -> Str.get(Id.notification_approaching)
            Status.FUTURE -> if (date != null) {
                Str.get(Id.notification_scheduled_for, date.longDateString)
            } else {
                Str.get(Id.notification_recommended_on, dose.overallDate.longDateString)
            }
            Status.RECEIVED -> {
                // Received text uses the given date, not overallDate.
                Str.get(Id.notification_received_on, date?.longDateString)
            }
            Status.IGNORED -> {
                // Ignored doses past the record's maximum age get their own wording.
                Str.get(if (dose.isMaxAgePast(record)) Id.dose_ignored_max_age_past else Id.ignored)
            }
            else -> throw JavelinException("Not a valid status: $doseStatus")
        }

        return Notification(record, description, doseStatus)
    }

    /**
     * Only overdue and approaching doses produce a notification; every other status returns null,
     * and getPageNotifications drops those.
     */
    private fun getDoseNotification(record: Record, dose: Dose) : Notification? {
        // Returns the notification for an entire dose;
        val doseStatus = getDoseStatus(record, dose)

        val description: String? = when (doseStatus) {
            Status.OVERDUE -> {
                val generatorOverdueDateShow = dose.generator()?.isOverdueDateShown ?: true

                if (generatorOverdueDateShow) {
                    // The interval always comes from overallDate, while the scheduled branch below
                    // prints dose.date.
                    val timeInterval = getDateIntervalDescription(dose.overallDate)

                    if (timeInterval == null) {
                        if (dose.isScheduled) {
                            Str.get(Id.notification_scheduled_overdue, dose.concept().abbreviation, dose.date?.mediumDateString)
                        } else {
                            Str.get(Id.notification_is_overdue, dose.concept().abbreviation)
                        }
                    } else {
                        Str.get(Id.notification_is_overdue_time, dose.concept().abbreviation, timeInterval)
                    }
                } else {
                    Str.get(Id.notification_is_recommended_asap, dose.concept().abbreviation)
                }
            }
            Status.APPROACHING -> {
                if (dose.isScheduled) {
                    Str.get(Id.notification_scheduled_on_date, dose.concept().abbreviation, dose.date?.mediumDateString)
                } else {
                    Str.get(Id.notification_recommended_on_date, dose.concept().abbreviation, dose.overallDate.mediumDateString)
                }
            }
            else -> null
        }

        return if (description == null) null else Notification(record, description, doseStatus, dose)
    }

    /**
     * The list keeps page dose order, with non-notifying doses removed.
     */
    private fun getPageNotifications(record: Record, page: Page) : List<Notification> {
        // Returns all notifications for doses on a page;
        return page.doses.map { dose -> getDoseNotification(record, dose) }.filterNotNull()
    }

    fun getRecordNotifications(record: Record, pages: List<Page>, influenzaVaccineConceptIds: List<String>) : List<Notification> {
        // Returns all notifications for a given record;
        val notifications = ArrayList<Notification>()

        // Notifications are compiled in the order that pages are sorted in for the record;
        val ordered = SchedulerManager.getPages(pages, if (record.isChild) Page.Type.CHILD else Page.Type.ADULT, record)

        for (page in ordered) {
            // A page with any received or scheduled dose reports dose by dose; otherwise the page
            // is summarized as one notification that names the page.
            val hasReceivedOrScheduledDose = page.doses.any { dose -> dose.isReceived || dose.isScheduled }

            if (hasReceivedOrScheduledDose) {
                val pageNotifications = getPageNotifications(record, page)
                notifications.addAll(pageNotifications)
            } else {
                val status = getDosesStatus(record, page.doses, influenzaVaccineConceptIds)

                val description = when (status) {
                    Status.OVERDUE -> {
                        // The page date decides the interval. When it is under a week away, the
                        // text asks for the vaccine as soon as possible.
                        val timeInterval = getDateIntervalDescription(page.getPageDate(record))

                        if (timeInterval == null) Str.get(Id.notification_is_recommended_asap, page.name) else Str.get(Id.notification_is_overdue_time, page.name, timeInterval)
                    }
                    Status.APPROACHING -> Str.get(Id.notification_is_approaching, page.name)
                    else -> continue
                }

                val notification = Notification(record, description, status, page)
                notifications.add(notification)
            }
        }

        // Lose Influenza notification is not ordered with the rest;
        val looseInfluenzaPage = pages.find { page -> page.pageId == OtherPage.TRAVEL_ID }

        if (looseInfluenzaPage != null) {
            val influenzaNotifications = getPageNotifications(record, looseInfluenzaPage)
            notifications.addAll(influenzaNotifications)
        }

        // Lose "Optional" notification is not ordered with the rest;
        val looseOptionalPage = pages.find { page -> page.pageId == OtherPage.OTHER_ID }

        if (looseOptionalPage != null) {
            val optionalNotifications = getPageNotifications(record, looseOptionalPage)
            notifications.addAll(optionalNotifications)
        }

        return notifications
    }

    fun getRecordStatus(record: Record, notifications: List<Notification>) : Notification {
        // Returns the status for this record;
        val numOverdue = notifications.filter { notification -> notification.status == Status.OVERDUE } .count()
        val numApproaching = notifications.filter { notification -> notification.status == Status.APPROACHING } .count()

        return when {
            // The overdue message counts approaching items too. Example: 2 overdue and 3
            // approaching give the count "5", while the status stays OVERDUE.
            numOverdue > 0 -> Notification(record, Str.get(Id.notifications_status_overdue, record.firstName, (numOverdue + numApproaching).toString()), Status.OVERDUE)
            // Only approaching items are counted when nothing is overdue.
            numApproaching > 0 -> Notification(record, Str.get(Id.notifications_status_approaching, record.firstName, numApproaching.toString()), Status.APPROACHING)
            else -> Notification(record, Str.get(Id.notifications_status_none, record.firstName), Status.RECEIVED)
        }
    }

    fun getFluNotification(influenzaVaccineConceptIds: List<String>, record: Record, pages: List<Page>) : Notification {
        // Returns the flu notification for a record;
        if (record.birthdate.dateInMonths() < 6) {
            // A child under six months gets the season year from the birth month. A birth after
            // May points to the following year, and a birth in May or earlier points to the birth
            // year.
            val nextSeason = if (record.birthdate.monthValue > 5) record.birthdate.year + 1 else record.birthdate.year
            return Notification(record, Str.get(Id.notification_flu_shot_young, record.firstName, nextSeason), Status.FUTURE)
        }

        val now = Date.now()

        // From April through September every record gets the upcoming-fall message, before any
        // dose is checked.
        if (now.monthValue in 4..9) {
            return Notification(record, Str.get(Id.notification_flu_shot_fall_next, record.firstName, now.year), Status.FUTURE)
        }

        // Find the approriate state;
        val allDoses = ArrayList<Dose>()
        pages.forEach { allDoses.addAll(it.doses) }
        // Flu doses are those whose parent concept is in influenzaVaccineConceptIds, gathered from
        // every given page.
        val influenzaDoses = allDoses.filter { dose -> influenzaVaccineConceptIds.contains(dose.concept().parentConceptId) }

        var approaching = false

        // any stops at the first received dose in the current season. Unreceived doses seen before
        // that point can still set approaching, which matters only when no dose qualifies.
        val hasFlu = influenzaDoses.toMutableList().any { dose ->
            if (!dose.isReceived) {
                if (getDoseStatus(record, dose) == Status.APPROACHING) {
                    approaching = true
                }
                false
            } else {
                val monthNow = now.monthValue
                val yearNow = now.year

                val monthFlu = dose.date!!.monthValue
                val yearFlu = dose.date!!.year

                // Was the flu dose received within the current season (October through March)?;
                (now.monthValue > 9 && yearFlu == yearNow && monthFlu > 9) || (monthNow < 4 && ((yearFlu == yearNow - 1 && monthFlu > 9) || yearFlu == yearNow))
            }
        }

        val female = record.gender == Gender.FEMALE
        // The gender picks between two wordings of the same key pair, and female records use
        // femaleStatus.
        val status = if (hasFlu) Id.notification_flu_shot_received_male else Id.notification_flu_shot_required_male
        val femaleStatus = if (hasFlu) Id.notification_flu_shot_received_female else Id.notification_flu_shot_required_female

        return if (hasFlu) {
            Notification(record, Str.get(if (female) femaleStatus else status, record.firstName), Status.RECEIVED)
        } else {
            // Without an in-season dose, the status is APPROACHING when any unreceived flu dose is
            // approaching, and OVERDUE otherwise.
            Notification(record, Str.get(if (female) femaleStatus else status, record.firstName), if (approaching) Status.APPROACHING else Status.OVERDUE)
        }
    }

    /**
     * A dose is added once for each id it matches, so a dose that targets two of the given
     * diseases appears twice.
     */
    private fun getDiseaseDoses(conceptIds: List<String>, pages: List<Page>) : List<Dose> {
        // Returns all doses (in a page) that target this disease;
        val diseaseDoses = ArrayList<Dose>()
        val allDoses = ArrayList<Dose>()

        for (page in pages) {
            allDoses.addAll(page.doses)
        }

        allDoses.forEach { dose ->
            val matched = conceptIds.filter { conceptId -> dose.concept().hasDiseaseConceptId(conceptId) }

            matched.forEach { conceptId -> diseaseDoses.add(dose) }
        }

        return diseaseDoses
    }

    fun getTetanusNotification(tetanusDiseaseConceptIds: List<String>, record: Record, pages: List<Page>) : Notification {
        // Returns a tetanus notification for a record;
        var lastDose: Dose? = null

        var nextDose: Dose? = null

        val diseaseDoses = getDiseaseDoses(tetanusDiseaseConceptIds, pages)

        // lastDose ends as the latest received dose, and nextDose as the earliest unreceived dose
        // whose overall date is still in the future.
        for (dose in diseaseDoses) {
            if (dose.isReceived) {
                // When the current lastDose has no date, the loop moves to the next dose without
                // comparing.
                if (lastDose == null || (lastDose.date ?: continue).isBefore(dose.date!!)) {
                    lastDose = dose
                }
            } else {
                if (dose.overallDate.isFuture) {
                    if (nextDose == null || nextDose.overallDate.isAfter(dose.overallDate)) {
                        nextDose = dose
                    }
                }
            }
        }

        // Every outcome is FUTURE. The cases only change the text, and both known dates are joined
        // with a space.
        val notification = when {
            nextDose == null && lastDose == null -> Notification(record, Str.get(Id.notifications_no_tetanus_vaccines, record.firstName), Status.FUTURE)
            // The last-dose text shows overallDate, even though the choice above was made by
            // dose.date.
            nextDose == null -> Notification(record, Str.get(Id.notifications_last_tetanus_on_date, record.firstName, lastDose?.overallDate?.longDateString), Status.FUTURE)
            lastDose == null -> Notification(record, Str.get(Id.notifications_no_tetanus_vaccines, record.firstName) + " " + Str.get(Id.notifications_next_tetanus_on_date, record.firstName, nextDose.overallDate.longDateString), Status.FUTURE)
            else -> Notification(record, Str.get(Id.notifications_last_tetanus_on_date, record.firstName, lastDose.overallDate.longDateString) + " " + Str.get(Id.notifications_next_tetanus_on_date, record.firstName, nextDose.overallDate.longDateString), Status.FUTURE)
        }

        return notification
    }

    fun getDiseaseTotals(concept: DiseaseConcept, record: Record, pages: List<Page>) : Pair<Int, Int> {
        // Returns the received / total totals;
        val diseaseDoses = getDiseaseDoses(listOf(concept.conceptId), pages)
        // Generators are counted once per generatorId, so doses from one series add that
        // generator's expected total a single time.
        val countedGeneratorIds = ArrayList<String?>()
        var received = 0
        var elidgible = 0

        for (dose in diseaseDoses) {
            val doseStatus = getDoseStatus(record, dose)

            // Only doses whose full status is RECEIVED count, so ignored doses add to neither side
            // of the received count.
            if (doseStatus == Status.RECEIVED) {
                received++
            }

            val generator = dose.generator()

            if (generator != null) {
                if (!countedGeneratorIds.contains(dose.generatorId)) {
                    // Example: a generator expecting 3 doses, with 2 of its doses received, gives
                    // (2, 3).
                    elidgible += generator.getExpectedDoses(record)
                    dose.generatorId?.let { countedGeneratorIds.add(it) }
                }
            }
        }

        return Pair(received, elidgible)
    }

    fun getDiseaseNotification(concept: DiseaseConcept, record: Record, pages: List<Page>) : Notification {
        // Returns a notification for this disease concept state;
        val (received, elidgible) = getDiseaseTotals(concept, record, pages)
        val description = Str.get(Id.records_status_disease, record.firstName, received.toString(), concept.preferredTerm, record.region, elidgible.toString())
        // The disease is overdue whenever fewer doses are received than expected; equal or greater
        // counts read as received.
        val status = if (elidgible > received) Status.OVERDUE else Status.RECEIVED

        return Notification(record, description, status, concept)
    }

    fun getDateIntervalDescription(date: JLocalDate?) : String? {
        // Returns the description of the interval between this date and now;
        if (date == null) {
            return null
        } else {
            // The earlier of the date and now becomes startDate, so the differences below come out
            // non-negative whichever side the date is on.
            val startDate = if (date.isFuture) Date.now() else date
            val endDate = if (date.isFuture) date else Date.now()

            // Each dateIn value is measured from its date, so the earlier date gives the larger
            // number. Subtracting gives whole units apart in years, months and weeks.
            val years = startDate.dateInYears() - endDate.dateInYears()
            val months = startDate.dateInMonths() - endDate.dateInMonths()
            val weeks = startDate.dateInWeeks() - endDate.dateInWeeks()

            // The largest non-zero unit wins, and its count picks the singular or plural key.
            // Example: 13 weeks apart with months at 3 gives months and "3 months".
            val strkey = when {
                years >= 1 -> {
                    if (years == 1) Id.year else Id.years
                }
                months >= 1 -> {
                    if (months == 1) Id.month else Id.months
                }
                weeks >= 1 -> {
                    if (weeks == 1) Id.week else Id.weeks
                }
                else -> {
                    // Less than a week apart;
                    return null
                }
            }

            // The number comes first, then the localized unit.
            return when {
                years >= 1 -> "" + years + " " + Str.get(strkey)
                months >= 1 -> "" + months + " " + Str.get(strkey)
                else -> "" + weeks + " " + Str.get(strkey)
            }
        }
    }
}
