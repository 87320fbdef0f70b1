/*
 * Persists a scheduled vaccine in AdminDB together with its FAQs and converts both to and from the
 * Javelin Vaccine. The FAQs live in the DBFAQ table, keyed by parentType and parentId, rather than
 * in a column here. The oneToMany relation loads them for toJavelin, and fromJavelin rebuilds them
 * as DBFAQ rows that point at this vaccine.
 */
package ca.dorrozo.immunizeapp.model.db

import ca.dorrozo.immunizeapp.model.LanguageString
import ca.dorrozo.immunizeapp.util.dbflow.databases.AdminDB
import ca.dorrozo.javelin.data.model.schedule.Vaccine
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.OneToMany
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.annotation.provider.TableEndpoint
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.oneToMany
import com.raizlabs.android.dbflow.sql.language.SQLite

@TableEndpoint(name = "ZutpenEndpoint", contentProvider = AdminDB::class)
@Table(database = AdminDB::class)
/**
 * Vaccine as listed in the schedule, with its FAQs.
 */
class DBVaccine(
        @field:PrimaryKey
        @Column
        var vaccineId : String = "",

	    @Column
        var conceptId : String = "",

	    @Column
        var displayTerms : LanguageString = LanguageString(),

		@Column
        var abbreviations : LanguageString = LanguageString(),

		@Column
        var descriptions : LanguageString = LanguageString(),

        @Column
        var travel : Boolean = false

) : DBModel<Vaccine>() {

    // FAQs whose parent is this vaccine, loaded lazily
    @get:OneToMany(methods = arrayOf(OneToMany.Method.ALL), variableName = "faqs")
    var faqs by oneToMany {
        // Matches only rows whose parentType is "Vaccine" and whose parentId is this vaccineId, so
        // FAQs of other parent kinds that share an id are left out. OneToMany.Method.ALL has
        // DBFlow cascade loads, saves and deletes to these rows.
        SQLite.select().from(DBFAQ::class)
                .where(DBFAQ_Table.parentType.eq("Vaccine")).and(DBFAQ_Table.parentId.eq(vaccineId))
    }

    override fun toJavelin(): Vaccine {
        // A null faqs list becomes an empty list.
        return Vaccine(vaccineId, conceptId, displayTerms, abbreviations, descriptions, faqs?.map { it.toJavelin() } ?: emptyList(), travel);
    }

    override fun fromJavelin(jModel: Vaccine) {
        vaccineId = jModel.vaccineId;
        conceptId = jModel.conceptId;
        displayTerms = LanguageString(jModel.displayTerms);
        abbreviations = LanguageString(jModel.abbreviations);
        descriptions = LanguageString(jModel.descriptions);
        // vaccineId is assigned above, before this line, so each new DBFAQ gets the incoming id as
        // its parentId. The "Vaccine" tag set here is the value the faqs query filters on.
        faqs = jModel.faqs.map { x -> DBFAQ(parentId = vaccineId, parentType = "Vaccine").apply{ fromJavelin(x) } };
        travel = jModel.isTravel;
    }

    companion object {
        fun get(vaccineId: String?): Vaccine? {
            vaccineId ?: return null;
            return DBModel.querySingle(DBVaccine::class, DBVaccine_Table.vaccineId.eq(vaccineId))
        }

        val allVaccines: List<Vaccine>
            get() = DBModel.queryList<Vaccine, DBVaccine>(DBVaccine::class)
    }
}
