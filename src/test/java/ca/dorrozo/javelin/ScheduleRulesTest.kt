/*
 * Checks how dose generators turn an age and typed rules into dose dates, expected counts and
 * approaching flags for unsaved records. It also covers how schedules are chosen by region and
 * birthdate, how banner filters are judged against the device and stored records, and how overdue
 * intervals read as text. Generators, rules and records are built directly through small helpers,
 * so the expected dates can be worked out from fixed birthdates. The last steps of the first test
 * and the banner part of the filter test go through bundled content and the database instead.
 */
package ca.dorrozo.javelin

import ca.dorrozo.immunizeapp.util.javelin.JZDateTime
import ca.dorrozo.javelin.data.model.DateModifier
import ca.dorrozo.javelin.data.model.Filter
import ca.dorrozo.javelin.data.model.date.JLocalDate
import ca.dorrozo.javelin.data.model.schedule.Banner
import ca.dorrozo.javelin.data.model.schedule.DoseGenerator
import ca.dorrozo.javelin.data.model.schedule.Rule
import ca.dorrozo.javelin.data.model.schedule.Schedule
import ca.dorrozo.javelin.data.model.user.Dose
import ca.dorrozo.javelin.data.model.user.Record
import ca.dorrozo.javelin.data.util.QueryBuilder
import ca.dorrozo.javelin.data.util.manager.NotificationManager
import ca.dorrozo.javelin.data.util.manager.SchedulerManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/** Dose generator ages and dates, schedule choice, banner filters and overdue interval texts. */
@RunWith(RobolectricTestRunner::class)
class ScheduleRulesTest {

    /**
     * Builds a date through the JavelinManager, so the bundled content must be started first, as
     * every test here does.
     */
    private fun day(year: Int, month: Int, day: Int) = JavelinManager.getInstance().localOf(year, month, day)

    /**
     * The interval JSON that the rules below take as their value.
     */
    private fun interval(years: Int, months: Int, weeks: Int, days: Int) = """{"years":$years,"months":$months,"weeks":$weeks,"days":$days}"""

    /**
     * Each (type, value) pair becomes a Rule with id "r" plus its type, attached to a generator
     * with fixed ids and the age parsed from the string.
     */
    private fun generator(age: String, vararg rules: Pair<Int, String>) = DoseGenerator("g", "vc-dtap-ipv-hib", "c", "1", true,
        DateModifier.fromString(age)!!, mapOf(), rules.map { Rule("r${it.first}", "g", it.first, it.second) })

    /**
     * An unsaved record with id "p" on region ON and schedule 1, with the given birthdate, gender
     * and doses.
     */
    private fun person(birth: JLocalDate, gender: Int = 1, doses: List<Dose> = listOf()) =
        Record("p", null, null, "Ava", "Lee", gender, birth, "ON", "1", 0, "", null, "", doses, listOf(), listOf(), listOf(), mapOf(), false)

    private fun dates(generator: DoseGenerator, record: Record, doses: List<Dose> = listOf()) =
        generator.getDoses(record, doses.toMutableList()).map { it.overallDate.string }

