/*
 * Collects conditions through chained calls and renders them into one SELECT over the table named
 * by type. Nothing is rendered until build, and conditions come out in the order they were added,
 * so where should be called before and or andNot.
 */
package ca.dorrozo.javelin.data.util

class QueryBuilder(val type: String) {
    private val builder = StringBuilder().append("SELECT * FROM ").append(type)
    val items: MutableList<Item> = ArrayList()

    @Suppress("unused")
    class Item(val methodName: String, val property: String, val value: String)

     /**
      * The default value compares the property to the string 'true', so where("active") renders as
      * WHERE active = 'true'.
      */
     fun where(property: String, value: String = "true"): QueryBuilder {
        addCondition("WHERE", property, value)
        return this
    }
    fun and(property: String, value: String = "true"): QueryBuilder {
        addCondition("AND", property, value)
        return this
    }
    fun andNot(property: String, value: String): QueryBuilder {
        addCondition("AND NOT", property, value)
        return this
    }
    private fun addCondition(methodName: String, property: String, value: String) {
        items.add(Item(methodName, property, value))
    }
    fun build(): String {
        val builder = StringBuilder("SELECT * FROM ")
                .append(type)

        for (item in items) {
            // Quotes in the value are doubled so it cannot end the string literal
            builder
                    .append(" ")
                    .append(item.methodName)
                    .append(" ")
                    .append(item.property)
                    .append(" = '")
                    .append(item.value.replace("'", "''"))
                    .append("'")
        }

        return builder.append(";").toString()
    }
}
