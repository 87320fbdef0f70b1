/*
 * Converts a dose generator between the Javelin DoseGenerator model and a DBFlow row in AdminDB.
 * fromJavelin copies the fields and builds DBRule objects for the rules. toJavelin rebuilds the
 * model from the stored fields and the rules list.
 */
package ca.dorrozo.immunizeapp.model.db

import ca.dorrozo.immunizeapp.model.LanguageString
import ca.dorrozo.immunizeapp.util.dbflow.databases.AdminDB
import ca.dorrozo.javelin.data.model.DateModifier
import ca.dorrozo.javelin.data.model.schedule.DoseGenerator
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.oneToMany
import com.raizlabs.android.dbflow.sql.language.SQLite

/**
 * generatorId, conceptId and collectionId are marked as keys, but DBDoseGenerator_Table keys the
 * table on generatorId alone, so a saved generator replaces the row with the same generatorId.
 */
@Table(database = AdminDB::class)
class DBDoseGenerator(
		@PrimaryKey
		@Column
		var generatorId: String = "",

		@PrimaryKey
		@Column
		var conceptId: String = "",

		@PrimaryKey
		@Column
		var collectionId: String = "",

		@Column
		var scheduleId: String = "",

		@Column
		var active: Boolean = false,

		@Column
		var age: DateModifier? = null,

		@Column
		var descriptions: LanguageString = LanguageString()
) : DBModel<DoseGenerator>() {

	/**
	 * Reads of this list query DBRule rows whose generatorId equals this generator's generatorId,
	 * so generatorId must be set first.
	 */
	var rules: List<DBRule>? by oneToMany {
		(SQLite.select() from DBRule::class).where(DBRule_Table.generatorId.eq(generatorId))
	}

	/**
	 * age must be set here, because age!! throws on null; a null rules list becomes an empty list,
	 * and each DBRule converts itself back.
	 */
	override fun toJavelin() = DoseGenerator(generatorId, conceptId, collectionId, scheduleId, active, age!!, descriptions, rules?.map { it.toJavelin() } ?: emptyList())

	override fun fromJavelin(jModel: DoseGenerator) {
		this.generatorId = jModel.generatorId
		this.conceptId = jModel.conceptId
		this.collectionId = jModel.collectionId
		this.scheduleId = jModel.scheduleId
		this.active = jModel.isActive
		this.age = jModel.age
		this.descriptions = LanguageString(jModel.descriptions)
		// Each Javelin rule becomes a new DBRule kept only in this list; nothing here saves the
		// rules or the generator.
		rules = jModel.rules.map { rule ->
			DBRule().apply {
				// Inside apply the receiver is the new DBRule, so this call fills the rule, not
				// the generator.
				fromJavelin(rule)
				// The generator takes over the id of each converted rule
				this@DBDoseGenerator.generatorId = generatorId
			}
		}
	}
}