    @Test
    fun generatorAgesAndDates() {
        startWithBundledContent()
        val ava = person(day(2020, 3, 20))
        assertEquals(listOf("2020-05-20"), dates(generator("0,2,0,0"), ava))
        // Rolling intervals follow each previous dose; a recurring interval adds one dose after the last one
        assertEquals(listOf("2020-05-20", "2020-07-20", "2020-08-17"), dates(generator("0,2,0,0", 6 to "[${interval(0, 2, 0, 0)},${interval(0, 0, 4, 0)}]"), ava))
        val received = Dose("d", null, "p", "vc-dtap-ipv-hib", "g", "c", "1", day(2021, 1, 1), true, null, null, null, null)
        // The received dose on 2021-01-01 fills the first slot, and the ten-year interval adds
        // 2031-01-01.
        assertEquals(listOf("2021-01-01", "2031-01-01"), dates(generator("24,0,0,0", 7 to interval(10, 0, 0, 0)), ava, listOf(received)))
        // A set day (October 1st) nearest the age date and after it
        val october = 8 to interval(0, 10, 0, 1)
        // Six months after 2020-03-20 is 09-20, giving 2020-10-01. From 2020-05-20 it is 11-20,
        // past October 1st, giving 2021-10-01.
        assertEquals(listOf("2020-10-01"), dates(generator("0,6,0,0", october), ava))
        assertEquals(listOf("2021-10-01"), dates(generator("0,6,0,0", october), person(day(2020, 5, 20))))
        // Sex, birthdate and present-generator rules hide the doses
        assertEquals(listOf<String>(), dates(generator("0,2,0,0", 0 to "0"), ava))
        assertEquals(1, dates(generator("0,2,0,0", 0 to "0"), person(day(2020, 3, 20), gender = 0)).size)
        assertEquals(1, dates(generator("0,2,0,0", 0 to "2"), ava).size)
        // For a 2020 birth, type 11 hides the dose with year 2021 and keeps it with 2019, while
        // type 13 with 2019 hides it.
        assertEquals(listOf<String>(), dates(generator("0,2,0,0", 11 to interval(2021, 1, 0, 1)), ava))
        assertEquals(1, dates(generator("0,2,0,0", 11 to interval(2019, 1, 0, 1)), ava).size)
        assertEquals(listOf<String>(), dates(generator("0,2,0,0", 13 to interval(2019, 1, 0, 1)), ava))
        // Type 1 naming "gen-x" hides the dose when the record already holds a dose from generator
        // gen-x.
        assertEquals(listOf<String>(), dates(generator("0,2,0,0", 1 to "\"gen-x\""), person(day(2020, 3, 20), doses = listOf(
            Dose("x", null, "p", "vc-mmr", "gen-x", "-1", null, day(2021, 1, 1), true, null, null, null, null)))))

        // Doses expected by now: none before the age date, one without recurrence, one per interval since
        assertEquals(0, generator("0,2,0,0").getExpectedDoses(person(today().plusMonths(-1))))
        assertEquals(1, generator("0,2,0,0").getExpectedDoses(person(today().plusYears(-3))))
        // At 3 years old, doses fall at 6 months, 1 year 6 months and 2 years 6 months, which
        // makes 3.
        assertEquals(3, generator("0,6,0,0", 7 to interval(1, 0, 0, 0)).getExpectedDoses(person(today().plusYears(-3))))
        // Every rolling interval already applied: the intervals plus the first dose
        assertEquals(3, generator("0,2,0,0", 6 to "[${interval(0, 2, 0, 0)},${interval(0, 2, 0, 0)}]").getExpectedDoses(person(today().plusYears(-3))))
        // Dates give epoch milliseconds
        assertEquals(LocalDate.of(2020, 3, 20).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), day(2020, 3, 20).toMillis())
        assertEquals(1584696600000L, JZDateTime.parse("2020-03-20T09:30:00Z").toMillis())
        // Approaching between the age date and the approaching interval
        val approaching = generator("0,2,0,0", 5 to interval(0, 3, 0, 0))
        // Only the birth 2 months 10 days ago gives true; the births 1 month and 4 months plus 10
        // days ago both give false.
        assertEquals(listOf(false, true, false), listOf(-1, -2, -4).map { approaching.isApproaching(person(today().plusMonths(it).plusDays(-10))) })
        // The bundled Pneu-C-13 is ignored past 5 years of age
        val pcv = { birth: JLocalDate -> person(birth).let { r -> r to SchedulerManager.generatePages(r).flatMap { it.doses }.first { it.generatorId == "gen-2m-pcv" } } }
        val (six, sixPcv) = pcv(today().plusYears(-6))
        assertEquals(4 to "Ignored: past the maximum age for this dose", NotificationManager.getDoseBoxNotification(six, sixPcv).let { it.status to it.title })
        val (one, onePcv) = pcv(today().plusYears(-1))
        assertFalse(onePcv.isIgnored(one))
    }

    @Test
    fun schedulesFoundByRegionAndBirthdate() {
        startWithBundledContent()
        fun schedule(id: String, name: String, region: String, start: JLocalDate, end: JLocalDate?) =
            Schedule(id, mapOf("en" to name), mapOf(), mapOf(), region, start, end)
        val all = listOf(schedule("2", "Ontario 2000s", "ON", day(2000, 1, 1), day(2010, 1, 1)),
            schedule("3", "Québec", "QC", day(1900, 1, 1), null), schedule("1", "Ontario", "ON", day(1900, 1, 1), null))
        fun find(region: String?, birth: JLocalDate?) = Schedule.findSchedules(all, region, birth).map { it.scheduleId }
        // Matching ignores the region's case and includes schedule 2 for a 2005 birth. The result
        // lists "1" before "2", although the input lists "2" first.
        assertEquals(listOf("1", "2"), find("on", day(2005, 6, 1)))
        // A birth on schedule 2's start date does not select it.
        assertEquals(listOf("1"), find("ON", day(2000, 1, 1)))
        // A birth before Ontario's 1900 start still returns schedule "1".
        assertEquals(listOf("1"), find("ON", day(1850, 1, 1)))
        // Without a region or birthdate, all three schedules come back.
        assertEquals(listOf("1", "2", "3"), find(null, null))
    }

    @Test
    fun filtersNeedTheDeviceAndOneMatchingRecord() {
        startWithBundledContent()
        fun shown(vararg filters: Pair<String, String>) = Filter.canBeShown(filters.map { Filter("f", "b", "Banner", it.first, it.second) })
        // An empty filter list is shown.
        assertTrue(shown())
        assertTrue(shown(Filter.Type.PLATFORM to "[0,1]", Filter.Type.LANGUAGE to "[\"en\"]", Filter.Type.ACCOUNT to "false"))
        assertFalse(shown(Filter.Type.PLATFORM to "[1]"))
        assertFalse(shown(Filter.Type.LANGUAGE to "[\"fr\"]"))
        assertFalse(shown(Filter.Type.ACCOUNT to "true"))
        // A schedule filter fails while no record is stored, and passes once Ava is saved on
        // schedule 1.
        assertFalse(shown(Filter.Type.SCHEDULE to "[\"1\"]"))
        newRecord("Ava", today().plusYears(-2))
        assertTrue(shown(Filter.Type.SCHEDULE to "[\"1\"]"))
        assertTrue(shown(Filter.Type.REGION to "[\"QC\"]", Filter.Type.CITY to "[\"ottawa\"]"))
        assertFalse(shown(Filter.Type.REGION to "[\"QC\"]", Filter.Type.SCHEDULE to "[\"2\"]"))

        // Banners keep their own filters, also when two share a filter id or a filter names no parent
        val javelin = JavelinManager.getInstance()
        // Every banner's filter uses the same id "language". The second banner's filter names no
        // parent, yet each banner still keeps its own filter.
        fun banner(id: String, language: String, parentId: String, parentType: String) = Banner(id, id, 0, mapOf(), mapOf(), mapOf(), mapOf(),
            listOf(Filter("language", parentId, parentType, Filter.Type.LANGUAGE, "[\"$language\"]")))
        javelin.broadcast("CREATE", banner("en-banner", "en", "en-banner", "Banner"))
        javelin.broadcast("CREATE", banner("fr-banner", "fr", "", ""))
        fun banners() = javelin.dataManager.queryList(Banner::class, QueryBuilder("Banner"))
        assertEquals(listOf("en-banner" to "[\"en\"]", "fr-banner" to "[\"fr\"]"), banners().map { it.bannerId to it.filters.single().value }.sortedBy { it.first })
        // Only the English banner passes, which matches the language results above.
        assertEquals(listOf("en-banner"), Banner.getFilteredBanners(banners()).map { it.bannerId })
        // Deleting fr-banner leaves en-banner with its single filter.
        javelin.broadcast("DELETE", banners().first { it.bannerId == "fr-banner" })
        assertEquals(listOf("en-banner" to 1), banners().map { it.bannerId to it.filters.size })
    }

    @Test
    fun overdueIntervalTexts() {
        startWithBundledContent()
        val now = today()
        // Worked: null and 6 days give no text, 7 days gives "1 week", 15 days "2 weeks", 1 month
        // 3 days "1 month", and 14 months "1 year".
        assertEquals(listOf(null, null, "1 week", "2 weeks", "1 month", "5 months", "1 year", "3 years"),
            listOf(null, now.plusDays(-6), now.plusDays(-7), now.plusDays(-15), now.plusMonths(-1).plusDays(-3), now.plusMonths(-5),
                now.plusMonths(-14), now.plusYears(-3)).map { NotificationManager.getDateIntervalDescription(it) })
    }
}
