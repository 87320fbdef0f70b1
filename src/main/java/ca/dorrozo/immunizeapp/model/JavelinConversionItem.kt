package ca.dorrozo.immunizeapp.model

import ca.dorrozo.immunizeapp.util.dbflow.databases.JavelinConversionItemsDB
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel
import org.threeten.bp.LocalDate

/**
 * Javelin Conversion Item
 */
@Table(database = JavelinConversionItemsDB::class, useBooleanGetterSetters = false)
class JavelinConversionItem(
		@Column var recordId: String = "",
		@Column var customTerm: String = "",
		@Column var customAbbreviation: String = "",
		@Column var date: LocalDate? = null,
		@Column var isReceived: Boolean = false,
		@Column var conceptId: String? = null,
		@Column var isTooYoung: Boolean = false,
		@PrimaryKey(autoincrement = true) var id: Int = 0) : BaseModel()
