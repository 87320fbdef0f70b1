/*
 * Holds a schedule's generator collection as a DBFlow row in AdminDB and converts it to and from
 * the Javelin GeneratorCollection. fromJavelin wraps the names and descriptions in LanguageString
 * and the child and adult indexes in LanguageInt. min, max and the two flags are assigned as
 * given.
 */
package ca.dorrozo.immunizeapp.model.db

import ca.dorrozo.immunizeapp.model.LanguageInt
import ca.dorrozo.immunizeapp.model.LanguageString
import ca.dorrozo.immunizeapp.util.dbflow.databases.AdminDB
import ca.dorrozo.javelin.data.model.DateModifier
import ca.dorrozo.javelin.data.model.schedule.GeneratorCollection
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table

/**
 * collectionId and scheduleId are marked as keys, but DBGeneratorCollection_Table keys the table
 * on collectionId alone, so a saved collection replaces the row with the same collectionId.
 */
@Table(database = AdminDB::class)
class DBGeneratorCollection(
		@PrimaryKey
		@Column
		var collectionId: String = "",

		@PrimaryKey
		@Column
		var scheduleId: String = "",

		@Column
		var names: LanguageString = LanguageString(),

		@Column
		var descriptions: LanguageString = LanguageString(),

		@Column
		var min: DateModifier? = null,

		@Column
		var max: DateModifier? = null,

		@Column
		var active: Boolean = false,

		@Column
		var canAddDoses: Boolean = false,

		@Column
		var childIndexes: LanguageInt = LanguageInt(),

		@Column
		var adultIndexes: LanguageInt = LanguageInt()

) : DBModel<GeneratorCollection>() {
	/**
	 * min and max may be null and are passed on unchanged; the language objects held by this row
	 * are handed straight to the new GeneratorCollection.
	 */
	override fun toJavelin() = GeneratorCollection(collectionId, scheduleId, names,
			descriptions, min, max, active, canAddDoses, childIndexes, adultIndexes)

	override fun fromJavelin(jModel: GeneratorCollection) {
		this.collectionId = jModel.collectionId
		this.scheduleId = jModel.scheduleId
		this.names = LanguageString(jModel.names)
		this.descriptions = LanguageString(jModel.descriptions)
		// min and max are optional, so a null from the Javelin model is stored as null.
		this.min = jModel.min
		this.max = jModel.max
		this.active = jModel.isActive
		this.canAddDoses = jModel.canAddDoses
		this.childIndexes = LanguageInt(jModel.childIndexes)
		this.adultIndexes = LanguageInt(jModel.adultIndexes)
	}
}
