/*
 * Reads stored cities and turns them into City models, but refuses to fill a row from a City.
 */
package ca.dorrozo.immunizeapp.model.db

import ca.dorrozo.javelin.data.model.City

import com.raizlabs.android.dbflow.annotation.Collate
import com.raizlabs.android.dbflow.sql.language.OrderBy
import com.raizlabs.android.dbflow.sql.language.SQLOperator

class DBCity(
        var cityId: String = "",
        var n: String = "",
        var r: String = "",
        var c: String = "",
        var o: Double = 0.0,
        var a: Double = 0.0
) : DBModel<City>() {

    /**
     * This always throws, so no City can be written into this table through fromJavelin, and the
     * Nothing return type records that.
     */
    override fun fromJavelin(jModel: City): Nothing {
        throw IllegalStateException("Trying to save a city")
    }

    override fun toJavelin(): City {
        return City(cityId, n, r, c, o, a)
    }

    companion object {
        /**
         * A null condition matches every row, and the results are sorted by n in ascending order,
         * ignoring case.
         */
        fun getCities(condition: SQLOperator? = null): List<City> {
            return DBModel.queryList(DBCity::class, condition,
                    OrderBy.fromProperty(DBCity_Table.n).collate(Collate.NOCASE).ascending())
        }
    }
}
