/*
 * Persists a Javelin Filter in AdminDB, keyed on filterId, parentId and parentType together, with
 * toJavelin and fromJavelin copying the same five fields in both directions.
 */
package ca.dorrozo.immunizeapp.model.db

import ca.dorrozo.immunizeapp.util.dbflow.databases.AdminDB
import ca.dorrozo.javelin.data.model.Filter
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table

/**
 * parentType defaults to "Banner" when a row is built without one.
 */
@Table(database = AdminDB::class)
class DBFilter(
		@PrimaryKey
		@Column
		var filterId: String = "",

		@PrimaryKey
		@Column
		var parentId: String = "",

		@PrimaryKey
		@Column
		var parentType: String = "Banner",

		@Column
		var type: String = "",

		@Column
		var value: String = ""
) : DBModel<Filter>() {
	override fun toJavelin() = Filter(filterId, parentId, parentType, type, value)

	override fun fromJavelin(jModel: Filter) {
		this.filterId = jModel.filterId
		this.parentId = jModel.parentId
		this.parentType = jModel.parentType
		this.type = jModel.type
		this.value = jModel.value
	}
}
