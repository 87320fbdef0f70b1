package ca.dorrozo.immunizeapp.util.javelin

import ca.dorrozo.immunizeapp.model.db.DBModel
import ca.dorrozo.immunizeapp.util.manager.DBManager
import ca.dorrozo.javelin.data.DataInterface
import ca.dorrozo.javelin.data.util.QueryBuilder
import com.raizlabs.android.dbflow.sql.queriable.StringQuery
import timber.log.Timber
import kotlin.reflect.KClass

/**
 * Bridges the Javelin data queries onto DBFlow models looked up through the DBManager.
 */
class JavelinDataImpl(private val dbManager: DBManager) : DataInterface {

    override val isScheduleRequired = true

    override val isRegionRequired = true

    override val regions = listOf("AB", "BC", "MB", "NB", "NL", "NS", "NT", "NU", "ON", "PE", "QC",
            "SK", "YT")

    override fun <T : Any> exists(aClass: KClass<T>, query: QueryBuilder): Boolean {
        // Loads and converts a full row just to test for presence.
        return querySingle(aClass, query) != null
    }

    override fun <T : Any> operateList(aClass: KClass<T>, query: QueryBuilder,
                                       operation: (T) -> Unit) {
        getDBQuery(aClass, query)?.queryList()?.forEach {
            operation(it.toJavelin())
        }
    }

    override fun <T : Any> queryList(aClass: KClass<T>, query: QueryBuilder): List<T> {
        return getDBQuery(aClass, query)?.queryList()?.map { it.toJavelin() } ?: emptyList()
    }

    override fun <T : Any> querySingle(aClass: KClass<T>, query: QueryBuilder): T? {
        return getDBQuery(aClass, query)?.querySingle()?.toJavelin()
    }

    override fun <T : Any> deleteList(aClass: KClass<T>, query: QueryBuilder) {
        // Rows are loaded, then deleted one by one through each model's own delete.
        getDBQuery(aClass, query)?.queryList()?.forEach {
            it.delete()
        }
    }

    /**
     * Creates a [StringQuery] with the given data
     * @param aClass type of class
     * @param query query to build the statement from
     */
    private fun <T : Any> getDBQuery(aClass: KClass<T>,
                                     query: QueryBuilder): StringQuery<DBModel<T>>? {

        // findDBClass throws IllegalArgumentException for a class with no DB model.
        val readModel = dbManager.findDBClass(aClass) ?: run {
            Timber.e(Exception("DBClass not found for $aClass"))
            return null
        }
        // Plain text replacement over the whole statement, e.g. "WHERE isActive = 'true'" becomes
        // "WHERE isActive".
        val statement = query.build()
                // Drop the " = 'true'" comparisons from the statement
                .replace(" = 'true'", "")

        return StringQuery(readModel, statement)
    }
}
