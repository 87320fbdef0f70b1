/*
 * Maps a region's immunization schedule between a DBFlow row in AdminDB and the Javelin Schedule
 * model. fromJavelin fills the properties from a Schedule, and toJavelin builds one back from
 * them. The companion reads stored rows through DBModel's query helpers and returns Javelin
 * objects, not rows.
 */
package ca.dorrozo.immunizeapp.model.db

import ca.dorrozo.immunizeapp.model.LanguageString
import ca.dorrozo.immunizeapp.util.dbflow.databases.AdminDB
import ca.dorrozo.immunizeapp.util.javelin.JLDate
import ca.dorrozo.javelin.data.model.date.JLocalDate
import ca.dorrozo.javelin.data.model.schedule.Schedule
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.annotation.provider.TableEndpoint

@TableEndpoint(name = "ZutpenEndpoint", contentProvider = AdminDB::class)
@Table(database = AdminDB::class)
/**
 * Immunization schedule relevant to a given region
 */
class DBSchedule(
        @field:PrimaryKey
        @Column
        var scheduleId : String = "",

        @Column
        var names : LanguageString = LanguageString(),

        @Column
        var descriptions : LanguageString = LanguageString(),

        var links: LanguageString = LanguageString(),

        @Column
        var region: String = "",

        @Column
        var startDate: JLocalDate = JLDate.now(),

        @Column
        var endDate: JLocalDate? = null

) : DBModel<Schedule>() {
    override fun toJavelin(): Schedule {
        return Schedule(scheduleId, names, descriptions, links, region, startDate, endDate);
    }

    override fun fromJavelin(jModel: Schedule) {
        scheduleId = jModel.scheduleId;
        names = LanguageString(jModel.names);
        descriptions = LanguageString(jModel.descriptions);
        links = LanguageString(jModel.links);
        region = jModel.region;
        startDate = jModel.startDate;
        endDate = jModel.endDate;
    }

	companion object {
        /**
         * This getter has no backing field, so each read runs a fresh query over the whole table.
         */
        val allSchedules : List<Schedule>
            get() = DBModel.queryList(DBSchedule::class)

        fun get(scheduleId : String?) : Schedule? {
            // A null id returns null at once without querying.
            scheduleId ?: return null;
            return DBModel.querySingle(DBSchedule::class, DBSchedule_Table.scheduleId.eq(scheduleId))
        }
	}
}
