package ca.dorrozo.immunizeapp.model

import ca.dorrozo.immunizeapp.util.dbflow.databases.UpdateDB
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel
import org.threeten.bp.ZonedDateTime

/**
 * App Update
 */
@Table(database = UpdateDB::class, useBooleanGetterSetters = false)
class AppUpdate(
        @PrimaryKey var id: Int = 0,
        @Column var version: String? = null,
        @Column var timestamp: ZonedDateTime = ZonedDateTime.now()) : BaseModel()
