/*
 * Base for database rows that convert to and from a plain model type, built on BaseModel.
 * Subclasses implement toJavelin and fromJavelin. The companion query helpers select rows of a
 * given class, apply an optional filter and return converted models rather than rows.
 */
package ca.dorrozo.immunizeapp.model.db

import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.sql.language.OrderBy
import com.raizlabs.android.dbflow.sql.language.SQLOperator
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import kotlin.reflect.KClass

abstract class DBModel<T>: BaseModel() {
    /**
     * Rows are equal when their converted models are equal, so anything outside the converted
     * model is ignored. The hash code comes from the converted model too.
     */
    override fun equals(other: Any?): Boolean {
        return other is DBModel<*> && toJavelin() == other.toJavelin()
    }

    override fun hashCode(): Int = toJavelin().hashCode()

    abstract fun toJavelin(): T
    abstract fun fromJavelin(jModel: T)

    companion object {
        fun <J, D: DBModel<J>> queryList(aClass: KClass<D>, condition: SQLOperator? = null, orderBy: OrderBy? = null): List<J> {
            return SQLite.select().from(aClass).let {
                // With no condition, an empty where() is used, so every row of the table is
                // returned.
                condition?.let { c -> it.where(c) } ?: it.where()
            }.let { v ->
                orderBy?.let { v.orderBy(it) } ?: v
            }.queryList().map { it.toJavelin() }
        }

        fun <J, D: DBModel<J>> querySingle(aClass: KClass<D>, condition: SQLOperator? = null): J? {
            // The condition goes straight into where; when no row matches, the result is null.
            return SQLite.select().from(aClass).where(condition).querySingle()?.toJavelin()
        }
    }
}
