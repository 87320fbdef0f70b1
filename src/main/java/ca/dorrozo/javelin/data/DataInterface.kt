package ca.dorrozo.javelin.data

import ca.dorrozo.javelin.data.util.QueryBuilder
import kotlin.reflect.KClass

/**
 * Storage contract used by the models; each query pairs the entity class with a QueryBuilder
 * naming its table, as in City::class with QueryBuilder("City").
 */
interface DataInterface {
    fun <T : Any> queryList(aClass: KClass<T>, queryBuilder: QueryBuilder): List<T>

    /**
     * This function executes an operation within a transaction. Using this table prevents
     * locks while reading the values from the db and returns only after the operation is complete.
     *
     * Do not hold on to any instances retrieved within the operation as they may not be valid
     * outside of the transaction
     */
    fun <T : Any> operateList(aClass: KClass<T>, queryBuilder: QueryBuilder, operation: (T) -> Unit)

    /**
     * This function queries the database and returns the first value, potentially `null`
     */
    fun <T : Any> querySingle(aClass: KClass<T>, queryBuilder: QueryBuilder): T?

    fun <T : Any> deleteList(aClass: KClass<T>, queryBuilder: QueryBuilder)

    val regions: List<String>

    fun <T : Any> exists(aClass: KClass<T>, queryBuilder: QueryBuilder): Boolean

    val isScheduleRequired: Boolean

    val isRegionRequired: Boolean
}
