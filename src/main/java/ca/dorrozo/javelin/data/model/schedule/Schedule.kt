/*
 * Schedules carry per-language names, descriptions and links, plus a region and validity dates.
 * findSchedules picks the schedules that apply to a region and a birth date. Localized text is
 * looked up against Language.get() on every read, so it follows the current language.
 */
package ca.dorrozo.javelin.data.model.schedule

import ca.dorrozo.javelin.data.model.Language
import ca.dorrozo.javelin.data.model.date.JLocalDate
import ca.dorrozo.javelin.util.Help

class Schedule(
    val scheduleId:String,
    val names:Map<String, String>,
    val descriptions:Map<String, String>,
    val links:Map<String, String>,
    val region:String,
    val startDate:JLocalDate,
    val endDate:JLocalDate?
) {
    companion object {
        fun findSchedules(schedules:List<Schedule>, region: String?, birthDate: JLocalDate?):List<Schedule> {
            val schedulePotentials = ArrayList<Schedule>()
            val scheduleFinals = ArrayList<Schedule>()

            schedules.forEach { schedule ->
                if(region == null || region.equals(schedule.region, true)) {
                    // Open-ended schedules are collected whatever the birth date, and they are
                    // returned only when no dated match exists.
                    if(schedule.endDate == null)
                        scheduleFinals.add(schedule)

                    // Both bounds are exclusive, so a birth date equal to startDate or endDate
                    // does not qualify; for example, a start of 2000-01-01 excludes a child born
                    // on that day.
                    if(birthDate == null || ((birthDate.isAfter(schedule.startDate) && (schedule.endDate == null || birthDate.isBefore(schedule.endDate)))))
                        schedulePotentials.add(schedule)
                }
            }

            if(schedulePotentials.isEmpty()) {
                scheduleFinals.sortWith { o1, o2 -> o1.name!!.toLowerCase().compareTo(o2.name!!.toLowerCase()) }
                return scheduleFinals
            } else {
                schedulePotentials.sortWith { o1, o2 -> o1.name!!.toLowerCase().compareTo(o2.name!!.toLowerCase()) }
                return schedulePotentials
            }
        }
    }

    val name:String?
        get() = Help.getMapValue(this.names, Language.get())

    val description:String?
        get() = Help.getMapValue(this.descriptions, Language.get())

    val link:String?
        get() = Help.getMapValue(this.links, Language.get())

    override fun equals(other:Any?) = other is Schedule && other.scheduleId == this.scheduleId

    override fun hashCode() = scheduleId.hashCode()
}
